package com.zalrezo.gundam.fengwo.presenter;

import com.zalrezo.gundam.fengwo.model.OneKeyHookModel;
import com.zalrezo.gundam.view.hook.OneKeyHookView;

/**
 * 一键挂机/通知网页：WebView设置和加载页面地址
 */
public class OneKeyHookPresenter extends HookWebPresenter {

    private OneKeyHookModel mModel;

    public OneKeyHookPresenter(OneKeyHookView view) {
        super(view);
        this.mModel = new OneKeyHookModel();
    }

    /**
     * isSign为true时先给地址加上用户参数和签名（地址要已带查询参数），否则原样加载
     */
    public void loadWebUrl(String url, boolean isSign) {
        mView.setWebViewUrl(isSign ? mModel.loadUrl(url) : url);
    }
}
