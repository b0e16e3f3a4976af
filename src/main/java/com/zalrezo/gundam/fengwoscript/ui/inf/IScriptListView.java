/*
 * Recycler loading list view that can also show or hide a cloud-hook entry built from ad info.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

import com.zalrezo.gundam.fengwo.bean.respone.ScriptListAdinfo;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

public interface IScriptListView extends IRecyclerLoadView {
     void isShowCloudHookEntryView(boolean isShow, ScriptListAdinfo datas);
}
