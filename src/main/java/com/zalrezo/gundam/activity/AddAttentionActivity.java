/*
 * Loads a paged list of users to follow and shows it in a pull-up RefreshListView. loadData builds
 * a request from the page number, the user id and the comma-joined topic IDs from
 * AuxiliaryManager. It then sends a GET through mActivityHttpHelper with this activity as the
 * handler. getData parses the response text, uiDataSuccess appends each page's rows to mInfos and
 * keeps the server's PageInfo, and uiDataError picks a failure display. invalidateViews creates
 * the adapter once and then refreshes it with the same list. Pulling up asks for the page after
 * mPageInfo's current page.
 */
package com.zalrezo.gundam.activity;

import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.AttentionPersonAdapter;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.loadstate.LoadViewHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.AuxiliaryManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.ResultForPageWrapperInfo;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.model.WeiBoContentInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.loadview.footview.FootView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 添加关注客户类
 */
public class AddAttentionActivity extends BaseLoadStateActivity
{
	private RefreshListView		mRefreshLv;
	/**
	 * Rows build up across pages; each successful response appends here, and nothing in this class
	 * clears the list.
	 */
	private List<UserInfo>		mInfos		= new ArrayList<UserInfo>();
	/**
	 * Paging state from the last good response; the pull-up callback reads its current page.
	 */
	private PageInfo			mPageInfo;
	private AttentionPersonAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.common_adapter_listview);
		// A non-null bundle means the activity is being recreated, so application-wide parameters
		// are initialised again before any loading.
		if (savedInstanceState != null)
		{
			BaseApplication.getInstance().initParams();
		}
		// When the user is not logged in, the launching intent is stored in
		// IntentUtil.mLoginIntent.
		if (!LoginManager.getInstance().isLoginV70())
		{
			IntentUtil.mLoginIntent = getIntent();
		}
		firstdata();
	}
	
	/**
	 * viewsFlag is sent as the page number to request.
	 */
	@Override
	public void loadData(int viewsFlag)
	{
		// Created on the first call so that later reads find an object even before any response
		// has replaced it.
		if (mPageInfo == null)
		{
			mPageInfo = new PageInfo();
		}
		BaseIndexRequestInfo info = new BaseIndexRequestInfo();
		info.setCurrentPage(viewsFlag);
		info.setUserID(LoginManager.getInstance().getUid());
		try
		{
			List<Long> topicIDarray = AuxiliaryManager.getInstance().getMyGameOfTopicIDarray();
			// Joins the IDs with commas and no trailing separator. For example, [5, 12, 40]
			// becomes "5,12,40".
			String sIdList = "";
			for (int i = 0; i < topicIDarray.size(); i++)
			{
				Long lId = topicIDarray.get(i);
				String sID = String.valueOf(lId);
				if (i > 0)
				{
					sIdList += "," + sID;
				}
				else
				{
					sIdList += sID;
				}
			}
			info.setTopicIDStr(sIdList);
			String prames = info.toPrames();
			String baseUrl = "http://api.app.example/api/AttentionListV65?";
			
			String url = baseUrl + prames;
			CLog.sysout("获取关注列表URL=" + url);
			// This activity is passed as the handler for the response.
			mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			// A failure while building the request is only logged, and no request is sent.
			e.printStackTrace();
		}
	}
	
	@Override
	public View getContentView()
	{
		return mRefreshLv;
	}
	
	@Override
	public void initData()
	{
	}
	
	@Override
	public void initListener()
	{
		mRefreshLv.setIListViewCallBack(new RefreshListView.IListViewCallBack()
		{
			
			@Override
			public void onUpLoad()
			{
				// Asks for the page after the one the server last reported; for example, current
				// page 2 requests page 3.
				loadData(mPageInfo.getCurrentPage() + 1);
			}
		});
	}
	
	@Override
	public void initView()
	{
		mRefreshLv = (RefreshListView) findViewById(R.id.comm_refresh_lv);
		mRefreshLv.setDividerHeight(2);
		FootView mFootView = new FootView(this);
		mRefreshLv.addBaseFootView(mFootView);
	}
	
	@Override
	public void invalidateViews()
	{
		// The adapter is built over mInfos on the first refresh only; later refreshes pass the
		// grown list back to it.
		if (mAdapter == null)
		{
			mAdapter = new AttentionPersonAdapter(this, mInfos);
			mRefreshLv.setAdapter(mAdapter);
		}
		else
		{
			mAdapter.notifyDataSetChanged(mInfos);
		}
	}
	
	/**
	 * Marks every row as followed (attention 1) and redraws. It does nothing before the adapter
	 * exists.
	 */
	public void addAttentionSucceed()
	{
		if (mAdapter != null)
		{
			List<UserInfo> infoList = mAdapter.getData();
			for (UserInfo info : infoList)
			{
				info.setAttention(1);
			}
			mAdapter.notifyDataSetChanged(infoList);
		}
	}
	
	@Override
	public void initActionBar()
	{
		new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.ab_add_attention_title), null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object getData(String result)
	{
		// The anonymous TypeToken subclass captures the full generic type, so Gson can build the
		// nested wrapper.
		return HttpUtil.dataSwitch(result, new TypeToken<ResultForPageWrapper<WeiBoContentInfo[]>>()
		{
		});
	}
	
	@Override
	public void uiDataError(VolleyError error)
	{
		// With rows already shown, only the list view reports the failure and keeps its content.
		// With nothing loaded, the whole screen switches to its failed state.
		if (mInfos != null && !mInfos.isEmpty())
		{
			mRefreshLv.onLoadFailed();
		}
		else
		{
			onLoadFailed();
		}
		error.printStackTrace();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void uiDataSuccess(Object result)
	{
		// Set to true when the response can't be used: a code other than 1, missing data or rows,
		// or an exception during the cast or append.
		boolean flag = false;
		try
		{
			ResultForPageWrapper<UserInfo[]> wrapper = (ResultForPageWrapper<UserInfo[]>) result;
			if (wrapper != null && wrapper.getCode() == 1)
			{
				if (wrapper.getData() != null && wrapper.getData().getRdata() != null)
				{
					ResultForPageWrapperInfo<UserInfo[]> rDataInfo = wrapper.getData();
					if (mInfos == null)
					{
						mInfos = new ArrayList<UserInfo>();
					}
					// Appends this page's rows after the earlier ones rather than replacing them.
					mInfos.addAll(Arrays.asList(wrapper.getData().getRdata()));
					// Paging state is replaced only when rows arrived, so a failed page leaves the
					// previous page number in place.
					mPageInfo = rDataInfo.getPages();
					onLoadSuccess();
				}
				else
				{
					flag = true;
				}
			}
			else
			{
				flag = true;
			}
		}
		catch (Exception e)
		{
			flag = true;
			e.printStackTrace();
		}
		finally
		{
			// Runs for every outcome and passes the rows, the failure flag and the paging state to
			// LoadViewHelper.loadIsEmpty.
			LoadViewHelper.loadIsEmpty(mInfos, flag, mPageInfo, mRefreshLv, this);
		}
	}
	
	@Override
	public View getEmptyView()
	{
		View contentView = null;
		
		// Returns null while mContentView is unset.
		if (mContentView != null)
		{
			contentView = LoadstatueViewFactory.getEmptyViewAddAttention(this, mContentView, new View.OnClickListener()
			{
				
				@Override
				public void onClick(View arg0)
				{
				}
			});
		}
		
		return contentView;
	}
}
