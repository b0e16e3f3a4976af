/*
 * Pages through a fixed list of pre-built ImageViews on the guide screen and loads each page's
 * picture from the SearchTopInfo at the same position. Tapping a page opens the main activity on
 * the index list, runs that item's command through AdOnClick and then finishes the guide activity.
 * Page views and items are matched purely by index.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.ui.activity.YDLGuideActivity;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.index.IndexListView;

import java.util.ArrayList;
import java.util.List;

public class YDLGuideVpgApdater extends PagerAdapter {
    private List<ImageView> mImageViews;
    private YDLGuideActivity mContext;
    List<SearchTopInfo> items = new ArrayList<>();

    public YDLGuideVpgApdater(List<ImageView> imageViews, YDLGuideActivity context, List<SearchTopInfo> item) {
        super();
        this.mImageViews = imageViews;
        this.mContext = context;
        this.items = item;
    }

    @Override
    public int getCount() {
        // The page count follows the ImageViews list, not the items list.
        return this.mImageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the container; the ImageView stays in mImageViews and is
        // reused if the page is instantiated again.
        container.removeView(mImageViews.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = mImageViews.get(position);
        // The click listener is replaced each time the page is instantiated and captures that
        // page's position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String toViewName = IndexListView.class.getName();
                IntentUtil.toGunDamMainActivity(mContext, toViewName);
                // Builds the ad payload from the item at this page's position, so items needs an
                // entry for every page that can be tapped.
                final AdBaseInfo item = new AdBaseInfo();
                item.Command = items.get(position).ExecCommand;
                item.Title = items.get(position).Title;
                item.CommandArgs = items.get(position).ExecArgs;
                item.From = "首页引导页面";
                new AdOnClick().adonClick(mContext, item, 3);
                mContext.finish();

            }
        });
        // The page view is inserted at index 0 of the container.
        container.addView(imageView, 0);
        // When the items list is empty, pages are added without loading an image.
        if (items.size() > 0) {
            GlideManager.glide(mContext, imageView, items.get(position).ImgUrl);
        }
        // Returns the view itself as the page key, which isViewFromObject then matches by
        // identity.
        return mImageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
