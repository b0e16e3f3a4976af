/*
 * Shows a topic collection screen: a header with title, banner image and description above two
 * swipeable list pages with matching tab labels. The activity is the view for a presenter, which
 * it creates in initData and which registers itself through setPresenter. The presenter then
 * pushes text, image and list data back through the setter callbacks. Load-state callbacks
 * (showLoading, showErr, showEmpty, showSuccess, showComplete) go to an HttpHelper built over the
 * root layout and a loading view. Both the helper's retry click and its load-data hook ask the
 * presenter to request the topic data again. The screen is opened through toTopicCollActivity,
 * which puts the topic id in the intent.
 */
package com.zalrezo.gundam.fengwo.index.ui.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.contract.TopicCollActivityContract;
import com.zalrezo.gundam.fengwo.index.presenter.TopicCollActivityPresenter;
import com.zalrezo.gundam.fengwo.index.ui.view.CustomViewPager;
import com.zalrezo.gundam.fengwo.index.ui.view.TopicCollRunView;
import com.zalrezo.gundam.fengwo.pxkj.tools.loadstate.helper.HttpHelper;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.wight.help.ViewPageViewHelp;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.ArrayList;
import java.util.List;

public class TopicCollActivity extends BaseLocalActionbarActivity implements TopicCollActivityContract.ITopicCollActivityView, ViewPageViewHelp.IViewpageViewHelpCallBack {

    private LinearLayout llRoot;
    private TextView tvTitle;
    private ImageView ivTopBg;
    private TextView tvDes;
    private LinearLayout llSelect;
    private TextView tvFirst;
    private TextView tvSecond;
    private CustomViewPager viewPager;
    private ImageView ivBack;

    private TopicCollActivityContract.ITopicCollActivityPresenter iPresenter = null;
    private HttpHelper mHttpHelper;
    private TopicCollRunView mFirstListView;
    private TopicCollRunView mSecondListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_coll);
        // Below API 19 the framework action bar is hidden. Any exception from fetching or hiding
        // it is caught and printed, so the activity is still created.
        try {
            if (Build.VERSION.SDK_INT < 19) {
                ActionBar bar = getActionBar();
                bar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        ivBack = (ImageView) findViewById(R.id.btn_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivTopBg = (ImageView) findViewById(R.id.iv_top_bg);
        tvDes = (TextView) findViewById(R.id.tv_des);
        llSelect = (LinearLayout) findViewById(R.id.ll_select);
        tvFirst = (TextView) findViewById(R.id.tv_first);
        tvSecond = (TextView) findViewById(R.id.tv_second);
        viewPager = (CustomViewPager) findViewById(R.id.adl_viewpager);
    }

    @Override
    public void initData() {
        // Built before the presenter starts because the show* callbacks below all go through
        // mHttpHelper. The retry click listener and the ILoadData hook both trigger the same
        // presenter request, and the limit passed to loadData is not used.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(this.getApplicationContext(), llRoot, getLoadLoadingView(), null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iPresenter.requestTopicColl();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int limite) {
                iPresenter.requestTopicColl();
            }
        });

        // the presenter registers itself through setPresenter
        new TopicCollActivityPresenter(this);
        // start runs only after the constructor has stored the presenter through setPresenter;
        // until then iPresenter is null.
        iPresenter.start();

        // Called after start, so iPresenter is already set if the helper calls back into loadData
        // at once.
        mHttpHelper.firstdata();

        // Both pages are the same view type; what each one shows is decided only by
        // setFirstListData and setSecondListData.
        mFirstListView = new TopicCollRunView(TopicCollActivity.this);
        mSecondListView = new TopicCollRunView(TopicCollActivity.this);

        List<View> viewlist = new ArrayList<>();
        viewlist.add(mFirstListView);
        viewlist.add(mSecondListView);

        // Tabs are matched to pages by list position, so tvFirst labels the first page and
        // tvSecond the second.
        List<View> titlest = new ArrayList<>();
        titlest.add(tvFirst);
        titlest.add(tvSecond);

        ViewPageViewHelp viewhelp = new ViewPageViewHelp();
        // The activity passes itself as the callback, so the helper reports tab state back through
        // setSelected.
        viewhelp.setData(viewPager, viewlist, titlest, 0, this);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivTopBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner tap is handed to the presenter, which decides what it opens.
                iPresenter.adTopBgClick();
            }
        });
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void setSelected(View view, boolean select) {
        // A selected tab gets the highlight drawable, and resource id 0 clears the background of
        // an unselected one.
        if (select) {
            view.setBackgroundResource(R.drawable.tab_select_bg);
        } else {
            view.setBackgroundResource(0);
        }
    }

    @Override
    public void load(View v) {

    }

    @Override
    public void showLoading() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void showSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void showComplete() {
        // Completion is shown the same way as success.
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setPresenter(TopicCollActivityContract.ITopicCollActivityPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    private View getLoadLoadingView() {
        return LoadstatueViewFactory.getLoadLoadingView(this, llRoot);
    }

    @Override
    public void setFirstText(String firstText) {
        tvFirst.setText(firstText);
    }

    @Override
    public void setSecondText(String secondText) {
        tvSecond.setText(secondText);
    }

    @Override
    public void setTitleText(String titleText) {
        tvTitle.setText(titleText);
    }

    @Override
    public void setImageViewBg(String imgUrl) {
        // The default game image is passed as the fallback drawable for the banner.
        GlideManager.glide(this, ivTopBg, imgUrl, R.drawable.game_image_default_9);
    }

    @Override
    public void setDesText(String desText) {
        // TextUtils.isEmpty treats both null and "" as empty, and in that case the description
        // view is removed from layout with GONE.
        if (TextUtils.isEmpty(desText)) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setText(desText);
        }
    }

    @Override
    public void setSelectLayoutVisible(int select) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE, which is applied
        // to the tab row.
        llSelect.setVisibility(select);
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    @Override
    public Intent getCurrentIntent() {
        return this.getIntent();
    }

    @Override
    public void setFirstListData(List<TopicInfo> firstData, String... topname) {
        CLog.i(TopicCollActivity.class.getSimpleName(), "setFirstListData");
        // The topname varargs are passed through unchanged to the page's refreshDataView.
        mFirstListView.refreshDataView(firstData, topname);
    }

    @Override
    public void setSecondListData(List<TopicInfo> secondData, String... topname) {
        CLog.i(TopicCollActivity.class.getSimpleName(), "setSecondListData");
        mSecondListView.refreshDataView(secondData, topname);
    }

    @Override
    public void setHorizontalScroll(boolean scroll) {
        // Turns swiping between the two pages on or off through the custom pager.
        viewPager.setScanScroll(scroll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a missing presenter, as iPresenter is only set once initData has built
        // it.
        if (iPresenter != null) {
            iPresenter.destory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("ForScreenShotActivity", "onActivityResult:" + requestCode + ",resultCode:" + resultCode + ",var3:" + (data == null));
        // -1 is Activity.RESULT_OK. Only a successful result with request code 2 or 3 launches
        // anything, each through a different method of the shared run manager, and other codes are
        // ignored.
        if (resultCode == -1) {
            if (requestCode == 2) {
                PXKJScriptBtnRunManager.getInstance().launchTopicApp();
            } else if (requestCode == 3) {
                PXKJScriptBtnRunManager.getInstance().launchTopicCollApp();
            }
        }
    }

    public static void toTopicCollActivity(Context context, long id) {
        // Records an analytics event each time the screen is requested, before the intent is
        // built.
        CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "\u9996\u9875-\u4e13\u9898\u5217\u8868\u5c55\u793a\u6b21\u6570", "\u9996\u9875-\u4e13\u9898\u5217\u8868\u5c55\u793a\u6b21\u6570", "1104");

        Intent intent = new Intent(context, TopicCollActivity.class);
        // The id is stored as a long under topicID, and getCurrentIntent returns this same intent
        // to its callers.
        intent.putExtra("topicID", id);
        context.startActivity(intent);
    }
}
