/*
 * Builds a developer statistics page: post, fan and followed-user counts from the logged-in
 * account, plus daily-active figures split by Android and iOS and by VIP and normal users, for the
 * two previous days and as a running total. initData wires an HttpHelper whose loader calls the
 * presenter, and onAttachedToWindow starts the first load. The presenter answers through the
 * IDataStatisticsView callbacks, which pass load states to the helper and fill the views in
 * setDaysDAU. The ScriptDAUInfo stored there is later read by the four platform rows. initView
 * must run before initData and initListener, because both use the views it finds.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.ReleasedActivity;
import com.zalrezo.gundam.fengwo.bean.ScriptDAUInfo;
import com.zalrezo.gundam.fengwo.bean.request.ScriptDAUDetailListRequestInfo;
import com.zalrezo.gundam.fengwo.presenter.DataStatisticsPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IDataStatisticsView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.inf.SmoothToIndexCallBack;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataStatisticsView extends BaseView implements View.OnClickListener, IDataStatisticsView, SmoothToIndexCallBack {
    /**
     * SwipeRefreshLayout
     */
    private LocalDefaultSwipeRefreshLayout refreshLayout;
    /**
     * 实现类
     */
    private DataStatisticsPresenter mPresenter;
    private HttpHelper mHttpHelper;
    /**
     * Set only by the one-argument constructor, and only when the context implements
     * IStatisticsHelper; the empty view's button calls it.
     */
    private IStatisticsHelper iHelper;

    private TextView mPublishNum;
    private TextView mFansNum;
    private TextView mAttentionNum;
    /**
     * 发布帖子
     */
    private LinearLayout mopushLay;
    /**
     * 粉丝
     */
    private LinearLayout mFansNumLay;
    /**
     * 关注
     */
    private LinearLayout mAttentionLay;

    private TextView dateTv;
    private TextView vipLivingTv;
    private TextView nomalLivingTv;

    private TextView tvAndroidYesterdayVipData;
    private TextView tvAndroidYesterdayNormalData;

    private TextView tvIosYesterdayVipData;
    private TextView tvIosYesterdayNormalData;

    private TextView tvAndroidBeforeYesterdayVipData;
    private TextView tvAndroidBeforeYesterdayNormalData;

    private TextView tvIosBeforeYesterdayVipData;
    private TextView tvIosBeforeYesterdayNormalData;

    /**
     * Last result given to setDaysDAU; the four platform-row clicks take their dates from it, so
     * they rely on a load having delivered data first.
     */
    private ScriptDAUInfo itemInfo;

    public DataStatisticsView(Context context) {
        super(context);
        // The host context acts as the helper when it implements the interface; otherwise iHelper
        // stays null.
        if (context instanceof IStatisticsHelper) iHelper = (IStatisticsHelper) context;
    }

    /**
     * Layout-inflation constructor; it does not look for an IStatisticsHelper, so iHelper stays
     * null on this path.
     */
    public DataStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static DataStatisticsView getInstance(Context context) {
        // Uses the one-argument constructor, so the passed context can become the helper.
        DataStatisticsView dataStatisticsView = new DataStatisticsView(context);
        return dataStatisticsView;
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fw_developer_statistics, this);
        refreshLayout = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.dataStatisticsRefreshLayout);
        // The swipe gesture is turned off, so loading is driven by HttpHelper and
        // onAttachedToWindow instead of by the user pulling down.
        refreshLayout.setEnabled(false);
        mPublishNum = (TextView) findViewById(R.id.publish_number);
        mFansNum = (TextView) findViewById(R.id.fans_number);
        mAttentionNum = (TextView) findViewById(R.id.attention_number);
        mopushLay = (LinearLayout) findViewById(R.id.publish_num_ly);
        mFansNumLay = (LinearLayout) findViewById(R.id.fans_num_lay);
        mAttentionLay = (LinearLayout) findViewById(R.id.attention_num_lay);

        dateTv = (TextView) findViewById(R.id.titleTotalData);
        vipLivingTv = (TextView) findViewById(R.id.vipTotalData);
        nomalLivingTv = (TextView) findViewById(R.id.normalTotalData);

        tvAndroidYesterdayVipData = (TextView) findViewById(R.id.androidVipYesterdayData);
        tvAndroidYesterdayNormalData = (TextView) findViewById(R.id.androidNormalYesterdayData);

        tvIosYesterdayVipData = (TextView) findViewById(R.id.iosVipYesterdayData);
        tvIosYesterdayNormalData = (TextView) findViewById(R.id.iosNormalYesterdayData);

        tvAndroidBeforeYesterdayVipData = (TextView) findViewById(R.id.androidVipBeforeYesterdayData);
        tvAndroidBeforeYesterdayNormalData = (TextView) findViewById(R.id.androidNormalBeforeYesterdayData);

        tvIosBeforeYesterdayVipData = (TextView) findViewById(R.id.iosVipBeforeYesterdayData);
        tvIosBeforeYesterdayNormalData = (TextView) findViewById(R.id.iosNormalBeforeYesterdayData);

    }

    @Override
    public void initData() {
        mPresenter = new DataStatisticsPresenter(this);
        // The load helper shows its states on refreshLayout and uses the statistics empty view;
        // its click listener restarts loading from the first request through firstdata.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getContext(), refreshLayout, null, getEmptyView(), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.firstdata();
            }
        }), new ILoadData() {

            @Override
            public void loadData(int page) {
                // The page number is ignored: the whole page comes from one presenter request.
                mPresenter.load();
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.go_to_developer_list).setOnClickListener(this);

        findViewById(R.id.androidYesterdayLayout).setOnClickListener(this);
        findViewById(R.id.androidBeforeYesterdayLayout).setOnClickListener(this);
        findViewById(R.id.iosYesterdayLayout).setOnClickListener(this);
        findViewById(R.id.iosBeforeYesterdayLayout).setOnClickListener(this);

        mopushLay.setOnClickListener(this);
        mFansNumLay.setOnClickListener(this);
        mAttentionLay.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh calls the presenter's refreshLoad rather than the load that HttpHelper
                // triggers.
                mPresenter.refreshLoad();
            }
        });
    }

    @Override
    public IAdapterHelp getAdapter() {
        // No list adapter: the page is made of fixed views filled in setDaysDAU.
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach to a window starts a new first load, so the data is fetched again whenever
        // the view is re-attached.
        mHttpHelper.firstdata();
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        // The refresh layout also serves as the view that shows the load states.
        return refreshLayout;
    }

    @Override
    public void firdata() {

    }

    @Override
    public void onLoadStart() {
        // These four callbacks pass the presenter's load outcome to HttpHelper, which switches the
        // visible state.
        mHttpHelper.onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setVIPLivingText(String content) {
        vipLivingTv.setText(content);
    }

    @Override
    public void setNomalLivingText(String content) {
        nomalLivingTv.setText(content);
    }

    @Override
    public void setDaysDAU(ScriptDAUInfo info) {
        itemInfo = info;
        // These three counts come from the cached login info rather than from info, so they show
        // the account values at the moment the data arrives. Appending "" turns each number into a
        // String, because passing an int to setText would be read as a string resource id.
        mPublishNum.setText(LoginManager.getInstance().getInfo().ReleaseTwitterCount + "");
        mFansNum.setText(LoginManager.getInstance().getInfo().FansCount + "");
        mAttentionNum.setText(LoginManager.getInstance().getInfo().AttentionCount + "");

        tvAndroidYesterdayVipData.setText(info.YesterdayDAU.AndroidDAU.VipDAU + "");
        tvAndroidYesterdayNormalData.setText(info.YesterdayDAU.AndroidDAU.NormalDAU + "");

        tvAndroidBeforeYesterdayVipData.setText(info.TwodaysagoDAU.AndroidDAU.VipDAU + "");
        tvAndroidBeforeYesterdayNormalData.setText(info.TwodaysagoDAU.AndroidDAU.NormalDAU + "");

        tvIosYesterdayVipData.setText(info.YesterdayDAU.IosDAU.VipDAU + "");
        tvIosYesterdayNormalData.setText(info.YesterdayDAU.IosDAU.NormalDAU + "");

        tvIosBeforeYesterdayVipData.setText(info.TwodaysagoDAU.IosDAU.VipDAU + "");
        tvIosBeforeYesterdayNormalData.setText(info.TwodaysagoDAU.IosDAU.NormalDAU + "");

        // The totals overwrite the same views that setVIPLivingText and setNomalLivingText write
        // to, so whichever call comes last wins.
        vipLivingTv.setText(info.TotalDAU.VipDAU + "");
        nomalLivingTv.setText(info.TotalDAU.NormalDAU + "");

        // The title is the total's date reduced to year and month by convertDate, followed by a
        // label.
        dateTv.setText(convertDate(info.TotalDAU.DateInfo) + "累计日活");
    }

    // 将日期转换名称
    private String convertDate(String originDate) {
        // Parses the yyyy-MM-dd form and reformats it with year and month only, so the day is
        // dropped; a parse failure is only logged through printStackTrace.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfResult = new SimpleDateFormat("yyyy年MM月");
        Date result = null;
        try {
            result = sdf.parse(originDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdfResult.format(result);
    }

    @Override
    public Context getMContext() {
        return getContext();
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void smoothScrollToIndex() {
    }

    private View getEmptyView() {
        // Built during initData, so refreshLayout must already be set by initView; its button
        // calls iHelper.makedScriptTool.
        return LoadstatueViewFactory.getEmptyViewStatistics(getContext(), refreshLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iHelper.makedScriptTool();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The header and count rows open other screens; each of the four platform rows opens a
        // detail screen for one platform and one day.
        switch (v.getId()) {
            case R.id.go_to_developer_list:
                IntentUtil.toScriptStatisticsAllDataActivity(getContext());
                break;
            case R.id.publish_num_ly:
                getContext().startActivity(new Intent(getContext(), ReleasedActivity.class));
                break;
            case R.id.fans_num_lay:
                IntentUtil.toFansActivity(getContext());
                break;
            case R.id.attention_num_lay:
                IntentUtil.toAttentionListActivity(getContext());
                break;
            case R.id.androidYesterdayLayout: {
                ScriptDAUDetailListRequestInfo requestInfo = new ScriptDAUDetailListRequestInfo();
                // Channel 1 is sent for the Android rows and 2 for the iOS rows. The user id is
                // the logged-in user's, and the date is taken from the matching day and platform
                // in itemInfo.
                requestInfo.DAUChannel = 1;
                requestInfo.UserID = LoginManager.getInstance().getUid();
                requestInfo.DateInfo = itemInfo.YesterdayDAU.AndroidDAU.DateInfo;
                IntentUtil.toScriptStatisticsDetailActivity(getContext(), requestInfo);
                break;
            }
            case R.id.iosYesterdayLayout: {
                ScriptDAUDetailListRequestInfo requestInfo = new ScriptDAUDetailListRequestInfo();
                requestInfo.DAUChannel = 2;
                requestInfo.UserID = LoginManager.getInstance().getUid();
                requestInfo.DateInfo = itemInfo.YesterdayDAU.IosDAU.DateInfo;
                IntentUtil.toScriptStatisticsDetailActivity(getContext(), requestInfo);
                break;
            }
            case R.id.androidBeforeYesterdayLayout: {
                // Same request as the Android yesterday row, but dated by the day before.
                ScriptDAUDetailListRequestInfo requestInfo = new ScriptDAUDetailListRequestInfo();
                requestInfo.DAUChannel = 1;
                requestInfo.UserID = LoginManager.getInstance().getUid();
                requestInfo.DateInfo = itemInfo.TwodaysagoDAU.AndroidDAU.DateInfo;
                IntentUtil.toScriptStatisticsDetailActivity(getContext(), requestInfo);
                break;
            }
            case R.id.iosBeforeYesterdayLayout: {
                ScriptDAUDetailListRequestInfo requestInfo = new ScriptDAUDetailListRequestInfo();
                requestInfo.DAUChannel = 2;
                requestInfo.UserID = LoginManager.getInstance().getUid();
                requestInfo.DateInfo = itemInfo.TwodaysagoDAU.IosDAU.DateInfo;
                IntentUtil.toScriptStatisticsDetailActivity(getContext(), requestInfo);
                break;
            }
        }
    }

    /**
     * Implemented by the host context; this view calls makedScriptTool from the empty view's
     * button.
     */
    public interface IStatisticsHelper {
        void makedScriptTool();

        void changeTitleToEmptyStyle(boolean isOpen);
    }
}
