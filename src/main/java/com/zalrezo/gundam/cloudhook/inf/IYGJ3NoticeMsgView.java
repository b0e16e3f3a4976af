/*
 * Callbacks a paged notice list screen implements: besides the ILoadViewState load states, it
 * receives the accumulated notices, an empty-view toggle and whether more pages remain.
 */
package com.zalrezo.gundam.cloudhook.inf;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.fengwo.bean.YGJ3NoticeInfo;

import java.util.List;

/**
 * 我的消息view
 */
public interface IYGJ3NoticeMsgView extends ILoadViewState {
    /**
     * 加载下一页数据
     */
    void loadNextPageDataView();

    /**
     * 已是最后一页时设置加载提示文字
     */
    void setLoadViewText();

    /**
     * 设置无数据视图的可见性
     */
    void setNoDataView(int visible);

    /**
     * Receives the whole accumulated list each time a page arrives, not only the new page.
     */
    void setNoticeAdapter(List<YGJ3NoticeInfo> noticeInfos);
}
