/*
 * Exposes the header's GetHomeShortcutsRecyclerAdapter through a single getter.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.adapter.GetHomeShortcutsRecyclerAdapter;

public interface IHomeHeaderView
{

	GetHomeShortcutsRecyclerAdapter getGetHomeShortcutsRecyclerAdapter();

}
