/*
 * Shows the hot search words in a RecyclerView when a search has no matches. Each row is inflated
 * from a layout, shows one word, and, when a listener is set, reports the tapped word through
 * OnRecyclerViewItemClickListener. The nested MyViewHolder looks up the row's text view and parent
 * layout once, and onBindViewHolder reuses them.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ydl.bean.YDLSearchHotWordInfo;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * Description:搜索游戏，无对应结果显示界面 Rcy的Adapter
 */

public class YDLSearchGameNotDataViewRcyAdapter extends RecyclerView.Adapter<YDLSearchGameNotDataViewRcyAdapter.MyViewHolder> {

    private List<YDLSearchHotWordInfo> mLists;
    private Context mContext;
    /**
     * 接口回调
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public YDLSearchGameNotDataViewRcyAdapter(Context context, List<YDLSearchHotWordInfo> data) {
        mContext = context;
        // The list is held by reference, not copied; it must not be null, because size and get are
        // called on it.
        mLists = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false, so RecyclerView adds the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_ydl_search_game_not_data_view_rcy, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.mTxtGameName.setText(mLists.get(position).HotSearchWord);
        // The click handler is attached only if a listener is already set. Rows bound before
        // setOnItemClickListener get no handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.mLlaParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is used to read mLists when the row is
                    // clicked, and the hot word string is passed instead of an index.
                    mOnItemClickListener.onItemClick(v, mLists.get(position).HotSearchWord);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Caches the row's text view and parent layout so that binding does not look them up again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mTxtGameName;
        public LinearLayout mLlaParent;
        public MyViewHolder(View itemView) {
            super(itemView);
            mTxtGameName = (TextView) itemView.findViewById(R.id.iysgndvr_txt_game_name);
            mLlaParent = (LinearLayout) itemView.findViewById(R.id.iysgndvr_lla_parent);

        }
    }
}
