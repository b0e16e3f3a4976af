package com.zalrezo.gundam.fengwo.pxkj.core.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;

/**
 * 格子最后的"添加游戏"按钮，不是应用：没有包名和游戏，不能启动、移动、删除。
 */
public class AddAppButton implements AppData {

    private String name;
    private Drawable icon;

    public AddAppButton(Context context) {
        name = "添加游戏";
        icon = context.getResources().getDrawable(R.drawable.fw_ygj_new_index_game_add);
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
        return icon;
    }

    @Override
    public String getName() {
        return name;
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
        return -1;
    }

    @Override
    public GameInfo getGameInfo() {
        return null;
    }

    /**
     * 下面的setter不改变任何状态
     */
    @Override
    public void setGameInfo(GameInfo gameInfo) {
    }

    @Override
    public String getAppPath() {
        return null;
    }

    @Override
    public void setAppPath(String path) {
    }

    @Override
    public boolean isErrorMsg() {
        return false;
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
