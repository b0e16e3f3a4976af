/*
 * Pairs a view that receives the bottom tab shortcut list and supplies a Context with a presenter
 * that loads that tab data.
 */
package com.zalrezo.gundam.fengwo.contract;

import android.content.Context;

import com.zalrezo.gundam.tools.preparadata.bean.HomeShortcuts;

import java.util.List;

public interface GunDamActivityContract {

    interface IView {
        void setBottomTabsData(List<HomeShortcuts> indexBottomShortcuts);

        Context getCurrentContext();
    }

    interface IPresenter {
        void loadBottomTabsData();
    }
}
