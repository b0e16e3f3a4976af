/*
 * Side menu row holding a drawable id, an int menuName, and whether to draw a divider below it.
 */
package com.zalrezo.gundam.fengwo.bean;

/**
 * 侧边栏
 */
public class SideMenuItem {

    public int drawableId;
    public int menuName;
    public boolean showDivider;

    public SideMenuItem(int drawableId, int menuName, boolean showDivider) {
        this.drawableId = drawableId;
        this.menuName = menuName;
        this.showDivider = showDivider;
    }
}
