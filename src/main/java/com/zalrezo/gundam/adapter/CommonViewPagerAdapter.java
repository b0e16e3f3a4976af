package com.zalrezo.gundam.adapter;

import android.view.View;

import java.util.List;

/**
 * A view pager adapter whose pages also carry tab titles, one per view in the same order.
 */
public class CommonViewPagerAdapter extends ViewPagerAdapter {

    private final String[] mTitles;

    public CommonViewPagerAdapter(List<View> views, String[] titles) {
        super(views);
        this.mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
