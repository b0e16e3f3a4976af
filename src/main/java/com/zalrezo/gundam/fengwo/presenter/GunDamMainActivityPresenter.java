/*
 * Presenter for the main activity. loadBottomTabsData calls the script service, then reads a
 * cached PreparaLoadInfo from shared preferences and passes its bottom-tab shortcuts to the view
 * if they exist.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.contract.GunDamActivityContract;
import com.zalrezo.gundam.fengwo.model.GunDamActivityModel;
import com.zalrezo.gundam.tools.preparadata.bean.PreparaLoadInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceForObjectUtil;

public class GunDamMainActivityPresenter implements GunDamActivityContract.IPresenter {
    private GunDamActivityContract.IView iView;
    private GunDamActivityModel mGunDamActivityModel;

    public GunDamMainActivityPresenter(GunDamActivityContract.IView iView) {
        this.iView = iView;
        this.mGunDamActivityModel = new GunDamActivityModel();
    }

    @Override
    public void loadBottomTabsData() {
        // Tab data comes only from the cached object read next, not from anything this call
        // returns.
        IntentUtil.toScriptService(BaseApplication.getInstance(), 7);
        // The object is rebuilt from JSON stored under the given preference file and node names.
        PreparaLoadInfo mPreparaLoadInfo = (PreparaLoadInfo) SharepreferenceForObjectUtil
                .jsonToClass(BaseApplication.getInstance(), "share_preset_dtat_file", "share_preset_dtat_node", PreparaLoadInfo.class);
        // Each step of the chain is null-checked; if any step is missing, the view is not updated
        // and keeps its current tabs.
        if (mPreparaLoadInfo != null && mPreparaLoadInfo.rdata != null && mPreparaLoadInfo.rdata.HomeShortcuts_2 != null) {
            iView.setBottomTabsData(mPreparaLoadInfo.rdata.HomeShortcuts_2);
        }
    }

}
