package com.zalrezo.gundam.view.vip;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.VIPSpecialAdapter;
import com.zalrezo.gundam.fengwo.presenter.VipPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IVipView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.model.VIPAdvancedPrivilege;
import com.zalrezo.gundam.model.VIPAdvancedPrivileges;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.event.VipEvent;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 底部“VIP专享”tab：上方为用户的 VIP 状态卡片（开通/续费按钮，未登录时为登录、注册），
 * 下方为 VIP 特权列表。
 */
public class VipView extends LinearLayout implements IVipView, View.OnClickListener {

    /** 终身 VIP 的到期时间 */
    private static final String FOREVER_TIME = "9999-12-31";

    private ImageView mAvatarIv;
    private TextView mNameTv;
    private ImageView mVipTypeIv;
    private TextView mVipTimeTv;
    private TextView mVipBtn;
    private View mLoginLayout;
    private RecyclerView mRecyclerView;
    private TextView mFootTv;
    private VIPSpecialAdapter mAdapter;

    private VipPresenter mPresenter;
    private ActivityHttpHelper mHttpHelper;

    public VipView(Context context) {
        super(context);
        initView();
    }

    public VipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.vip_view_layout, this);
        mAvatarIv = (ImageView) findViewById(R.id.vip_view_avatar_iv);
        mNameTv = (TextView) findViewById(R.id.vip_view_name_tv);
        mVipTypeIv = (ImageView) findViewById(R.id.vip_view_type_iv);
        mVipTimeTv = (TextView) findViewById(R.id.vip_view_time_tv);
        mVipBtn = (TextView) findViewById(R.id.vip_view_btn);
        mLoginLayout = findViewById(R.id.vip_view_login_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.vip_view_recycler_view);
        mFootTv = (TextView) findViewById(R.id.vip_view_foot_tv);

        mVipBtn.setOnClickListener(this);
        findViewById(R.id.vip_view_login_tv).setOnClickListener(this);
        findViewById(R.id.vip_view_register_tv).setOnClickListener(this);

        mPresenter = new VipPresenter(this);
        mPresenter.setRecyclerAdapter();
    }

    /**
     * 切换到 VIP tab 时刷新用户状态和特权列表
     */
    public void requestData() {
        mPresenter.setUserInfo(getLoginUserInfo());
        loadPrivileges();
    }

    /**
     * 当前登录用户的 VIP 信息
     */
    private UserInfo getLoginUserInfo() {
        LoginManager manager = LoginManager.getInstance();
        UserInfo info = new UserInfo();
        if (manager.isLoginV70()) {
            info.setUserID(manager.getUid());
            info.setUCID(manager.getUCID());
            info.setNickName(manager.getNickName());
            info.setHeadImgPath(manager.getHeadImgPath());
            info.setIsVip(manager.isVip());
            info.setVIPType(manager.getVIPType());
            info.setVIPExpireTime(manager.VIPExpireTime());
        }
        return info;
    }

    private void loadPrivileges() {
        if (mHttpHelper == null) {
            mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    ResultWrapper<VIPAdvancedPrivileges> wrapper = (ResultWrapper<VIPAdvancedPrivileges>) object;
                    if (wrapper != null && wrapper.getCode() == 1 && wrapper.getData() != null
                            && wrapper.getData().data != null) {
                        setAdapterData(wrapper.getData().data);
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    // 失败时保留已显示的特权列表
                    error.printStackTrace();
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<VIPAdvancedPrivileges>>() {
                    });
                }
            });
        }
        try {
            String url = "http://app.example/api/GetVIPAdvancedPrivileges?" + new BaseRequestInfo().toPrames();
            mHttpHelper.sendGetRequest(getContext(), url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(VipEvent.VipViewRefreshEvent event) {
        if (event.info != null) {
            mPresenter.setUserInfo(event.info);
        }
    }

    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        // 登录、退出后刷新卡片
        mPresenter.setUserInfo(getLoginUserInfo());
    }

    @Override
    public void setNoVipState(UserInfo userInfo) {
        mVipBtn.setText(R.string.fw_vip_open);
        mVipTimeTv.setText(R.string.no_vip_hint);
        mVipTypeIv.setImageResource(R.drawable.fw_not_vip_ico_member);
        boolean isLogin = LoginManager.getInstance().isLoginV70();
        mLoginLayout.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setViewByVipType(UserInfo userInfo) {
        boolean isLogin = LoginManager.getInstance().isLoginV70();
        GlideManager.glide(getContext(), mAvatarIv, userInfo.getHeadImgPath(),
                isLogin ? R.drawable.fw_nav_left_login_img : R.drawable.fw_nav_left_nologin_img);
        if (isLogin) {
            mNameTv.setText(userInfo.getNickName());
        } else {
            mNameTv.setText(R.string.fw_nav_left_nologin_text);
        }
    }

    @Override
    public void setVipState(UserInfo userInfo) {
        mLoginLayout.setVisibility(View.GONE);
        mVipBtn.setText(R.string.renew_vip);
        String expireTime = userInfo.getVIPExpireTime();
        if (TextUtils.equals(expireTime, FOREVER_TIME)) {
            mVipTypeIv.setImageResource(R.drawable.vip_ico_member_forever);
            mVipTimeTv.setText(R.string.vip_view_forever);
        } else {
            mVipTypeIv.setImageResource(R.drawable.fw_vip_ico_member);
            mVipTimeTv.setText(getContext().getString(R.string.vip_view_expire_time,
                    TextUtils.isEmpty(expireTime) ? "" : expireTime));
        }
    }

    @Override
    public String getVipBtnTxt() {
        return mVipBtn.getText().toString();
    }

    @Override
    public void setAdapterData(List<VIPAdvancedPrivilege> dates) {
        mAdapter.addData(dates);
    }

    @Override
    public Context getMyContext() {
        return getContext();
    }

    @Override
    public void setVipSpecialFootView() {
        mFootTv.setText(R.string.vip_view_foot_tips);
    }

    @Override
    public void initRecyclerAdapter() {
        mAdapter = new VIPSpecialAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vip_view_btn) {
            mPresenter.vipDeal(null);
        } else if (id == R.id.vip_view_login_tv) {
            mPresenter.login();
        } else if (id == R.id.vip_view_register_tv) {
            mPresenter.register();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
