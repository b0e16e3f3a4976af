/*
 * Pages a carousel of ad banners from a list of SearchTopInfo items. Each page inflates an image
 * view and loads the item's ImgUrl into it. On click, the item is turned into an AdBaseInfo and
 * handed to AdOnClick, and two tracking events are logged. notifyDataSetChanged and
 * getItemPosition work together so that a data change rebuilds every page instead of reusing the
 * old views.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.enums.AdTypeEnum;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.umeng.UMManager;

import java.util.List;

public class HomepageAdAdapter extends PagerAdapter {

    private List<SearchTopInfo> mAdInfoList;
    private Context mContext;
    /**
     * Counts the getItemPosition calls that must still answer POSITION_NONE after the last
     * notifyDataSetChanged.
     */
    private int mChildCount = 0;


    public HomepageAdAdapter(List<SearchTopInfo> mAdInfoList, Context mContext) {
        super();
        this.mAdInfoList = mAdInfoList;
        this.mContext = mContext;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the page view itself, so it can be removed
        // from the container directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = LayoutInflater.from(mContext).inflate(R.layout.view_homepage_ad_layout, container, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.vhal_iv);
        final SearchTopInfo infos = mAdInfoList.get(position);
        GlideManager.glide(mContext, imageView, infos.ImgUrl, R.drawable.game_image_default_9);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShowAd(infos);
            }
        });
        // The page is added to the container here and also returned as the key, which
        // isViewFromObject then compares by identity.
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public int getCount() {
        return mAdInfoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Captures the current page count before the pager asks each page for its position.
        // Example: with 4 ads, the next 4 getItemPosition calls return POSITION_NONE, so all 4
        // pages are destroyed and built again from the current list.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Once the counter reaches zero, further calls fall back to the default answer, which
        // keeps existing pages.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    private void toShowAd(SearchTopInfo info) {
        AdBaseInfo item = new AdBaseInfo();
        item.Command = info.ExecCommand;
        item.Title = info.Title;
        item.CommandArgs = info.ExecArgs;
        // Labels the click as coming from the home-page carousel; the trailing 3 is passed through
        // to AdOnClick as given.
        item.From = "首页-轮播图";
        new AdOnClick().adonClick(mContext, item, 3);
        CollectDataManager.getInstance().onEvent(mContext, info.AdName, info.Id + "", "1023");
        UMManager.getInstance().onEvent(mContext, "SY001");
    }

    private void statisticsAdMethod(AdResultInfoItem mAdResultInfoItem) {
        // Chooses one analytics event by matching the ad's page against three page strings, each
        // only for the popup ad type. Any other combination logs nothing.
        if (AdTypeEnum.getIntValue(mContext.getString(R.string.foot_indext_tx)) == mAdResultInfoItem.getAdPage() && AdTypeEnum.getIntValue(mContext.getString(R.string.popup)) == mAdResultInfoItem.getAdType()) {
            UMManager.getInstance().onEvent(mContext, "TanChuangGuangGaoTongJi");
        } else if (AdTypeEnum.getIntValue(mContext.getString(R.string.find_page)) == mAdResultInfoItem.getAdPage() && AdTypeEnum.getIntValue(mContext.getString(R.string.popup)) == mAdResultInfoItem.getAdType()) {
            UMManager.getInstance().onEvent(mContext, "TanChuangGuangGaoSearchTongJi");
        } else if (AdTypeEnum.getIntValue(mContext.getString(R.string.topic_page)) == mAdResultInfoItem.getAdPage() && AdTypeEnum.getIntValue(mContext.getString(R.string.popup)) == mAdResultInfoItem.getAdType()) {
            UMManager.getInstance().onEvent(mContext, "TanChuangGuangGaoTopicTongJi");
        }
    }
}
