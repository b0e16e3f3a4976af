package com.zalrezo.gundam.wight.base.ui.inf;

import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.inf.IloadViewResult;
import com.zalrezo.core.widget.load.inf.ILoadViewState;

/**
 * 分页列表界面: 整页的加载结果(IloadViewResult), 列表适配器和列表底部的加载状态
 */
public interface IRecyclerLoadView extends IloadViewResult {

    /**
     * 列表适配器
     */
    public IAdapterHelp getAdapter();

    /**
     * 列表底部的加载状态(下一页加载中、没有更多等)
     */
    public ILoadViewState getIILoadViewState();

    /**
     * 开始第一次加载
     */
    public void firdata();
}
