/*
 * Pages a list of image URLs in a ViewPager, inflating one page per position that shows the image
 * and a "current / total" counter. Each page view is also its own key object, so isViewFromObject
 * matches by identity, and destroyItem cancels the image's Glide request before removing the page.
 * An optional click listener is attached to every page.
 */
package com.zalrezo.gundam.fengwo.ui.view;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter {

    private List<String> imgList;

    private int imgType;

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener;

    public GalleryPagerAdapter(List<String> views, int imgType, View.OnClickListener clickListener) {
        this.imgList = views;
        this.imgType = imgType;
        this.clickListener = clickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;
        ImageView iv = (ImageView) v.findViewById(R.id.gallery_image);
        Glide.clear(iv);
        container.removeView(v);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates without attaching to the container so that the addView call below adds the page
        // exactly once.
        View imageLayout = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.game_img_viewpage, container, false);
        if (clickListener != null) {
            imageLayout.setOnClickListener(clickListener);
        }
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.gallery_image);
        View layout = imageLayout.findViewById(R.id.gallery_point_linear);
        layout.setVisibility(View.VISIBLE);
        TextView tv01 = (TextView) imageLayout.findViewById(R.id.tv_01);
        TextView tv02 = (TextView) imageLayout.findViewById(R.id.tv_02);
        // Addition runs before string concatenation, so position 2 shows "3", not "21"; with five
        // images the counter reads 3 and 5.
        tv01.setText(position + 1 + "");
        tv02.setText(imgList.size() + "");
        // Type 1 loads the image rotated 90 degrees with the video placeholder; any other type
        // loads it unrotated with the plain image placeholder.
        if (imgType == 1) {
            GlideManager.glideRotate(BaseApplication.getInstance(), imageView, imgList.get(position), 90, R.drawable.pic_video_normal);
        } else {
            GlideManager.glide(BaseApplication.getInstance(), imageView, imgList.get(position), R.drawable.fun_img_normal);
        }
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
