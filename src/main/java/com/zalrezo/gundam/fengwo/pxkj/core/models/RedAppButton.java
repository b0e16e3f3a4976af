package com.zalrezo.gundam.fengwo.pxkj.core.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;

/**
 * A fixed launcher entry for the red-bag feature, not an installed app. It has no package or game,
 * and cannot be launched, reordered, deleted or made into a shortcut.
 */
public class RedAppButton implements AppData {

    private String name;
    private Drawable icon;
    private String redPath;

    public RedAppButton(Context context, String redPath) {
        this.redPath = redPath;
        // redPath "2" picks the red-bag label and icon; any other value picks the red-bag tool
        // ones. A null redPath throws here.
        if (redPath.equals("2")) {
            name = context.getResources().getString(R.string.fw_ygj_game_start_redbag);
            icon = context.getResources().getDrawable(R.drawable.fw_ygj_game_start_redbag);
        } else {
            name = context.getResources().getString(R.string.fw_ygj_game_start_redbag_tool);
            icon = context.getResources().getDrawable(R.drawable.fw_ygj_game_start_redbag_tool);
        }
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isFirstOpen() {
        return false;
    }

    @Override
    public Drawable getIcon() {
        return this.icon;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public boolean canReorder() {
        return false;
    }

    @Override
    public boolean canLaunch() {
        return false;
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public boolean canCreateShortcut() {
        return false;
    }

    @Override
    public long getGameId() {
        // -1 means no game is bound to this entry.
        return -1;
    }

    @Override
    public GameInfo getGameInfo() {
        return null;
    }

    @Override
    public String getAppPath() {
        // Always the redPath given at construction, since setAppPath ignores its argument.
        return redPath;
    }

    /**
     * The setters below ignore their input, so this entry's state never changes.
     */
    @Override
    public void setGameInfo(GameInfo gameInfo) {

    }

    @Override
    public boolean isErrorMsg() {
        return false;
    }

    @Override
    public void setAppPath(String path) {

    }

    @Override
    public void setIsErrorMsg(boolean isErrorMsg) {

    }

    @Override
    public boolean isRepair() {
        return false;
    }

    @Override
    public void setRepair(boolean isRepair) {

    }

}
