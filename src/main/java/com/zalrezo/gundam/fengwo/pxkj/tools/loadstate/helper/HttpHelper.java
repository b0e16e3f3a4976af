package com.zalrezo.gundam.fengwo.pxkj.tools.loadstate.helper;

import com.kaopu.core.basecontent.loadstate.helper.LoadViewHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

/**
 * 加载状态（加载中、失败、空、成功）的切换，与通用的HttpHelper相同；不需要重新加载时ILoadData可以不给。
 */
public class HttpHelper extends com.kaopu.core.basecontent.loadstate.helper.HttpHelper {

    public HttpHelper(LoadViewHelper.ILoadHelper loadHelper) {
        super(loadHelper, null);
    }

    public HttpHelper(LoadViewHelper.ILoadHelper loadHelper, ILoadData loadData) {
        super(loadHelper, loadData);
    }
}
