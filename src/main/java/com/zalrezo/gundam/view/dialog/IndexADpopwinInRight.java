package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

/**
 * 首页右侧的浮层广告：点击图片执行广告动作，点击关闭不再显示这条广告（按广告 id 记录）。
 */
public class IndexADpopwinInRight extends PopupWindow {

    /** 记录已关闭或点击过的浮层广告 id，ADManager 读取同一个键 */
    private static final String KEY_HOME_FLOAT_AD = "constants_home_float_ad";

    public IndexADpopwinInRight(final Activity activity, final AdResultInfoItem adItem) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.index_ad_pop_right_layout, null);
        ImageView adIv = (ImageView) view.findViewById(R.id.index_ad_right_iv);
        GlideManager.glide(activity, adIv, adItem.getAdImg());
        adIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd(adItem);
                new AdOnClick().adonClick(activity, adItem, 3);
            }
        });
        view.findViewById(R.id.index_ad_right_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd(adItem);
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void closeAd(AdResultInfoItem adItem) {
        SharepreferenceUtils.setSharedPreferencesToString(KEY_HOME_FLOAT_AD, adItem.getId());
        dismiss();
    }
}
