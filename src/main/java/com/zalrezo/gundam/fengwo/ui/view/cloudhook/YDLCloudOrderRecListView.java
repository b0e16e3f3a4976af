/*
 * Shows one of the two order lists in a YDLOrderResultInfo as a vertical recycler list, chosen by
 * methodType: 1 picks XTH and any other value picks XBY. An HttpHelper built on a LocalLoadHelper
 * switches the layout between that list and a no-order empty view. Tapping an item posts a
 * SelectOrderEvent over EventBus. While attached, the view handles DelOrderEvent by removing the
 * row and posting a LoadOrderByDelEvent that names the order to show next. notifyAdapterData swaps
 * in a new result.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrezo.core.widget.recyclerview.ItemClickRecyclerView;
import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.YDLCloudOrderRecListViewAdapter;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YDLOrderResultInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudOrderRecListView;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

import java.util.List;

public class YDLCloudOrderRecListView extends RelativeLayout implements IYDLCloudOrderRecListView {


    private HttpHelper mHelper;

    private LinearLayout rootLayout;
    private ItemClickRecyclerView mRecyclerView;

    private List<CloudHookManageGameInfo> mGameInfos;
    private YDLCloudOrderRecListViewAdapter mAdapter;
    private YDLOrderResultInfo orderResultInfo;
    /**
     * A value of 1 selects XTH. The value is passed to the adapter and compared with
     * DelOrderEvent.methodType, so only the matching view handles a deletion.
     */
    private int methodType;

    public YDLCloudOrderRecListView(Context context, YDLOrderResultInfo orderResultInfo,int methodType) {
        super(context);
        this.orderResultInfo = orderResultInfo;

        // This must run first, because initData builds the load helper around rootLayout and the
        // adapter goes into mRecyclerView.
        initView();
        this.methodType = methodType;
        // mGameInfos refers to the same list object as XTH or XBY, so rows removed from it are
        // also gone when the deletion handler reads orderResultInfo.
        mGameInfos = methodType == 1 ? orderResultInfo.XTH : orderResultInfo.XBY;

        initData();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_nomal_recycler, this);
        rootLayout = (LinearLayout) findViewById(R.id.vnl_root_layout);
        mRecyclerView = (ItemClickRecyclerView) findViewById(R.id.recycler_view_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
    }

    public void initData() {
        // The loader callback does nothing, because data only comes through the constructor or
        // notifyAdapterData; the helper just switches between the list and the empty view.
        mHelper = new HttpHelper(getLocalLoadHelper(), new ILoadData() {
            @Override
            public void loadData(int loadPage) {

            }
        });
        initAdapter();
    }

    private void initAdapter() {
        // A null list and an empty list both show the empty view and create no adapter, so a later
        // notifyAdapterData comes back here.
        if (mGameInfos != null) {
            if (!mGameInfos.isEmpty()) {
                onLoadSuccess();
                mAdapter = new YDLCloudOrderRecListViewAdapter(getContext(), mGameInfos,methodType);
                mAdapter.setOnItemClick(new CYJHRecyclerAdapter.IOnItemCilick() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // The position indexes mGameInfos directly, because the adapter was built
                        // from that same list.
                        EventBus.getDefault().post(new CloudHookEvent.SelectOrderEvent(mGameInfos == null ? null : mGameInfos.get(position)));
                    }
                });

                mRecyclerView.setAdapter(mAdapter);
            } else {
                onLoadEmpty();
            }
        } else {
            onLoadEmpty();
        }
    }

    public void initListener() {

    }

    private View.OnClickListener mOnClickListener;

    public LocalLoadHelper getLocalLoadHelper() {
        // The listener must be assigned before getLoadEmpty is evaluated as a constructor argument
        // below, because the empty view is built with it.
        mOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }

        };
        return new LocalLoadHelper(getContext(), rootLayout, null, getLoadEmpty(), null, mOnClickListener);
    }

    protected HttpHelper mHttpHelper;

    private View getLoadEmpty() {
        return LoadstatueViewFactory.getNoOrderInfoView(getContext(), rootLayout, mOnClickListener);
    }

    @Override
    public void onLoadStart() {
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

    public void onEventMainThread(CloudHookEvent.DelOrderEvent event) {
        // Both list views receive every DelOrderEvent, and only the one showing the list the order
        // came from acts on it.
        if (methodType != event.methodType) {
            return;
        }
        int position = event.position;
        // The removal shifts later rows up by one, so the deleted index now holds the next order,
        // if there is one.
        mGameInfos.remove(position);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        if (mGameInfos.isEmpty()){
            if (mHelper != null)
                mHelper.onLoadEmpty();
        }

        boolean xthInfoNoHave = orderResultInfo.XTH.isEmpty();
        boolean xbyInfoNoHave = orderResultInfo.XBY.isEmpty();

        int lengthXTH = orderResultInfo.XTH.size();
        int lengthXBY = orderResultInfo.XBY.size();


        // When both lists are empty, the event carries null and true instead of an order to show.
        if (xthInfoNoHave && xbyInfoNoHave){
            EventBus.getDefault().post(new CloudHookEvent.LoadOrderByDelEvent(event.GameID,null,true));
            return;
        }

        // When only one list is empty, the first order of the other list is chosen, whichever list
        // the deletion came from.
        if (xthInfoNoHave){
            CloudHookManageGameInfo ydlOrderGameBean_xth = orderResultInfo.XBY.get(0);
            EventBus.getDefault().post(new CloudHookEvent.LoadOrderByDelEvent(event.GameID,ydlOrderGameBean_xth,false));
            return;
        }
        if (xbyInfoNoHave){
            CloudHookManageGameInfo ydlOrderGameBean_xth = orderResultInfo.XTH.get(0);
            EventBus.getDefault().post(new CloudHookEvent.LoadOrderByDelEvent(event.GameID,ydlOrderGameBean_xth,false));
            return;
        }
        // Here both lists still hold orders, so the choice stays in the list of the deletion. For
        // example, XTH had 3 orders and position 1 is deleted: the size becomes 2 and position 1
        // is kept, so the order that moved up is chosen. If position 2 is deleted instead, 2 >= 2
        // and the first order is chosen.
        if (event.methodType == 1){
            if (position<=0 || position>=lengthXTH) {// out of range: fall back to the first order
                position = 0;
            }

            CloudHookManageGameInfo ydlOrderGameBean = orderResultInfo.XTH.get(position);
            EventBus.getDefault().post(new CloudHookEvent.LoadOrderByDelEvent(event.GameID,ydlOrderGameBean,false));
            return;
        }
        if (event.methodType == 2){
            if (position <=0 || position>=lengthXBY){
                position = 0;
            }
            CloudHookManageGameInfo ydlOrderGameBean = orderResultInfo.XBY.get(position);
            EventBus.getDefault().post(new CloudHookEvent.LoadOrderByDelEvent(event.GameID,ydlOrderGameBean,false));
            return;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This registration lets onEventMainThread receive deletions, and unregistering on detach
        // stops a removed view from handling them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void notifyAdapterData(YDLOrderResultInfo orderResultInfo){
           this.orderResultInfo = orderResultInfo;
            mGameInfos = methodType == 1 ? orderResultInfo.XTH : orderResultInfo.XBY;
            if (mAdapter != null){
                if (mGameInfos != null && !mGameInfos.isEmpty()) {
                    onLoadSuccess();
                }
                // With an existing adapter, an empty new list only reaches the adapter here;
                // onLoadSuccess is called only when rows exist.
                mAdapter.notifyDataSetChanged(mGameInfos);
            }else {
                // If there is no adapter yet, the earlier data was null or empty, so initAdapter
                // builds the adapter now or shows the empty view again.
                initAdapter();
            }

    }

}
