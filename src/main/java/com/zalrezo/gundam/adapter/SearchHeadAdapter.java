/*
 * Shows topic tiles, each with an image and a name, in a RecyclerView, and opens the topic search
 * result screen when one is tapped. Tiles get a fixed width computed once from the screen width.
 * The bound position is kept on each tile's text view so that one shared click listener can find
 * the topic.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.model.SearchKeyInfo;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchHeadAdapter extends RecyclerView.Adapter<SearchHeadAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<TopicInfo> mDatas;
    private Context mContext;
    private RelativeLayout.LayoutParams mLayoutParams;
    private int width;

    public SearchHeadAdapter(Context context, List<TopicInfo> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mContext = context;
        // Each tile is the screen width divided by 4.5; for example, 1080px gives 240px per tile.
        width = (int) (ScreenUtil.getCurrentScreenWidth(mContext) / 4.5);
        mLayoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_gridview, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setLayoutParams(mLayoutParams);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.imageView1);
        viewHolder.mTxt = (TextView) view.findViewById(R.id.textView1);
        // The listener is attached once per created holder, on the item root. It reads the
        // position from the text view's tag, which onBindViewHolder refreshes each time the holder
        // is reused.
        view.setOnClickListener(mClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ImageLoader.getInstance().displayImage(mDatas.get(i).getImgPath(), viewHolder.mImg,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.top_mr));
        viewHolder.mTxt.setText(mDatas.get(i).getTopicName());
        viewHolder.mTxt.setTag(i);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTxt;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Logs an analytics event with a fixed label before navigating.
            UMManager.getInstance().onEvent(mContext, "\u53d1\u73b0\u9875\u8bdd\u9898\u56fe\u6807");
            int position = (int) view.findViewById(R.id.textView1).getTag();

            // Only the topic ID from the SearchKeyInfo built here is passed on, together with the
            // value 2.
            SearchKeyInfo info = new SearchKeyInfo();
            TopicInfo topicInfo = mDatas.get(position);
            info.setTopicID(topicInfo.getTopicID());
            info.setTopicName(topicInfo.getTopicName());
            IntentUtil.toSearchForTopicResultActivity(mContext, info.getTopicID(), 2);
        }
    };
}
