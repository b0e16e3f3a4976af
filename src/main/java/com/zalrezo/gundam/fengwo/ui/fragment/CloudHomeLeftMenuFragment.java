/*
 * Drives the side drawer that lists cloud-hook orders under a header showing the signed-in user's
 * avatar, nickname, UCID, coin balance and a stored card-time value. initView builds the views, a
 * YDLhookManagerPresenter and an HttpHelper that switches between loading, empty and list states.
 * The presenter reports back through the IYDLhookManager callbacks, and setData installs a fresh
 * CloudHomeLeftMenuRecyclerViewAdapter each time. EventBus events for order deletion, menu opening
 * and remark edits trigger a reload or a redraw. The host Context must implement
 * OnListFragmentInteractionListener, which receives row taps and the close and login taps.
 */
package com.zalrezo.gundam.fengwo.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.YDLHookManagerAdapters;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.presenter.YDLhookManagerPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLhookManager;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.db.dao.YDLOrderNodeInfoDao;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * <p>
 * CloudHomeLeftMenuFragment
 * 云手机、云挂机左侧订单列表侧滑
 * </>
 */
public class CloudHomeLeftMenuFragment extends Fragment implements View.OnClickListener, IYDLhookManager {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 1 when the fragment was created without arguments.
     */
    private int mColumnCount = 1;
    /**
     * Host callback set in onAttach (or onCreateView) and cleared in onDetach; click handlers call
     * it, and it is handed to every new row adapter.
     */
    private OnListFragmentInteractionListener mListener;
    /**
     * Last list returned by the DAO in setData; DelOrderEvent uses its emptiness to choose between
     * reloading and showing the empty state.
     */
    private List<CloudHookManageGameInfo> manageGameInfosList;
    private View closeLeftMenu;
    private ImageView sideAvatar;
    private TextView sideName;
    private TextView sideSgCoinNum;
    private TextView mRecharge;
    private TextView mUcid;
    private View hasLoginView;
    private View unLoginView;
    /**
     * Calls mPresenter.load; it is created before mPresenter is assigned, but it only runs on a
     * later click, by which time initView has set the presenter.
     */
    private View.OnClickListener reloadListener;
    private TextView mTime;
    private RecyclerView recycleView;
    private YDLhookManagerPresenter mPresenter;
    private HttpHelper mHttpHelper;
    /**
     * Set only when the context implements OnListFragmentInteractionListener.
     */
    private Context mContext;

    private YDLHookManagerAdapters adapter;

    public CloudHomeLeftMenuFragment() {
    }

    /**
     * Puts the column count in the fragment arguments so onCreate can read it back.
     */
    public static CloudHomeLeftMenuFragment newInstance(int columnCount) {
        CloudHomeLeftMenuFragment fragment = new CloudHomeLeftMenuFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_cloudhomeleftmenu_list, container, false);
        // initView must run first: it creates the views that initData and initListener touch, plus
        // the presenter and load helper that the callbacks use.
        initView(view);
        initData();
        initListener();
        // Fallback for when onAttach has not set the listener: it takes the view's context
        // instead. EventBus registration here happens even if that context is not a listener.
        if (mListener == null) {
            Context context = view.getContext();
            if (context instanceof OnListFragmentInteractionListener) {
                mListener = (OnListFragmentInteractionListener) context;
                mContext = context;
            }
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails fast with a RuntimeException.
        // Otherwise the fragment subscribes to EventBus events.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
            mContext = context;
            EventBus.getDefault().register(this);
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Drops the host reference and the EventBus subscription, so event handlers stop firing
        // once the fragment is detached.
        super.onDetach();
        mListener = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the empty-state view over recycleView with the shared reload listener; it depends on
     * recycleView and reloadListener already being assigned.
     */
    private View getLoadEmpty() {
        return LoadstatueViewFactory
                .getLoadHookManagerEmptyView(BaseApplication.getInstance(), recycleView,
                        reloadListener, false);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 初始化 View
     *
     * @param view
     */
    public void initView(View view) {
        closeLeftMenu = view.findViewById(R.id.closeLeftMenu);
        hasLoginView = view.findViewById(R.id.hasLoginView);
        unLoginView = view.findViewById(R.id.unLoginView);
        sideAvatar = (ImageView) view.findViewById(R.id.fw_ygj_index_new_head_img);
        sideName = (TextView) view.findViewById(R.id.fw_ygj_index_new_head_name);
        sideSgCoinNum = (TextView) view.findViewById(R.id.fw_ygj_index_new_head_money_sguo);
        mUcid = (TextView) view.findViewById(R.id.fw_new_my_info_money_ucid);
        mTime = (TextView) view.findViewById(R.id.time_tv);
        mRecharge = (TextView) view.findViewById(R.id.fw_ygj_index_new_Recharge);
        recycleView = (RecyclerView) view.findViewById(R.id.list);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        reloadListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.load();
            }
        };
        // The presenter receives this fragment as its view, so it can call the load-state methods
        // and setData below.
        mPresenter = new YDLhookManagerPresenter(this);
        // The load helper wraps the list in a loading/empty layout; its loadData ignores the page
        // index and always asks the presenter for the full list.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), recycleView
                , null, getLoadEmpty(), null, reloadListener), new ILoadData() {
            @Override
            public void loadData(int index) {
                mPresenter.load();
            }
        });
        // Called last, after both mPresenter and mHttpHelper exist, because the load and reload
        // callbacks dereference them.
        mHttpHelper.firstdata();
    }


    /**
     * 初始化 Data
     */
    public void initData() {
        // The placeholder drawable depends on login state, so a logged-out drawer shows the
        // signed-out avatar while any image loads.
        GlideManager.glide(BaseApplication.getInstance(), sideAvatar, LoginManager.getInstance().getHeadImgPath(), LoginManager.getInstance().isLogin() ? R.drawable.fw_nav_left_login_img : R.drawable.fw_nav_left_nologin_img);
        if (LoginManager.getInstance().isLogin()) {
            sideName.setText(LoginManager.getInstance().getNickName());
            mUcid.setText("(" + LoginManager.getInstance().getUCID() + ")");
            // Concatenating with "" turns the coin value into text for setText.
            sideSgCoinNum.setText(LoginManager.getInstance().getSGCoin() + "");
            // Card time comes from shared preferences and shows "0" when nothing has been stored.
            String time = SharepreferenceUtils.getSharedPreferencesToString("constants_duration_card_times", "0");
            mTime.setText(time);
            hasLoginView.setVisibility(View.VISIBLE);
            unLoginView.setVisibility(View.GONE);
        } else {
            hasLoginView.setVisibility(View.GONE);
            unLoginView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化 Listener
     */
    public void initListener() {
        closeLeftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close passes a null item to the host rather than an order.
                mListener.onListFragmentInteraction(null);
            }
        });
        mRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get an AdBaseInfo with command CZXF, the recharge URL from
                // preferences and a drawer source label, dispatched through AdOnClick with type 3.
                // Logged-out users go to the login screen instead.
                if (LoginManager.getInstance().isLogin()) {
                    UMManager.getInstance().onEvent(v.getContext(), "YGJ007");
                    AdBaseInfo info = new AdBaseInfo();
                    info.Command = "CZXF";
                    info.Title = "充值续费";
                    info.CommandArgs = SharepreferenceUtils.getSharedPreferencesToString("constants_recharge_url", "http://act.example/MonthlyPayment?");
                    info.From = "云挂机_抽屉";
                    new AdOnClick().adonClick(mContext, info, 3);
                } else {
                    IntentUtil.hookToLoginChangeActivity(mContext);
                }
            }
        });
        unLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the logged-out header first notifies the host with null, then opens
                // login only if the user is still not logged in.
                mListener.onListFragmentInteraction(null);
                if (!LoginManager.getInstance().isLogin()) {
                    IntentUtil.hookToLoginChangeActivity(mContext);
                }
            }
        });
    }

    /**
     * Each load-state callback from the presenter is forwarded unchanged to the HttpHelper, which
     * swaps the visible state view.
     */
    @Override
    public void onLoadStart() {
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
    public void setData(List<CloudHookManageGameInfo> towgamelist, List<CardOrderInfo> cardlist) {

        // The DAO result is kept only for the event handlers. The adapter is built from the raw
        // towgamelist and cardlist, so every call replaces the previous adapter.
        List<CloudHookManageGameInfo> data = YDLOrderNodeInfoDao.getInstance().getListData(towgamelist);
        manageGameInfosList = data;
        recycleView.setAdapter(new CloudHomeLeftMenuRecyclerViewAdapter(towgamelist, cardlist, mListener));
    }

    @Override
    public IAdapterHelp getAdapter() {
        return null;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return null;
    }

    @Override
    public void firdata() {

    }

    /**
     * <p>
     * 收到删除订单事件
     * </>
     */
    public void onEventMainThread(CloudHookEvent.DelOrderEvent event) {
        // After a delete, a non-empty list triggers a fresh load; a null or empty list goes
        // straight to the empty state without a network call.
        if (manageGameInfosList != null && !manageGameInfosList.isEmpty()) {
            mPresenter.load();
        } else {
            mHttpHelper.onLoadEmpty();
        }
    }

    /**
     * 开启了左侧菜单
     */
    public void onEventMainThread(CloudHookEvent.OpenedLeftMenu openedLeftMenu) {
        // Refreshes the header first, because login state may have changed while the drawer was
        // closed, then reloads the order list.
        initData();
        mPresenter.load();
    }

    /**
     * 修改了云侠备注
     */
    public void onEventMainThread(Event.YDLAmendRemarkEvent amendRemarkEvent) {
        // Re-derives the list through the DAO and asks any installed adapter to rebind its rows,
        // with no network reload.
        manageGameInfosList = YDLOrderNodeInfoDao.getInstance().getListData(manageGameInfosList);
        if (recycleView.getAdapter() != null) {
            recycleView.getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * The host implements this; it receives the tapped order from the row adapter, or null from
     * the close and logged-out header taps.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(CloudHookManageGameInfo item);
    }
}
