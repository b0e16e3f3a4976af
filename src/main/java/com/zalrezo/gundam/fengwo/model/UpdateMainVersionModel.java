/*
 * Shows a popup over the window of a given view when this app is not running under one fixed
 * package name but an app with that name is installed. showDialog checks the installed user apps
 * first and only builds the popup on a match.
 */
package com.zalrezo.gundam.fengwo.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.view.View;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.view.dialog.ChildUpdateToFatherPopWin;
import com.zalrezo.util.PackageUtil;

import java.util.List;

public class UpdateMainVersionModel {

    public void showDialog(Context context,View v){
        if(haveFengWoDefaultVersion(context))
            showChildToFatherPopWin(context,v);
    }

    /**
     * 当前应用不是默认版本，且设备上已装有默认版本时返回 true
     */
    private boolean haveFengWoDefaultVersion(Context context){
        // When this app itself has the fixed package name, the method returns false without
        // listing any apps.
        if(!"com.ctwdtjklapo.danti".equals(BaseApplication.getInstance().getPackageName())){
            List<PackageInfo> userApp= PackageUtil.getUserApp(context);
            // Linear scan of the user apps that stops at the first match.
            for (PackageInfo pa:userApp){
                if("com.ctwdtjklapo.danti".equals(pa.packageName)){
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private void showChildToFatherPopWin(Context context,View v){
        ChildUpdateToFatherPopWin mPopWin= new ChildUpdateToFatherPopWin(context, 2);
        // NO_GRAVITY with offset (0, 0) places the popup at the top-left of v's window.
        mPopWin.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
    }
}
