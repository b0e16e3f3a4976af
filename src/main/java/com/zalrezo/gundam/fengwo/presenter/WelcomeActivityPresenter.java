/*
 * Drives a splash screen. onStart starts a five-second countdown, prepares screen and app state,
 * shows a cached welcome image chosen in rotation, and then requests welcome image data from the
 * model. The screen is left through toHome when the countdown finishes or the user skips through
 * enterMainActivity. It is also left when an ad tap is handled in adClickEvent, which closes the
 * screen instead. The image that is shown is saved under a preferences key so that adClickEvent
 * reads back the same entry. A topic id other than -1, read during initData, makes toHome open a
 * topic result page instead of the index page.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.contract.WelcomeActivityContract;
import com.zalrezo.gundam.fengwo.model.WelcomeiActivityModel;
import com.zalrezo.gundam.fengwo.model.inf.IWelcomeiActivityModel;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PXKJScreenManager;
import com.zalrezo.gundam.manager.TopicManager;
import com.zalrezo.gundam.model.WelcomeImgInfo;
import com.zalrezo.gundam.model.request.WelcomeRequestInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.YXFWFileUtils;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.utils.MD5util;
import com.lody.virtual.TencentSupport;
import com.lody.virtual.client.core.VirtualCore;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class WelcomeActivityPresenter implements WelcomeActivityContract.IPresenter {


    /**
     * Message codes for MyHadler; handleMessage acts only on GET_IMAGE_SUCCESS.
     */
    private static final int GET_IMAGE_SUCCESS = 1;
    private static final int GET_IMAGE_FAILURE = 2;

    private WelcomeActivityContract.IView iView;
    private IWelcomeiActivityModel iModel;
    private CountDownTimer count;
    private MyHadler myHadler;

    //为-1表示没有话题ID
    private long topicId = -1;
    /**
     * A 5000 ms countdown ticking every 1000 ms, so onTick fires about five times before onFinish.
     */
    private final long DEFAULT_TIME = 5000;
    private final long DEFAULT_DUR_TIME = 1000;

    public WelcomeActivityPresenter(WelcomeActivityContract.IView iView) {
        this.iView = iView;
        this.iModel = new WelcomeiActivityModel();
        // Created here but started only in onStart; every exit path cancels it first so that
        // onFinish cannot call toHome again after the screen has already moved on.
        count = new CountDownTimer(DEFAULT_TIME, DEFAULT_DUR_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTickEvent(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onFinishEvent();
            }
        };
        // Holds the presenter only weakly, so a queued message does not keep it reachable.
        myHadler = new MyHadler(this);
    }

    private void onTickEvent(long millisUntilFinished) {
        //倒计时事件
    }

    private void onFinishEvent() {
        toHome();
    }


    @Override
    public void enterMainActivity() {
        count.cancel();
        //跳转到主页
        toHome();
    }

    @Override
    public void adClickEvent(View view) {
        count.cancel();
        // Reads the entry that showWelcomeImgToView saved for the image on screen; when nothing
        // comes back, the tap falls through to the normal home route.
        WelcomeImgInfo info = (WelcomeImgInfo) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_name_file", "current_welcome_info");
        if (info != null) {
            CollectDataManager.getInstance().onEvent(view.getContext(), info.getTitle(), "欢迎页广告点击", "5001");
            new AdOnClick().adonClick(view.getContext(), info, 1);
            // After the ad action the screen closes without toHome, so neither the topic page nor
            // the index page is opened.
            iView.closeActivity();
        } else {
            toHome();
        }
    }

    @Override
    public void requestWelcomeImg() {
        WelcomeRequestInfo requestInfo = new WelcomeRequestInfo();
        // The request carries the logged-in user's id, and the reply goes to welcomeImgListener.
        requestInfo.setUserID(LoginManager.getInstance().getUid());
        iModel.requestWelcomeImg(requestInfo, welcomeImgListener);
    }

    @Override
    public void setAdView(String imgPaht) {
        iView.showAdView(imgPaht);
    }

    @Override
    public void onStart() {
        // The countdown starts before initData, so setup time counts toward the five seconds.
        count.start();
        initData();
        requestWelcomeImg();
    }

    @Override
    public void onDestory() {
        count.cancel();
    }

    private void initData() {
        PXKJScreenManager.getScreenConfig();
        PXKJScreenManager.saveRealMetrics();
        IntentUtil.toScriptService(BaseApplication.getInstance(), 6);
        // The engine check and waitForEngine come before installTApps in the same task, so
        // installation starts only once the engine is launched.
        VUiKit.defer().when(new Runnable() {
            @Override
            public void run() {
                if (!VirtualCore.get().isEngineLaunched()) {
                    VirtualCore.get().waitForEngine();
                }
                TencentSupport.installTApps(0);
            }
        });
        BaseApplication.getInstance().initParamsForGui();
        // 显示欢迎图片
        showWelcomeImgToView();
        // Read after the image is shown; any value other than -1 initialises TopicManager now and
        // later routes toHome to the topic page.
        topicId = BaseApplication.getInstance().getTopicId();
        if (topicId != -1L)//有话题ID的时候进行话题初始化操作
        {
            TopicManager.getInstance().init(iView.getCurrentContext());
        }
    }

    private void showWelcomeImgToView() {
        List<WelcomeImgInfo> mWelcomeInfos = (List<WelcomeImgInfo>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "SHARE_FILE_NAME_FOR_WELCOME_FILE", "SHARE_FILE_NAME_FOR_WELCOME_FILE_NODE");
        if (mWelcomeInfos != null && mWelcomeInfos.size() > 0) {
            int size = mWelcomeInfos.size();
            // Rotates through the cached list: a stored counter of 5 with 3 images gives index 2
            // and stores 3, and the next launch gets 3 % 3 = 0.
            int curWelImgIndex = SharepreferenceUtils.getSharedPreferencesToInt("GetWelcomeV6", 0);
            int index = curWelImgIndex % size;
            WelcomeImgInfo mWelcomeInfo = mWelcomeInfos.get(index);
            // Stores index + 1 rather than the old counter + 1, so the value never grows past the
            // list size.
            SharepreferenceUtils.setSharePreferencesToInt("GetWelcomeV6", index + 1);
            // The local file name is the MD5 of the image's remote path, and an image is shown
            // only if that file already exists.
            File welcomeImgFilePath = new File(YXFWFileUtils.FILE_DIR_IMG_WELCOME + MD5util.MD5(mWelcomeInfo.getImgPath()));
            if (welcomeImgFilePath.exists()) {
                // Saved before the view is updated, so an ad tap always finds the entry for the
                // image on screen.
                SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_name_file", "current_welcome_info", mWelcomeInfo);
                setAdView(welcomeImgFilePath.getPath());
            } else {
                // A missing file or an empty list leaves the view without an ad image, while the
                // countdown keeps running.
                myHadler.sendEmptyMessage(GET_IMAGE_FAILURE);
            }
        } else {
            myHadler.sendEmptyMessage(GET_IMAGE_FAILURE);
        }
    }

    /**
     * 到相关页面
     */
    private void toHome() {
        // Navigation exceptions are printed and swallowed, so a failure here does not propagate
        // out of the timer callback.
        try {
            if (topicId != -1) {
                IntentUtil.toSearchForTopicResultActivity(iView.getCurrentContext(), topicId, 1);
                iView.closeActivity();
            } else {
                // Only the index route clears this first-load flag; the topic route leaves it as
                // it is.
                SharepreferenceUtils.setSharePreferencesToBoolean("IS_FIST_LODA", false);
                toIndexPage();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void toIndexPage() {
        IntentUtil.handleBackEvent(iView.getCurrentContext());
        iView.closeActivity();
    }


    /**
     * Built in the presenter's constructor with the no-argument Handler constructor, so it runs on
     * the looper of the thread that created the presenter.
     */
    public static class MyHadler extends Handler {
        private WeakReference<WelcomeActivityPresenter> weakReference;

        public MyHadler(WelcomeActivityPresenter welcomeActivityPresenter) {
            weakReference = new WeakReference<WelcomeActivityPresenter>(welcomeActivityPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns null once the presenter has been collected, and the message is then ignored.
            WelcomeActivityPresenter welcomeActivityPresenter = weakReference.get();
            if (welcomeActivityPresenter != null) {
                switch (msg.what) {
                    case GET_IMAGE_SUCCESS:
                        // msg.obj must be the image file path as a String.
                        welcomeActivityPresenter.setAdView((String) msg.obj);
                        break;
                }
            }
        }
    }

    private IUIDataListener welcomeImgListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {

        }

        @Override
        public void uiDataError(VolleyError error) {

        }
    };
}
