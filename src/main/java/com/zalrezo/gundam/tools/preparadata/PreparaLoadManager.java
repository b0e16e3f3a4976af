package com.zalrezo.gundam.tools.preparadata;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.SingleFilterInfo;
import com.zalrezo.gundam.fengwo.model.GunDamActivityModel;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.preparadata.bean.AppShareInfo;
import com.zalrezo.gundam.tools.preparadata.bean.HomeShortcuts;
import com.zalrezo.gundam.tools.preparadata.bean.PreparaLoadInfo;
import com.zalrezo.gundam.tools.preparadata.bean.WGPopConfingInfo;
import com.zalrezo.gundam.utils.SharepreferenceForObjectUtil;
import com.bumptech.glide.Glide;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 预置配置：先用上次缓存的配置，同时向服务器请求最新配置并缓存（下次启动生效的部分如底部标签）；
 * 另管列表滑动时图片和联想词的加载开关
 */
public class PreparaLoadManager {

    private static final String PRESET_FILE = "share_preset_dtat_file";

    private static final String PRESET_NODE = "share_preset_dtat_node";

    private PreparaLoadInfo mInfo;

    /**
     * 是否加载搜索联想词
     */
    private boolean isLoadSearch = true;

    private PreparaLoadManager() {
        mInfo = (PreparaLoadInfo) SharepreferenceForObjectUtil.jsonToClass(BaseApplication.getInstance(),
                PRESET_FILE, PRESET_NODE, PreparaLoadInfo.class);
        requestPreSet();
    }

    public static PreparaLoadManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 请求最新配置，成功后替换内存中的配置并缓存
     */
    private void requestPreSet() {
        new GunDamActivityModel().loadBottomTabsData(new IUIDataListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void uiDataSuccess(Object object) {
                ResultWrapper<PreparaLoadInfo> wrapper = (ResultWrapper<PreparaLoadInfo>) object;
                if (wrapper != null && wrapper.getCode() == 1 && wrapper.getData() != null) {
                    mInfo = wrapper.getData();
                    SharepreferenceForObjectUtil.saveClass(BaseApplication.getInstance(), PRESET_FILE, PRESET_NODE, mInfo);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
            }
        });
    }

    private PreparaLoadInfo.PreSetData data() {
        return mInfo == null ? null : mInfo.rdata;
    }

    /**
     * 底部导航标签，没有配置时为null
     */
    public List<HomeShortcuts> getBottomTabInfos() {
        return data() == null ? null : data().HomeShortcuts_2;
    }

    public String getSearchHint() {
        return data() == null || data().SearchHint == null ? "" : data().SearchHint;
    }

    public boolean getSearchBarIsHide() {
        return data() != null && data().IsHideSearchBar == 1;
    }

    public String getQuestionURL() {
        return data() == null ? "" : data().QuestionURL;
    }

    public AppShareInfo getAppShareInfo() {
        return data() == null ? null : data().AppShareInfo;
    }

    public WGPopConfingInfo getWGPopConfig() {
        return data() == null ? null : data().WGPopConfig;
    }

    public List<SingleFilterInfo> getSingleFilterList() {
        return data() == null ? null : data().SingleFilterList;
    }

    /**
     * 列表停止滑动：恢复图片加载
     */
    public void loadImageStart() {
        ImageLoader.getInstance().resume();
        Glide.with(BaseApplication.getInstance()).resumeRequests();
    }

    /**
     * 列表滑动中：暂停图片加载
     */
    public void loadImageStop() {
        ImageLoader.getInstance().pause();
        Glide.with(BaseApplication.getInstance()).pauseRequests();
    }

    public void beginLoadSearch() {
        isLoadSearch = true;
    }

    public void stopLoadSearch() {
        isLoadSearch = false;
    }

    /**
     * 当前是否加载联想词
     */
    public boolean isLoadSearch() {
        return isLoadSearch;
    }

    private static class LazyHolder {
        private static final PreparaLoadManager INSTANCE = new PreparaLoadManager();
    }
}
