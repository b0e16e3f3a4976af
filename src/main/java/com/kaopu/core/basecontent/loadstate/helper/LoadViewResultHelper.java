package com.kaopu.core.basecontent.loadstate.helper;

import android.content.Context;

import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.inf.IloadViewResult;
import com.zalrezo.core.widget.load.inf.ILoadViewState;

import java.util.List;

/**
 * 一次加载结束后决定显示什么：列表里没有数据时由 IloadViewResult 显示整页的空或失败，
 * 有数据时显示列表，列表底部（ILoadViewState，可以为 null）显示还有、没有更多或加载失败
 */
public class LoadViewResultHelper {

    /**
     * @param list       已合并到列表的数据，请求失败时为 null
     * @param isLastPage 1 表示已是最后一页
     */
    public static void loadIsEmpty(List list, int isLastPage, IAdapterHelp adapter,
                                   ILoadViewState loadViewState, IloadViewResult viewResult) {
        boolean listEmpty = list == null || list.isEmpty();
        if (listEmpty && !hasData(adapter)) {
            viewResult.onLoadEmpty();
            return;
        }
        viewResult.onLoadSuccess();
        if (loadViewState == null) {
            return;
        }
        if (listEmpty) {
            loadViewState.onLoadEmpty();
        } else if (isLastPage == 1) {
            loadViewState.onLoadComplete();
        } else {
            loadViewState.onLoadSuccess();
        }
    }

    /**
     * 请求失败：列表里没有数据时整页显示失败，否则只在列表底部显示失败
     */
    public static void loadIsFailed(IAdapterHelp adapter, ILoadViewState loadViewState,
                                    IloadViewResult viewResult) {
        if (hasData(adapter)) {
            if (loadViewState != null) {
                loadViewState.onLoadFailed();
            }
        } else {
            viewResult.onLoadFailed();
        }
    }

    /**
     * @param list       本次加载到的一页数据，请求失败时为 null
     * @param isLastPage 1 表示已是最后一页
     */
    public static void loadFinsh(Context context, List list, int isLastPage, IAdapterHelp adapter,
                                 ILoadViewState loadViewState, IloadViewResult viewResult) {
        if (!hasData(adapter)) {
            // 请求失败时显示失败（可重试），请求成功时说明确实没有数据
            if (list == null) {
                viewResult.onLoadFailed();
            } else {
                viewResult.onLoadEmpty();
            }
            return;
        }
        viewResult.onLoadSuccess();
        if (loadViewState == null) {
            return;
        }
        if (list == null) {
            loadViewState.onLoadFailed();
        } else if (isLastPage == 1 || list.isEmpty()) {
            loadViewState.onLoadComplete();
        } else {
            loadViewState.onLoadSuccess();
        }
    }

    private static boolean hasData(IAdapterHelp adapter) {
        return adapter != null && adapter.getCount() > 0;
    }
}
