/*
 * Backs a list of TwitterInfo rows, each showing an icon, script name, creation time, a
 * MakedDownloadButton and a DeleteMakedToolView. Each row's delete view gets the row position and
 * the shared deleteHelp callback. When a delete succeeds, the adapter drops that item from mData
 * and refreshes; if it was the last item, it empties the list and broadcasts an empty-page action
 * instead. Tapping a row's release area opens the send screen for that script through IntentUtil,
 * using the TwitterInfo stored as that view's tag.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.inf.DeleteMakedToolCallBack;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.collect.DeleteMakedToolView;
import com.zalrezo.gundam.view.download.MakedDownloadButton;
import com.zalrezo.gundam.view.imageview.CornerHeadImageView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MakedListAdapter extends BasicAdapter<TwitterInfo> {

    /**
     * One callback shared by every row's DeleteMakedToolView. Both constructors create it, so it
     * exists before the first getView.
     */
    DeleteMakedToolCallBack deleteHelp;

    public MakedListAdapter(Context mContext) {
        super(mContext);
        initInterFace();
    }

    public MakedListAdapter(Context mContext, List<TwitterInfo> resultList) {
        super(mContext, resultList);
        initInterFace();
    }

    private void initInterFace() {
        deleteHelp = new DeleteMakedToolCallBack() {
            // position is the index the row had when getView last bound it. Example: with three
            // items, success at position 1 removes that item and two remain; with one item the
            // list is cleared instead and the empty-page broadcast is sent.
            public void deleteSucceed(int position) {
                if (mData.size() == 1) {
                    mData.clear();
                    mContext.sendBroadcast(new Intent("action_load_maked_empty_page"));
                } else {
                    mData.remove(position);
                }

                // Needed in both branches so the ListView rebinds its rows and each delete view
                // receives its new position.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Runs the base setData, then points mData at the caller's list when it is non-null, so later
     * removals by deleteSucceed change that same list object. A null list leaves mData as the base
     * call left it.
     */
    public void setData(List<TwitterInfo> resultList) {
        super.setData(resultList);
        if (resultList != null) {
            mData = resultList;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_maked_layout, null);

            mViewHolder = new ViewHolder();
            mViewHolder.mPicIv = (CornerHeadImageView) convertView.findViewById(R.id.item_body_pic_iv);
            mViewHolder.mTitleTv = (TextView) convertView.findViewById(R.id.item_body_title_tv);
            mViewHolder.mTimeTv = (TextView) convertView.findViewById(R.id.item_body_time_tv);
            mViewHolder.releaseLy = (LinearLayout) convertView.findViewById(R.id.release_ly);
            mViewHolder.runLy = (LinearLayout) convertView.findViewById(R.id.run_ly);
            mViewHolder.mRunTv = (MakedDownloadButton) convertView.findViewById(R.id.run_btn);
            mViewHolder.deleteMakeTool = (DeleteMakedToolView) convertView.findViewById(R.id.delete_tool_view);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        TwitterInfo twitterInfo = mData.get(position);

        ImageLoader.getInstance().displayImage(twitterInfo.getScriptIco(), mViewHolder.mPicIv,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.tool_mr));
        mViewHolder.mTitleTv.setText(twitterInfo.getScriptName());
        mViewHolder.mTimeTv.setText(twitterInfo.getCreateTime());
        mViewHolder.mRunTv.setInfo(twitterInfo);
        mViewHolder.deleteMakeTool.setInfo(twitterInfo, position, deleteHelp);

        // releaseListener is one instance for all rows, so each row's data travels on the view
        // tag. A recycled row has its tag replaced on every bind, so a click always sees the item
        // currently shown.
        mViewHolder.releaseLy.setTag(twitterInfo);
        mViewHolder.releaseLy.setOnClickListener(releaseListener);

        return convertView;
    }

    View.OnClickListener releaseListener=new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            TwitterInfo info=(TwitterInfo) view.getTag();
            IntentUtil.toSendTwitterActivity(mContext,info.getScriptID(), info.getScriptName(),info.getScriptIco());
        }
    };

    /**
     * 
     * @ClassName: ViewHolder
     * @Description: 用于中转View
     */
    private class ViewHolder {
        public CornerHeadImageView mPicIv;
        public TextView mTitleTv;
        public TextView mTimeTv;

        public LinearLayout releaseLy;
        public LinearLayout runLy;
        public MakedDownloadButton mRunTv;

        DeleteMakedToolView deleteMakeTool;
    }

}
