/*
 * Feeds a list of game image URLs into a RecyclerView, where mImgType (1 or 2) decides each tile's
 * width and placeholder. The width is computed once in the constructor and applied to every new
 * holder. Each bound image carries its position, so a tap opens CrackGamePopupWindow over the
 * whole list, starting at that image.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.widget.CrackGamePopupWindow;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.imageview.GameImgView;
import com.zalrezo.util.ScreenUtil;

import java.util.List;

public class SearchGameImgAdapter extends RecyclerView.Adapter<SearchGameImgAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<String> mDatas;
    private Context mContext;
    private LinearLayout.LayoutParams mLayoutParams;
    private int width;
    private int mImgType;

    public SearchGameImgAdapter(Context context, List<String> datats, int type) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mContext = context;
        this.mImgType = type;

        // Tile width is the screen width minus 36dp, divided by 2.5 for type 2 or by 1.5 for type
        // 1. For example, on a 1080px screen where 36dp is 108px, 972 gives 388 for type 2 and 648
        // for type 1 after the int cast. No layout params are created for other types.
        int w = ScreenUtil.getCurrentScreenWidth(mContext);
        w -= ScreenUtil.dip2px(context, 36.0F);
        if (mImgType == 2) {
            width = (int) (w / 2.5);
            mLayoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (mImgType == 1) {
            width = (int) (w / 1.5);
            mLayoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.search_game_img, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.llayImg = (LinearLayout) view.findViewById(R.id.script_ly);
        // Every holder shares the same params object, so all tiles get the same width and match
        // their parent's height.
        viewHolder.llayImg.setLayoutParams(mLayoutParams);
        viewHolder.mImg = (GameImgView) view.findViewById(R.id.imageView1);
        viewHolder.mImg.setType(mImgType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Type 2 uses the fun_img_normal placeholder and type 1 uses pic_video_normal; other types
        // load nothing here.
        if (mImgType == 2) {
            GlideManager.glide(mContext, viewHolder.mImg, mDatas.get(i), R.drawable.fun_img_normal);
        } else if (mImgType == 1) {
            GlideManager.glide(mContext, viewHolder.mImg, mDatas.get(i), R.drawable.pic_video_normal);
        }
        // The position is stored on the image so the shared click listener knows which one was
        // tapped.
        viewHolder.mImg.setTag(R.id.imageView1, i);
        viewHolder.mImg.setOnClickListener(mClickListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llayImg;
        GameImgView mImg;

        public ViewHolder(View view) {
            super(view);
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageView1:
                    int flag = (int) view.getTag(R.id.imageView1);

                    // The popup gets the full list, the tapped index and the type, and is shown at
                    // the top, moved down by the status bar height.
                    CrackGamePopupWindow mPoppuWindow = new CrackGamePopupWindow(mDatas, flag, mImgType);
                    mPoppuWindow.showAtLocation(view,
                            Gravity.TOP, 0, Util.getStatusBarHeight(mContext));
                    break;
            }
        }
    };
}
