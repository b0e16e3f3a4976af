package com.zalrezo.gundam.fengwo.presenter;

import com.zalrezo.gundam.fengwo.model.HookDetailMode;
import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;

/**
 * 抓包方案详情页：WebView设置和加载带签名的页面地址
 */
public class HookDetailPresenter extends HookWebPresenter {

    private HookDetailMode mModel;

    public HookDetailPresenter(IHookListView view) {
        super(view);
        this.mModel = new HookDetailMode();
    }

    /**
     * 给地址加上用户参数和签名后交给界面加载
     */
    public void loadWebUrl(String url) {
        mView.setWebViewUrl(mModel.loadUrl(url));
    }
}
