/*
 * Binds each order in the drawer list to a row showing game name, order ID, channel, last order
 * time, remark, icon, a status label and a card badge. The delete icon checks connectivity, then
 * opens CloudHookManageDelDialog with the row's position, order and game data, the item count and
 * a type code from getType. Tapping a row forwards its order to the listener. Tapping the remark
 * area opens YDLAmendRemarkDialog with the order ID and the current remark text.
 */
package com.zalrezo.gundam.fengwo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.cloudhook.OrderStatusParse;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.ui.view.dialog.CloudHookManageDelDialog;
import com.zalrezo.gundam.fengwo.ydl.dialog.YDLAmendRemarkDialog;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;

import java.util.List;

/**
 * <p>
 * CloudHomeLeftMenuRecyclerViewAdapter
 * </>
 */
public class CloudHomeLeftMenuRecyclerViewAdapter extends RecyclerView.Adapter<CloudHomeLeftMenuRecyclerViewAdapter.ViewHolder> {

    private final List<CloudHookManageGameInfo> mValues;
    /**
     * May be null; the row tap checks it before calling.
     */
    private final CloudHomeLeftMenuFragment.OnListFragmentInteractionListener mListener;

    private final List<CardOrderInfo> cardlist;

    public CloudHomeLeftMenuRecyclerViewAdapter(List<CloudHookManageGameInfo> items, List<CardOrderInfo> cardlist, CloudHomeLeftMenuFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        this.cardlist = cardlist;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_cloudhomeleftmenu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Stored on the holder so the click listeners, including the remark listener set in the
        // constructor, read the order bound to this row.
        holder.mItem = mValues.get(position);
        holder.mTime.setText(holder.mItem.LastOrderTime);
        holder.mName.setText(holder.mItem.GameName);
        holder.nNum.setText(holder.mItem.OrderID);
        holder.mChanch.setText(holder.mItem.UserGameInfo.ChannelName);
        holder.mTxtRemark.setText(holder.mItem.mRemarkContent);
        // The badge shows when CardOrder is 1 or PayType is 4. For example, CardOrder 0 with
        // PayType 4 still shows it.
        holder.cardOrder.setVisibility(holder.mItem.CardOrder == 1 || holder.mItem.PayType == 4 ? View.VISIBLE : View.GONE);
        // 订单状态
        holder.mSmState.setText(OrderStatusParse.getStateTxtToCloudHome(holder.mItem.OrderType, holder.mItem.Status, holder.mSmState));

        GlideManager.glide(holder.itemView.getContext(), holder.mActor, holder.mItem.GameIcon, R.drawable.fw_new_game_default);
        // Listeners are replaced on every bind. The captured position is the bind-time position
        // that is passed to the delete dialog.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection a toast is shown and the delete dialog never opens.
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    ToastUtil.showToast(v.getContext(), "无网络连接,请连接网络后重试");
                    return;
                }
                // 删除网游
                CloudHookManageDelDialog.showDialog(v.getContext(), position, holder.mItem.OrderID, holder.mItem.GameID + "", holder.mItem.GameName, getItemCount(), getType(holder.mItem.OrderType));
            }
        });

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        RelativeLayout allLayout;
        TextView mName;
        TextView nNum;
        TextView mChanch;
        TextView mSmState;
        ImageView mActor;
        ImageView mDelete;
        TextView mTime;
        TextView mTxtRemark;
        ImageView mImgRemarkAmend;
        ImageView cardOrder;
        View remarkHolder;
        public CloudHookManageGameInfo mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mName = (TextView) view.findViewById(R.id.item_game_name);
            nNum = (TextView) view.findViewById(R.id.fw_ygj_game_m_item_num);
            mChanch = (TextView) view.findViewById(R.id.fw_ygj_game_m_item_way);
            mSmState = (TextView) view.findViewById(R.id.order_status);
            mActor = (ImageView) view.findViewById(R.id.item_img);
            mDelete = (ImageView) view.findViewById(R.id.select_game);
            mTime = (TextView) view.findViewById(R.id.item_time);
            allLayout = (RelativeLayout) view.findViewById(R.id.all_layout);
            mTxtRemark = (TextView) view.findViewById(R.id.item_hook_manager_txt_remark_content);
            mImgRemarkAmend = (ImageView) view.findViewById(R.id.item_hook_manager_img_remark_amend);
            remarkHolder = view.findViewById(R.id.remarkHolder);
            cardOrder = (ImageView) view.findViewById(R.id.cardOrder);

            // Set once per holder, but it reads mItem and the remark text at click time, so it
            // follows whatever order was last bound; the text is trimmed before it reaches the
            // dialog.
            remarkHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YDLAmendRemarkDialog.showDialog(v.getContext()).bingData(mItem.OrderID, mTxtRemark.getText().toString().trim());
                }
            });
        }
    }

    /**
     * Maps order type "XTH" to 1 and every other value to 2. For example, "ABC" gives 2. The
     * result is passed to the delete dialog.
     */
    private int getType(String type) {
        if (type.equals("XTH")) {
            return 1;
        } else {
            return 2;
        }
    }

}
