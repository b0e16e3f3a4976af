/*
 * Binds a list of TwitterInfo posts into rows built from script_new_run_item_layout. Each row
 * shows the script picture, name, release date, post text, a run button, a like and comment bar
 * and a tool header. The tool header gets the shared deleteHelp callback. On a successful delete,
 * that callback broadcasts a refresh, removes the row from mData (or clears the list and
 * broadcasts the empty-page action when it was the last row) and redraws. Tapping a row reads the
 * position stored as its tag and opens the post detail, unless the post is flagged as deleted.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.StartScriptPresenter;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.RunScriptBtn;
import com.zalrezo.gundam.view.collect.ToolHeadView;
import com.zalrezo.gundam.view.imageview.CornerHeadImageView;
import com.zalrezo.gundam.view.twittercontent.LikeAndCommentView;
import com.zalrezo.util.ToastUtil;

import java.util.List;

public class CollectListAdapter extends CYJHRecyclerAdapter {
    /**
     * Created by initInterFace in each constructor and passed to every row's ToolHeadView, so all
     * rows share one instance.
     */
    DeleteToolCallBack deleteHelp;

    public CollectListAdapter(Context $context) {
        super($context);
        initInterFace();
    }

    public CollectListAdapter(Context $context, List<TwitterInfo> $datas) {
        super($context, $datas);
        initInterFace();
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.script_new_run_item_layout, parent, false);
        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List datas) {
        ViewHolder holder = (ViewHolder) v;
        // Reads from mData rather than the datas argument; the click listener also reads mData, so
        // a stored position refers to the same list.
        TwitterInfo info = (TwitterInfo) mData.get(position);
        GlideManager.glide(mContext, holder.mPicIv, info.getScriptPath(), R.drawable.tool_mr);
        holder.mTitleTv.setText(info.getScriptName());
        holder.mTimeTv.setText(info.getReleaseDateStr());
        // 判断是否是转载的内容
        if (info.getIfReTrans() == 1) {
            holder.mTwritterContent.setText(info.getTranInfo().getShareContent());
        } else {
            Util.analysisTwitterContent(info);
            holder.mTwritterContent.setText(info.getContentStr());
        }
        // The header gets the row position along with deleteHelp, and that position is the one
        // given back to deleteSucceed for removal.
        holder.toolHeadView.setData(info, position, deleteHelp);

        holder.mRunTv.setInfo(info, false, MyValues.getInstance().ShuJuMaiDian_Script_run_01);


        holder.commentView.initInfo(info, -1L, true, info.getmReplyInfos(), false);

        // The position is stored as a tag so the one shared mClickListener can find the tapped
        // item; it is set again on every bind because recycled views move between positions.
        holder.itemOnclickLy.setTag(position);
        holder.itemOnclickLy.setOnClickListener(mClickListener);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mPicIv = (CornerHeadImageView) view.findViewById(R.id.item_body_pic_iv);
        viewHolder.mTitleTv = (TextView) view.findViewById(R.id.item_body_title_tv);
        viewHolder.mTimeTv = (TextView) view.findViewById(R.id.item_body_time_tv);
        viewHolder.mTwritterContent = (TextView) view.findViewById(R.id.item_body_writter_content);
        viewHolder.mRunTv = (RunScriptBtn) view.findViewById(R.id.script_run_tv);


        viewHolder.toolHeadView = (ToolHeadView) view.findViewById(R.id.tool_head_view);
        viewHolder.commentView = (LikeAndCommentView) view.findViewById(R.id.comment_view);
        viewHolder.itemOnclickLy = (LinearLayout) view.findViewById(R.id.item_onclick);

        return viewHolder;

    }

    private void initInterFace() {

        deleteHelp = new DeleteToolCallBack() {
            @Override
            public void deleteSucceed(int position) {
                // The index refresh is broadcast through the application context before the list
                // itself is changed.
                BaseApplication.getInstance().sendBroadcast(new Intent("refresh_index_data_key"));
                // 刷新收藏列表的数据
                if (mData.size() == 1) {
                    mData.clear();
                    mContext.sendBroadcast(new Intent("action_load_tool_empty_page"));
                } else {
                    mData.remove(position);
                }
                // A full redraw rebinds every row, which also rewrites the position tags that
                // shifted after the removal.
                notifyDataSetChanged();
            }

        };
    }

    /**
     * 脚本点击事件
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            TwitterInfo info = (TwitterInfo) mData.get(position);

            StartScriptPresenter startScriptPresenter = new StartScriptPresenter();
            startScriptPresenter.onClick(mContext, null, info, 1002);
        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            TwitterInfo info = (TwitterInfo) mData.get(position);

            // 判断是否已经被逻辑删除
            if (info.getTwitterIsDelete() == 1) {
                ToastUtil.showMidToast(mContext, mContext.getString(R.string.twitter_has_delete));
                return;
            }
            long twId = info.getTwitterID();
            IntentUtil.toTwitterContentActivity(mContext, twId, info.getShowType(), false);
        }
    };

    /**
     * Implemented in initInterFace and handed to ToolHeadView.setData together with the row
     * position.
     */
    public interface DeleteToolCallBack {
        void deleteSucceed(int position);
    }

    /**
     * Holds the row views found once in createViewHolder, so binding needs no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CornerHeadImageView mPicIv;
        TextView mTitleTv;
        TextView mTimeTv;
        TextView mTwritterContent;
        RunScriptBtn mRunTv;
        ToolHeadView toolHeadView;
        LikeAndCommentView commentView;
        LinearLayout itemOnclickLy;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
