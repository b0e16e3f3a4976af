/*
 * Binds a list of SZScriptInfo items into rows inflated from script_list_item. createViewHolder
 * finds each row's views once and stores them in a ViewHolder, and onMyBindViewHolder fills them
 * from the item at the given position. Because rows are reused, each bind sets every text and both
 * branches of each visibility, and rebuilds the tag views from scratch, so nothing from an earlier
 * item stays on screen.
 */
package com.zalrezo.gundam.fengwoscript.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.tools.common.view.FlowLayout;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.util.ScreenUtil;

import java.util.List;

/**
 * 脚本列表适配器
 *
 */
public class ScriptRecyclerAdapter extends CYJHRecyclerAdapter {

    /**
     * Used to inflate rows and tag views and to load images.
     */
    private Context mContext;

    public ScriptRecyclerAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public ScriptRecyclerAdapter(Context context, List<SZScriptInfo> datats) {
        super(context,datats);
        mContext = context;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.script_list_item, parent,false);
        return  view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position, List datas) {

        // The list must hold SZScriptInfo objects; any other element type throws
        // ClassCastException here.
        SZScriptInfo bean = ( SZScriptInfo)datas.get(position);
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.tvScriptName.setText(bean.ScriptName);
        viewHolder.tvUpTime.setText(bean.UpdateTime);

        // The icon gets 12dp corners converted to pixels for the current screen, with
        // fw_new_game_default as the default image.
        GlideManager.glideCorners(mContext, viewHolder.mGameImage,
                bean.ScriptIco, ScreenUtil.dip2px(mContext, 12f),R.drawable.fw_new_game_default);
        // A null author name clears the text view.
        if (bean.ScriptAuthorName!=null) {
            viewHolder.athorname.setText(bean.ScriptAuthorName);
        }else{
            viewHolder.athorname.setText("");
        }
        // Concatenating with an empty string makes setText receive a String for any type of
        // ScriptScort.
        viewHolder.scort.setText(""+bean.ScriptScort);
        // 复用的条目先清掉旧标签
        viewHolder.mFlowLayout.removeAllViews();
        // Null or empty Tags leave the just-cleared layout empty.
        if(bean.Tags!=null&&bean.Tags.size()>0){
            for (int i = 0; i < bean.Tags.size(); i++) {
                // Each tag is inflated against the FlowLayout for its layout params but not
                // attached, since addView adds it on the next line.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_nomal_tag,viewHolder.mFlowLayout, false);
                tv.setText(bean.Tags.get(i));
                viewHolder.mFlowLayout.addView(tv);
            }
        }
        //如果最近使用的脚本是1。显示为最近使用的脚本
        if(bean.IsRunLast == 1){
            viewHolder.ivLastUser.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivLastUser.setVisibility(View.GONE);
        }
        if(bean.IsPurchased){
            viewHolder.mImgIsBuyed.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mImgIsBuyed.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view,int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.tvScriptName = (TextView) view.findViewById(R.id.script_name_tv);
        viewHolder.tvUpTime = (TextView) view.findViewById(R.id.script_update_time_tv);
        viewHolder.ivLastUser = (ImageView) view.findViewById(R.id.script_lately_tv);
        viewHolder.mFlowLayout = (FlowLayout)view.findViewById(R.id.id_flowlayout);
        viewHolder.athorname=(TextView) view.findViewById(R.id.author_name);
        viewHolder.scort = (TextView) view.findViewById(R.id.scorc);
        viewHolder.mGameImage = (ImageView) view.findViewById(R.id.fw_new_wx_game);
        viewHolder.mImgIsBuyed =(ImageView)view.findViewById(R.id.script_list_item_img_isBuyed);
        return viewHolder;
    }
    private void setStar(float level,ViewHolder viewHolder){
        viewHolder.ratingBar.setRating(level);
    }
    /**
     * Fields are filled once in createViewHolder and reused on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvScriptName;//脚本名称
        TextView tvUpTime;//更新时间
        ImageView ivLastUser;//最近使用标签，当用户使用过该脚本都需要显示
        FlowLayout mFlowLayout ;//自定义流式布局

        TextView athorname;
        TextView scort;
        ImageView mGameImage;  // game logo

        RatingBar  ratingBar;// 软件评分
        ImageView tvVipLogo;//VIP游戏图标
        ImageView mImgIsBuyed;//是否购买了该脚本
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
