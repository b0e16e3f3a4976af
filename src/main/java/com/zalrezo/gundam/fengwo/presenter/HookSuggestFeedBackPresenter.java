package com.zalrezo.gundam.fengwo.presenter;

import com.zalrezo.gundam.fengwo.model.HookSuggsetFeedBackModel;
import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;

/**
 * 挂机建议反馈页：WebView设置和加载带签名的反馈页面地址。反馈成功后页面通过JsCallAndroid.hookFeedBackSuccess关闭界面。
 */
public class HookSuggestFeedBackPresenter extends HookWebPresenter {

    private HookSuggsetFeedBackModel mModel;

    public HookSuggestFeedBackPresenter(IHookListView view) {
        super(view);
        this.mModel = new HookSuggsetFeedBackModel();
    }

    /**
     * 给地址加上用户参数和签名后交给界面加载
     */
    public void loadWebUrl(String url) {
        mView.setWebViewUrl(mModel.loadUrl(url));
    }
}
