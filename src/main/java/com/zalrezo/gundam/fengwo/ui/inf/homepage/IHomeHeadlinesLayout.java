/*
 * Receives the headline list to redraw its adapter with.
 */
package com.zalrezo.gundam.fengwo.ui.inf.homepage;

import com.zalrezo.gundam.fengwo.bean.TouTiao;

import java.util.List;

public interface IHomeHeadlinesLayout {
    void refreshAdapter(List<TouTiao> adTouTiao);
}
