/*
 * Content of the cloud order popup: two toggle labels, "next manual" and "next auto", above a
 * ViewPager whose two YDLCloudOrderRecListView pages are built from one YDLOrderResultInfo.
 * initData creates the presenter and an HttpHelper around the root layout, then starts the first
 * load at once; retry taps reload through the presenter. The presenter reports load state through
 * the onLoad methods, which forward to the helper, and delivers the result to addViewPagerChild.
 * Labels and pager stay in sync both ways: a label click moves the pager, and a swipe updates the
 * checks.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.ViewPagerAdapter;
import com.zalrezo.gundam.fengwo.bean.respone.YDLOrderResultInfo;
import com.zalrezo.gundam.fengwo.presenter.cloud.YDLCloudOrderListPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudOrderListView;
import com.zalrezo.gundam.fengwo.ui.view.popupwindow.YDLCloudHomeTopPop;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮按钮 - 云下单 - 内容
 *
 */
public class YDLCloudOrderListView extends BaseView implements IYDLCloudOrderListView {
    private CheckedTextView xthMethodTv;//下次手动
    private CheckedTextView xbyMethodTv;//下次自动
    private ViewPager listVp;
    /**
     * Pager pages; addViewPagerChild appends two per call.
     */
    private List<View> views = new ArrayList<>();
    private YDLCloudOrderListPresenter mPresenter;
    private View mContainView;
    private View.OnClickListener mOnClickListener;
    private HttpHelper mHelper;
    /**
     * Popup that hosts this view; when null, tapping the root layout does nothing.
     */
    private YDLCloudHomeTopPop topPop;

    public YDLCloudOrderListView(Context context,YDLCloudHomeTopPop topPop) {
        super(context);
        this.topPop = topPop;
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ydl_cloud_oreder_listview_layout, this);
        //绑定控件
        xthMethodTv = (CheckedTextView) findViewById(R.id.vycoll_method_xth_tv);
        xbyMethodTv = (CheckedTextView) findViewById(R.id.vycoll_method_xby_tv);
        listVp = (ViewPager) findViewById(R.id.vycoll_viewpager);

    }

    @Override
    public void initData() {
        mPresenter = new YDLCloudOrderListPresenter(this);
        // One listener shared by the load helper and the no-data view, so a retry tap from either
        // starts a new load.
        mOnClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                mPresenter.load();
            }
        };
        // mContainView has to be found before getLoadEmpty runs on the next statement, since the
        // no-data view is built against it.
        mContainView = this.findViewById(R.id.vycoll_root_layout);
        FwScriptLocalLoadHelper localLoadHelper = new FwScriptLocalLoadHelper(
                getContext(), mContainView, null, getLoadEmpty(), null,
                mOnClickListener);

        // The index given to loadData is ignored; every call runs the same presenter load.
        mHelper = new HttpHelper(localLoadHelper, new ILoadData() {
            @Override
            public void loadData(int index) {
                mPresenter.load();
            }
        });
        mHelper.firstdata();
    }

    /**
     * 没数据的View
     */
    private View getLoadEmpty() {
        return LoadstatueViewFactory.getNoDataView(getContext(), mContainView,
                mOnClickListener);
    }

    @Override
    public void initListener() {
        xthMethodTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                xthMethodEvent();
            }
        });
        xbyMethodTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                xbyMethodEvent();
            }
        });
        listVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the manual list and any other page the automatic one, matching the
                // order pages are added in addViewPagerChild.
                if (position == 0) {
                    xthMethodTv.setChecked(true);
                    xbyMethodTv.setChecked(false);
                } else {
                    xthMethodTv.setChecked(false);
                    xbyMethodTv.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tapping the root layout closes the hosting popup.
        mContainView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topPop != null) {
                    topPop.dismiss();
                }
            }
        });
    }

    /**
     * 下次手动事件
     */
    private void xthMethodEvent() {
        // The checks are set here directly so the labels are right even when the pager is already
        // on this page and no page-selected event fires.
        listVp.setCurrentItem(0, true);
        xthMethodTv.setChecked(true);
        xbyMethodTv.setChecked(false);
    }

    /**
     * 下次自动事件
     */
    private void xbyMethodEvent() {
        listVp.setCurrentItem(1, true);
        xthMethodTv.setChecked(false);
        xbyMethodTv.setChecked(true);
    }

    @Override
    public void onLoadStart() {
        // Each load-state callback simply forwards to mHelper, which was built with the root
        // layout and the no-data view.
        mHelper.onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        mHelper.onLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        mHelper.onLoadEmpty();
    }

    @Override
    public void onLoadSuccess() {
        mHelper.onLoadSuccess();
    }

    @Override
    public void addViewPagerChild(YDLOrderResultInfo info) {
        // Both pages share the same result info; page 0 is built with type 1 and page 1 with type
        // 2.
        views.add(new YDLCloudOrderRecListView(getContext(), info, 1));
        views.add(new YDLCloudOrderRecListView(getContext(), info, 2));
        // A new adapter is created on each call over the shared views list.
        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        listVp.setAdapter(adapter);
        // Picks the starting page from the temporary order method: 1 opens page 0 and any other
        // value page 1, so the 2 set by YDLCloudHookChooseGameChannelView lands on page 1.
        if (YDLManager.getInstance().methodTypeTemp == 1) {
            xthMethodEvent();
        } else {
            xbyMethodEvent();
        }
    }
}
