/*
 * Pairs saving state into a returned Bundle with restoring from one.
 */
package com.zalrezo.gundam.inf;

import android.os.Bundle;

public interface ISaveRstore {
	Bundle onSaveInstance();
	void onRestoreInstanceState(Bundle bundle);
}
