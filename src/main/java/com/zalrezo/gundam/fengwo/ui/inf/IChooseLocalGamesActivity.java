/*
 * Extends IRecyclerLoadView with a head view update, a title area and a hot-key list.
 * getTitleParames and setTitleLayoutParams form a read, change and write-back pair on the title's
 * MarginLayoutParams, and getTitleHeight exposes its height.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

public interface IChooseLocalGamesActivity extends IRecyclerLoadView
{
	void updateHeadView(List<AssistantLibItemInfo> list);

	void setTitleContent(String content);

	int getTitleHeight();

	ViewGroup.MarginLayoutParams getTitleParames();

	void setTitleLayoutParams(ViewGroup.MarginLayoutParams params);
	
	public BasicAdapter getHotKeyAdapter();

	void setHotList(List<HotWorldResultInfo> values);

}
