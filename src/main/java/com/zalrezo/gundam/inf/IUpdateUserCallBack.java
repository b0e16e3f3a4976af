/*
 * Three void callbacks: updateUSer overloaded for String or int, plus updateName.
 */
package com.zalrezo.gundam.inf;

public interface IUpdateUserCallBack {

	void updateUSer(String headerimg);

	void updateName(String userName);

	void updateUSer(int mutiple) ;

}
