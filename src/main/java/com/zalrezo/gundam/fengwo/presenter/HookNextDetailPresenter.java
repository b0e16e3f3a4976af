package com.zalrezo.gundam.fengwo.presenter;

import com.zalrezo.gundam.fengwo.model.HookListModel;
import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;

/**
 * 抓包方案更多页：WebView设置和加载带签名的页面地址
 */
public class HookNextDetailPresenter extends HookWebPresenter {

    private HookListModel mModel;

    public HookNextDetailPresenter(IHookListView view) {
        super(view);
        this.mModel = new HookListModel();
    }

    /**
     * 给地址加上用户参数和签名后交给界面加载
     */
    public void loadWebUrl(String url) {
        mView.setWebViewUrl(mModel.loadUrl(url));
    }
}
