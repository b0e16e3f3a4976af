package com.zalrezo.gundam.fengwo.index.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.ui.view.RunDownLoadView;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.AppRepository;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.PackageAppDataStorage;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.fengwo.ui.dialog.ActivityDialog;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.ToastUtil;
import com.lody.virtual.TencentSupport;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VActivityManager;
import com.lody.virtual.remote.InstallResult;

/**
 * 专题（合集）里游戏的加载进度：游戏没有装在手机上，直接用安装包装进虚拟空间后启动。
 * 已在虚拟空间里就直接启动；安装包已下载（isExist）就直接安装；否则先下载安装包，显示下载进度。
 */
public class TopicCollLoadingAppDialog extends ActivityDialog {

    private static TopicCollLoadingAppDialog dialog;

    private TopicInfo mTopicInfo;
    private boolean isExist;
    private ApkDownloadInfo mDownloadInfo;
    private GameInfo mGameInfo;
    private AppRepository mRepo;

    private TextView tvTitle;
    private TextView tvState;
    private RunDownLoadView downLoadView;

    /**
     * 游戏打开后通知脚本服务包名和用户，关闭对话框
     */
    private final VirtualCore.UiCallback mUiCallback = new VirtualCore.UiCallback() {
        @Override
        public void onAppOpened(String packageName, int userId) throws RemoteException {
            IntentUtil.toScriptServicePKGForPxkj(BaseApplication.getInstance(), packageName, userId, 9);
            dismissDialog();
        }
    };

    public TopicCollLoadingAppDialog(Context context, TopicInfo topicInfo, boolean isExist, ApkDownloadInfo downloadInfo) {
        super(context, R.style.NoTitleDialog);
        this.mTopicInfo = topicInfo;
        this.isExist = isExist;
        this.mDownloadInfo = downloadInfo;
    }

    public static void showDialog(Context context, TopicInfo topicInfo, boolean isExist, ApkDownloadInfo downloadInfo) {
        dismissDialog();
        dialog = new TopicCollLoadingAppDialog(context, topicInfo, isExist, downloadInfo);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_topic_coll_loading_app_layout);
        tvTitle = (TextView) findViewById(R.id.dtcl_title_tv);
        tvState = (TextView) findViewById(R.id.dtcl_state_tv);
        downLoadView = (RunDownLoadView) findViewById(R.id.dtcl_download_view);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        mRepo = new AppRepository(BaseApplication.getInstance());
        mGameInfo = topicConverToGame(mTopicInfo);
        tvTitle.setText(mTopicInfo.getTopicName());
        if (VirtualCore.get().isAppInstalled(mGameInfo.localGamePackage)) {
            tvState.setText("正在启动游戏");
            launch();
        } else if (isExist) {
            installApk();
        } else {
            tvState.setText("正在下载游戏");
            downLoadView.setVisibility(View.VISIBLE);
            downLoadView.setInfo(mDownloadInfo, new RunDownLoadView.CollRunCallback() {
                @Override
                public void callBack() {
                    downLoadView.setVisibility(View.GONE);
                    installApk();
                }

                @Override
                public void fail() {
                    ToastUtil.showToast(BaseApplication.getInstance(), "游戏下载失败，请重试");
                    dismissDialog();
                }
            });
            // 开始下载，之后的进度和完成由下载广播交给downLoadView
            downLoadView.performClick();
        }
    }

    /**
     * 用下载好的安装包装进虚拟空间（主用户），预加载后启动
     */
    private void installApk() {
        tvState.setText("正在加载游戏");
        final String apkPath = mDownloadInfo.getSaveDir() + mDownloadInfo.getSaveName();
        VUiKit.defer().when(() -> {
            InstallResult result = mRepo.addVirtualApp(new AppInfoLite(mGameInfo.localGamePackage, apkPath, false, mGameInfo));
            if (!result.isSuccess) {
                throw new IllegalStateException(result.error);
            }
            PackageAppData data = PackageAppDataStorage.get().acquire(mGameInfo.localGamePackage);
            if (data == null) {
                throw new IllegalStateException("not installed: " + mGameInfo.localGamePackage);
            }
            data.setGameInfo(mGameInfo);
            VirtualCore.get().preOpt(mGameInfo.localGamePackage);
            return data;
        }).done(data -> {
            tvState.setText("正在启动游戏");
            launch();
        }).fail(e -> {
            e.printStackTrace();
            ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
            dismissDialog();
        });
    }

    /**
     * 以主用户启动游戏：先把游戏信息交给脚本服务，打开后由mUiCallback关闭对话框
     */
    private void launch() {
        String pkg = mGameInfo.localGamePackage;
        PackageAppData data = PackageAppDataStorage.get().acquire(pkg);
        if (data != null) {
            data.setGameInfo(mGameInfo);
            data.isFirstOpen = false;
        }
        Intent intent = VirtualCore.get().getLaunchIntent(pkg, 0);
        if (intent == null) {
            ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
            dismissDialog();
            return;
        }
        if (!TencentSupport.TENCENT_APP.contains(pkg)) {
            IntentUtil.toScriptServiceInitForPxkj(getContext(), mGameInfo, 5);
        }
        VirtualCore.get().setUiCallback(intent, mUiCallback);
        IntentUtil.toScriptServicePKGForPxkj(BaseApplication.getInstance(), pkg, 0, 9);
        VActivityManager.get().startActivity(intent, 0);
    }

    /**
     * 专题信息转成游戏信息，本地包名取Package2
     */
    private GameInfo topicConverToGame(TopicInfo topicInfo) {
        GameInfo gameInfo = new GameInfo();
        gameInfo.GameId = topicInfo.getTopicID();
        gameInfo.GameIco = topicInfo.getImgPath();
        gameInfo.localGameName = topicInfo.localAppName;
        gameInfo.GameName = topicInfo.getTopicName();
        gameInfo.MatchKey = topicInfo.getPackage();
        gameInfo.Package = topicInfo.PackageNames;
        gameInfo.Weights = "0";
        gameInfo.localGamePackage = topicInfo.Package2;
        return gameInfo;
    }
}
