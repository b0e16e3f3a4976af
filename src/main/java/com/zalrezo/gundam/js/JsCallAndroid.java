/*
 * Bridges a web page's script calls into native app actions for the hosting web activity. Most
 * bridged methods run one step: they open screens, share, control downloads, or read and write
 * login, clipboard and preference data. Several public static fields hold page-set flags that
 * outlive any one instance. Network and dialog work goes through the inner helper classes, which
 * post numbered messages to mJsHandler so dialogs and activity callbacks run on the handler's
 * looper. A signed GET from requestService lets only one request be in flight at a time, through
 * the shared isCanCall flag, and the image upload must run toUpImage first so that the picture
 * picker's callback exists.
 */
package com.zalrezo.gundam.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.Html5PageActivity;
import com.zalrezo.gundam.activity.SummerWebActivity;
import com.zalrezo.gundam.activity.SummerWebOfWelcomePageActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.ChangeCardDialog;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.fengwo.bean.AccountSetupExtraInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.ImageUpRepinseinfo;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.LoadLocalDialog;
import com.zalrezo.gundam.fengwo.ui.activity.HookDetailActivity;
import com.zalrezo.gundam.fengwo.ui.activity.HookSuggestFeedBackActivity;
import com.zalrezo.gundam.fengwo.ui.activity.OtherWebViewActivity;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.util.CocUtil;
import com.zalrezo.gundam.inf.IUpdateUserCallBack;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.event.UpdateHookEvent;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.view.DialogFatory;
import com.zalrezo.util.BitmapUtil;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.utils.KeyValue;
import com.kaopu.core.utils.MD5util;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：网页跳转交互类
 **/
public class JsCallAndroid extends BaseJsCallAndroid {

    public static final String JS_CALL_ANDROID = "JsCallAndroid";
    public static final String TAG = "TAG_JS_CALL_ANDROID";
    /**
     * Page-set flags stored as statics, so one value is shared by every instance and holds until a
     * page changes it again.
     */
    public static boolean isShowCancelPayDialog = false;
    public static String way = "";
    public static int mtype = 1;
    public static boolean isSecondPage = false;
    public static boolean isCanBack = true;
    public static boolean show = false;
    /**
     * Set by toUpImage; message 2 in mJsHandler reads its mCallBack, so it must be assigned before
     * that message is handled.
     */
    public JsHttpUpImgAndroid jsHttpInAndroid;
    /**
     * Only one of mActivity1 and mActivity2 is set, chosen by the constructor flag; message 1 is
     * forwarded only when mActivity1 is set.
     */
    private SummerWebActivity mActivity1;
    private SummerWebOfWelcomePageActivity mActivity2;
    /*
     * webview
     * 1是SummerWebActivity，2是SummerWebOfWelcomePageActivity
     */
    private int mFlag;
    private Context mContext;
    /**
     * Gates requestService: JsHttpInAndroid.initLoad sends only while this is true and clears it,
     * and the response callbacks set it back. It is held on the outer instance, so the fresh
     * helper built by each call shares it.
     */
    private boolean isCanCall = true;

    public JsCallAndroid() {
    }

    /**
     * The flag picks the cast: 1 needs a SummerWebActivity and 2 needs a
     * SummerWebOfWelcomePageActivity, or the cast throws ClassCastException. Any other flag keeps
     * just the context, and both activity fields stay null.
     */
    public JsCallAndroid(Activity context, int flag) {
        mContext = context;
        mFlag = flag;
        if (flag == 1) {
            mActivity1 = (SummerWebActivity) context;
        } else if (flag == 2) {
            mActivity2 = (SummerWebOfWelcomePageActivity) context;
        }
    }

    @JavascriptInterface
    public int isComeFromFengWo() {
        // Always returns 1, a fixed value the page can test for.
        return 1;
    }

    @JavascriptInterface
    public void setCancelPayDialog(boolean isShowCancelPayDialog, String ways, int type) {
        JsCallAndroid.isShowCancelPayDialog = isShowCancelPayDialog;
        way = ways;
        mtype = type;
        VipPayJsCallAndroid.showType = 2;
    }

    /**
     * 是否登录
     */
    @JavascriptInterface
    public void isLogin() {
        try {
            // When not logged in, this opens the login screen; when already logged in, it does
            // nothing. Failures from the login check are caught and only printed.
            if (!LoginManager.getInstance().isLoginV70()) {
                IntentUtil.toLoginChangeActivity(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public boolean isEmulator1() {
        return CocUtil.isEmulator1(BaseApplication.getInstance());
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    @JavascriptInterface
    public String getUserInfo() {
        // Returns an empty string when the user is not logged in or when building the JSON throws.
        String info = "";
        try {
            if (LoginManager.getInstance().isLoginV70()) {
                info = LoginManager.getInstance().infoToJson();
            }
            CLog.sysout("获取个人信息=" + info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获得用户的mac地址
     */
    public String getOtherInfo() {
        WifiManager wifiManager;
        String mac = "Fail";
        try {
            // 获取mac地址：
            wifiManager = (WifiManager) mContext
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            String macAddress;
            if (info.getMacAddress() != null) {
                macAddress = info.getMacAddress();
            } else {
                macAddress = "Fail";
            }
            mac = macAddress;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Reads the first two lines of /proc/cpuinfo. It joins tokens from index 2 on from line one,
     * with a space after each, and takes token 2 of line two. Example: "Processor : ARMv7 rev 4"
     * gives "ARMv7 rev 4 ", and "processor : 0" gives "0". If reading fails, the result is
     * whatever was filled in so far.
     */
    public String[] getCpuInfo() {
        String[] arrayOfString = new String[0];
        try {
            String str1 = "/proc/cpuinfo";
            arrayOfString = new String[]{"", ""};
            try {
                FileReader fr = new FileReader(str1);
                BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
                String[] arrayCpu = localBufferedReader.readLine().split("\\s+");
                for (int i = 2; i < arrayCpu.length; i++) {
                    arrayOfString[0] = arrayOfString[0] + arrayCpu[i] + " ";
                }
                arrayCpu = localBufferedReader.readLine().split("\\s+");
                arrayOfString[1] = arrayOfString[1] + arrayCpu[2];
                localBufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayOfString;
    }

    /**
     * 获取手机cpu和mac地址的唯一标记
     *
     * @return
     */
    @JavascriptInterface
    public String getPhoneOnlyKey() {
        // If building the key throws, the literal "onlykey=" is hashed instead. Otherwise the
        // hashed text looks like "mac=<mac>--cpu=<part0><part1>". The MD5 makes the result the
        // same for the same MAC and CPU strings.
        String onlykey = "onlykey=";
        try {
            String Mac = "mac=" + getOtherInfo();
            String cpu = "cpu=";
            String[] cpuarr = getCpuInfo();
            if (cpuarr != null) {
                for (int i = 0; i < cpuarr.length; i++) {
                    cpu += cpuarr[i];
                }
            }
            onlykey = Mac + "--" + cpu;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("JS_DEBUG", "---------------onlykey=" + onlykey);
        return MD5util.MD5(onlykey);
    }

    @JavascriptInterface
    public void download(String packagename, String url) {
        try {
            // Download and install both toggle through checkDownloadButton, so one button can
            // start, pause, resume, install or open depending on the current state.
            checkDownloadButton(packagename, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void installApk(String packagename, String url) {
        try {

            CLog.sysout("安装=" + packagename + "--url=" + url);
            checkDownloadButton(packagename, url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openApk(String packagename) {
        try {
            PackageUtil.getOpenApp(mContext, packagename);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the manager's state even when the context is not a SummerWebActivity. In that case
     * the cast throws, the exception is caught, and only the activity notification is skipped.
     */
    @JavascriptInterface
    public DownloadStatueEnum downloadStatue(String packagename, String downLoadUrl) {
        DownloadStatueEnum statuEnum;
        statuEnum = DownloadGameApkManager.getInstance().downloadStatue(downLoadUrl, packagename);
        try {
            SummerWebActivity activity = (SummerWebActivity) mContext;
            activity.getDownStatus(packagename, downLoadUrl, statuEnum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statuEnum;
    }

    @JavascriptInterface
    public float downloadProgress(String pageName) {
        // Always returns 0.
        float progress = 0;
        return progress;
    }

    @JavascriptInterface
    public void shareWeiXin(final String text, final String img, final String url, String type) {
        try {
            // Each share method first checks that the target app is installed. If it is missing,
            // the method shows a toast and returns before any share call.
            boolean isInstalled = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN);
            if (!isInstalled) {
                ToastUtil.showToast(BaseApplication.getInstance(), "你还没有安装微信");
                return;
            }
            UMManager.getInstance().webShow((Activity) mContext, SHARE_MEDIA.WEIXIN, text, img, url, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void shreWeiXinCircel(String text, String img, String url, String type) {
        try {
            boolean isInstalled = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE);
            if (!isInstalled) {
                ToastUtil.showToast(BaseApplication.getInstance(), "你还没有安装微信");
                return;
            }
            UMManager.getInstance().webShow((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, text, img, url, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void shareQQ(String text, String img, String url, String type) {
        try {
            boolean isInstalled = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ);
            if (!isInstalled) {
                ToastUtil.showToast(BaseApplication.getInstance(), "你还没有安装QQ");
                return;
            }
            UMManager.getInstance().webShow((Activity) mContext, SHARE_MEDIA.QQ, text, img, url, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void shareQQZone(String text, String img, String url, String type) {
        try {
            // The install check here uses SHARE_MEDIA.QQ, while the share itself goes to
            // SHARE_MEDIA.QZONE.
            boolean isInstalled = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ);
            if (!isInstalled) {
                ToastUtil.showToast(BaseApplication.getInstance(), "你还没有安装QQ");
                return;
            }
            UMManager.getInstance().webShow((Activity) mContext, SHARE_MEDIA.QZONE, text, img, url, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 检查下载按钮
    public void checkDownloadButton(String packageName, String downLoadUrl) {
        // Maps the current state to its next action: NON starts, DOWNLOAD pauses, PAUSE and FAILED
        // resume, INSTALL completes, and OPEN launches the app. Any other state does nothing.
        DownloadStatueEnum statue;
        statue = DownloadGameApkManager.getInstance().downloadStatue(downLoadUrl, packageName);
        CLog.sysout("开始下载--packName=" + packageName + "--状态=" + statue + "--url=" + downLoadUrl);
        if (statue == DownloadStatueEnum.NON) {
            DownloadGameApkManager.getInstance().downloadStart(downLoadUrl, packageName, "");
        } else if (statue == DownloadStatueEnum.DOWNLOAD) {
            DownloadGameApkManager.getInstance().downloadPause(downLoadUrl, "");
        } else if (statue == DownloadStatueEnum.PAUSE) {
            DownloadGameApkManager.getInstance().downloadResume(downLoadUrl, packageName, "");
        } else if (statue == DownloadStatueEnum.FAILED) {
            DownloadGameApkManager.getInstance().downloadResume(downLoadUrl, packageName, "");
        } else if (statue == DownloadStatueEnum.INSTALL) {
            DownloadGameApkManager.getInstance().downloadComplete(downLoadUrl, packageName, "");
        } else if (statue == DownloadStatueEnum.OPEN) {
            DownloadGameApkManager.getInstance().openApk(packageName, "");
        }
    }

    /**
     * 同元素跳转
     *
     * @param activityUrl
     * @param activityImageUrl
     * @param linkType
     */
    @JavascriptInterface
    public void actOpenUrlPage(String activityUrl, String activityImageUrl, int linkType) {
        try {
            // linkType 1 opens the URL in an outside browser. linkType 2 opens a temporary page,
            // with the image URL stored as the item's name. Any other value is ignored.
            if (linkType == 1) {
                IntentUtil.toOutOfBrowser(mContext, activityUrl);
            } else if (linkType == 2) {
                AdResultInfoItem adResultInfoItem = new AdResultInfoItem();
                adResultInfoItem.setAdUrl(activityUrl);
                adResultInfoItem.setAdName(activityImageUrl);
                IntentUtil.toTemporary(mContext, adResultInfoItem, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到其他网页页面打开
     *
     * @param activityUrl
     */
    @JavascriptInterface
    public void actOpenOtherUrlPage(String activityUrl) {
        OtherWebViewActivity.toOtherWebViewActivity(mContext, activityUrl);
    }

    /**
     * （包含消息的序列号，钥值序列号等参数）
     *
     * @param urlHead 地址
     * @param urlBody 参数
     */
    @JavascriptInterface
    public void requestService(String urlHead, String urlBody) {
        // Builds and signs a query before sending it. Example: with urlBody "b=2", the method
        // appends "&UserID=..&UserName=..&R=..". The sign is the MD5 of the sorted values plus
        // KeyValue.keys[R], and it is appended last. Because of that order, the Sign parameter is
        // never part of its own input.
        try {
            CLog.d("JS_DEBUG", "urlHead=" + urlHead + "--urlBody=" + urlBody);
            //随机数
            int R = getRandomInt();
            // The separator is added only when the page sent a non-blank body, which keeps a blank
            // body from starting with "&".
            if (urlBody != null && urlBody.trim().length() > 0) {
                urlBody += "&";
            }
            urlBody += "UserID=" + LoginManager.getInstance().getUid() + "&UserName=" + LoginManager.getInstance().getUserName() + "&R=" + R;
            //计算出，签名
            String Sign = MD5Util.MD5(reOrderBy(urlBody) + KeyValue.keys[R]);
            urlBody += "&Sign=" + Sign;
            // Each call builds a fresh helper, but the isCanCall gate is shared, so a call made
            // while another request is pending is silently dropped.
            JsHttpInAndroid jsHttpAndroid = new JsHttpInAndroid();
            jsHttpAndroid.init();
            jsHttpAndroid.initLoad(urlHead + "?" + urlBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param p_stringbody URLBody 去掉地址的
     * @return
     */
    private String reOrderBy(String p_stringbody) {
        // Splits the body on "&", sorts the pairs by plain String order, and joins their values.
        // Example: "b=2&a=1&R=3" sorts to "R=3","a=1","b=2", because uppercase sorts before
        // lowercase, and gives "312".
        List<String> dataList = getListArray(p_stringbody);
        //对集合进行排序
        if (dataList.size() > 0) {
            Comparator comp = new SortComparator();
            Collections.sort(dataList, comp);
        }
        //拿出每一项进行拼接
        String privateKEY = getPriKey(dataList);
        return privateKEY;
    }

    /**
     * 将参数串按&切分成list，便于排序
     *
     * @param p_stringbody
     * @return
     */
    private List<String> getListArray(String p_stringbody) {
        // Trailing empty pieces are dropped by String.split, so a body ending in "&" yields no
        // empty entry.
        List<String> list = new ArrayList<String>();
        try {
            //根据&分隔，切割成多个 key=value 字符串放入集合
            String[] strArray = p_stringbody.split("&");
            for (String item : strArray) {
                list.add(item);//将字符串加入list中
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * 将排序后的list进行拼接,拼接的是参与MD5签名的内容（值）
     *
     * @param p_mapparams
     * @return
     */
    private String getPriKey(List<String> p_mapparams) {
        // Keeps a value only when the pair splits into exactly two parts. "k=" gives one part and
        // "k=a=b" gives three, so both are left out of the signed text.
        String priKey = "";
        try {
            for (String strword : p_mapparams) {
                // 参数签名,算的是参数值,不是key
                String words[] = strword.split("=");//用等号切割
                if (words.length == 2) {
                    priKey += words[1];//只拿出，=号，后面的值，
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return priKey;
    }

    /**
     * Raw Comparator that casts both items to String and uses natural, case-sensitive order.
     * Passing any non-String item throws ClassCastException.
     */
    public class SortComparator implements Comparator {
        @Override
        public int compare(Object arg0, Object arg1) {
            String name = (String) arg0;
            String age = (String) arg1;
            return name.compareTo(age);//按字典序从小到大排序
        }
    }

    public void getKey() {

    }

    /**
     * One GET at a time: the request goes out only while isCanCall is true, and the response text
     * is handed to mJsHandler as message 1.
     */
    class JsHttpInAndroid {
        private ActivityHttpHelper jsHttpHelper;

        /**
         * getData posts the raw JSON as message 1 for the activity, resets isCanCall and returns
         * the JSON unchanged. Both UI callbacks also reset the flag, so an error never leaves
         * requests blocked.
         */
        public void init() {
            jsHttpHelper = new ActivityHttpHelper(new IUIDataListener() {

                @Override
                public void uiDataSuccess(Object object) {
                    isCanCall = true;
                }

                @Override
                public void uiDataError(VolleyError error) {
                    isCanCall = true;
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = json;
                    mJsHandler.sendMessage(message);
                    isCanCall = true;
                    return json;
                }
            });
        }

        /**
         * Clears the gate right after sending; until a callback resets it, later calls send
         * nothing.
         */
        public void initLoad(String url) {
            if (isCanCall) {
                jsHttpHelper.sendGetRequest(mContext, url, MyValues.getInstance().TIME_OUT);
                isCanCall = false;
            }
        }
    }

    /**
     * Uploads a chosen picture. Message 3 shows the loading dialog before the POST, and message 4
     * dismisses it on both success and error.
     */
    class JsHttpUpImgAndroid {
        private ActivityHttpHelper jsHttpHelper;

        public void init() {
            jsHttpHelper = new ActivityHttpHelper(new IUIDataListener() {

                // The result code 1 passes the uploaded URL and message back to an
                // Html5PageActivity. Any other code shows the server message as a toast.
                @Override
                public void uiDataSuccess(Object object) {
                    Message message = Message.obtain();
                    message.what = 4;
                    mJsHandler.sendMessage(message);
                    ResultWrapper<ImageUpRepinseinfo> resultInfo = (ResultWrapper<ImageUpRepinseinfo>) object;
                    if (resultInfo != null) {
                        if (resultInfo.getCode() == 1) {
                            if (mContext != null && (mContext instanceof Html5PageActivity)) {
                                ((Html5PageActivity) mContext).callback(resultInfo.getData().url, resultInfo.getMsg());
                            }
                        } else {
                            ToastUtil.showToast(mContext, resultInfo.getMsg());
                        }
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    Message message = Message.obtain();
                    message.what = 4;
                    mJsHandler.sendMessage(message);
                    ToastUtil.showToast(mContext, "上传失败");
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    // Parses the response into ResultWrapper<ImageUpRepinseinfo>; uiDataSuccess
                    // casts the object it receives to that type.
                    return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<ImageUpRepinseinfo>>() {
                    });
                }
            });
        }

        /**
         * Posts message 3 first so the loading dialog appears while the picture is encoded and
         * sent.
         */
        public void initLoad(Bitmap bm) {
            try {
                Message message = Message.obtain();
                message.what = 3;
                mJsHandler.sendMessage(message);
                //参数
                Map<String, String> params = new HashMap<String, String>();
                // With a null bitmap, the params map stays empty and the POST is sent without
                // UserID or ImgContent.
                if (bm != null) {
                    String img = BitmapUtil.convertIconToString(bm);
                    params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
                    params.put("ImgContent", img);
                }
                String url = "http://act.upload.example/api/UpLoadImg?" + new BaseRequestInfo().toPrames();
                jsHttpHelper.sendPostRequest(mContext, url, params, MyValues.getInstance().TIME_OUT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Handed to the picture-change popup by message 2. Both picture callbacks decode a scaled
         * bitmap, fall back to the default game drawable when decoding gives null, and then upload
         * it.
         */
        public IUpdateUserCallBack mCallBack = new IUpdateUserCallBack() {
            @Override
            public void updateUSer(String picPath) {
                //设置用户图标
                try {
                    // Decodes the file path with bounds of 140 by 180 dp; the resource-id variant
                    // below uses 140 by 140 dp.
                    Bitmap bm = Util.optionsBitmap(mContext, picPath, ScreenUtil.dip2px(mContext, 140), ScreenUtil.dip2px(mContext, 180));
                    if (bm == null) {
                        bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fw_new_game_default);
                    }
                    initLoad(bm);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void updateUSer(int id) {
                Bitmap bm = Util.optionsBitmap(mContext, id, ScreenUtil.dip2px(mContext, 140), ScreenUtil.dip2px(mContext, 140));
                if (bm == null) {
                    bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fw_new_game_default);
                }
                initLoad(bm);
            }

            @Override
            public void updateName(String name) {

            }
        };
    }

    // ========================================HOOK============================================
    private Handler mJsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 1 forwards request JSON to mActivity1, 2 opens the picture-change
            // popup, 3 and 4 show and hide the loading dialog, and 5 shows the card-change dialog.
            // Bridge methods post here so that this UI work runs on the handler's looper.
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    if (mActivity1 != null) mActivity1.sendHandMsg(1, json);
                    break;
                case 2:
                    DialogFatory.getInstance().getUserPicChangePop(mContext, jsHttpInAndroid.mCallBack);
                    break;
                case 3:
                    LoadLocalDialog.showDialog(mContext);
                    break;
                case 4:
                    LoadLocalDialog.dismissDialog();
                    break;
                case 5:
                    if (mContext != null) ChangeCardDialog.showDialog(mContext);
                default:
                    break;
            }
        }
    };

    /**
     * 跳转云端大厅
     */
    @JavascriptInterface
    @Deprecated
    public void toHookListActivity(String juljToken){
        try {
            //关闭所有云挂机也界面,跳转挂机大厅
            EventBus.getDefault().post(new UpdateHookEvent.UpdateHookInfoEvent(juljToken, true));
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转详情页面
     */
    @JavascriptInterface
    public void toHookListDetailActivity(String url, String title) {
        try {
            //跳转详情页面
            IntentUtil.toHookDetailActivity(mContext, url, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转详情页面Next
     */
    @JavascriptInterface
    public void toHookListNextDetailActivity(String url, String title) {
        try {
            //跳转详情页面NEXT
            IntentUtil.toHookNextDetailActivity(mContext, url, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转详情页面nextdetailImgShow
     */
    @JavascriptInterface
    public void toHookListNextDetailImgShow(String url) {
        try {
            //跳转详情页面 NextdetailImgShowActivity
            IntentUtil.toHookNextDetailImgShowActivity(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转一键挂机页面
     *
     * @param url
     */
    @JavascriptInterface
    public void toOneKeyHookActivity(String url, String title) {
        try {
            // Only the URL is passed on; the title argument is not forwarded.
            IntentUtil.toOneKeyHookActivity(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 引导跳转第二页面的标记
     *
     * @param IsPageTwo
     */
    @JavascriptInterface
    public void JumpToPageTwo(boolean IsPageTwo) {
        // Stored in the shared static isSecondPage, so the value holds for later pages until a
        // page sets it again.
        isSecondPage = IsPageTwo;
    }


    /**
     * 反馈成功后关闭 HookSuggestFeedBackActivity
     */
    @JavascriptInterface
    public void hookFeedBackSuccess() {
        try {
            if (mContext instanceof HookSuggestFeedBackActivity) {
                Activity act = (Activity) mContext;
                act.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否(可以)返回
     * 如果为true返回键生效，false 不生效
     *
     * @param isCanBackPress
     */
    @JavascriptInterface
    public void isCanBack(boolean isCanBackPress) {
        // Stored statically, so the back-press setting applies to any screen that reads isCanBack
        // until a page changes it.
        isCanBack = isCanBackPress;
        Log.e("isCanBack", "" + isCanBackPress);
    }

    /**
     * 跳转首页
     */
    @JavascriptInterface
    public void JumpToHomePage() {
        // Opens the main activity with the hook view's class name, then finishes the current
        // screen if the context is an Activity.
        if (mContext != null) {
            IntentUtil.toGunDamMainActivity(mContext, YDLhookView.class.getName());
            if (mContext instanceof Activity) {
                Activity act = (Activity) mContext;
                act.finish();
            }
        }

    }

    /**
     * 购买代练服务
     */
    @JavascriptInterface
    public void toBuyPowerLevelingService(String url) {
        if (mContext != null) {
            IntentUtil.toHookDredgeVsServiceActivity(mContext, "开通代练服务", url, true);
        }
    }

    /**
     * 挂机大厅跳转商城
     *
     * @param url
     */
    @JavascriptInterface
    public void mallToBuy(String url) {
        if (mContext != null) {
            IntentUtil.toHookDredgeVsServiceActivity(mContext, "蜂窝商城", url, false);
        }

    }

    /**
     * 挂机反馈跳转
     *
     * @param url
     */
    @JavascriptInterface
    public void toHookFeedback(String url) {
        if (mContext != null) {
            IntentUtil.toHookChooseGame(mContext, url);
        }
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void closeActivity() {
        //如果是详情页面，则先跳转到首页
        if (mContext != null) {
            // A detail screen opens the main activity before it finishes, so closing it lands on
            // the main screen.
            if (mContext instanceof HookDetailActivity) {
                IntentUtil.toGunDamMainActivity(mContext, YDLhookView.class.getName());
            }
            if (mContext instanceof Activity) {
                Activity act = (Activity) mContext;
                act.finish();
            }
        }
    }

    /**
     * js保存json
     *
     * @param key  键
     * @param json json
     */
    @JavascriptInterface
    public void saveJson(String key, String json) {
        // Saves the page's key and JSON string through the app's shared-preferences helper;
        // getJson reads the same key back.
        SharepreferenceUtils.setSharedPreferencesToString(key, json);
    }

    /**
     * 读取js保存的json
     *
     * @param key 键
     * @return json
     */
    @JavascriptInterface
    public String getJson(String key) {
        // Returns an empty string when nothing is stored under the key.
        return SharepreferenceUtils.getSharedPreferencesToString(key, "");
    }

    @JavascriptInterface//未登录时跳转登录
    public void toHookLogin(int type, String msg) {
        try {
            // Same login check as isLogin, but it opens the hook login screen.
            if (!LoginManager.getInstance().isLoginV70()) {
                IntentUtil.hookToLoginChangeActivity(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * h5设置标题栏文字
     *
     * @param title 标题
     */
    @JavascriptInterface
    public void setActivityTitle(String title) {
        // Posts the title as an event with code 1 and also sets it directly when the host is an
        // Html5PageActivity.
        EventBus.getDefault().post(new Event.CloudHookUpdate(1, title));
        if (mContext != null && (mContext instanceof Html5PageActivity)) {
            ((Html5PageActivity) mContext).setActivityTitle(title);
        }
    }

    @JavascriptInterface
    public void toCloudHookScriptSetActivity(String scriptId, String gameId, String onlyId, String orderId) {
    }

    /**
     * h5传入的云端挂机账号设置信息
     */
    @JavascriptInterface
    public void toAccountSetupActivity(String ScriptID, String GameID, String OnlyID, String OrderID) {
        AccountSetupExtraInfo accountSetupExtraInfo = new AccountSetupExtraInfo();
        accountSetupExtraInfo.IsUpdateScript = 0;
        accountSetupExtraInfo.ScriptSettingInfo = "";
        accountSetupExtraInfo.ScriptID = Long.parseLong(ScriptID);
        accountSetupExtraInfo.GameID = Long.parseLong(GameID);
        accountSetupExtraInfo.OrderID = Long.parseLong(OrderID);
        accountSetupExtraInfo.OnlyID = OnlyID;
        accountSetupExtraInfo.FromType = 2;
    }

    /**
     * h5跳云端挂机选择游戏页面
     */
    @JavascriptInterface
    public void toCloudHookChooseGameActivity() {
        IntentUtil.toCloudHookGameChooseActivity(mContext, "YGJ_EVENT_CHOOSE_GAME_WEB");
    }

    /**
     * 保存信息到剪贴板
     *
     * @param text
     */
    @JavascriptInterface
    public void saveStringToClipboard(String text) {
        CLog.i(JsCallAndroid.class.getSimpleName(), "saveStringToClipboard:" + text);
        // The service is cast to the android.text ClipboardManager class, which the
        // android.content clipboard manager extends, so the cast holds.
        android.text.ClipboardManager cmb = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        ToastUtil.showToast(BaseApplication.getInstance(), "复制成功");
    }

    /**
     * 从剪贴板中获取内容
     *
     * @return
     */
    @JavascriptInterface
    public String getStringFromClipboard() {
        //得到剪贴板管理器
        android.text.ClipboardManager cmb = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = cmb.getText();
        // Returns an empty string when the clipboard has no text.
        return text == null ? "" : text.toString();
    }

    /**
     * 云中心按钮点击统计，按按钮名发送友盟事件广播
     *
     * @param JsonInfo
     */
    @JavascriptInterface
    public void cloudCenterUMCount(String JsonInfo) {
        String event_id = "";
        // The first keyword that matches wins. Example: text containing both "充值" and "开始挂机" gives
        // the PAY event id.
        if (JsonInfo.contains("充值")) {
            event_id = "YGJ_EVENT_CLOUD_CENTER_PAY";
        } else if (JsonInfo.contains("修改帐号信息")) {
            event_id = "YGJ_EVENT_CLOUD_CENTER_MODIFY";
        } else if (JsonInfo.contains("辅助设置")) {
            event_id = "YGJ_EVENT_CLOUD_CENTER_SETTING";
        } else if (JsonInfo.contains("开始挂机")) {
            event_id = "YGJ_EVENT_CLOUD_CENTER_START";
        }

        // The broadcast is sent even when no keyword matched, and then it carries an empty
        // event_id.
        Intent intent = new Intent();
        intent.setAction("cloudHookUMengOnEvent");
        intent.putExtra("event_id", event_id);
        mContext.sendBroadcast(intent);
    }

    /**
     * 跳转web页面，页面中是否包含标题栏
     * 传递参数为true 展示标题栏
     * 传递参数为false 不展示标题部分，只有web页面
     *
     * @param isTitle
     */
    @JavascriptInterface
    public void isShow(boolean isTitle) {
        // Stored statically, so the title-bar choice stays shared by all instances until a page
        // sets it again.
        show = isTitle;
    }

    /**
     * 开通vip
     */
    @JavascriptInterface
    public void toOpenVipActivity() {
        if (mContext != null) {
            IntentUtil.toVipHomeResultPayActivity(mContext, mContext.getResources().getString(R.string.vip_pay_open_title));
        }
    }

    /**
     * 设置标题栏可见性
     *
     * @param visable
     */
    @JavascriptInterface
    public void setTitleBarShow(boolean visable) {
        if (mContext != null && (mContext instanceof Html5PageActivity)) {
            ((Html5PageActivity) mContext).setTitleBarShow(visable);
        }
    }

    /**
     * 跳到红包界面
     */
    @JavascriptInterface
    public void toRedPacketActivity() {
        if (mContext != null) {
            IntentUtil.toActivity(mContext, 2);
        }
    }

    /**
     * 登录微信打开微信
     */
    @JavascriptInterface
    public void toOpenWeChatApp() {
        // Checks for the app with the package name given in the code; if it is missing, shows a
        // toast instead of launching it.
        boolean isInstall = PackageUtil.isPackageInstalled(BaseApplication.getInstance(), "com.tencent.mm");
        if (isInstall) {
            PackageUtil.lanuchApk(mContext, "com.tencent.mm");
        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), "微信未安装，请先安装");
        }
    }

    /**
     * 跳转H5支付界面
     */
    @JavascriptInterface
    public void toPayActivity(String url, String title) {
        if (mContext != null) {
            IntentUtil.toPayActivity(mContext, url, title);
        }
    }

    @JavascriptInterface
    public void toJumpSomePage(String command, String commandArgs, String title) {
        // Wraps the page's command, its arguments and a source label in an AdBaseInfo, then hands
        // it to AdOnClick with the value 3.
        AdBaseInfo adBaseInfo = new AdBaseInfo();
        adBaseInfo.Command = command;
        adBaseInfo.Title = title;
        adBaseInfo.CommandArgs = commandArgs;
        adBaseInfo.From = "web页面调用";
        new AdOnClick().adonClick(mContext, adBaseInfo, 3);
    }

    /**
     * 跳转摇大礼账号设置页面或者添加游戏页面
     *
     * @param intTag 1为账号设置 2为添加游戏
     * @param orderID
     * @param orderType
     */
    @JavascriptInterface
    public void toYDLOrderPage(int intTag,String orderID,String orderType){
        // intTag 1 needs orderID to be a decimal long, or Long.valueOf throws
        // NumberFormatException. intTag 2 opens the add-game page, and any other value does
        // nothing.
        if(intTag==1){
            IntentUtil.toCloudHookWebViewActivity(mContext, Long.valueOf(orderID),orderType,1);
        }else if(intTag==2){
            IntentUtil.toYDLCloudHookAddGameActivity(mContext);
        }
    }

    @JavascriptInterface
    public void CallRedbag(){

    }

    // 挂机上传图片
    @JavascriptInterface
    public void toUpImage() {
        // The helper must be built and initialised before message 2 is sent, because the handler
        // passes jsHttpInAndroid.mCallBack to the popup.
        jsHttpInAndroid = new JsHttpUpImgAndroid();
        jsHttpInAndroid.init();
        Message message = Message.obtain();
        message.what = 2;
        mJsHandler.sendMessage(message);
    }

    /**
     * 次卡切换，弹出dialog
     */
    @JavascriptInterface
    public void ShowChangeCardDialog() {
        // Routes through the handler as message 5, which shows the dialog only when mContext is
        // not null.
        if (mJsHandler != null) {
            mJsHandler.sendEmptyMessage(5);
        }
    }


    /**
     * 购买或续费成功通知
     */
    @JavascriptInterface
    public void BuyedOrRenewSuccess() {
        CLog.d(JsCallAndroid.class.getSimpleName(), "BuyedOrRenewSuccess:js");
        // Posts the event with no data, so listeners learn only that a purchase or renewal
        // finished.
        EventBus.getDefault().post(new Event.BuyedOrRenewSuccessEvent());
    }
}
