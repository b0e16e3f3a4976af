/*
 * Drives a WebView screen for an IPowerView. It applies WebViewUtil's settings to the view's
 * WebView and forwards the loading, content and error display calls to the view. webLoadData
 * builds a URL carrying the source type, passes it through OneKeyHookModel.loadUrl and hands the
 * result to the view through setWebUrl.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;

import com.zalrezo.gundam.fengwo.model.OneKeyHookModel;
import com.zalrezo.gundam.fengwo.ui.inf.IPowerView;
import com.zalrezo.gundam.utils.WebViewUtil;

public class PowerPresenter extends WebViewUtil {

    private IPowerView powerView;
    private Context context;

    public PowerPresenter(IPowerView powerView, Context context) {
        this.powerView = powerView;
        this.context = context;
    }

    public void initWebViewSetting() {
        //初始化WebView设置
        setWebViewSetting(powerView.getWebView());
    }


    public void initData() {

    }

    @Override
    public void showLoadingView() {
        powerView.showLoadingView();
    }

    @Override
    public void showWebView() {
        powerView.showWebView();
    }

    @Override
    public void showErrorView() {
        powerView.showErrorView();
    }

    /**
     * sourceType becomes the value of the source query parameter, and the model's loadUrl may
     * change the URL before the view receives it.
     */
    public void webLoadData(int sourceType) {
        String url = "http://app.example/WebSite?moduleName=onekeyhook&source=" + sourceType;//拼装url
        OneKeyHookModel  oneKeyHookModel = new OneKeyHookModel();
        url = oneKeyHookModel.loadUrl(url);
        powerView.setWebUrl(url);
    }

}
