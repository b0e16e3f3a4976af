/*
 * Shows the home header of the no-root mode: a paged grid of the user's games with two red-bag
 * buttons in front and an add button at the end, a rotating tip line and a feedback entry.
 * loadFinish builds one RecyclerView page per eight items and wires every page's adapter through
 * initListener. Taps, long presses and the delete and reinstall buttons drive addApp, deleteApp
 * and launchApp, which install, remove or start games in the virtual environment and then call the
 * presenter's updateView to reload. A local broadcast receiver, registered only while the view is
 * attached, feeds add, launch and edit-close requests into the same methods. addType and
 * currentAppdata carry state between these steps.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.adapter.ViewPagerAdapter;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AddAppButton;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.zalrezo.gundam.fengwo.pxkj.core.models.MultiplePackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.RedAppButton;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.AppRepository;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.PackageAppDataStorage;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.fengwo.pxkj.ui.activity.AddGameActivity;
import com.zalrezo.gundam.fengwo.pxkj.ui.adapter.MyGameAdapter;
import com.zalrezo.gundam.fengwo.pxkj.ui.contract.FreeRootViewContract;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.FloatLoadingAppDialog;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.GameDelDialog;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.RedBagDialog;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.common.view.BasicLoadingDialog;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.FloatWindowManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.LogRecordUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lody.virtual.TencentSupport;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.os.VUserInfo;
import com.lody.virtual.os.VUserManager;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainHeaderView extends RelativeLayout {
    /**
     * Eight items per page with the four-column grid built in loadFinish gives two rows per page.
     */
    private int mPageSize = 8; //设置每页要显示的Item数量

    private FreeRootViewContract.IFreeRootViewPresenter iMainActivityPresenter;

    private ViewPager pxkjPagerView;

    /**
     * One dot per page, index-aligned with the pages, so onPageSelected can highlight the dot at
     * the selected position.
     */
    private List<View> dotViewsList;

    private LinearLayout dotLayout;
    /**
     * Pages handed to the ViewPager; each is a RecyclerView whose MyGameAdapter the edit-mode
     * methods walk through.
     */
    private List<View> viewPagerList;
    private int totalPage; //总的页数

    private TextView configEnter;
    private TextView loopTips;
    private AppRepository mRepo;

    /**
     * Game chosen by a tap, held until a type-2 broadcast launches it, then cleared.
     */
    private AppData currentAppdata;

    /**
     * 1 for a normal add, 2 while a reinstall runs; every finishing callback of the install steps
     * resets it to 1. Volatile since the deferred install callbacks read and reset it.
     */
    private volatile int addType = 1;

    public MainHeaderView(Context context) {
        this(context, null);
    }

    public MainHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initData, because initData writes to the tip view that initView
     * looks up.
     */
    public MainHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    /**
     * Attaches the tap, long-press, delete and reinstall handlers to one page's adapter;
     * loadFinish calls it for every page, so all pages share this view's state.
     */
    private void initListener(final MyGameAdapter mAdapter) {
        mAdapter.setAppClickListener((pos, model) -> {
            // Items still installing ignore taps, and so does every item while delete icons show
            // (edit mode).
            if (model.isLoading()) return;

            if (mAdapter.getDelIconVisible() == View.VISIBLE){
                return;
            }

            if (model instanceof AddAppButton) {
                onAddAppButtonClick();
            } else {
                // 登录判断
                if (!LoginManager.getInstance().isLoginV70()) {
                    // Anything but the add button needs a login; without one the user is sent to
                    // the login screen and nothing else happens.
                    IntentUtil.hookToLoginChangeActivity(getContext());
                } else {
                    if (model instanceof RedAppButton) {
                        // Path "1" (the red-bag tool) opens its page, the red bag its dialog.
                        if(model.getAppPath().equals("1")) {
                            IntentUtil.toActivity(getContext(), 2);
                        } else {
                            RedBagDialog.showDialog(getContext());
                        }

                    } else {
                        CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "免root-启动游戏", "免root-启动游戏","12110");
                        UMManager.getInstance().onEvent(getContext(), "FR001");

                        // The game is not started here: it is stored and ForScreenShotActivity is
                        // opened with request code 2, and the start happens when the receiver gets
                        // a type-2 broadcast.
                        currentAppdata=model;
                        final Activity activity = (Activity) getContext();
                        activity.startActivityForResult(new Intent(getContext(),ForScreenShotActivity.class),2);
                    }
                }
            }
        });
        // A long press on a real game enters edit mode: the add button and installing items are
        // skipped, the event is posted, and every page shows its delete icons so the pages stay in
        // step.
        mAdapter.setmAppLongClickListener((position, model) -> {
            if (model.isLoading() || model instanceof AddAppButton) {
                return;
            }

            EventBus.getDefault().post(new GunDamMainActivity.FreeRootDelEvent(true));

            for (View view : viewPagerList) {
                if (view instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) view;
                    MyGameAdapter myGameAdapter1 = (MyGameAdapter) recyclerView.getAdapter();
                    myGameAdapter1.showORHideDelIcon(View.VISIBLE);
                }
            }
        });
        mAdapter.setmAppDelClickListener((position, model) -> {
            // Deletion runs only from the dialog's confirm callback.
            GameDelDialog.showDialog(getContext(), () -> {
                deleteApp(model);
            },model);
        });
        // Reinstalls a game from its other copy: the loading dialog shows, addType becomes 2 so
        // later callbacks refresh even on failure, the installed app is removed, and the path's
        // -1/ and -2/ segments are swapped, so a/b-1/c becomes a/b-2/c and back.
        mAdapter.setmReInstallClickListener((position, model) -> {
            BasicLoadingDialog.showDialog(getContext(), "");
            addType = 2;
            vaDeleteApp(model);
            String appPath = model.getAppPath();
            // Only one direction is applied: a path containing -1/ has every -1/ turned into -2/,
            // and its -2/ segments are left as they are.
            if (appPath.contains("-1/")) {
                appPath = appPath.replace("-1/", "-2/");
            } else if (appPath.contains("-2/")) {
                appPath = appPath.replace("-2/", "-1/");
            }
            model.setAppPath(appPath);
            model.setIsErrorMsg(true);

            // Packages in the special package list are reinstalled by their own helper for user 0;
            // both outcomes reset addType, reload the list and close the loading dialog.
            if (TencentSupport.TENCENT_APP.contains(model.getPackageName())) {
                VUiKit.defer().when(() -> {
                    TencentSupport.installPakcage(VirtualCore.get(), model.getPackageName(), 0, false);
                }).fail(result -> {
                    addType = 1;
                    iMainActivityPresenter.updateView();
                    BasicLoadingDialog.dismissDialog();
                }).done(res -> {
                    addType = 1;
                    iMainActivityPresenter.updateView();
                    BasicLoadingDialog.dismissDialog();
                });
            } else {
                // Other packages go through addApp with the swapped path; addApp's callbacks close
                // the dialog and reset addType.
                AppInfoLite appInfoLite = new AppInfoLite(model.getPackageName(), appPath, true, model.getGameInfo());
                addApp(appInfoLite);
            }
        });
    }

    /**
     * Records the add-game events and opens the game picker.
     */
    private void onAddAppButtonClick() {
        CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "免root-添加游戏", "免root-添加游戏", "12111");
        UMManager.getInstance().onEvent(getContext(), "FR003");
        AddGameActivity.toAddGameActivity(getContext());
    }

    private List<String> loopTipsList = new ArrayList<>();

    /**
     * Sets up the page lists and repository, shows the first tip and starts a loop that every
     * three seconds shows the tip at loopIndex, then advances it and wraps past the last of the
     * three, so the order runs 0, 1, 2, 0. The runnable reposts itself each time.
     */
    private void initData() {
        dotViewsList = new ArrayList<>();
        viewPagerList = new ArrayList<>();
        mRepo = new AppRepository(getContext());

        loopTipsList.add("(为保持脚本运行，请关闭省电模式)");
        loopTipsList.add("(免Root蜂窝仅支持Android 5.0以上系统)");
        loopTipsList.add("(微信密码无法输入，请关闭安全输入)");
        loopTips.setText(loopTipsList.get(loopIndex));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loopTips.setText(loopTipsList.get(loopIndex));
                loopIndex++;
                if (loopIndex >= loopTipsList.size()) {
                    loopIndex = 0;
                }
                postDelayed(this, 3000);
            }
        }, 3000);
    }

    private int loopIndex =0;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.pxkj_view_main_header_layout, this);
        pxkjPagerView = findViewById(R.id.pxkj_viewpage);
        dotLayout = findViewById(R.id.ll_dotpoint);
        configEnter = findViewById(R.id.tv_config_enter);
        loopTips = findViewById(R.id.tv_loop_tips);

        // The entry opens a feedback page through the ad click handler, passing the fields set on
        // the AdBaseInfo below together with mode 3.
        configEnter.setOnClickListener((v) -> {
                    UMManager.getInstance().onEvent(v.getContext(), "FR002");

                    AdBaseInfo bean = new AdBaseInfo();
                    bean.Command = "WL";
                    bean.Title = "有奖反馈";
                    bean.CommandArgs = "https://wj.qq.com/s/1857915/a86b";
                    bean.From = "免root_攻略";
                    new AdOnClick().adonClick(getContext(), bean, 3);
                }
        );
    }

    /**
     * Must be set before any install, delete or reinstall finishes, since those call updateView on
     * it.
     */
    public void setiMainActivityPresenter(FreeRootViewContract.IFreeRootViewPresenter iMainActivityPresenter1) {
        iMainActivityPresenter = iMainActivityPresenter1;
    }

    /**
     * Rebuilds all pages from the loaded games. The list passed in is changed: red-bag buttons
     * with paths 1 and 2 go first and the add button last. With 7 games that makes 10 items,
     * ceil(10 / 8) = 2 pages, and the dot row shows; with 5 games or fewer (8 items or fewer) it
     * is hidden.
     */
    public void loadFinish(List<AppData> appDatas) {
        appDatas.add(0, new RedAppButton(getContext(), "1"));
        appDatas.add(1, new RedAppButton(getContext(), "2"));
        appDatas.add(new AddAppButton(getContext()));

        CLog.i("LBS--", "loadFinish:" + appDatas.size());
        viewPagerList.clear();
        totalPage = (int) Math.ceil(appDatas.size() * 1.0 / mPageSize);
        CLog.i("LBS--", "loadFinish--totalPage:" + totalPage);
        if (totalPage <= 1) {
            dotLayout.setVisibility(View.GONE);
        } else {
            dotLayout.setVisibility(View.VISIBLE);
        }
        for (int j = 0; j < totalPage; j++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            // Every page adapter gets the whole list plus its page index and the page size, and
            // its own listeners.
            MyGameAdapter myGameAdapter = new MyGameAdapter(getContext(), appDatas, j, mPageSize);
            initListener(myGameAdapter);
            recyclerView.setAdapter(myGameAdapter);
            viewPagerList.add(recyclerView);
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewPagerList);
        pxkjPagerView.setAdapter(viewPagerAdapter);
        // Old dots are dropped so the dot count matches the new page count; the first dot starts
        // highlighted.
        dotViewsList.clear();
        dotLayout.removeAllViews();
        for (int k = 0; k < totalPage; k++) {
            View dotview = new ImageView(getContext());
            // Each dot is 14 by 14 pixels with 4-pixel margins on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);
            params.leftMargin = 4;
            params.rightMargin = 4;
            dotViewsList.add(dotview);
            dotLayout.addView(dotview, params);
            if (k == 0) {
                dotViewsList.get(0).setBackgroundResource(R.drawable.bg_fw_ygj_index_my_game_page_num_grey_on);
            } else {
                dotViewsList.get(k).setBackgroundResource(R.drawable.bg_fw_ygj_index_my_game_page_num_grey);
            }
        }
        // Highlights only the dot at the selected page and resets the rest.
        pxkjPagerView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        dotViewsList.get(i).setBackgroundResource(R.drawable.bg_fw_ygj_index_my_game_page_num_grey_on);
                    } else {
                        dotViewsList.get(i).setBackgroundResource(R.drawable.bg_fw_ygj_index_my_game_page_num_grey);
                    }
                }
            }
        });
    }

    /**
     * 获取编辑栏当前状态
     *
     * @return
     */
    public int getDelVisible() {
        // Reads only the first page's adapter, since long press and cancleDelIcon change all pages
        // together; with no pages it reports GONE.
        int delVisible = View.GONE;
        for (View view : viewPagerList) {
            if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                MyGameAdapter myGameAdapter = (MyGameAdapter) recyclerView.getAdapter();
                delVisible = myGameAdapter.getDelIconVisible();
                break;
            }
        }
        return delVisible;
    }

    /**
     * 关闭编辑栏
     */
    public void cancleDelIcon() {
        // Leaves edit mode on every page; the type-3 broadcast also runs this.
        for (View view : viewPagerList) {
            if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                MyGameAdapter myGameAdapter = (MyGameAdapter) recyclerView.getAdapter();
                myGameAdapter.showORHideDelIcon(View.GONE);
            }
        }
    }

    /**
     * Listens only for the local action string _VA_0x1_app; onAttachedToWindow calls this and
     * onDetachedFromWindow undoes it, so the receiver lives only while the view is attached.
     */
    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("_VA_0x1_app");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mAppOperaReceiver, filter);
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mAppOperaReceiver);
    }

    /**
     * Dispatches on the integer extra, -1 when absent: 1 installs the AppInfoLite extra with the
     * loading dialog shown, 2 launches and clears the tapped game, 3 closes edit mode; other
     * values are ignored.
     */
    private BroadcastReceiver mAppOperaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            int type = intent.getIntExtra("0x1_key_lapp_type", -1);
            CLog.i("LBS--", "mAppOperaReceiver -- OPERA_ADD:" + type);
            if (type == 1) {
                AppInfoLite info = intent.getParcelableExtra("0x1_key_app_bundle");
                BasicLoadingDialog.showDialog(getContext(), "");
                addApp(info);
            } else if (type == 2) {
                // If no tap stored a game, currentAppdata is null and launchApp does nothing,
                // since null matches neither type check.
                launchApp(currentAppdata);
                // a topic's run (PXKJScriptBtnRunManager) sends the same result
                currentAppdata = null;
            } else if (type == 3) {
                cancleDelIcon();
            }
        }
    };

    /**
     * Asks FloatWindowManager to check the floating-window permission and reacts in onNext; any
     * exception thrown by the check itself is printed and swallowed.
     */
    public void launchApp(final AppData data) {
        try {
            FloatWindowManager.checkFloatPermissionForApp(getContext(), new Observer<Integer>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull Integer type) {
                    // A permission result of 1 clears isFirstOpen and starts the game, and -1
                    // opens the floating-window settings. Other results, errors and completion
                    // do nothing.
                    if (type == 1) {

                        // Single copies start as user 0 and extra copies as their own userId, both
                        // by package name.
                        if (data instanceof PackageAppData) {
                            PackageAppData appData = (PackageAppData) data;
                            appData.isFirstOpen = false;
                            FloatLoadingAppDialog.showDialog(getContext(), 0, appData.packageName, appData);
                        } else if (data instanceof MultiplePackageAppData) {
                            MultiplePackageAppData appData = (MultiplePackageAppData) data;
                            appData.isFirstOpen = false;
                            FloatLoadingAppDialog.showDialog(getContext(), appData.userId, appData.appInfo.packageName, appData);
                        }
                    } else if (type == -1) {
                        IntentUtil.toSetFloingtingWindow(getContext());
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the game and reloads the list through the presenter; any failure, including an unset
     * presenter, is only printed.
     */
    public void deleteApp(final AppData model) {
        try {
            vaDeleteApp(model);
            iMainActivityPresenter.updateView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * PackageAppData is removed for user 0; any other model is cast to MultiplePackageAppData and
     * removed for its userId, so callers must pass one of these two types.
     */
    private void vaDeleteApp(AppData model) {
        if (model instanceof PackageAppData) {
            PackageAppData data = (PackageAppData) model;
            mRepo.removeVirtualApp(data.packageName, 0);
        } else {
            MultiplePackageAppData data = (MultiplePackageAppData) model;
            mRepo.removeVirtualApp(data.appInfo.packageName, data.userId);
        }
    }

    /**
     * Installs a game in steps: when installs it or adds another copy, then reads its
     * PackageAppData, and done marks it loading and hands it to handleOptApp. A failure in the
     * first step goes to fail, which reloads only for a reinstall, resets addType, logs and closes
     * the loading dialog.
     */
    public void addApp(final AppInfoLite info) {
        // Carries results from the install step to the later callbacks, since the lambdas cannot
        // reassign local variables.
        class AddResult {
            private PackageAppData appData;
            private boolean justEnableHidden;
            private int userId;
        }

        final AddResult addResult = new AddResult();
        LogRecordUtils.writePXKJMsgToFile("开始添加：" + info.packageName);
        VUiKit.defer().when(() -> {
            InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(info.packageName, 0);
            // An already installed package gets another copy for a new user instead of a second
            // install.
            addResult.justEnableHidden = installedAppInfo != null;
            if (addResult.justEnableHidden) {
                int[] userIds = installedAppInfo.getInstalledUsers();
                // Picks the lowest free user id: installed users 0, 1, 3 give 2, and 0, 1 give 2
                // as well; a list not starting at 0 gives 0.
                int nextUserId = userIds.length;
                for (int i = 0; i < userIds.length; i++) {
                    if (userIds[i] != i) {
                        nextUserId = i;
                        break;
                    }
                }
                addResult.userId = nextUserId;
                // A missing user is created as Space N, where N is the id plus one, so id 2
                // becomes Space 3; a null result or a failed install throws so the chain goes to
                // fail.
                if (VUserManager.get().getUserInfo(nextUserId) == null) {
                    String nextUserName = "Space " + (nextUserId + 1);
                    VUserInfo newUserInfo = VUserManager.get().createUser(nextUserName, VUserInfo.FLAG_ADMIN);
                    if (newUserInfo == null) {
                        throw new IllegalStateException();
                    }
                }
                boolean success = VirtualCore.get().installPackageAsUser(nextUserId, info.packageName);
                if (!success) {
                    throw new IllegalStateException();
                }
            } else {
                // New packages go through the repository, and an unsuccessful result also goes to
                // fail.
                InstallResult res = mRepo.addVirtualApp(info);
                if (!res.isSuccess) {
                    throw new IllegalStateException();
                }
            }
        }).fail(result -> {
            if (addType == 2) {
                iMainActivityPresenter.updateView();
            }
            addType = 1;
            LogRecordUtils.writePXKJMsgToFile("1 - 添加出现异常：" + info.packageName);
            BasicLoadingDialog.dismissDialog();

        }).then(res -> {
            // Both paths look up the stored PackageAppData by package name; an extra copy wraps it
            // in done.
            addResult.appData = PackageAppDataStorage.get().acquire(info.packageName);
        }).done(res -> {
            // An extra copy is made only when the package was already installed and the chosen id
            // is not 0; id 0 is treated as a single copy and gets optimized.
            boolean multipleVersion = addResult.justEnableHidden && addResult.userId != 0;
            if (!multipleVersion) {
                PackageAppData data = addResult.appData;
                data.isLoading = true;
                data.setGameInfo(info.gameInfo);
                handleOptApp(data, info.packageName, true);
            } else {
                MultiplePackageAppData data = new MultiplePackageAppData(addResult.appData, addResult.userId);
                data.isLoading = true;
                data.setGameInfo(info.gameInfo);
                handleOptApp(data, info.packageName, false);
            }
        });
    }

    /**
     * Finishes an install: optionally pre-optimizes the package, pads the wait to at least 1.5
     * seconds, then clears the loading flag, sets isFirstOpen, closes the dialog and reloads the
     * list.
     */
    private void handleOptApp(AppData data, String packageName, boolean optimize) {
        VUiKit.defer().when(() -> {
            long time = System.currentTimeMillis();
            if (optimize) {
                try {
                    // An IOException here is printed and the step still completes.
                    VirtualCore.get().preOpt(packageName);
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            time = System.currentTimeMillis() - time;
            // If optimizing took 400 ms the step sleeps 1100 ms more, so the loading state lasts
            // 1.5 s either way; 1500 ms or more adds no sleep.
            if (time < 1500) {
                try {
                    Thread.sleep(1500 - time);
                } catch (InterruptedException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }).fail(result -> {
            if (addType == 2) {
                iMainActivityPresenter.updateView();
            }
            addType = 1;
            LogRecordUtils.writePXKJMsgToFile("2 - 添加出现异常：" + packageName);
            BasicLoadingDialog.dismissDialog();

        }).done(res -> {
            if (data instanceof PackageAppData) {
                ((PackageAppData) data).isLoading = false;
                ((PackageAppData) data).isFirstOpen = true;
            } else if (data instanceof MultiplePackageAppData) {
                ((MultiplePackageAppData) data).isLoading = false;
                ((MultiplePackageAppData) data).isFirstOpen = true;
            }
            BasicLoadingDialog.dismissDialog();

            // Both branches reload the list; only a normal add writes the success log.
            if (addType == 1) {
                LogRecordUtils.writePXKJMsgToFile("添加成功：" + packageName);
                iMainActivityPresenter.updateView();
            } else {
                iMainActivityPresenter.updateView();
            }
            // Reset last, so the check above still sees a reinstall.
            addType = 1;
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CLog.i("LBS--", "MainHeaderView --- onDetachedFromWindow:"+hashCode());
        unregister();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CLog.i("LBS--", "MainHeaderView --- onAttachedToWindow:"+hashCode());
        register();
    }
}
