/*
 * Shows one topic: a pull-to-refresh list of posts under a stack of header views, loaded page by
 * page from a topic list endpoint. loadData sends the request through mActivityHttpHelper, getData
 * parses the reply into ResultWrapper<TopicResultInfo>, and uiDataSuccess or uiDataError then
 * rebuilds the headers, rows and footer through setInfo and initHeadView. setInfo owns mInfos: a
 * page-1 reply replaces it with pinned posts and at most one list ad, and later pages append to
 * it. The topic id and origin come from the launching intent and are cached so onNewIntent can
 * reload. When isNeedShieldBack is set, the back button is hidden and back presses are ignored.
 */
package com.zalrezo.gundam.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.adapter.TopicInfoAdapter;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.enums.AdTypeEnum;
import com.zalrezo.gundam.enums.TwitterHeadEnum;
import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.view.TopicLevelingView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookEntryView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookHeadNewsView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookHeadYDJView;
import com.zalrezo.gundam.inf.SmoothToIndexCallBack;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.loadstate.HomeListener;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.SingleFilterManager;
import com.zalrezo.gundam.model.AdResultInfo;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.TopicNewsFlash;
import com.zalrezo.gundam.model.TopicResultInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.SearchRequestInfo;
import com.zalrezo.gundam.model.request.StatisticsuInfo;
import com.zalrezo.gundam.redenvelop.manager.RedHttpManager;
import com.zalrezo.gundam.redenvelop.model.RedRequestResultInfoItem;
import com.zalrezo.gundam.redenvelop.view.RedTheDoorView;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.mobclick.MobClickManager;
import com.zalrezo.gundam.tools.umeng.manager.UMmanagerThridLogin;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.TopicHeadView;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInBottom;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInRight;
import com.zalrezo.gundam.view.loadview.footview.FootTopicView;
import com.zalrezo.gundam.view.loadview.footview.FootView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

public class TopicInfoActivity extends BaseLoadStateActivity implements View.OnClickListener, SmoothToIndexCallBack
{

	/**
	 * Container for the list and its refresh gestures; getContentView hands it to the load-state
	 * base as the page content.
	 */
	private ReDefaultSwipeRefreshLayout mRefreshLy;

	/**
	 * topicIDCache keeps the last non-zero topic id, so a later intent without one still reloads
	 * the same topic.
	 */
	private long topicID,topicIDCache;

	/**
	 * Origin code read from the "FROM_WHERE" extra, with a cache that works like topicIDCache;
	 * exit() acts on the value 1.
	 */
	private int mFromWhere,mFromWhereCache;

	/**
	 * initData sets the topic id and loadData sets the page, so initData must run before the first
	 * loadData.
	 */
	private SearchRequestInfo mRequestInfo;

	/**
	 * Topic from the latest successful reply; null until then, which is why the send button checks
	 * it.
	 */
	private TopicInfo mInfo;

	/**
	 * Rows backing mAdapter; replaced by a new list on each page-1 reply and appended to on later
	 * pages.
	 */
	private List<TwitterInfo> mInfos;

	/**
	 * Paging state of the last reply; pull-up asks for its current page + 1, or page 1 while it is
	 * null.
	 */
	private PageInfo mPageInfo;

	private TopicInfoAdapter mAdapter;

	/**
	 * Rebuilt on every successful reply; when it is null and mInfos is empty, the page-level empty
	 * and failed states are used instead of the list footer.
	 */
	private TopicHeadView mHeadView;
	/**
	 * Full-height empty footer, kept while a reply has neither posts nor pinned posts.
	 */
	private FootTopicView mTopicFootView;

	/**
	 * Popup ad from the last page-1 reply, kept so onResume can show it again.
	 */
	private AdResultInfoItem mAdItem;

	private ImageView mBackTv;

	private TextView mNameTv;

	private RedTheDoorView mRedView;

	/** 发送话题 */
	private ImageView mSendTwutterTv;

	/**
	 * Topic id of the last reply, passed to the bottom popup ad.
	 */
	private long twId;
	/** home键判断 */
	private boolean isCheckHome = false;

	/**
	 * Header flags: each is cleared when initHeadView removes its header and set when it adds the
	 * header again.
	 */
	private boolean isLevelingViewShow = false;

	private boolean isCloudHookEntryViewShow = false;

	private boolean isCloudHookHeadYDJView = false;

	/**
	 * When true, the back button is hidden, and onKeyDown and onBackPressed do nothing for back.
	 */
	private boolean isNeedShieldBack = false;

	private boolean isCloudHookHeadNewsView = false;
	/** 自动打游戏 top命中显示按钮对象的 */
	private TopicLevelingView levelingView;

	private CloudHookEntryView cloudHookEntryView;

	private CloudHookHeadYDJView mCloudHookHeadYDJView;

	private CloudHookHeadNewsView mCloudHookHeadNewsView;

	private HomeListener homeListener;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or the platform throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().hide();
		BaseApplication.getInstance().initParams();
		// While logged out, the launching intent is stored in IntentUtil.mLoginIntent; exit()
		// clears it once the user is logged in.
		if (!LoginManager.getInstance().isLoginV70())
		{
			IntentUtil.mLoginIntent = getIntent();
		}
		setContentView(R.layout.topic_info_activity);
		if(savedInstanceState!=null){
			BaseApplication.getInstance().initParams();
		}
		// Paired with onUnregisterReceiver in onDestroy.
		onRegisterReceiver();
		firstdata();
		// The home listener only sets isCheckHome, which onResume reads; onDestroy stops it.
		homeListener = new HomeListener(getApplicationContext());
		homeListener.setOnHomePressedListener(new HomeListener.OnHomePressedListener()
		{
			@Override
			public void onHomePressed()
			{
				isCheckHome = true;
			}

			@Override
			public void onHomeLongPressed()
			{

			}
		});
		// Registers empty callbacks; onDestroy removes them with removeAdRefreshSuccess2.
		ADManager.getInstance().setAdRefreshSuccess2(new ADManager.AdRefreshSuccess()
		{

			@Override
			public void showRigAd(IndexADpopwinInRight adRespon, int index)
			{
			}

			@Override
			public void showNewAd()
			{

			}

			@Override
			public void showBotAd(IndexADpopwinInBottom adRespon, int index)
			{
			}
		});
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pending requests are stopped before the helper is nulled, so a later loadData fails
		// inside its try and only prints the trace.
		mActivityHttpHelper.stopRequest();
		onUnregisterReceiver();
		ADManager.getInstance().removeAdRefreshSuccess2();
		mActivityHttpHelper = null;
		if (homeListener != null)
		{
			homeListener.stopWatch();
		}
		homeListener = null;
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	public void loadData(int page)
	{
		try
		{
			if (mPageInfo == null)
				mPageInfo = new PageInfo();
			// The same request object is reused, so only the page changes between calls.
			mRequestInfo.setCurrentPage(page);
			// The URL is the fixed endpoint, then the request parameters, then the statistics
			// parameters; the reply arrives in getData and then uiDataSuccess or uiDataError.
			String url = "http://app.example/api/DTwitterListV7?" + mRequestInfo.toPrames() + new StatisticsuInfo(1, 1002, 100202).toPrames();
			CLog.sysout("话题详情URL=" + url);
			mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public View getContentView()
	{
		return mRefreshLy;
	}
	
	@Override
	public void initData()
	{
		mRequestInfo = new SearchRequestInfo();
		// An extra of 0 counts as absent and falls back to the cache. For example, an intent with
		// topic 42 stores 42, and a later intent with no id reads 0 and reuses 42.
		mFromWhere = getIntent().getIntExtra("FROM_WHERE", 0)==0?mFromWhereCache:getIntent().getIntExtra("FROM_WHERE", 0);
		topicID = getIntent().getLongExtra("topic_id_key", 0)==0?topicIDCache:getIntent().getLongExtra("topic_id_key", 0);
		if(mFromWhere!=0){
			mFromWhereCache = mFromWhere;
		}
		if(topicID!=0){
			topicIDCache = topicID;
		}
		mRequestInfo.setTopicID(topicID);
		// Reads the extra again with -1 as the default, so the filter check runs whenever the
		// extra is present, even with value 0, and uses the raw extra rather than the cached id.
		long topicId = getIntent().getLongExtra("topic_id_key", -1);
		if (topicId != -1)
		{
			isNeedShieldBack = SingleFilterManager.getInstance().appNeedSingleFilter(topicId);
		}
		// The back button visibility follows the filter result each time initData runs.
		mBackTv.setVisibility(isNeedShieldBack ? View.GONE : View.VISIBLE);
		// 话题统计
		CollectDataManager.getInstance().onEvent(this, "TopicId",topicID + "", "1008");
	}
	
	@Override
	public void initListener()
	{
		mRefreshLy.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The list's header rows come before the first mInfos entry. Header and footer rows
				// are ignored.
				position = position - mRefreshLy.getmListView().getHeaderViewsCount();
				if (position < 0 || position >= mInfos.size())
				{
					return;
				}
				// 点击竖屏帖子界面统计
				CollectDataManager.getInstance().onEvent(TopicInfoActivity.this, "ToTopicInfo", "点击帖子评论数：" + mInfos.get(position).getCNum(),
						"1003");
				IntentUtil.toTwitterInfoActivity(TopicInfoActivity.this, mInfos.get(position).getTwitterID(), mInfos.get(position).getTopicID());
			}
		});
		mRefreshLy.setUpAndDownRefresh(new RefreshListView.IListViewCallBack()
		{
			@Override
			public void onUpLoad()
			{
				if(mPageInfo!=null)
				{
					// Pull-up asks for the page after the last one received; pull-down always
					// restarts at page 1.
					loadData(mPageInfo.getCurrentPage() + 1);
				}else{
					loadData(1);
				}
			}
		}, new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				loadData(1);
			}
		});
		mBackTv.setOnClickListener(this);
		mNameTv.setOnClickListener(this);
		mSendTwutterTv.setOnClickListener(this);
	}
	
	private RelativeLayout mainFraly;
	
	@Override
	public void initView()
	{
		mainFraly = (RelativeLayout) findViewById(R.id.rl_root);
		mRefreshLy = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
		// init() runs before any other use of the layout.
		mRefreshLy.init();
		mBackTv = (ImageView) findViewById(R.id.topic_back_tv);
		mNameTv = (TextView) findViewById(R.id.topic_name_tv);
		mSendTwutterTv = (ImageView) findViewById(R.id.topic_send_twitter_tv);
	}

	@Override
	public void invalidateViews() {}

	private void initHeadView(TopicInfo info, LevelingGameInfo levelingGameInfo, TopicNewsFlash topicNewsFlash)
	{
		// Both branches create a fresh TopicHeadView; the else branch first removes the old one so
		// headers don't pile up.
		if (mHeadView == null)
		{
			mHeadView = new TopicHeadView(this);
			mHeadView.setInfo(info);
			mHeadView.setOnClickListener(null);
			mRefreshLy.addHeaderView(mHeadView);
		}
		else
		{
			mRefreshLy.removeHeadView(mHeadView);
			mHeadView = null;
			mHeadView = new TopicHeadView(this);
			mHeadView.setInfo(info);
			mHeadView.setOnClickListener(null);
			mRefreshLy.addHeaderView(mHeadView);
		}

		/**
		 * 体验版话题入口头部
		 */

		mRefreshLy.removeHeadView(mCloudHookHeadYDJView);
		mCloudHookHeadYDJView = null;
		isCloudHookHeadYDJView = false;

		/**
		 * 自动打游戏入口头部
		 */
		mRefreshLy.removeHeadView(levelingView);
		levelingView = null;
		isLevelingViewShow = false;
		// 移除红包头
		mRefreshLy.removeHeadView(mRedView);
		mRedView = null;
		// 移除新闻头
		mRefreshLy.removeHeadView(mCloudHookHeadNewsView);
		mCloudHookHeadNewsView = null;
		isCloudHookHeadNewsView = false;
		// The YDJ header is added for either sport flag, but only while isCloudHookEntryViewShow
		// is false.
		if (info.isSportYGJ() || info.SportXBY)
		{
			if(!isCloudHookEntryViewShow)
			{
				mCloudHookHeadYDJView = new CloudHookHeadYDJView(TopicInfoActivity.this);
				mRefreshLy.addHeaderView(mCloudHookHeadYDJView);
				isCloudHookHeadYDJView = true;
				mCloudHookHeadYDJView.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
					}
				});
			}
		}
		if (topicNewsFlash != null)
		{
			// The news header needs a non-empty image URL as well as the news object.
			if (!TextUtils.isEmpty(topicNewsFlash.ImgUrl))
			{
				if (!isCloudHookHeadNewsView)
				{
					mCloudHookHeadNewsView = new CloudHookHeadNewsView(TopicInfoActivity.this, topicNewsFlash);
					mRefreshLy.addHeaderView(mCloudHookHeadNewsView);
					isCloudHookHeadNewsView = true;
				}
			}
		}
		/**
		 * 自动打游戏入口头部
		 */
		if (levelingGameInfo != null)
		{
			// Clicking the leveling header logs two events and then opens the capture-consent
			// screen; onActivityResult finishes the flow.
			if (levelingView == null)
			{

				levelingView = new TopicLevelingView(TopicInfoActivity.this, levelingGameInfo);
				levelingView.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						
						// 点击某个游戏ICON图标统计
						CollectDataManager.getInstance().onEvent(TopicInfoActivity.this, "TwicthGameClick",
								mInfo.getTopicName() + "点击了" + "“我要玩” ", "1015");
						// 点击某个话题下游戏ICON统计(包括云挂机)
						CollectDataManager.getInstance().onEvent(TopicInfoActivity.this, "TwicthGameClick",
								"在" + mInfo.getTopicName() + "话题下，点击了" + "“我要玩” ", "1017");

						// The topic app launches from onActivityResult once the screen-capture consent returns (request 2).
						PXKJScriptBtnRunManager.getInstance().setmActivity(TopicInfoActivity.this);
						PXKJScriptBtnRunManager.getInstance().setmTopicInfo(mInfo);
						startActivityForResult(new Intent(TopicInfoActivity.this, ForScreenShotActivity.class), 2);
					}
				});
				mRefreshLy.addHeaderView(levelingView);
			}
			else
				levelingView.setData(levelingGameInfo);
			isLevelingViewShow = true;
		}

		// addDoorHead posts a check that runs 2 s later on this thread's looper; the red request
		// starts on the next line, after that post.
		addDoorHead(info);
		RedHttpManager.getInstance().requestHttp();

		// The title shows the topic name, and tapping it scrolls to the top.
		mNameTv.setText(info.getTopicName());
	}

	private void addDoorHead(final TopicInfo info)
	{
		try
		{
			// The Handler is bound to the calling thread's looper, so the runnable later touches
			// views on that same thread.
			Handler hd = new Handler();
			Runnable ra = new Runnable()
			{
				@Override
				public void run()
				{
					// Only the first red item is shown; a null or empty list removes the existing
					// red view instead.
					List<RedRequestResultInfoItem> redList = RedHttpManager.getInstance().getWXTools(1, info.getTopicID());
					if (redList != null && redList.size() > 0)
					{
						if (mRedView == null)
						{
							mRedView = new RedTheDoorView(TopicInfoActivity.this, redList.get(0));
							mRefreshLy.addHeaderView(mRedView);
						}
					}
					else
					{
						if (mRedView != null)
						{
							mRefreshLy.removeView(mRedView);
						}
					}
				}
			};
			// Delay in milliseconds before the red list is read.
			hd.postDelayed(ra, 2000L);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setInfo(TopicResultInfo info)
	{
		mInfo = info.getTopicInfo();
		LevelingGameInfo levelingGameInfo = info.getAutoPlayGame();
		TopicNewsFlash topicNewsFlash = info.getTopicNewsFlash();
		initHeadView(mInfo, levelingGameInfo, topicNewsFlash);
		// twId is read again from the same topic object that mInfo holds.
		twId = info.getTopicInfo().getTopicID();
		PageInfo tempPageInfo = info.getPages();
		boolean isAdadd = false;
		TwitterInfo adInfo = null;
		// A first load or a page-1 reply rebuilds the rows with pinned posts marked TOPIC_HEAD and
		// rescans the ads; later pages skip this and only append rdata below.
		if (mInfos == null || tempPageInfo.getCurrentPage() == 1)
		{
			mInfos = new ArrayList<TwitterInfo>();
			List<TwitterInfo> topInfos = info.getTopTwitter();
			if (topInfos != null && !topInfos.isEmpty())
			{
				for (TwitterInfo twitterInfo : topInfos)
				{
					twitterInfo.setHeadType(TwitterHeadEnum.TOPIC_HEAD);
				}
				mInfos.addAll(topInfos);
			}
			AdResultInfo adResultInfo = new AdResultInfo();
			adResultInfo.setRdata(info.getAdInfo());
			// The bottom popup is hidden before the ad scan, so a reply without a popup ad leaves
			// none showing.
			ADManager.getInstance().hiddenADPWinBottomTopic();
			if (adResultInfo.getRdata() != null)
			{
				for (AdResultInfoItem adItem : adResultInfo.getRdata())
				{
					// Only topic-page items are used. A list-type item becomes a synthetic
					// TwitterInfo with IfReTrans 2 (a later list item overwrites an earlier one),
					// and a popup item is stored and shown at once.
					if (adItem.getAdPage() == AdTypeEnum.getIntValue(this.getString(R.string.topic_page)))
					{
						if (adItem.getAdType() == AdTypeEnum.getIntValue(this.getString(R.string.list)))
						{
							adInfo = new TwitterInfo();
							adInfo.setIfReTrans(2);
							adInfo.setAdAddUrl(adItem.getAdUrl());
							adInfo.setAdImgUrl(adItem.getAdImg());
							adInfo.setAdName(adItem.getAdName());
							adInfo.setAdObject(adItem.getAdObject());
							adInfo.setSTID(adItem.getSTID());
							adInfo.setSTitle(adItem.getAdName());
							adInfo.setUrl(adItem.getAdUrl());
							adInfo.setIfBrower(adItem.getIfBrower());
							isAdadd = true;
						}
						if (adItem.getAdType() == AdTypeEnum.getIntValue(this.getString(R.string.popup)))
						{
							mAdItem = adItem;
							ADManager.getInstance().hiddenADPWinBottomTopic();
							ADManager.getInstance().init(AdTypeEnum.getIntValue(this.getString(R.string.topic_page)),
									AdTypeEnum.getIntValue(this.getString(R.string.popup)));
							ADManager.getInstance().showADPWinBottomTopic(mRefreshLy, TopicInfoActivity.this, adItem, twId);
						}
					}
				}
			}
		}
		// The list ad goes after the pinned posts and before the regular posts, and only when it
		// has a link and an image and the reply has some posts. For example, 2 pinned and 10 posts
		// give the ad row index 2.
		if (isAdadd && adInfo != null)
		{
			if (adInfo.getAdAddUrl() != null && adInfo.getAdImgUrl() != null)
			{
				if ((info.getRdata() != null && info.getRdata().size() > 0) || (info.getTopTwitter() != null && info.getTopTwitter().size() > 0))
				{
					mInfos.add(adInfo);
				}
			}
		}
		if (info.getRdata() != null)
		{
			mInfos.addAll(info.getRdata());
		}
		// mPageInfo is replaced only after the rows are built, so pull-up pages from this reply.
		mPageInfo = tempPageInfo;
		// The adapter is created once and later only handed the current list, which may be a new
		// object after a page-1 reply.
		if (mAdapter == null)
		{
			mAdapter = new TopicInfoAdapter(this, mInfos);
			mRefreshLy.setAdapter(mAdapter);
		}
		else
		{
			mAdapter.notifyDataSetChanged(mInfos);
		}
	}

	/**
	 * 接收关注的广播，用于和其他页面同步关注状态
	 */
	private BroadcastReceiver mAttentionBroadcast = new com.kaopu.core.basecontent.receiver.BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent != null && !TextUtils.isEmpty(intent.getAction()))
			{
				String action = intent.getAction();

				// Only this action is handled, and only once the topic header exists; the
				// "success" and "fail" extras each call a different header update.
				if (action.equals("send_attention_action"))
				{
					if (mHeadView != null)
					{
						String extra = intent.getStringExtra(IntentUtil.attention_key);
						if (extra.equalsIgnoreCase("success"))
						{
							// 关注的关注后数量
							mHeadView.setAttentionCount();
						}
						else if (extra.equalsIgnoreCase("fail"))
						{
							// 关注成功回调
							mHeadView.setAttentionSuccess();
						}
					}
				}
			}
		}
	};

	private void onRegisterReceiver()
	{
		mAttentionBroadcast.registerReceiver(this, new IntentFilter("send_attention_action"));
	}

	private void onUnregisterReceiver()
	{
		mAttentionBroadcast.unregisterReceiver();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// After the home key has been seen, each resume shows the kept popup ad again, since
		// nothing here resets isCheckHome.
		if (isCheckHome)
		{
			if (mAdItem != null)
			{
				ADManager.getInstance().init(AdTypeEnum.getIntValue(this.getString(R.string.topic_page)),
						AdTypeEnum.getIntValue(this.getString(R.string.popup)));
				ADManager.getInstance().showADPWinBottomTopic(mRefreshLy, TopicInfoActivity.this, mAdItem, twId);
			}
		}
		MobClickManager.onResume(this);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		MobClickManager.onPause(this);
	}

	@Override
	public void initActionBar(){}

	@Override
	public void smoothScrollToIndex()
	{
		mRefreshLy.smoothScrollToIndex(0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// 需要监听返回事件
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{

			// When back is shielded, exit() is skipped here and onBackPressed also suppresses the
			// default finish.
			if(!isNeedShieldBack){
				exit();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed()
	{
		if (!isNeedShieldBack)
		{
			super.onBackPressed();
		}
	}
	
	public void exit()
	{
		// Clears the login intent stored in onCreate once the user is logged in.
		if(LoginManager.getInstance().isLoginV70()){
			IntentUtil.mLoginIntent = null;	
		}
		// Origin 1 runs IntentUtil.handleBackEvent before finishing; every other origin just
		// finishes.
		if(mFromWhere == 1){
			IntentUtil.handleBackEvent(TopicInfoActivity.this);
		}else if(mFromWhere == 2){
			
		}
		TopicInfoActivity.this.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only successful results are acted on: 11101 goes to the third-party login manager, and 2
		// is the capture consent started from the leveling header.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == 11101)
			{// 第三方登录
				UMmanagerThridLogin.getInstance().onActivityResult(requestCode, resultCode, data);
			} else if (requestCode == 2)
			{// 一键领取跳转
				PXKJScriptBtnRunManager.getInstance().launchTopicApp();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent makes initData read the new extras; the topic is then reloaded from page 1.
		setIntent(intent);
		initData();
		loadData(1);
	}

	@Override
	public void uiDataError(VolleyError error)
	{
		// With nothing shown yet the whole page shows failure; otherwise the content stays, the
		// list footer reports failure and the spinner stops.
		if (mHeadView == null && (mInfos == null || mInfos.isEmpty()))
		{
			onLoadFailed();
		}
		else
		{
			mRefreshLy.onLoadFailed();
			mRefreshLy.setRefreshing(false);
			error.printStackTrace();
		}
	}
	
	@Override
	public void uiDataSuccess(Object data)
	{
		boolean isEmpty = false;
		ResultWrapper<TopicResultInfo> info = (ResultWrapper<TopicResultInfo>) data;
		try
		{
			// Only code 1 counts as success; any other code shows the server message as a toast.
			if (info.getCode() == 1)
			{
				setInfo(info.getData());
				onLoadSuccess();
			}
			else
			{
				ToastUtil.showMidToast(this, info.getMsg());
				isEmpty = true;
			}
		}
		catch (Exception e)
		{
			// An exception while applying the reply is treated like an empty reply, and the
			// finally block still settles the view state.
			isEmpty = true;
			e.printStackTrace();
		}
		finally
		{
			// If nothing has been shown yet, the page-level empty state is used and the footer
			// logic below is skipped.
			if (mHeadView == null && (mInfos == null || mInfos.isEmpty()))
			{
				onLoadEmpty();
				return;
			}
			else
			{
				if (isEmpty)
					mRefreshLy.onLoadEmpty();
				else
					mRefreshLy.onLoadSuccess();
				// Counts the pinned posts in this reply, treating a missing reply or list as 0.
				int topCount = (info.getData() != null && info.getData().getTopTwitter() != null) ? info.getData().getTopTwitter().size() : 0;
				// No posts and no pinned posts show the full-height empty footer; pinned posts
				// only remove the footer; otherwise the empty footer is swapped for the normal
				// load footer.
				if (mPageInfo.getDataCount() == 0 && topCount == 0)
				{
					if (mTopicFootView == null)
					{
						RefreshListView listView = (RefreshListView) mRefreshLy.getmListView();
						listView.removeFooterView();
						mTopicFootView = new FootTopicView(this);
						mTopicFootView.setIFootTopicCallBack(new FootTopicView.IFootTopicCallBack(){@Override
						public void emptyOnClickCallBack()
						{
							loadData(1);
						}
						});
						// The footer fills the screen below the header; for example, a 1920 px
						// screen with a 600 px header gives a 1320 px footer.
						int footHeight = ScreenUtil.getCurrentScreenHeight(this) - mHeadView.getLayoutParams().height;
						android.widget.AbsListView.LayoutParams layoutParams = new android.widget.AbsListView.LayoutParams(ScreenUtil.getCurrentScreenWidth(this), footHeight);
						mTopicFootView.setLayoutParams(layoutParams);
						listView.addFooterView(mTopicFootView);
					}
					else
					{
						mTopicFootView.ShowView(2);
					}
				}else if (mPageInfo.getDataCount() == 0 && topCount>0)
				{
					RefreshListView listView = (RefreshListView) mRefreshLy.getmListView();
					listView.removeFooterView();
				}
				else
				{
					RefreshListView listView = (RefreshListView) mRefreshLy.getmListView();
					if (mTopicFootView != null)
					{
						listView.removeFooterView(mTopicFootView);
						mTopicFootView = null;
					}
					listView.addBaseFootView(new FootView(this));
				}
				// On the last page, load-more is closed so pull-up stops requesting.
				if (mPageInfo.getIsLastPage() == 1)
				{
					mRefreshLy.onLoadComplete();
				}
			}
		}
	}
	
	@Override
	public Object getData(String content)
	{
		// The TypeToken fixes the parsed type, so the cast in uiDataSuccess matches what this
		// returns.
		return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<TopicResultInfo>>()
		{});
	}
	
	@Override
	public View getEmptyView()
	{
		View view = null;
		// Without a content view no empty view is built; otherwise its retry reloads page 1.
		if (mContentView != null)
		{
			view = LoadstatueViewFactory.getEmptyViewReleased(this, mContentView, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					loadData(1);
				}
			});
		}
		return view;
	}
	
	@Override
	public void onClick(View v)
	{
		// Views are matched by id; the name tap scrolls to the top, and posting needs a login and
		// a loaded topic.
		if (v.getId() == mBackTv.getId())
		{
			exit();
		}
		else if (v.getId() == mNameTv.getId())
		{
			smoothScrollToIndex();
		}
		else if (v.getId() == mSendTwutterTv.getId())
		{
			if (!LoginManager.getInstance().isLogin())
			{// 去登录
				IntentUtil.toLoginChangeActivity(this);
			}
			else
			{// 去发帖
				if (mInfo != null)
				{
					IntentUtil.toSendTwitterActivity(this, mInfo);
				}
			}

		}
	}
}
