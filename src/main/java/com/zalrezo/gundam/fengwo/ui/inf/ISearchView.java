package com.zalrezo.gundam.fengwo.ui.inf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

/**
 * Search screen contract; results, head views, history controls and hot keywords are all reached
 * through this interface.
 */
public interface ISearchView extends IRecyclerLoadView
{
	/**
	 * 设置搜索界面的数据
	 * 
	 * @description
	 * @param dates
	 */
	void setDataInfo(List<SearchTopInfo> dates);

	/**
	 * adapter添加数据
	 * 
	 * @description
	 * @param dates
	 */
	void addDataToAdapter(List<TwitterInfo> dates);

	/**
	 * 更新adapter
	 * 
	 * @description
	 */
	void updateLocalAdapter();

	/**
	 * 清空adapter数据
	 * 
	 * @description
	 */
	void clearAdapter();

	/**
	 * 获得界面中的输入框
	 * 
	 * @description
	 * @return
	 */
	EditText getInputEt();

	/**
	 * 添加搜索结果的无数据的头
	 * 
	 * @description
	 * @param user_info_head_view
	 */
	void addHeadView(View user_info_head_view);

	/**
	 * 清空头数据
	 * 
	 * @description
	 */
	void clearHeadView();

	/**
	 * 获得activity实例
	 * 
	 * @description
	 * @return
	 */
	Activity getActivity();

	/**
	 * 获得删除历史纪录的Button
	 * 
	 * @description
	 * @return
	 */
	View getHistory();

	/**
	 * 获得作者发布游戏的HeadView
	 * 
	 * @description
	 * @return
	 */
	View getAuthorSendGameHeadView();

	/**
	 * 获得话题信息的HeadView
	 * 
	 * @description
	 * @return
	 */
	View getTopicInfoHeadView();

	/**
	 * 获得用户信息的HeadView
	 * 
	 * @description
	 * @return
	 */
	View getUserInfoHeadView();

	/**
	 * 获得游戏信息的HeadView
	 * 
	 * @description
	 * @return
	 */
	View getGameInfoHeadView();

	/**
	 * Hot keyword adapter, kept separate from the main result list.
	 */
	BasicAdapter getHotKeyAdapter();

	/**
	 * History text view, which is distinct from getHistory, the delete-history button.
	 */
	TextView getHistoryTextView();
}
