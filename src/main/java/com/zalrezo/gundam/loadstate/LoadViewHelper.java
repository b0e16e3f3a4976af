/*
 * Maps a fetched list and its paging info onto load-state callbacks.
 */
package com.zalrezo.gundam.loadstate;

import com.zalrezo.gundam.inf.ILoadResult;
import com.zalrezo.gundam.model.PageInfo;
import com.kaopu.core.basecontent.loadstate.inf.ILoadState;

import java.util.List;

public class LoadViewHelper {
    /**
     * A null or empty list calls only mILoadState.onLoadEmpty; otherwise isSecor picks onLoadEmpty
     * or onLoadSuccess, then isLastPage 1 adds onLoadComplete, e.g. three items, isSecor false,
     * last page gives onLoadSuccess then onLoadComplete; mPageInfo must be non-null for non-empty
     * lists.
     */
    public static void loadIsEmpty(List mAllAPPInfoList, boolean isSecor, PageInfo mPageInfo, ILoadResult mILoadResult, ILoadState mILoadState){
        if (mAllAPPInfoList == null || mAllAPPInfoList.isEmpty()) {
            mILoadState.onLoadEmpty();
        } else {
            if(isSecor){
                mILoadResult.onLoadEmpty();
            }else{
                mILoadResult.onLoadSuccess();
            }
            if (mPageInfo.getIsLastPage() == 1) {
                mILoadResult.onLoadComplete();
            }
        }
    }
}
