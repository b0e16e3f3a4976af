/*
 * Runs a non-cancelable progress dialog that installs a game into the VirtualCore environment when
 * needed and then launches it, marking three stages (init, loading, starting) as they complete.
 * initData turns the TopicInfo into a GameInfo and waits for the stored PackageAppData before
 * calling startRunCheck. startRunCheck checks the install on a background task and picks a path:
 * not installed goes through addApp, installed with its error flag set is deleted and re-added at
 * a swapped path, and an installed healthy game goes straight to runApp. addApp installs the game,
 * handleOptApp pre-optimizes it and holds the loading stage for at least 1.5 seconds, and runApp
 * builds the launch intent and starts it. One static instance is kept; failures along these paths
 * log or toast and then call dismissDialog.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.inf.Callback;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.zalrezo.gundam.fengwo.pxkj.core.models.MultiplePackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.AppRepository;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.PackageAppDataStorage;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.LogRecordUtils;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseDialog;
import com.zalrezo.util.ToastUtil;
import com.lody.virtual.TencentSupport;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VActivityManager;
import com.lody.virtual.os.VUserInfo;
import com.lody.virtual.os.VUserManager;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * 游戏加载进度dialog：虚拟安装并启动游戏
 */
public class LoadingAppDialog extends BaseDialog {


    /**
     * The single live instance shared by showDialog and dismissDialog; it keeps the dialog and its
     * host Activity reachable until dismissDialog sets it to null.
     */
    private static LoadingAppDialog dialog;

    /**
     * Built from mTopicInfo in initData; its localGamePackage is the package key for the storage
     * lookup, the install check, the repository lookup and the launch.
     */
    public GameInfo mGameInfo;

    public TopicInfo mTopicInfo;

    /**
     * Set by casting the constructor's context, so passing a non-Activity context throws
     * ClassCastException at construction.
     */
    private Activity mParentActivity;

    public AppRepository mRepo;

    /**
     * Storage entry for the game, set in initData's callback or lazily in runApp; its fastOpen
     * flag decides whether runApp pre-optimizes before launching.
     */
    public PackageAppData appModel;

    /**
     * Stage icons, one per step; the through methods stop each one's animation and swap in the
     * done image.
     */
    private ImageView ivInit;
    private ImageView ivLoding;
    private ImageView ivStarting;

    /**
     * Stage labels that the through methods recolor when their step finishes.
     */
    private TextView tvInit;
    private TextView tvLoading;
    private TextView tvStarting;

    /**
     * Registered per launch intent in runApp; when the virtual app reports it has opened, this
     * resends the package and user to the script service with the same arguments runApp sends,
     * then closes the dialog.
     */
    private final VirtualCore.UiCallback mUiCallback = new VirtualCore.UiCallback() {

        @Override
        public void onAppOpened(String packageName, int userId) throws RemoteException {
            IntentUtil.toScriptServicePKGForPxkj(BaseApplication.getInstance(), packageName, userId, 9);
            dismissDialog();
        }
    };


    public LoadingAppDialog(Context context, TopicInfo info) {
        super(context, R.style.NoTitleDialog);
        this.mTopicInfo = info;
        mParentActivity = (Activity) context;
    }

    /**
     * Always builds a fresh dialog, so only the latest TopicInfo is processed; an earlier instance
     * is dismissed first, and the static field is cleared even if that dismiss was skipped because
     * its Activity was finishing.
     */
    public static void showDialog(Context context, TopicInfo info) {
        if (dialog == null) {
            dialog = new LoadingAppDialog(context, info);
        } else {
            dismissDialog();
            dialog = new LoadingAppDialog(context, info);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Null-safe; clearing the field lets the next showDialog start a new instance.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns without dismissing when the host Activity is missing or finishing, so the window is
     * left to be torn down with its Activity.
     */
    @Override
    public void dismiss() {
        //如果宿主Activity被销毁了
        if (mParentActivity == null
                || mParentActivity.isFinishing()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close it; only the flow's own dismissDialog calls
        // do.
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.pxkj_dialog_loading_app_layout);
        ivInit = findViewById(R.id.iv_pxkj_init);
        ivLoding = findViewById(R.id.iv_pxkj_loading);
        ivStarting = findViewById(R.id.iv_pxkj_starting);
        tvInit = findViewById(R.id.tv_pxkj_init);
        tvLoading = findViewById(R.id.tv_pxkj_loading);
        tvStarting = findViewById(R.id.tv_pxkj_starting);
    }

    @Override
    public void initData() {
        mRepo = new AppRepository(BaseApplication.getInstance());
        mGameInfo = topicConverToGame(mTopicInfo);
        // Waits asynchronously for the package's storage entry; the callback ignores its argument
        // and re-reads the entry synchronously into appModel before starting the run check, while
        // a failed acquire just closes the dialog.
        PackageAppDataStorage.get().acquire(mGameInfo.localGamePackage,
                new Callback<PackageAppData>() {
                    @Override
                    public void callback(PackageAppData result) {
                        appModel = PackageAppDataStorage.get().acquire(mGameInfo.localGamePackage);
                        startRunCheck();
                    }

                    @Override
                    public void callbackFaild() {
                        dismissDialog();
                    }
                });
    }

    @Override
    public void initListener() {

    }

    /**
     * Marks the init stage done; addApp calls it first, so the stage ticks as soon as an install
     * begins.
     */
    private void throughInit() {
        ivInit.clearAnimation();
        ivInit.setImageResource(R.drawable.fw_float_loading_content_img_right);
        tvInit.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.pxkj_through_loading_app));
    }

    private void throughLoading() {
        ivLoding.clearAnimation();
        ivLoding.setImageResource(R.drawable.fw_float_loading_content_img_right);
        tvLoading.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.pxkj_through_loading_app));
    }

    private void throughStarting() {
        ivStarting.clearAnimation();
        ivStarting.setImageResource(R.drawable.fw_float_loading_content_img_right);
        tvStarting.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.pxkj_through_loading_app));
    }

    /**
     * Runs the install check off the main thread and branches on it; the done callback receives
     * the Boolean from isAppInstalled. No fail handler is attached at this level, so only the
     * inner branches close the dialog on error.
     */
    protected void startRunCheck() {
        VUiKit.defer()
                .when(() -> VirtualCore.get().isAppInstalled(mGameInfo.localGamePackage))
                .done(new DoneCallback<Boolean>() {
                    @Override
                    public void onDone(Boolean result) {
                        CLog.i(LoadingAppDialog.class.getSimpleName(), "第一步：" + result);
                        // Not installed: reads the package from the device, with the repository's
                        // third argument set to true, into an AppInfo, then into an AppInfoLite
                        // for addApp; a null at either step shows a toast and closes the dialog.
                        if (!result) { //游戏未安装
                            VUiKit.defer().when(new Callable<AppInfoLite>() {
                                @Override
                                public AppInfoLite call() throws Exception {
                                    AppInfo appInfo = mRepo.convertPackageInfoToSingleAppData(BaseApplication.getInstance(), mGameInfo.localGamePackage, true);
                                    CLog.i(LoadingAppDialog.class.getSimpleName(), "第二步：" + (appInfo == null));
                                    AppInfoLite appInfoLite = null;
                                    if (appInfo != null) {
                                        // Carries only what addApp and AppRepository.addVirtualApp
                                        // need: package, source path, fastOpen and the game info.
                                        appInfoLite = new AppInfoLite(appInfo.packageName, appInfo.path, appInfo.fastOpen, appInfo.gameInfo);
                                        CLog.i(LoadingAppDialog.class.getSimpleName(), "第三步：" + (appInfoLite == null));
                                    }
                                    return appInfoLite;
                                }
                            }).done(new DoneCallback<AppInfoLite>() {
                                @Override
                                public void onDone(AppInfoLite result) {
                                    CLog.i(LoadingAppDialog.class.getSimpleName(), "第四步：" + (result == null));
                                    if (result == null) {
                                        ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                                        dismissDialog();
                                    } else {
                                        addApp(result);
                                    }
                                }
                            });
                        } else { // 游戏已安装
                            // Installed: fetches the stored AppData and works on it inside another
                            // deferred task, where throwing IllegalStateException routes to the
                            // fail handler below (toast and close).
                            mRepo.getVirtualApp(mGameInfo.localGamePackage)
                                    .done(new DoneCallback<AppData>() {
                                        @Override
                                        public void onDone(AppData result) {
                                            VUiKit.defer().when(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CLog.i(LoadingAppDialog.class.getSimpleName(), "getVirtualApp：" + (result == null));
                                                    if (result == null) {
                                                        throw new IllegalStateException();
                                                    } else {
                                                        // Error-flagged entry: it is removed on a background
                                                        // task and re-added from a different source path.
                                                        if (result.isErrorMsg()) { //脏数据：删除后换路径重新安装
                                                            VUiKit.defer()
                                                                    .when(new Callable<Boolean>() {
                                                                        @Override
                                                                        public Boolean call() throws Exception {
                                                                            // Marks this add as a reinstall; addApp's and
                                                                            // handleOptApp's handlers read it, and it goes back
                                                                            // to 1 when that attempt ends.
                                                                            addType = 2;
                                                                            return vaDeleteApp(result);
                                                                        }
                                                                    }).done(new DoneCallback<Boolean>() {
                                                                @Override
                                                                public void onDone(Boolean flag) {
                                                                    if (flag) {
                                                                        String oldPath = result.getAppPath();
                                                                        String newPath;
                                                                        // Swaps the install directory suffix, e.g.
                                                                        // ".../com.game-1/base.apk" becomes
                                                                        // ".../com.game-2/base.apk" and the reverse; a path
                                                                        // with neither suffix is reused unchanged.
                                                                        if (oldPath.contains("-1/")) {
                                                                            newPath = oldPath.replace("-1/", "-2/");
                                                                        } else if (oldPath.contains("-2/")) {
                                                                            newPath = oldPath.replace("-2/", "-1/");
                                                                        } else {
                                                                            newPath = oldPath;
                                                                        }
                                                                        result.setAppPath(newPath);
                                                                        result.setIsErrorMsg(false);
                                                                        // fastOpen is passed as true for the re-add,
                                                                        // whatever the old entry held.
                                                                        AppInfoLite appInfoLite = new AppInfoLite(result.getPackageName(), newPath, true, result.getGameInfo());
                                                                        addApp(appInfoLite);
                                                                    } else {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            // Healthy entry: attaches the current GameInfo and
                                                            // launches directly; the done handler below closes
                                                            // the dialog once runApp returns.
                                                            result.setGameInfo(mGameInfo);
                                                            runApp(result);
                                                        }
                                                    }
                                                }
                                            }).done(new DoneCallback<Void>() {
                                                @Override
                                                public void onDone(Void addResult) {
                                                    // Reached when the run body returns without
                                                    // throwing, including right after the reinstall task
                                                    // above has been scheduled.
                                                    dismissDialog();
                                                }
                                            }).fail(new FailCallback<Throwable>() {
                                                @Override
                                                public void onFail(Throwable result) {
                                                    ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                                                    dismissDialog();
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                });
    }


    /**
     * A PackageAppData is removed for user 0; any other AppData is cast to MultiplePackageAppData
     * and removed for its own userId, so another subtype would throw ClassCastException. Returns
     * the repository's success flag.
     */
    protected boolean vaDeleteApp(AppData appData) {
        boolean flag;
        if (appData instanceof PackageAppData) {
            flag = mRepo.removeVirtualApp(((PackageAppData) appData).packageName, 0);
        } else {
            MultiplePackageAppData data = (MultiplePackageAppData) appData;
            flag = mRepo.removeVirtualApp(data.appInfo.packageName, data.userId);
        }
        return flag;
    }

    /**
     * Written inside background callables and read in deferred callbacks on other threads, hence
     * volatile; 1 means a first install and 2 a reinstall after a delete.
     */
    private volatile int addType = 1;//1 第一次安装，2 脏数据删除后重新安装

    /**
     * 虚拟安装游戏
     */
    protected void addApp(AppInfoLite info) {
        throughInit();
        CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 1");
        // Holds values produced by one deferred stage for the later ones, since the lambdas can
        // only capture an effectively final reference.
        class AddResult {
            private PackageAppData appData;
            private boolean justEnableHidden;
            private int userId;
        }
        AddResult addResult = new AddResult();
        VUiKit.defer().when(() -> {
            CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 2");
            // An existing install under user 0 means the game is added for another virtual user
            // instead of being installed again.
            InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(info.packageName, 0);
            addResult.justEnableHidden = installedAppInfo != null;
            if (addResult.justEnableHidden) {
                int[] userIds = installedAppInfo.getInstalledUsers();
                // Picks the lowest user id missing from the installed list, which assumes
                // ascending ids: [0, 1, 3] gives 2 at index 2, and [0, 1, 2] finds no gap and
                // gives 3.
                int nextUserId = userIds.length;
                for (int i = 0; i < userIds.length; i++) {
                    if (userIds[i] != i) {
                        nextUserId = i;
                        break;
                    }
                }
                addResult.userId = nextUserId;
                // Creates the virtual user if it does not exist, named one past its id, e.g. id 2
                // becomes "Space 3"; a failed creation throws so the fail handler runs.
                if (VUserManager.get().getUserInfo(nextUserId) == null) {
                    String nextUserName = "Space " + (nextUserId + 1);
                    VUserInfo newUserInfo = VUserManager.get().createUser(nextUserName, VUserInfo.FLAG_ADMIN);
                    if (newUserInfo == null) {
                        throw new IllegalStateException();
                    }
                }
                boolean success = VirtualCore.get().installPackageAsUser(nextUserId, info.packageName);
                CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 3");
                if (!success) {
                    CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 4");
                    throw new IllegalStateException();
                }
            } else {
                // Fresh install through the repository; an unsuccessful result throws to reach the
                // fail handler.
                InstallResult installResult = mRepo.addVirtualApp(info);
                if (!installResult.isSuccess) {
                    CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 5");
                    throw new IllegalStateException();
                }
            }
        })
                .fail(result -> {
                    CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 6");
                    if (addType == 2) {
                    }
                    addType = 1;
                    LogRecordUtils.writePXKJMsgToFile("1 - 添加出现异常：" + info.packageName);
                    dismissDialog();
                })
                .then(res -> {
                    CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 7：" + Thread.currentThread().getName());
                    addResult.appData = PackageAppDataStorage.get().acquire(info.packageName);
                })
                .done(res -> {
                    throughLoading();
                    CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 8");
                    // Only an added copy under a nonzero user is wrapped as
                    // MultiplePackageAppData, and that path skips pre-optimization; the plain case
                    // pre-optimizes.
                    boolean multipleVersion = addResult.justEnableHidden && (addResult.userId != 0);
                    if (!multipleVersion) {
                        PackageAppData appData = addResult.appData;
                        appData.isLoading = true;
                        appData.setGameInfo(info.gameInfo);
                        handleOptApp(appData, info.packageName, true);
                    } else {
                        MultiplePackageAppData appData = new MultiplePackageAppData(addResult.appData, addResult.userId);
                        appData.isLoading = true;
                        appData.setGameInfo(info.gameInfo);
                        handleOptApp(appData, info.packageName, false);
                    }
                });
    }

    /**
     * Runs pre-optimization and the minimum display delay in the background, clears the loading
     * flags, then launches in a further task; its failure shows a toast and closes the dialog, and
     * success marks the starting stage and closes it.
     */
    protected void handleOptApp(AppData data, String packageName, boolean needOpt) {
        VUiKit.defer().when(() -> {
            CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 9");
            long time = System.currentTimeMillis();
            if (needOpt) {
                try {
                    // An IOException from preOpt is only printed, so the flow still moves on to
                    // launch.
                    VirtualCore.get().preOpt(packageName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 加载步骤至少显示1.5秒
            time = System.currentTimeMillis() - time;
            if (time < 1500L) {
                try {
                    Thread.sleep(1500L - time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 10");
        }).fail(result -> {
            CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 11");
            if (addType == 2) {
            }
            addType = 1;
            LogRecordUtils.writePXKJMsgToFile("2 - 添加出现异常：" + packageName);
            dismissDialog();
            CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 12");
        }).done(res -> {
            CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 12 ---- 1");
            // Clears the loading flag and sets first-open on whichever subtype was passed; runApp
            // clears first-open again when it launches.
            if (data instanceof PackageAppData) {
                ((PackageAppData) data).isLoading = false;
                ((PackageAppData) data).isFirstOpen = true;
            } else if (data instanceof MultiplePackageAppData) {
                ((MultiplePackageAppData) data).isLoading = false;
                ((MultiplePackageAppData) data).isFirstOpen = true;
            }
            // The success line is written only for first installs; reinstalls skip it.
            if (addType == 1) {
                LogRecordUtils.writePXKJMsgToFile("添加成功：" + packageName);
            }
            VUiKit.defer().when(new Runnable() {
                @Override
                public void run() {
                    CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 15");
                    data.setGameInfo(mGameInfo);
                    runApp(data);
                }
            }).fail(new FailCallback<Throwable>() {
                @Override
                public void onFail(Throwable result) {
                    ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                    dismissDialog();
                }
            }).done(result -> {
                throughStarting();
                dismissDialog();
            });
            // Resets right after the launch task is scheduled, not when it completes.
            addType = 1;
        });
    }


    /**
     * Called from deferred tasks in both callers and blocks that thread through preOpt and
     * startActivity. PackageAppData launches as user 0 and MultiplePackageAppData as its own
     * userId; both have first-open cleared first.
     */
    protected void runApp(AppData appData) {
        // On the install path appModel may still be unset, so it is read from storage here before
        // fastOpen is checked.
        if (appModel == null) {
            appModel = PackageAppDataStorage.get().acquire(mGameInfo.localGamePackage);
        }
        int userId = 0;
        appData.setGameInfo(mGameInfo);
        CLog.i(LoadingAppDialog.class.getSimpleName(), "runApp - 1");
        if (appData instanceof PackageAppData) {
            CLog.i(LoadingAppDialog.class.getSimpleName(), "runApp - 2");
            PackageAppData data = (PackageAppData) appData;
            data.isFirstOpen = false;
            userId = 0;
        } else if (appData instanceof MultiplePackageAppData) {
            CLog.i(LoadingAppDialog.class.getSimpleName(), "runApp - 3");
            MultiplePackageAppData data = (MultiplePackageAppData) appData;
            data.isFirstOpen = false;
            userId = data.userId;
        }
        Intent intent = VirtualCore.get().getLaunchIntent(appData.getPackageName(), userId);
        // The script service is initialized with the game info only for packages outside the
        // listed support set.
        if (!TencentSupport.TENCENT_APP.contains(appData.getPackageName())) {
            IntentUtil.toScriptServiceInitForPxkj(getContext(), appData.getGameInfo(), 5);
        }
        // Ties mUiCallback to this intent so onAppOpened can close the dialog after launch.
        VirtualCore.get().setUiCallback(intent, mUiCallback);
        // Pre-optimizes again when the stored entry is not fastOpen; any exception is printed and
        // the launch still proceeds.
        if (!appModel.fastOpen) {
            try {
                VirtualCore.get().preOpt(appModel.packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        IntentUtil.toScriptServicePKGForPxkj(BaseApplication.getInstance(), mGameInfo.localGamePackage, userId, 9);
        VActivityManager.get().startActivity(intent, userId);

    }

    /**
     * Copies the TopicInfo fields into a new GameInfo with Weights fixed at "0"; localGamePackage
     * comes from Package2, which the whole install and launch flow keys on.
     */
    protected GameInfo topicConverToGame(TopicInfo topicInfo) {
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
