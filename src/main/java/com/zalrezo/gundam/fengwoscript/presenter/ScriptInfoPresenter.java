package com.zalrezo.gundam.fengwoscript.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.model.manager.HeartAndPermManager;
import com.zalrezo.gundam.fengwoscript.presenter.inf.IBasePresenter;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.fengwoscript.ui.BindPhoneView;
import com.zalrezo.gundam.fengwoscript.ui.ReceiveCardView;
import com.zalrezo.gundam.fengwoscript.ui.ScriptFuncDialog;
import com.zalrezo.gundam.fengwoscript.ui.ScriptRaqView;
import com.zalrezo.gundam.fengwoscript.ui.ScriptSetDialog;
import com.zalrezo.gundam.fengwoscript.ui.ScriptVipView;
import com.zalrezo.gundam.fengwoscript.ui.ScriptWebView;
import com.zalrezo.gundam.fengwoscript.ui.inf.ISciptInfoView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptSetCallBack;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ScriptDownloadInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 悬浮窗脚本详情: 下载并解密脚本、生成设置界面, 同时向后台查询运行权限; 两者都有结果后显示。
 * 运行按钮只有在后台给了运行(或试用)权限时才运行脚本, 否则打开开通会员的页面。
 */
public class ScriptInfoPresenter implements IBasePresenter {

    private final ISciptInfoView mView;

    private final SZScriptInfo mInfo;

    /**
     * 脚本的设置界面, 没有设置项时为 null
     */
    private LinearLayout mUily;

    private boolean isUiReady;

    private boolean isPermReady;

    private VipAdResultInfo mPermInfo;

    /**
     * 回到本页时是否重新查询
     */
    private boolean isUpdate;

    private final BroadcastReceiver mScriptFileCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ScriptDownloadInfo d = intent.getParcelableExtra(ScriptDownloadInfo.class.getName());
            if (d == null) {
                isUiReady = true;
                mUily = null;
                loadFailed();
                return;
            }
            if (mInfo != null && d.getUrl().equals(mInfo.ScriptPath)) {
                new DecodeTask().execute();
            }
        }
    };

    public ScriptInfoPresenter(ISciptInfoView view, SZScriptInfo info) {
        this.mView = view;
        this.mInfo = info;
        if (info != null) {
            CurrOpenAppManager.getInstance().setScriptInfo(info);
        }
    }

    @Override
    public void register() {
        EventBus.getDefault().register(this);
        mScriptFileCompleteReceiver.registerReceiver(BaseApplication.getInstance(),
                new IntentFilter(DownloadModel.ACTION_SCRIPT_FILE_COMPLETE));
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
        mScriptFileCompleteReceiver.unregisterReceiver();
        ScriptSetDialog.dismissDialog();
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * 回到本页时: 要求更新则重新查询运行权限
     */
    public void update() {
        if (isUpdate) {
            isUpdate = false;
            isPermReady = false;
            HeartAndPermManager.getInstance().loadRunPerm(mInfo);
        }
    }

    /**
     * 下载脚本并查询运行权限
     */
    public void load() {
        if (mInfo == null) {
            mView.onLoadEmpty();
            return;
        }
        isUiReady = false;
        isPermReady = false;
        mPermInfo = null;
        HeartAndPermManager.getInstance().loadRunPerm(mInfo);
        DownloadModel.downScript(BaseApplication.getInstance(), DownloadModel.createScriptDownload(mInfo));
    }

    /**
     * 运行权限的查询结果
     */
    public void onEventMainThread(Event.PermStatueEvent event) {
        isPermReady = true;
        mPermInfo = event.resultInfo;
        showResult();
    }

    /**
     * 要求重新校验运行权限
     */
    public void onEventMainThread(Event.CheckRunPerm event) {
        isPermReady = false;
        HeartAndPermManager.getInstance().loadRunPerm(mInfo);
    }

    private void showResult() {
        if (!isUiReady || !isPermReady) {
            return;
        }
        if (mPermInfo == null || mPermInfo.ScriptInfo == null) {
            // 没有查到运行权限, 不显示运行入口
            loadFailed();
            return;
        }
        mView.onLoadSuccess();
        mView.setTipInfo(mPermInfo);
        mView.getSzScriptInfoSetHelp().setInfo(mPermInfo, mUily);
        mView.getScriptTopViewHelp().setRreceiveCard(!mPermInfo.IsReceiveCard);
        if (mPermInfo.AdInfo != null && !mPermInfo.AdInfo.isEmpty()) {
            mView.getAdView().setInfo(mPermInfo.AdInfo.get(0));
        } else {
            mView.getAdView().closeAd();
        }
        if (mUily != null) {
            ScriptSetDialog.showDialog(mView.getCurrentContext(), mUily, mView.getTopView().getHeight(),
                    mPermInfo.IsShowMsg, new IScriptSetCallBack() {
                        @Override
                        public void onKeyDown(int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                back();
                            }
                        }

                        @Override
                        public void cancel() {
                            back();
                        }
                    });
        }
    }

    private void back() {
        ScriptSetDialog.dismissDialog();
        EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.BACK));
    }

    private void loadFailed() {
        mView.onLoadFailed();
    }

    /**
     * 运行按钮: 有运行(或试用)权限时保存设置并运行, 收起悬浮框; 没有权限时打开开通会员页
     */
    public void startScriptOnClick() {
        if (!HeartAndPermManager.getInstance().canRun()) {
            VipAdResultInfo info = HeartAndPermManager.getInstance().getVipAdResultInfo();
            String btnName = Util.changeBtnText(info == null ? 0 : info.BtnType);
            String msg = info == null ? null : info.Msg;
            EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.GO,
                    new ScriptVipView(mView.getCurrentContext(), btnName, msg)));
            return;
        }
        if (!ScriptManager.getInstance().isExistLcFile()) {
            ToastUtil.showToast(BaseApplication.getInstance(), "脚本还没有准备好");
            return;
        }
        ScriptManager.getInstance().saveUIConfig();
        if (ScriptManager.getInstance().runScript()) {
            ScriptSetDialog.dismissDialog();
            ScriptFuncDialog.dismissDialog();
        }
    }

    public boolean isRun() {
        return ScriptManager.getInstance().isRunningScript();
    }

    public void toScriptRaqView() {
        EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.GO,
                new ScriptRaqView(mView.getCurrentContext())));
    }

    /**
     * 领体验卡: 没绑手机时先绑手机
     */
    public void toReceiveCard() {
        VipAdResultInfo info = HeartAndPermManager.getInstance().getVipAdResultInfo();
        if (info == null) {
            return;
        }
        Context context = mView.getCurrentContext();
        EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.GO,
                info.IsBindPhone ? new ReceiveCardView(context) : new BindPhoneView(context)));
    }

    /**
     * 点提示条: 打开提示的详细页
     */
    public void toGetTryCard() {
        if (HeartAndPermManager.getInstance().isShowTipInfo()) {
            EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.GO,
                    new ScriptWebView(mView.getCurrentContext())));
        }
    }

    /**
     * 后台线程设置脚本路径并解密, 回到主线程生成设置界面
     */
    private class DecodeTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                String filePath = MyValues.SCRIPT_FILE_PATH + MD5Util.MD5(mInfo.ScriptPath) + File.separatorChar;
                ScriptManager.getInstance().setScriptPath(filePath, mInfo.OnlyID);
                String key = TextUtils.isEmpty(mInfo.NewEncryptKey) ? mInfo.EncryptKey : mInfo.NewEncryptKey;
                ScriptManager.getInstance().decodeScript(mInfo.IsEncrypt, key);
                return true;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            isUiReady = true;
            if (!ok) {
                mUily = null;
                loadFailed();
                return;
            }
            try {
                mUily = ScriptManager.getInstance().decpdeUi(mView.getCurrentContext());
            } catch (Exception e) {
                e.printStackTrace();
                mUily = null;
            }
            showResult();
        }
    }
}
