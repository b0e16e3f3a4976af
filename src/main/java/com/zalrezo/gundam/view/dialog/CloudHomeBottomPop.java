package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.LoginTypeBean;
import com.zalrezo.gundam.fengwo.bean.request.YGJUpdateLoginInfo;
import com.zalrezo.gundam.fengwo.bean.respone.GameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.UserGameInfoBean;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderDetailInfo;
import com.zalrezo.gundam.fengwo.presenter.cloud.CloudHomeBottomPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHomeBottomView;

import java.util.ArrayList;
import java.util.List;

/**
 * 云挂机首页底部弹出的游戏账号设置：选择登录渠道和登录方式，输入账号、密码并确认，
 * 提交后由 CloudHomeBottomPresenter 保存到订单。
 */
public class CloudHomeBottomPop extends PopupWindow implements ICloudHomeBottomView, View.OnClickListener {

    private final Context mContext;
    private final long mOrderID;
    private final long mGameID;
    private final YGJOrderDetailInfo mDetailInfo;
    private final CloudHomeBottomPresenter mPresenter;

    private View mRootView;
    private View mLoginLayout;
    private TextView mLoginTypeTv;
    private EditText mNameEt;
    private EditText mPwdEt;
    private EditText mAffirmPwdEt;

    private List<GameInfo> mGameInfoList = new ArrayList<GameInfo>();
    private String mChannelName;
    private LoginTypeBean mLoginType;

    private CloudHomeBottomPop(Context context, long orderID, long gameID, YGJOrderDetailInfo detailInfo) {
        super(context);
        this.mContext = context;
        this.mOrderID = orderID;
        this.mGameID = gameID;
        this.mDetailInfo = detailInfo;
        mPresenter = new CloudHomeBottomPresenter(context, this);
        mPresenter.init();
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * @param curIndex 云挂机首页当前的 tab
     */
    public static void show(Context context, long orderID, long gameID, YGJOrderDetailInfo detailInfo, int curIndex) {
        CloudHomeBottomPop pop = new CloudHomeBottomPop(context, orderID, gameID, detailInfo);
        pop.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        pop.mPresenter.toChooseLoginMethodActivity(gameID, orderID);
    }

    @Override
    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.cloud_home_bottom_pop_layout, null);
        mLoginLayout = mRootView.findViewById(R.id.cloud_bottom_login_ly);
        mLoginTypeTv = (TextView) mRootView.findViewById(R.id.cloud_bottom_login_type_tv);
        mNameEt = (EditText) mRootView.findViewById(R.id.cloud_bottom_name_et);
        mPwdEt = (EditText) mRootView.findViewById(R.id.cloud_bottom_pwd_et);
        mAffirmPwdEt = (EditText) mRootView.findViewById(R.id.cloud_bottom_affirm_pwd_et);
        // 已设置过账号时带出原来的登录信息
        if (mDetailInfo != null && mDetailInfo.OrderInfo != null && mDetailInfo.OrderInfo.UserGameInfo != null) {
            UserGameInfoBean old = mDetailInfo.OrderInfo.UserGameInfo;
            mChannelName = old.ChannelName;
            if (!TextUtils.isEmpty(old.LoginTypeValue)) {
                mLoginType = new LoginTypeBean();
                mLoginType.LoginTypeName = old.LoginTypeName;
                mLoginType.LoginTypeValue = old.LoginTypeValue;
            }
            mNameEt.setText(old.LoginName);
        }
        showLoginType();
    }

    @Override
    public void initListener() {
        mLoginTypeTv.setOnClickListener(this);
        mRootView.findViewById(R.id.cloud_bottom_submit_tv).setOnClickListener(this);
        mRootView.findViewById(R.id.cloud_bottom_close_tv).setOnClickListener(this);
    }

    @Override
    public void setGameInfoList(ArrayList<GameInfo> gameInfoList) {
        mGameInfoList = gameInfoList == null ? new ArrayList<GameInfo>() : gameInfoList;
        // 只有一个渠道和一种登录方式时直接选中
        if (mLoginType == null && mGameInfoList.size() == 1 && mGameInfoList.get(0).LoginType != null
                && mGameInfoList.get(0).LoginType.size() == 1) {
            mChannelName = mGameInfoList.get(0).ChannelName;
            mLoginType = mGameInfoList.get(0).LoginType.get(0);
            showLoginType();
        }
        showGameLoginView();
    }

    @Override
    public void showGameLoginView() {
        mLoginLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChooseLoginTypeView() {
        final List<String> channels = new ArrayList<String>();
        final List<LoginTypeBean> types = new ArrayList<LoginTypeBean>();
        for (GameInfo gameInfo : mGameInfoList) {
            if (gameInfo.LoginType == null) {
                continue;
            }
            for (LoginTypeBean type : gameInfo.LoginType) {
                channels.add(gameInfo.ChannelName);
                types.add(type);
            }
        }
        if (types.isEmpty()) {
            return;
        }
        String[] items = new String[types.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = channels.get(i) + " - " + types.get(i).LoginTypeName;
        }
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.cloud_bottom_choose_login_type)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mChannelName = channels.get(which);
                        mLoginType = types.get(which);
                        showLoginType();
                    }
                })
                .show();
    }

    private void showLoginType() {
        if (mLoginType == null) {
            mLoginTypeTv.setText("");
        } else {
            mLoginTypeTv.setText((mChannelName == null ? "" : mChannelName + " - ") + mLoginType.LoginTypeName);
        }
    }

    @Override
    public UserGameInfoBean getUserGameInfoBean() {
        UserGameInfoBean bean = new UserGameInfoBean();
        bean.LoginName = mNameEt.getText().toString().trim();
        bean.LoginPassword = mPwdEt.getText().toString();
        bean.ChannelName = mChannelName;
        if (mLoginType != null) {
            bean.LoginTypeName = mLoginType.LoginTypeName;
            bean.LoginTypeValue = mLoginType.LoginTypeValue;
        }
        if (mDetailInfo != null && mDetailInfo.OrderInfo != null && mDetailInfo.OrderInfo.UserGameInfo != null) {
            bean.PackageName = mDetailInfo.OrderInfo.UserGameInfo.PackageName;
        }
        return bean;
    }

    @Override
    public YGJUpdateLoginInfo getYGJUpdateLoginInfo() {
        YGJUpdateLoginInfo info = new YGJUpdateLoginInfo();
        info.OrderID = mOrderID;
        info.GameID = mGameID;
        info.LoginChannel = mChannelName;
        info.LoginType = mLoginType == null ? null : mLoginType.LoginTypeValue;
        info.LoginName = mNameEt.getText().toString().trim();
        info.LoginPwd = mPwdEt.getText().toString();
        if (mDetailInfo != null && mDetailInfo.ScriptInfo != null) {
            info.OnlyID = mDetailInfo.ScriptInfo.OnlyID;
            info.ScriptID = mDetailInfo.ScriptInfo.ScriptID;
        }
        if (mDetailInfo != null && mDetailInfo.OrderInfo != null) {
            info.ScriptSettingInfo = mDetailInfo.OrderInfo.ScriptSettingInfo;
        }
        return info;
    }

    @Override
    public void dismissPop() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cloud_bottom_login_type_tv) {
            showChooseLoginTypeView();
        } else if (id == R.id.cloud_bottom_submit_tv) {
            mPresenter.commitUserInfo(mLoginTypeTv.getText().toString(), mNameEt.getText().toString().trim(),
                    mPwdEt.getText().toString(), mAffirmPwdEt.getText().toString());
        } else if (id == R.id.cloud_bottom_close_tv) {
            dismiss();
        }
    }
}
