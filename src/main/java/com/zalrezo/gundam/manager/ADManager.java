/*
 * Fetches two ad feeds over HTTP, caches them in shared preferences, and hands ad data and
 * ready-built pop-up windows to screens, all through one lazily created instance. getAdList starts
 * both requests. On success, the listeners store the lists in fields, reset the stored "shown"
 * flag for a page when a newer pop-up ad arrives, and split the app-ad list by AdPosition into
 * per-page lists. They then notify the registered AdRefreshSuccess callbacks and EventBus
 * subscribers. Getters return the in-memory list when present and otherwise read the cached JSON.
 * The bottom pop-ups are built only after a worker thread loads the image into the shared bitmap
 * and drawable fields and a Handler posts back.
 */
package com.zalrezo.gundam.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.enums.AdTypeEnum;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.model.AdResultInfo;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.dialog.ChildUpdateToFatherPopWin;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInBottom;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInRight;
import com.zalrezo.util.SharepreferenceUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * All ad state lives in instance fields of the single instance returned by getInstance, so every
 * screen sees the same lists and pop-up windows.
 */
public class ADManager {


    /**
     * Screens register this callback so they receive pop-ups after they are built. There are three
     * separate slots, and each slot gets a different subset of the events.
     */
    public interface AdRefreshSuccess {
        void showRigAd(IndexADpopwinInRight popWin, int adPage);

        void showBotAd(IndexADpopwinInBottom popWin, int adPage);

        void showNewAd();
    }

    /**
     * Static, so showChildToFatherPopWin keeps reusing one window until dismissChildToFatherPopWin
     * sets it back to null.
     */
    private static ChildUpdateToFatherPopWin childUpdateToFatherPopWin;

    /**
     * Receives the right pop-up only when its id differs from the stored "constants_home_float_ad"
     * value. It also receives the index bottom pop-up and showNewAd after the app-ad list arrives.
     */
    private AdRefreshSuccess adRefreshSuccess;
    /**
     * Receives the right and index bottom pop-ups without the id check, and showNewAd after the
     * AdList response.
     */
    private AdRefreshSuccess adRefreshSuccess1;
    /**
     * Used only by showADPWinBottomTopic for the topic-page bottom pop-up.
     */
    private AdRefreshSuccess adRefreshSuccess2;

    public static ADManager adManager;

    /**
     * Creates the instance on the first call. There is no locking around the null check.
     */
    public static ADManager getInstance() {
        if (adManager == null) {
            adManager = new ADManager();
        }
        return adManager;
    }

    /**
     * Recreated by setAdList on every getAdList call, before its request is sent.
     */
    private ActivityHttpHelper mGetAdList;
    private ActivityHttpHelper newAdHttpHelper;
    private IndexADpopwinInRight mPopWindAd;
    private IndexADpopwinInBottom mIndexADpopwinInBottom;
    private IndexADpopwinInBottom mIndexADpopwinInBottom2;
    /**
     * adResultInfoList feeds the right pop-up. newAdList feeds the index bottom pop-up,
     * distribution and the position lookups.
     */
    private AdResultInfo adResultInfo;
    private List<AdResultInfoItem> adResultInfoList;
    private List<SearchTopInfo> newAdList;
    /**
     * Each of these is filled by its getter on first non-null lookup and is not reset when a new
     * list downloads.
     */
    private SearchTopInfo appMarketPopAdInfo;
    private SearchTopInfo appMarketPopAdInfo2;
    private SearchTopInfo appMarketPopAdInfo3 = null;
    private SearchTopInfo ydlDialogAD = null;

    /**
     * Shared by both bottom pop-up loaders. Each worker thread overwrites them before posting to
     * its handler, and the handler reads whatever values they hold at that moment.
     */
    private Drawable drawable;
    private Bitmap bitmap;

    /**
     * Set by init. They select the right pop-up item and form the suffix of the bottom pop-up flag
     * key.
     */
    private int adPage;
    private int adType;

    /**
     * Call before showADPWinRight or showADPWinBottom. Otherwise both fields stay 0, and only
     * items with page 0 and type 0 would match.
     */
    public void init(int adPage, int adType) {
        this.adPage = adPage;
        this.adType = adType;
    }

    /**
     * 显示右边广告
     */
    public void showADPWinRight(View view, Activity activity) {
        // Does nothing while a right window already exists or before the AdList response has
        // filled the list.
        try {
            if (mPopWindAd == null && adResultInfoList != null) {
                // The loop does not stop at the first match. Each matching item replaces
                // mPopWindAd and fires the callbacks again, so the last matching item is the
                // window left in the field.
                for (AdResultInfoItem adItem : adResultInfoList) {
                    if (adItem.getAdPage() == adPage && adItem.getAdType() == adType && adItem != null) {
                        String time1 = adItem.getEffectTime();
                        String time2 = adItem.getEndTime();
                        // Util.compareTime is called with a null second argument on both times. An
                        // item passes only when the check on the effective time is true and the
                        // check on the end time is false.
                        if (Util.compareTime(time1, null) && !Util.compareTime(time2, null)) {
                            mPopWindAd = new IndexADpopwinInRight(activity, adItem);
                            // If the item id equals the stored float-ad id, only the first
                            // listener is skipped; the second listener still receives the window.
                            boolean isSame = adItem.getId().equals(SharepreferenceUtils.getSharedPreferencesToString("constants_home_float_ad", ""));
                            if (adRefreshSuccess != null && !isSame) {
                                adRefreshSuccess.showRigAd(mPopWindAd, adPage);
                            }
                            if (adRefreshSuccess1 != null) {
                                adRefreshSuccess1.showRigAd(mPopWindAd, adPage);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏右边广告
     */
    public void hiddenADPWinRight() {
        try {
            if (mPopWindAd != null && mPopWindAd.isShowing()) {
                mPopWindAd.dismiss();
            }
            // Cleared even when the window was not showing, so the next showADPWinRight call
            // builds a fresh window.
            mPopWindAd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示下方广告
     */
    public void showADPWinBottom(View view, final Activity activity) {
        try {
            // For an isVip value of 1, an existing bottom window is only dismissed and no new one
            // is built.
            if (LoginManager.getInstance().isVip() == 1) {
                if (mIndexADpopwinInBottom != null && mIndexADpopwinInBottom.isShowing()) {
                    mIndexADpopwinInBottom.dismiss();
                }
            } else {
                // loadImageSync needs an initialised loader. The worker thread in handleNewAdList
                // loads nothing when the loader is not initialised.
                if (!ImageLoader.getInstance().isInited()) {
                    initImageLoader(activity);
                }
                // The key is AD_WINDOW_INDEX_BTN followed by adPage; for adPage 1 it is that
                // prefix plus "1". A value of 1 suppresses the pop-up, and refreshAdNewButtom
                // writes 0 when a newer ad arrives.
                int Flag = SharepreferenceUtils.getSharedPreferencesToInt(MyValues.getInstance().AD_WINDOW_INDEX_BTN + adPage, 0);
                if (Flag == 1) {

                } else {
                    //如果没有点击过的话
                    handleNewAdList(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until newAdList is set, either by the AppAd response or by a cache read in
     * getNewAdInfoByPosition. Every position-4 entry inside its time window starts its own loader
     * thread. Only the first handler to run creates the window, and later handlers reuse it but
     * call showBotAd again.
     */
    private void handleNewAdList(final Activity activity) {
        if (newAdList == null) {

        } else {
            for (SearchTopInfo info : newAdList) {
                if (info.AdPosition == 4) {
                    // Copies the SearchTopInfo fields into an AdResultInfoItem with page 1,
                    // because IndexADpopwinInBottom takes that item type.
                    final AdResultInfoItem adItem = new AdResultInfoItem();
                    adItem.setAdPage(1);
                    adItem.setAdImg(info.ImgUrl);
                    adItem.Command = info.ExecCommand;
                    adItem.CommandArgs = info.ExecArgs;
                    adItem.Title = info.Title;
                    String time1 = info.EffectiveTime;
                    String time2 = info.FailureTime;
                    if (Util.compareTime(time1, null) && !Util.compareTime(time2, null)) {
                        // Bound to the main looper, so building the window and calling the
                        // listeners happen on the UI thread even though the message comes from a
                        // worker thread.
                        final Handler handler = new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                // A null bitmap from loadImageSync leaves the field null, and then
                                // nothing is built or shown.
                                if (drawable != null && bitmap != null) {
                                    //如果找不到的话就创建
                                    if (mIndexADpopwinInBottom == null) {
                                        mIndexADpopwinInBottom = new IndexADpopwinInBottom(activity, adItem, drawable, bitmap);
                                    }
                                    try {
                                        if (adRefreshSuccess != null) {
                                            adRefreshSuccess.showBotAd(mIndexADpopwinInBottom, adPage);
                                        }
                                        if (adRefreshSuccess1 != null) {
                                            adRefreshSuccess1.showBotAd(mIndexADpopwinInBottom, adPage);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        };
                        // loadImageSync blocks until the image is loaded, so it runs on a separate
                        // thread. The handler is signalled 100 ms after loading finishes.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //开启异步
                                if (ImageLoader.getInstance().isInited()) {
                                    bitmap = ImageLoader.getInstance().loadImageSync(adItem.getAdImg());
                                    drawable = new BitmapDrawable(bitmap);
                                    handler.sendEmptyMessageDelayed(1, 100);
                                }
                            }
                        });
                        thread.start();
                    }
                }
            }
        }
    }

    public void initImageLoader(Context context) {
        // Thread priority NORM_PRIORITY - 2, which is 3. The cache keeps one size per image in
        // memory, disc files are named by MD5, and LIFO order loads the newest requests first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs() // Remove for release app
                .build();
        ImageLoader.getInstance().init(config);
    }


    /**
     * 隐藏下方广告
     */
    public void hiddenADPWinBottom() {
        try {
            // Nulling the field lets the next handler message create a new window with the current
            // ad and image.
            if (mIndexADpopwinInBottom != null) {
                mIndexADpopwinInBottom.dismiss();
                mIndexADpopwinInBottom = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The app-ad request is sent first, then the AdList request. Both are asynchronous, so either
     * listener can finish first.
     */
    public void getAdList() {
        getNewAdList();
        try {
            BaseRequestInfoData info = new BaseRequestInfoData();
            String prames = info.toPrames();
            // mGetAdList must be rebuilt here, before sendGetRequest uses it below.
            setAdList();
            String getUrl = "http://ads.example/api/AdList?";
            // The parameters from BaseRequestInfoData are appended directly after the '?'.
            String url = getUrl + prames;
            CLog.sysout("广告URL=" + url);
            // Passes this manager as the first argument, where getNewAdList passes the application
            // instance.
            mGetAdList.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getNewAdList() {
        try {
            // A new helper is built for each call and wired to newAdUIListener and the newAdJson
            // parser.
            newAdHttpHelper = new ActivityHttpHelper(newAdUIListener, newAdJson);
            BaseRequestInfoData info = new BaseRequestInfoData();
            String getUrl = "http://ads.example/api/AppAd?";
            newAdHttpHelper.sendGetRequest(BaseApplication.getInstance(), getUrl + info.toPrames(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setAdList() {
        mGetAdList = new ActivityHttpHelper(adListUIListener, adListJson);
    }

    /**
     * Handles the parsed AdList response. Only code 1 is acted on. Any other code leaves the
     * fields and the cache as they were.
     */
    private IUIDataListener adListUIListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object data) {
            try {
                ResultWrapper<?> res = (ResultWrapper<?>) data;
                if (res != null) {
                    if (res.getCode() == 1) {
                        // A null payload caches an empty AdResultInfo, so readAdInfo then returns
                        // an empty list.
                        if (res.getData() == null) {
                            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "SHARE_AD_FILE", "AD_INFO_NODE", new AdResultInfo());
                        } else {
                            // The field is replaced even when rdata is empty or null, so the right
                            // pop-up has nothing to match afterwards.
                            adResultInfo = (AdResultInfo) res.getData();
                            adResultInfoList = adResultInfo.getRdata();
                            if (adResultInfoList != null && adResultInfoList.size() > 0) {
                                // The flags are reset before the new object is cached. It is saved
                                // as null first, then as the new object.
                                refreshAdButtom(adResultInfoList);
                                SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "SHARE_AD_FILE", "AD_INFO_NODE", null);
                                SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "SHARE_AD_FILE", "AD_INFO_NODE", adResultInfo);
                            } else {
                                SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "SHARE_AD_FILE", "AD_INFO_NODE", new AdResultInfo());
                            }
                            // 通知广告已经刷新
                            if (adRefreshSuccess1 != null) {
                                adRefreshSuccess1.showNewAd();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void uiDataError(VolleyError arg0) {
            arg0.printStackTrace();
        }
    };

    /**
     * The anonymous TypeToken subclass captures the full generic type ResultWrapper<AdResultInfo>,
     * which a plain class literal would lose.
     */
    private IAnalysisJson adListJson = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            TypeToken<ResultWrapper<AdResultInfo>> token = new TypeToken<ResultWrapper<AdResultInfo>>() {
            };
            return HttpUtil.dataSwitch(json, token);
        }
    };

    /**
     * On code 1 with data, the handler caches the list under "save_new_ad_list", resets the index
     * pop-up flag if needed, rebuilds the per-position lists, and then notifies the first
     * listener.
     */
    private IUIDataListener newAdUIListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object data) {
            try {
                // This cast is unchecked. A payload of another shape throws later, when it is
                // used, and the catch below swallows that exception.
                ResultWrapper<List<SearchTopInfo>> res = (ResultWrapper<List<SearchTopInfo>>) data;
                if (res != null) {
                    if (res.getCode() == 1) {
                        if (res.getData() != null) {
                            newAdList = res.getData();
                            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_cache_file", "save_new_ad_list", null);
                            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_cache_file", "save_new_ad_list", newAdList);
                            if (newAdList != null) {
                                refreshAdNewButtom(newAdList);
                                //刷新当前页面
                                distribution(newAdList);
                                if (adRefreshSuccess != null) {
                                    adRefreshSuccess.showNewAd();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void uiDataError(VolleyError arg0) {
            arg0.printStackTrace();
        }
    };

    private IAnalysisJson newAdJson = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            // Like adListJson, but it captures ResultWrapper<List<SearchTopInfo>>.
            TypeToken<ResultWrapper<List<SearchTopInfo>>> token = new TypeToken<ResultWrapper<List<SearchTopInfo>>>() {
            };
            return HttpUtil.dataSwitch(json, token);
        }
    };

    /**
     * The method looks for the first position-4 ad whose CreateTime differs from the stored
     * "IndexPagePopUpDate" and that is inside its time window. For that ad it sets the index-page
     * flag to 0 and stores its CreateTime. The index pop-up then shows again even if it was
     * suppressed before. For example, with nothing stored, the default string differs from any
     * real CreateTime, so the first valid ad triggers a reset.
     */
    private void refreshAdNewButtom(List<SearchTopInfo> adlist) {
        String homePage = SharepreferenceUtils.getSharedPreferencesToString("IndexPagePopUpDate", "2015-01-01 13:14:20");
        String findPage = SharepreferenceUtils.getSharedPreferencesToString("SearchPagePopUpDate", "2015-01-01 13:14:20");
        if (adlist == null) {
            return;
        } else {
            for (SearchTopInfo adli : adlist) {
                if (adli.AdPosition == 4) {
                    if (!homePage.equals(adli.CreateTime)) {
                        if (Util.compareTime(adli.EffectiveTime, null) && !Util.compareTime(adli.FailureTime, null)) {
                            CLog.sysoutAppend("--1更新");
                            // The key suffix is the AdTypeEnum value for the foot_indext_tx
                            // resource string. The reset reaches showADPWinBottom only when that
                            // value equals the adPage passed to init.
                            SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().AD_WINDOW_INDEX_BTN + AdTypeEnum.getIntValue(BaseApplication.getInstance().getString(R.string.foot_indext_tx)), 0);
                            SharepreferenceUtils.setSharedPreferencesToString("IndexPagePopUpDate", adli.CreateTime);
                            // 只处理第一条符合条件的广告
                            return;
                        }
                    }
                }
            }
        }
    }


    /**
     * Only items on the find page with the popup type change state; items on the index page are
     * only logged. time2 is read once before the loop, so if several matching items have different
     * UpdateTimes, each one rewrites the flag and the date, and the last one wins.
     */
    private void refreshAdButtom(List<AdResultInfoItem> adlist) {
        String time1 = SharepreferenceUtils.getSharedPreferencesToString("IndexPagePopUpDate", "2015-01-01 13:14:20");
        String time2 = SharepreferenceUtils.getSharedPreferencesToString("SearchPagePopUpDate", "2015-01-01 13:14:20");
        if (adlist == null) {
            return;
        } else {
            for (AdResultInfoItem adli : adlist) {
                if (adli.getAdPage() == AdTypeEnum.getIntValue(BaseApplication.getInstance().getString(R.string.foot_indext_tx)) && (adli.getAdType() == AdTypeEnum.getIntValue(BaseApplication.getInstance().getString(R.string.popup)))) {
                    CLog.sysout(time1 + "<<old--1--new>>" + adli.getUpdateTime());
                } else if (adli.getAdPage() == AdTypeEnum.getIntValue(BaseApplication.getInstance().getString(R.string.find_page)) && (adli.getAdType() == AdTypeEnum.getIntValue(BaseApplication.getInstance().getString(R.string.popup)))) {
                    CLog.sysout(time2 + "<<old--2--new>>" + adli.getUpdateTime());
                    if (!time2.equals(adli.getUpdateTime())) {
                        CLog.sysoutAppend("--2更新");
                        SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().AD_WINDOW_INDEX_BTN + AdTypeEnum.getIntValue(BaseApplication.getInstance().getString(R.string.find_page)), 0);
                        SharepreferenceUtils.setSharedPreferencesToString("SearchPagePopUpDate", adli.getUpdateTime());
                    }
                }
            }
        }
    }


    /**
     * 话题详情
     *
     * @param adli
     * @param twitterId
     */
    private void refreshAdButtomTopic(AdResultInfoItem adli, long twitterId) {
        // The flag and the stored time are kept per topic. (int) keeps the low 32 bits of
        // twitterId; for example, 4294967297 becomes 1, so such ids share keys with smaller ids.
        String timeTopic = "";
        if (adli != null) {
            timeTopic = SharepreferenceUtils.getSharedPreferencesToString("TopicAdUpdateTime" + (int) twitterId, "2015-01-01 13:14:20");
            if (!adli.getUpdateTime().equals(timeTopic)) {//与上次点击的时候不一致
                CLog.sysout("话题页弹窗广告twitterId=" + twitterId + "--更新" + MyValues.getInstance().AD_WINDOW_INDEX_BTN + AdTypeEnum.getIntValue("话题页") + (int) twitterId);
                // The written key uses the topic-page enum value. showADPWinBottomTopic reads the
                // key built from adli.getAdPage(), so the reset reaches it only when the two
                // values are equal.
                SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().AD_WINDOW_INDEX_BTN + AdTypeEnum.getIntValue(BaseApplication.getInstance().getString(R.string.topic_page)) + (int) twitterId, 0);
                SharepreferenceUtils.setSharedPreferencesToString("TopicAdUpdateTime" + (int) twitterId, adli.getUpdateTime());
            }
        }
    }

    /**
     * 读广告信息
     *
     * @return
     */
    public List<AdResultInfoItem> readAdInfo() {
        // Reads only the cache and never touches the fields, which these locals shadow. The result
        // is never null: a missing or unparsable cache gives an empty list.
        AdResultInfo adResultInfo = null;
        String adStr = SharepreferenceUtil.getSharePreString(BaseApplication.getInstance(), "SHARE_AD_FILE", "AD_INFO_NODE", "");
        if (!adStr.equals("")) {
            adResultInfo = (AdResultInfo) SharepreferenceUtils.jsonToClass(adStr);
        }
        List<AdResultInfoItem> adResultInfoList = null;
        if (adResultInfo != null) {
            adResultInfoList = adResultInfo.getRdata();
            if (adResultInfoList == null) {
                adResultInfoList = new ArrayList<AdResultInfoItem>();
            }
        } else {
            adResultInfoList = new ArrayList<AdResultInfoItem>();
        }
        return adResultInfoList;
    }

    /**
     * 显示下方广告   话题详情
     */
    public void showADPWinBottomTopic(View view, final Activity activity, AdResultInfoItem adli, final long twitterId) {
        try {
            // For an isVip value of 1 nothing happens, and an existing topic window stays as it
            // is.
            if (LoginManager.getInstance().isVip() == 1) {

            } else {
                //初始化广告
                CLog.sysout("话题页弹窗广告twitterId=" + twitterId);
                refreshAdButtomTopic(adli, twitterId);
                int Flag = SharepreferenceUtils.getSharedPreferencesToInt(MyValues.getInstance().AD_WINDOW_INDEX_BTN + adli.getAdPage() + (int) twitterId, 0);
                if (Flag == 1) {

                } else {
                    //如果没有点击过的话
                    if (adli != null) {
                        String time1 = adli.getEffectTime();
                        String time2 = adli.getEndTime();
                        if (Util.compareTime(time1, null) && !Util.compareTime(time2, null)) {
                            final AdResultInfoItem finalAdli = adli;
                            // The no-argument Handler binds to the calling thread's Looper.
                            // Android throws when that thread has none, and the catch below
                            // swallows it, so this method must be called from a looper thread.
                            final Handler handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    if (drawable != null && bitmap != null) {
                                        //如果找不到的话就创建
                                        if (mIndexADpopwinInBottom2 == null) {
                                            // The window is built once. A later call for another
                                            // topic reuses it, with the first topic's ad and id,
                                            // until hiddenADPWinBottomTopic clears it.
                                            mIndexADpopwinInBottom2 = new IndexADpopwinInBottom(activity, finalAdli, drawable, bitmap, twitterId);
                                        }
                                        if (adRefreshSuccess2 != null) {
                                            // Reports the topic-page enum value rather than
                                            // adPage.
                                            adRefreshSuccess2.showBotAd(mIndexADpopwinInBottom2, AdTypeEnum.getIntValue("话题页"));
                                        }
                                    }
                                }
                            };
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //开启异步
                                    bitmap = ImageLoader.getInstance().loadImageSync(finalAdli.getAdImg());
                                    drawable = new BitmapDrawable(bitmap);
                                    handler.sendEmptyMessageDelayed(1, 100);
                                }
                            });
                            thread.start();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hiddenADPWinBottomTopic() {
        try {
            if (mIndexADpopwinInBottom2 != null) {
                mIndexADpopwinInBottom2.dismiss();
                mIndexADpopwinInBottom2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IndexADpopwinInBottom getmIndexADpopwinInBottom() {
        return mIndexADpopwinInBottom;
    }

    public IndexADpopwinInBottom getmIndexADpopwinInBottom2() {
        return mIndexADpopwinInBottom2;
    }

    public void setAdRefreshSuccess(AdRefreshSuccess adRefreshSuccess) {
        this.adRefreshSuccess = adRefreshSuccess;
    }

    public void setAdRefreshSuccess1(AdRefreshSuccess adRefreshSuccess) {
        this.adRefreshSuccess1 = adRefreshSuccess;
    }

    public void setAdRefreshSuccess2(AdRefreshSuccess adRefreshSuccess) {
        this.adRefreshSuccess2 = adRefreshSuccess;
    }

    /**
     * The singleton outlives screens, so clearing the slot drops its reference to that screen's
     * listener.
     */
    public void removeAdRefreshSuccess() {
        if (adRefreshSuccess != null) {
            adRefreshSuccess = null;
        }
    }

    public void removeAdRefreshSuccess1() {
        if (adRefreshSuccess1 != null) {
            adRefreshSuccess1 = null;
        }
    }

    public void removeAdRefreshSuccess2() {
        if (adRefreshSuccess2 != null) {
            adRefreshSuccess2 = null;
        }
    }

    public AdRefreshSuccess getAdRefreshSuccess() {
        return adRefreshSuccess;
    }

    public AdRefreshSuccess getAdRefreshSuccess1() {
        return adRefreshSuccess1;
    }

    public AdRefreshSuccess getAdRefreshSuccess2() {
        return adRefreshSuccess2;
    }


    public void showChildToFatherPopWin(Context context, View view) {
        if (childUpdateToFatherPopWin == null) {
            // The window is built with the context of the first call. Later calls dismiss the
            // existing window and show it again, at 0,0 with no gravity.
            childUpdateToFatherPopWin = new ChildUpdateToFatherPopWin(context, 2);
        } else {
            childUpdateToFatherPopWin.dismiss();
        }
        childUpdateToFatherPopWin.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 隐藏折叠主副账号相关的PopWin
     */
    public void hideChildToFatherPopWin() {
        // Hides the window but keeps the instance, so the next show reuses it.
        if (childUpdateToFatherPopWin != null) {
            childUpdateToFatherPopWin.dismiss();
        }
    }

    /**
     * 关闭折叠主副账号相关的PopWin
     */
    public void dismissChildToFatherPopWin() {
        // Also clears the static reference, so the next show builds a new window with the new
        // context.
        if (childUpdateToFatherPopWin != null) {
            childUpdateToFatherPopWin.dismiss();
            childUpdateToFatherPopWin = null;
        }
    }

    /**
     * These stay null until distribution or their getter's cache fallback fills them.
     */
    private List<SearchTopInfo> mIndexAdList = null;
    private List<SearchTopInfo> mIPage = null;
    private List<SearchTopInfo> nROOT = null;
    private List<SearchTopInfo> mYdlAd = null;//编辑脚本页广告
    private List<SearchTopInfo> mYdlIndext = null;//云端页广告
    private List<SearchTopInfo> CrackgameIndext = null;//破解游戏广告
    private List<SearchTopInfo> YdlheardAd = null;//云端头部广告
    private List<SearchTopInfo> YdlBigImageAd = null;
    private List<SearchTopInfo> YdlBigRightAd = null;


    private ArrayList<SearchTopInfo> cloudHomeTipsList;//云端首页美化提示图片

    /**
     * Rebuilds every per-position list from scratch. An entry lands in the list for its
     * AdPosition, and unlisted positions are ignored. An empty input overwrites each cache with an
     * empty list. For position 8, the last entry's ImgUrl is the one left in
     * "YDL_GUIDE_ACTIVITY_TWO".
     */
    private void distribution(List<SearchTopInfo> infos) {
        if (infos != null) {
            mIndexAdList = new ArrayList<>();
            mIPage = new ArrayList<>();
            nROOT = new ArrayList<>();
            mYdlAd = new ArrayList<>();
            mYdlIndext = new ArrayList<>();
            CrackgameIndext = new ArrayList<>();
            YdlheardAd = new ArrayList<>();
            YdlBigImageAd = new ArrayList<>();
            YdlBigRightAd = new ArrayList<>();
            cloudHomeTipsList = new ArrayList<>();
            for (SearchTopInfo info : infos) {
                if (info.AdPosition == 6) {//首页
                    mIndexAdList.add(info);
                }
                if (info.AdPosition == 8) {//云游戏
                    mIPage.add(info);
                    // 保存物理键消失引导说明广告地址
                    SharepreferenceUtils.setSharedPreferencesToString("YDL_GUIDE_ACTIVITY_TWO", info.ImgUrl);
                }
                if (info.AdPosition == 10) {//ROOT页
                    nROOT.add(info);
                }
                if (info.AdPosition == 13) {//编辑脚本页广告
                    mYdlAd.add(info);
                }
                if (info.AdPosition == 14) {//云端页
                    mYdlIndext.add(info);
                }
                if (info.AdPosition == 19) {//破解游戏
                    CrackgameIndext.add(info);
                }
                if (info.AdPosition == 20) {
                    //云端首页美化提示图片
                    cloudHomeTipsList.add(info);
                }
                if (info.AdPosition == 23) {
                    YdlheardAd.add(info);
                }
                if (info.AdPosition == 21) {
                    YdlBigImageAd.add(info);
                }
                if (info.AdPosition == 22) {
                    YdlBigRightAd.add(info);
                }
            }
            //根据不同的情况进行拿出主界面的大图广告
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_cache_file", "share_cache_index_page_ad_node", mIndexAdList);
            //云游界面广告
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_cache_file", "share_cache_index_page_ad_node_ygj", mIPage);
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_cache_file", "share_cache_index_page_ad_node_ygj_root", nROOT);
            //缓存编辑脚本页面广告左右广告
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_cache_file", "share_cache_index_page_ad_node_ygj_script_ad", mYdlAd);
            //缓存云端粉丝福利
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_cache_file", "share_cache_index_page_ad_node_ygj_script_ad_indext", mYdlIndext);
            //破解游戏
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_cache_file", "carack_game_heard", CrackgameIndext);
            //拿到云端页面的头部广告
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_cache_file", "ydl_index_heard_ad", YdlheardAd);
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_cache_file", "ydl_bigimage_ad", YdlBigImageAd);
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_cache_file", "ydl_right_ad", YdlBigRightAd);

            //云端首页美化提示图片
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "common_shared_file", "cloud_home_tips_list", cloudHomeTipsList
            );
            //成功后刷新广告
            EventBus.getDefault().post(new Event.AdUpdate());
        }
    }

    /**
     * 主页大图广告
     *
     * @return
     */
    public List<SearchTopInfo> getIndexAdList() {
        // With no cached list, the fallback gives one blank SearchTopInfo, so callers get size 1
        // rather than null or an empty list.
        if (mIndexAdList == null) {
            mIndexAdList = indexDefaultAd();
        }
        return mIndexAdList;
    }

    /**
     * 云游页大图广告
     *
     * @return
     */
    public List<SearchTopInfo> getmIPage() {
        if (mIPage == null) {
            mIPage = getIpage();
        }
        return mIPage;
    }

    /**
     * 云端页广告
     *
     * @return
     */
    public List<SearchTopInfo> getmIndextPage() {
        if (mYdlIndext == null) {
            mYdlIndext = getIndextpage();
        }
        return mYdlIndext;
    }

    /**
     * 破解游戏广告
     *
     * @return
     */
    public List<SearchTopInfo> getCarckGamemIndextPage() {
        // This fallback can return null. A null field is then read from the cache again on the
        // next call.
        if (CrackgameIndext == null) {
            CrackgameIndext = getCarackGameIndextpage();
        }
        return CrackgameIndext;
    }

    /**
     * 云端页的头部广告
     *
     * @return
     */
    public List<SearchTopInfo> getYdlHeardIndextHeardAd() {
        // Can return null, like getCarckGamemIndextPage, so it retries the cache on each call
        // while the result stays null.
        if (YdlheardAd == null) {
            YdlheardAd = getYdlHeardADIndextpage();
        }
        return YdlheardAd;
    }

    /**
     * 云端页的地步中间大图广告
     *
     * @return
     */
    public List<SearchTopInfo> getYdlBigImageAd() {
        if (YdlBigImageAd == null) {
            YdlBigImageAd = getYdlBigImagAd();
        }
        return YdlBigImageAd;
    }

    /**
     * 云端页的右侧广告
     *
     * @return
     */
    public List<SearchTopInfo> getRighteAd() {
        if (YdlBigRightAd == null) {
            YdlBigRightAd = getYdRightAd();
        }
        return YdlBigRightAd;
    }


    /**
     * Root广告
     *
     * @return
     */
    public List<SearchTopInfo> getmRoot() {
        if (nROOT == null) {
            nROOT = getRoot();
        }
        return nROOT;
    }
    /**
     *
     * 游戏详情页
     * @return
     */
    public SearchTopInfo getGameAd(){
        // A null lookup result leaves the field null, so the next call searches again. Once found,
        // the value stays until the process ends.
        if(appMarketPopAdInfo==null){
            appMarketPopAdInfo=getNewAdInfoByPosition(3);
        }
        return appMarketPopAdInfo;
    }

    public SearchTopInfo getindexeAd(){
        if(appMarketPopAdInfo2==null){
            appMarketPopAdInfo2=getNewAdInfoByPosition(9);
        }
        return appMarketPopAdInfo2;
    }

    /**
     * 破解游戏中的广告
     *
     * @return
     */
    public SearchTopInfo getCrackGamesAd() {
        if (appMarketPopAdInfo3 == null) {
            appMarketPopAdInfo3 = getNewAdInfoByPosition(11);
        }
        return appMarketPopAdInfo3;
    }

    /**
     * 云端页面的弹框广告
     *
     * @return
     */
    public SearchTopInfo getYDLDialogAD() {
        if (ydlDialogAD == null) {
            ydlDialogAD = getNewAdInfoByPosition(24);
        }
        return ydlDialogAD;
    }


    /**
     * 游戏下载完成后弹窗广告
     *
     * @return
     */
    public SearchTopInfo getAppMarketDetailAd() {
        // Not kept in a field, so each call repeats the lookup.
        return getNewAdInfoByPosition(5);
    }

    @Nullable
    private SearchTopInfo getNewAdInfoByPosition(int position) {
        String key = "save_new_ad_list";
        if (newAdList == null) {
            newAdList = (List<SearchTopInfo>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_cache_file", key);
        }
        SearchTopInfo newAdInfo = null;
        if (newAdList != null) {
            for (SearchTopInfo searchTopInfo : newAdList) {
                if (searchTopInfo.AdPosition == position) {
                    newAdInfo = searchTopInfo;
                }
            }
        }
        return newAdInfo;
    }

    /**
     * 默认的主界面大图广告
     *
     * @return
     */
    private List<SearchTopInfo> indexDefaultAd() {
        // Falls back to one blank entry when the cache is missing, the same as getIpage and
        // getRoot.
        List<SearchTopInfo> infos = null;
        String key = "share_cache_index_page_ad_node";
        infos = (List<SearchTopInfo>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_cache_file", key);
        if (infos == null) {
            infos = new ArrayList<>();
            SearchTopInfo info = new SearchTopInfo();
            infos.add(info);
        }
        return infos;
    }


    /**
     * 云端页广告
     *
     * @return
     */
    private List<SearchTopInfo> getIndextpage() {
        List<SearchTopInfo> infos = null;
        String key = "share_cache_index_page_ad_node_ygj_script_ad_indext";
        infos = (List<SearchTopInfo>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_cache_file", key);
        if (infos == null) {
            infos = new ArrayList<>();
            SearchTopInfo info = new SearchTopInfo();
            infos.add(info);
        }
        return infos;
    }

    /**
     * 破解游戏广告
     *
     * @return
     */
    private List<SearchTopInfo> getCarackGameIndextpage() {
        // Returns null when nothing is cached, unlike the index, cloud-game and root lists, which
        // fall back to a blank entry.
        List<SearchTopInfo> infos = null;
        String key = "carack_game_heard";
        infos = (List<SearchTopInfo>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_cache_file", key);
        if (infos == null) {
            infos = null;
        }
        return infos;
    }

    /**
     * 云端页广告
     *
     * @return
     */
    private List<SearchTopInfo> getYdlHeardADIndextpage() {
        // Returns null when nothing is cached, so getYdlHeardIndextHeardAd keeps retrying.
        List<SearchTopInfo> infos = null;
        String key = "ydl_index_heard_ad";
        infos = (List<SearchTopInfo>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_cache_file", key);
        if (infos == null) {
            infos = null;
        }
        return infos;
    }

    /**
     * 获取云端页的地步中间大图广告
     *
     * @return
     */
    private List<SearchTopInfo> getYdlBigImagAd() {
        // Returns null when nothing is cached.
        List<SearchTopInfo> infos = null;
        String key = "ydl_bigimage_ad";
        infos = (List<SearchTopInfo>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_cache_file", key);
        if (infos == null) {
            infos = null;
        }
        return infos;
    }

    /**
     * 云端页的右侧广告
     *
     * @return
     */
    private List<SearchTopInfo> getYdRightAd() {
        // Returns null when nothing is cached.
        List<SearchTopInfo> infos = null;
        String key = "ydl_right_ad";
        infos = (List<SearchTopInfo>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_cache_file", key);
        if (infos == null) {
            infos = null;
        }
        return infos;
    }


    /**
     * 云游页的广告
     *
     * @return
     */
    private List<SearchTopInfo> getIpage() {
        // Falls back to one blank entry, so getmIPage always returns at least one item.
        List<SearchTopInfo> infos = null;
        String key = "share_cache_index_page_ad_node_ygj";
        infos = (List<SearchTopInfo>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_cache_file", key);
        if (infos == null) {
            infos = new ArrayList<>();
            SearchTopInfo info = new SearchTopInfo();
            infos.add(info);
        }
        return infos;
    }


    /**
     * Root广告
     *
     * @return
     */
    private List<SearchTopInfo> getRoot() {
        // Falls back to one blank entry, so getmRoot always returns at least one item.
        List<SearchTopInfo> infos = null;
        String key = "share_cache_index_page_ad_node_ygj_root";
        infos = (List<SearchTopInfo>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_cache_file", key);
        if (infos == null) {
            infos = new ArrayList<>();
            SearchTopInfo info = new SearchTopInfo();
            infos.add(info);
        }
        return infos;
    }

}
