package com.zalrezo.gundam.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.BigImgGameActivity;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.utils.MyValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏帖子里的多张截图：三列缩略图，高度随内容撑开（放在列表的行里），点击打开大图浏览。
 */
public class GameImgListGridView extends GridView implements AdapterView.OnItemClickListener {

    private static final int COLUMNS = 3;

    private final List<String> mThumbs = new ArrayList<String>();
    private final List<String> mBigImgs = new ArrayList<String>();
    private final ImgAdapter mAdapter = new ImgAdapter();

    public GameImgListGridView(Context context) {
        super(context);
        init();
    }

    public GameImgListGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setNumColumns(COLUMNS);
        int spacing = (int) (4 * getResources().getDisplayMetrics().density);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        setAdapter(mAdapter);
        setOnItemClickListener(this);
    }

    /**
     * @param thumbs     缩略图地址
     * @param bigImgs    对应的大图地址
     * @param parentView 所在的列表
     */
    public void init(List<String> thumbs, List<String> bigImgs, View parentView) {
        mThumbs.clear();
        mThumbs.addAll(thumbs);
        mBigImgs.clear();
        mBigImgs.addAll(bigImgs);
        setVisibility(mThumbs.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    public void init(Context context, List<String> thumbs, List<String> bigImgs, View parentView) {
        init(thumbs, bigImgs, parentView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 在列表行里全部展开，不自己滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), BigImgGameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES, new ArrayList<String>(mBigImgs));
        intent.putExtra(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES_SELECT, position);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    private class ImgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mThumbs.size();
        }

        @Override
        public Object getItem(int position) {
            return mThumbs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv = (ImageView) convertView;
            if (iv == null) {
                iv = new ImageView(parent.getContext());
                int width = (parent.getWidth() - getHorizontalSpacing() * (COLUMNS - 1)) / COLUMNS;
                iv.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                        width > 0 ? width : LayoutParams.WRAP_CONTENT));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            ImageLoader.getInstance().displayImage(mThumbs.get(position), iv,
                    ImageLoaderManager.getDisplayImageOptions(R.drawable.game_image_default));
            return iv;
        }
    }
}
