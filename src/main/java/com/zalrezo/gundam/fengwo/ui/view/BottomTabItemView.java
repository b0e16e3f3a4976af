/*
 * Bottom navigation tab showing an icon, a label and a red point. The tab tag from XML picks a
 * built-in icon pair and label; once HomeShortcuts are set, their icon URLs and name take over,
 * with the built-in icon passed alongside the URL to GlideManager. setSelected redraws the tab and
 * logs an event when it becomes selected.
 */
package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.TabInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.preparadata.bean.HomeShortcuts;

/**
 * 底部导航 item  有文字 有图 有红点。。。。
 *
 */
public class BottomTabItemView extends LinearLayout {

    private ImageView tabImg;
    private TextView tabTV;
    private ImageView tabRedPoint;
    /**
     * Replaced in the constructor by the first styled attribute, which is null when the XML does
     * not set it.
     */
    private String tabTag = "home";
    private HomeShortcuts homeShortcuts;
    private boolean currentState;

    public BottomTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.myBottomTabsAttr);
        tabTag = a.getString(0);
        a.recycle();
        initView(context);
    }
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bottom_tab_item_layout, this);
        tabImg = (ImageView) findViewById(R.id.tab_img);
        tabRedPoint = (ImageView) findViewById(R.id.tab_redPoint);
        tabTV = (TextView) findViewById(R.id.tab_tv);

    }

    /**
     * Only redraws the image and label and marks the label selected; super.setSelected is not
     * called, so the view's own selected state stays as it was.
     */
    @Override
    public void setSelected(boolean selected) {
        setImgState(selected);

    }

    private void setImgState(boolean selected) {
        TabInfo tabInfo = getDefaultTabInfoByTag(tabTag);
        int defaultRes = selected ? tabInfo.pressRes : tabInfo.normalRes;
        // A null HomeShortcuts gives an empty URL. If minIco is empty the large icons are used,
        // Icon1 when selected and Icon otherwise; else minIco1 when selected and minIco otherwise.
        // For example, with minIco set and selected true the URL is minIco1, or empty if minIco1
        // is empty.
        String imgUrl = homeShortcuts == null ? "" : TextUtils.isEmpty(homeShortcuts.minIco) ? homeShortcuts == null ? "" : selected ?
                (TextUtils.isEmpty(homeShortcuts.Icon1) ? "" : homeShortcuts.Icon1) : (TextUtils.isEmpty(homeShortcuts.Icon) ? "" : homeShortcuts.Icon) :
                (homeShortcuts == null ? "" : selected ? (TextUtils.isEmpty(homeShortcuts.minIco1) ? "" : homeShortcuts.minIco1) : (TextUtils.isEmpty(homeShortcuts.minIco) ? "" : homeShortcuts.minIco));
        GlideManager.glide(getContext(),tabImg,imgUrl,defaultRes);
        tabTV.setSelected(selected);
        String tvName = homeShortcuts == null ? tabInfo.text : homeShortcuts.Name;
        tabTV.setText(tvName);
        // The event is logged on every selection, named after the shown label and tagged with the
        // tab tag.
        if (selected)
            CollectDataManager.getInstance().onEvent(getContext(), tvName, tabTag + "", "1079");
    }

    @NonNull
    private TabInfo getDefaultTabInfoByTag(String tabTag) {
        TabInfo tabInfo = new TabInfo();
        if (TextUtils.equals(tabTag, "home")) {
            tabInfo.normalRes = R.drawable.fw_nav_home;
            tabInfo.pressRes = R.drawable.fw_nav_home_on;
            tabInfo.text = "首页";
        } else if (TextUtils.equals(tabTag, "market")) {
            tabInfo.text = "福利游戏";
            tabInfo.normalRes = R.drawable.fw_nav_welfare;
            tabInfo.pressRes = R.drawable.fw_nav_welfare_on;
        } else if (TextUtils.equals(tabTag, "vip")) {
            tabInfo.text = "VIP专享";
            tabInfo.normalRes = R.drawable.fw_nav_my;
            tabInfo.pressRes = R.drawable.fw_nav_my_on;
        } else if (TextUtils.equals(tabTag, "game")) {
            tabInfo.text = "云手机";
            tabInfo.normalRes = R.drawable.fw_nav_ydl;
            tabInfo.pressRes = R.drawable.fw_nav_ydl_on;
        }
        return tabInfo;
    }

    /**
     * Takes effect on the next setSelected call; nothing is redrawn here.
     */
    public void setHomeShortcuts(HomeShortcuts homeShortcuts) {
        this.homeShortcuts = homeShortcuts;
    }


    public void setRedPoint(boolean redPoint) {
        tabRedPoint.setVisibility(redPoint ? VISIBLE : GONE);
    }


}
