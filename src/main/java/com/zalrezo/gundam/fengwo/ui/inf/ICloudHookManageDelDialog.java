/*
 * Reports a delete outcome back to a dialog: success, or failure with a message.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

public interface ICloudHookManageDelDialog
{
	void delSuccess();

	void delFailed(String msg);

}
