/*
 * Declares one method through which a caller hands this view an ExpandableListAdapter.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.widget.ExpandableListAdapter;

public interface CloudHookChooseLoginMethodView {

	void setExpandListViewAdapter(ExpandableListAdapter adapter);

}
