package com.zalrezo.gundam.fengwo.model.inf;

import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * Contract for loading the home navigation shortcut icon data through a listener.
 */
public interface IHomeHeaderModel {

    //加载导航按钮图标地址
    public void loadGetHomeShortcutsData(IUIDataListener mListener);
}
