package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

/**
 * 页面底部的弹窗广告，图片已由调用方加载好。点击图片执行广告动作，点击或关闭后记下
 * “已点过”，该页面（话题页还按帖子）不再弹出。
 */
public class IndexADpopwinInBottom extends PopupWindow {

    private final AdResultInfoItem mAdItem;
    /** 话题页的帖子 id，首页为 -1 */
    private final long mTwitterId;

    public IndexADpopwinInBottom(Activity activity, AdResultInfoItem adItem, Drawable drawable, Bitmap bitmap) {
        this(activity, adItem, drawable, bitmap, -1);
    }

    public IndexADpopwinInBottom(final Activity activity, final AdResultInfoItem adItem, Drawable drawable,
                                 Bitmap bitmap, long twitterId) {
        super(activity);
        this.mAdItem = adItem;
        this.mTwitterId = twitterId;
        View view = LayoutInflater.from(activity).inflate(R.layout.index_ad_pop_bottom_layout, null);
        ImageView adIv = (ImageView) view.findViewById(R.id.index_ad_bottom_iv);
        adIv.setImageDrawable(drawable);
        // 按图片比例撑满屏幕宽度
        if (bitmap != null && bitmap.getWidth() > 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            adIv.setLayoutParams(new android.widget.FrameLayout.LayoutParams(width,
                    width * bitmap.getHeight() / bitmap.getWidth()));
        }
        adIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
                new AdOnClick().adonClick(activity, adItem, 3);
            }
        });
        view.findViewById(R.id.index_ad_bottom_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void closeAd() {
        String key = MyValues.getInstance().AD_WINDOW_INDEX_BTN + mAdItem.getAdPage();
        if (mTwitterId != -1) {
            key += (int) mTwitterId;
        }
        SharepreferenceUtils.setSharePreferencesToInt(key, 1);
        dismiss();
    }
}
