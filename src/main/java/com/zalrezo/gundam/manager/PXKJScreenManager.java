/*
 * Resizes a game's SurfaceView to the device's real screen size on devices listed by a server.
 * getScreenConfig fetches entries of activity class name, brand and model and caches them as JSON
 * in shared preferences, and saveRealMetrics stores the real display size. fixLayoutParams, given
 * an activity, finds an entry matching its class name, brand and model and applies the stored
 * size. It only reads what the other two methods saved, so both must have run before it can change
 * anything.
 */
package com.zalrezo.gundam.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalrezo.gundam.fengwo.bean.PhoneGameRRInfo;
import com.zalrezo.gundam.fengwo.bean.respone.PhoneGameRRResultInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.model.request.PhoneGameRRRequest;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.utils.jsons.JsonUtil;
import com.lody.virtual.client.core.VirtualCore;

import java.util.List;
import java.util.Map;

/**
 * 屏幕管理
 */
public class PXKJScreenManager {
    /**
     * Lowercased once at class load; cached entries match only when their brand and model are
     * lowercase too.
     */
    public final static String MODEL = Build.MODEL.toLowerCase();
    public final static String BRAND = Build.BRAND.toLowerCase();

    /**
     * 适配屏幕配置
     *
     * @param activity
     */
    public static void fixLayoutParams(Activity activity) {

        // Reads the list cached by getScreenConfig; an empty or missing list skips all work.
        String jsonString = SharepreferenceUtils.getSharedPreferencesToString("pxkj_screen_config_key", "");

        List<PhoneGameRRInfo> dataList = JsonUtil.parsData(jsonString,
                new TypeToken<List<PhoneGameRRInfo>>() {
                });

        if (dataList != null && !dataList.isEmpty()) {
            for (PhoneGameRRInfo info : dataList) {
                Log.i(PXKJScreenManager.class.getSimpleName(), "MODEL:" + MODEL + ",BRAND:" + BRAND);
                // Compares the fully qualified activity class name with the entry's name.
                if (activity.getComponentName().getClassName().equals(info.name)) {
                    if (BRAND.equals(info.brand) && MODEL.equals(info.model)) {
                        try {
                            // Expects the content FrameLayout's first child to be a ViewGroup
                            // whose first child is the SurfaceView; any other shape throws, the
                            // catch swallows it, and the layout stays unchanged.
                            FrameLayout currentLayout = (FrameLayout) activity.getWindow().getDecorView()
                                    .findViewById(android.R.id.content);

                            ViewGroup me = (ViewGroup) currentLayout
                                    .getChildAt(0);
                            SurfaceView nv = (SurfaceView) me.getChildAt(0);
                            ViewGroup.LayoutParams lp = nv.getLayoutParams();
                            // Width gets the longer and height the shorter side, e.g. a real
                            // display of 1080 by 2340 yields width 2340 and height 1080; if
                            // saveRealMetrics never stored values, both are 0.
                            lp.height = SharepreferenceUtils.getSharedPreferencesToInt("pxkj_screen_height_key", 0);
                            lp.width = SharepreferenceUtils.getSharedPreferencesToInt("pxkj_screen_width_key", 0);
                            nv.setLayoutParams(lp);
                        } catch (Exception e) {

                        }
                        // Stops at the first entry matching activity, brand and model.
                        break;
                    }
                }
            }
        }
    }


    /**
     * 获取屏幕配置
     */
    public static void getScreenConfig() {
        try {

            Map<String, String> posts = new PhoneGameRRRequest().getParams();

            // The parser callback writes the cache itself and returns null, so no result object is
            // passed on.
            ActivityHttpHelper mActivityHttpHelper = new ActivityHttpHelper(null, new IAnalysisJson() {
                @Override
                public Object getData(String jsonString) {

                    ResultRdataWrapper<PhoneGameRRResultInfo> jsonData = HttpUtil.dataSwitch(jsonString,
                            new TypeToken<ResultRdataWrapper<PhoneGameRRResultInfo>>() {
                            });
                    // Only a non-empty list overwrites the cache, so an empty or missing one
                    // leaves the previous config in place.
                    if (jsonData.data != null) {
                        List<PhoneGameRRInfo> RData = jsonData.data.rdata;
                        if (RData != null && RData.size() > 0) {
                            String jsonStr = JsonUtil.objectToString(RData);
                            SharepreferenceUtils.setSharedPreferencesToString("pxkj_screen_config_key", jsonStr);
                        } else {
                            Log.i(PXKJScreenManager.class.getSimpleName(), "jsonString:null -- 2");
                        }
                    } else {
                        Log.i(PXKJScreenManager.class.getSimpleName(), "jsonString:null -- 1");
                    }
                    return null;
                }
            });
            String AMURL = "http://app.example/api/PhoneGameRR";
            // Posts the request parameters with the TIME_OUT4 timeout; an exception while building
            // or sending is printed and otherwise ignored.
            mActivityHttpHelper.sendPostRequest(null, AMURL, posts, MyValues.getInstance().TIME_OUT4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存分辨率信息
     */
    public static void saveRealMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        VirtualCore virtualCore = VirtualCore.get();
        // Takes the WindowManager from VirtualCore's context.
        WindowManager wm = (WindowManager) virtualCore.getContext().getSystemService(Context.WINDOW_SERVICE);
        //修复分辨率
        if (Build.VERSION.SDK_INT >= 17) {
            // getRealMetrics exists from API 17 and includes the system bars; on older versions
            // nothing is stored.
            wm.getDefaultDisplay().getRealMetrics(dm);
            // Longer side goes to width and shorter to height, so the stored values do not depend
            // on the current orientation.
            SharepreferenceUtils.setSharePreferencesToInt("pxkj_screen_width_key",
                    dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels);
            SharepreferenceUtils.setSharePreferencesToInt("pxkj_screen_height_key",
                    dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels);
        }
    }

}
