/*
 * Exposes the activity's support Toolbar to callers through a single getter.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.support.v7.widget.Toolbar;

public interface IGunDamMainActivity
{

	Toolbar getToolBar();
}
