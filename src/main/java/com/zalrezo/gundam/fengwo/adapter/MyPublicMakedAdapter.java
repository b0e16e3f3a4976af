/*
 * Binds the user's published scripts (TwitterInfo items) into a RecyclerView, each row showing
 * icon, name and creation time plus run, delete and release controls. createViewHolder resolves a
 * row's child views once, and onMyBindViewHolder fills them for a position. The delete control
 * receives the item, its position and a shared callback built in initInterFace, which edits the
 * adapter's own data list after a delete succeeds. The release row carries its item as a view tag,
 * so one shared listener can choose by the item's Status between a toast and
 * IntentUtil.toSendTwitterActivity.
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
import com.zalrezo.gundam.inf.DeleteMakedToolCallBack;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.collect.DeleteMakedToolView;
import com.zalrezo.gundam.view.download.MakedDownloadButton;
import com.zalrezo.gundam.view.imageview.CornerHeadImageView;
import com.zalrezo.util.ToastUtil;

import java.util.List;

/**
 * 功能:我的公开脚本适配器
 */

public class MyPublicMakedAdapter extends CYJHRecyclerAdapter {
    // 删除脚本的回调接口
    private DeleteMakedToolCallBack deleteHelp;

    /**
     * Both constructors call initInterFace, because every bound delete view is handed deleteHelp
     * and would otherwise receive null.
     */
    public MyPublicMakedAdapter(Context context) {
        super(context);
        initInterFace();
    }

    public MyPublicMakedAdapter(Context context, List datats) {
        super(context, datats);
        initInterFace();
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_maked_layout, parent, false);
        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position, List datas) {
        TwitterInfo bean = (TwitterInfo) datas.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        GlideManager.glide(mContext, viewHolder.mPicIv, bean.getScriptIco(), R.drawable.tool_mr);
        viewHolder.mTitleTv.setText(bean.getScriptName());
        viewHolder.mTimeTv.setText(bean.getCreateTime());

        viewHolder.mRunTv.setInfo(bean);// 运行
        // The position given here is the one at bind time; deleteSucceed later removes by that
        // index, and its notifyDataSetChanged rebinds every row so each delete view gets its
        // current position again.
        viewHolder.deleteMakeTool.setInfo(bean, position, deleteHelp);// 删除脚本
        // The tag lets the single releaseListener recover which item was tapped.
        viewHolder.releaseLy.setTag(bean);
        // 跳转到发布帖子页面
        viewHolder.releaseLy.setOnClickListener(releaseListener);

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mPicIv = (CornerHeadImageView) view.findViewById(R.id.item_body_pic_iv);
        viewHolder.mTitleTv = (TextView) view.findViewById(R.id.item_body_title_tv);
        viewHolder.mTimeTv = (TextView) view.findViewById(R.id.item_body_time_tv);
        viewHolder.releaseLy = (LinearLayout) view.findViewById(R.id.release_ly);
        viewHolder.runLy = (LinearLayout) view.findViewById(R.id.run_ly);

        viewHolder.mRunTv = (MakedDownloadButton) view.findViewById(R.id.run_btn);
        viewHolder.deleteMakeTool = (DeleteMakedToolView) view.findViewById(R.id.delete_tool_view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CornerHeadImageView mPicIv;
        TextView mTitleTv;
        TextView mTimeTv;
        LinearLayout releaseLy, runLy;
        /**
         * 运行按钮
         */
        MakedDownloadButton mRunTv;
        /**
         * 删除脚本按钮
         */
        DeleteMakedToolView deleteMakeTool;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shared by all rows: Status 0 shows the scrip_not_audit toast, Status 1 calls
     * IntentUtil.toSendTwitterActivity with the script's id, name and icon, and any other status
     * does nothing.
     */
    View.OnClickListener releaseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TwitterInfo bean = (TwitterInfo) v.getTag();
            if (bean.Status == 0) {
                ToastUtil.showToast(BaseApplication.getInstance(), mContext.getString(R.string.scrip_not_audit));
            } else if (bean.Status == 1) {
                IntentUtil.toSendTwitterActivity(mContext, bean.getScriptID(), bean.getScriptName(), bean.getScriptIco());
            }
        }
    };

    private void initInterFace() {
        deleteHelp = new DeleteMakedToolCallBack() {
            @Override
            public void deleteSucceed(int position) {
                // Deleting the last item clears the list and broadcasts
                // action_load_maked_empty_page so a receiver can switch to an empty page; with
                // more items only the given index is removed. In both cases the whole list is
                // redrawn.
                if(mData.size()==1){
                    mData.clear();
                    mContext.sendBroadcast(new Intent("action_load_maked_empty_page"));
                }else {
                    mData.remove(position);
                }
                notifyDataSetChanged();
            }
        };
    }
}
