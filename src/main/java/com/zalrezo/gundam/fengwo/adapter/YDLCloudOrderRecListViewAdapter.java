/*
 * Shows a list of cloud orders, one row per CloudHookManageGameInfo. Each row has a game icon, the
 * game name with an optional channel, the order id, the creation time, a status text and a delete
 * icon. The order type, "XTH" or "XBY", picks which status table turns the numeric Status into
 * text. It also decides which statuses colour the delete icon red and which let a click open
 * CloudHookManageDelDialog. The row whose OrderID equals YDLManager's curOrderId gets a shaded
 * background.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.ui.view.dialog.CloudHookManageDelDialog;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

public class YDLCloudOrderRecListViewAdapter extends CYJHRecyclerAdapter {

    /**
     * Kept from construction and passed unchanged to CloudHookManageDelDialog.showDialog on each
     * delete click.
     */
    private int methodType;

    /**
     * Caches one row's child views. Only the fields looked up in createViewHolder are set; the
     * others remain null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView gameAccount;
        public TextView gameName;
        public TextView delTip;
        public ImageView gameIcon;
        public ImageView delIcon;

        public TextView orderId;
        public TextView orderCreateTime;
        public TextView orderState;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 选中颜色
         *
         * @param select
         */
        public void setSelect(boolean select) {
            // Sets the background both ways, light grey when selected and white otherwise, so a
            // reused row does not keep an earlier shade.
            itemView.setBackgroundColor(select ? Color.parseColor("#fafafa") : Color.parseColor("#ffffff"));
        }
    }

    /**
     * datats goes to the base adapter, while binding reads rows through mData and passes
     * mData.size() to the delete dialog.
     */
    public YDLCloudOrderRecListViewAdapter(Context context, List datats, int methodType) {
        super(context, datats);
        this.methodType = methodType;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType.
        return LayoutInflater.from(mContext).inflate(R.layout.fw_ygj_game_manage_pop_adapter_not_del, parent, false);
    }

    @Override
    public void onMyBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position, List datas) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final CloudHookManageGameInfo info = (CloudHookManageGameInfo) mData.get(position);
        final int status = info.Status;
        GlideManager.glide(BaseApplication.getInstance(), holder.gameIcon, info.GameIcon, R.drawable.fw_new_game_default);
        try {
            // A curOrderId of 0 skips the highlight step entirely. Otherwise the string OrderID is
            // parsed to long for the comparison: OrderID "1024" with curOrderId 1024 shades the
            // row.
            if (YDLManager.getInstance().curOrderId != 0) {
                long orderID = Long.valueOf(info.OrderID);
                holder.setSelect(YDLManager.getInstance().curOrderId == orderID);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String channelName = "";
        // The channel is appended in parentheses only when present: GameName "A" with ChannelName
        // "B" displays "A(B)".
        if (info.UserGameInfo != null && !TextUtils.isEmpty(info.UserGameInfo.ChannelName)) {
            channelName = "(" + info.UserGameInfo.ChannelName + ")";
        }
        holder.gameName.setText(info.GameName + channelName);
        holder.orderId.setText("订单号：" + info.OrderID);
        holder.orderCreateTime.setText("创建时间：" + info.OrderCreateTime);
        // The status value comes from getStateTxt; an unknown type or state leaves an empty value
        // after the label.
        holder.orderState.setText("状态：" + getStateTxt(info.OrderType, info.Status));
        // For XTH rows, statuses 1 and 2 get the grey icon and every other status the red one.
        if (info.OrderType.equals("XTH")) {
            holder.delIcon.setImageResource(status == 1 || status == 2 ? R.drawable.kaola_my_order_del_gray_icon : R.drawable.kaola_my_order_del_red_icon);
        } else if (info.OrderType.equals("XBY")) {
            // For XBY rows, the red icon marks statuses -2, 5 and 0, the same set the click
            // handler accepts for that type.
            boolean delIcon = (status == -2 || status == 5 || status == 0) ? true : false;
            holder.delIcon.setImageResource(delIcon ? R.drawable.kaola_my_order_del_red_icon : R.drawable.kaola_my_order_del_gray_icon);
        }

        // info and status are captured at bind time, so the listener acts on the row as it was
        // bound.
        holder.delIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info.OrderType.equals("XTH")) {
                    // XTH rows open the delete dialog only for statuses 0, 3 or -2, and a click in
                    // any other status does nothing. The dialog also receives the row position and
                    // the current list size.
                    if (status == 0 || status == 3 || status == -2) {
                        CloudHookManageDelDialog.showDialog(mContext, position, info.OrderID,
                                info.GameID+ "", info.GameName, mData.size(), methodType);
                    }
                } else if (info.OrderType.equals("XBY")) {
                    if (status == -2 || status == 5 || status == 0) {
                        CloudHookManageDelDialog.showDialog(mContext, position, info.OrderID,
                                info.GameID+ "", info.GameName, mData.size(), methodType);
                    }
                }
            }
        });

    }

    /**
     * Dispatches on the order type with a null-safe equals; any type other than XTH or XBY yields
     * an empty string.
     */
    private String getStateTxt(String type, int state) {
        String txt = "";
        if ("XTH".equals(type)) {
            txt = getXTHStateTxt(state);
        } else if ("XBY".equals(type)) {
            txt = getXBYStateTxt(state);
        }
        return txt;
    }

    /**
     * XBY status table covering 0 to 6 and -2, where 1 and 6 map to the same text; any other value
     * returns an empty string.
     */
    private String getXBYStateTxt(int state) {
        String txt="";
        switch (state) {
            case 0:
                txt = "订单创建";
                break;
            case 1:
                txt = "登录中";
                break;
            case 2:
                txt = "登录完成";
                break;
            case 3:
                txt = "等待接单";
                break;
            case 4:
                txt = "代练中";
                break;
            case 5:
                txt = "结束代练";
                break;
            case 6:
                txt = "登录中";
                break;
            case -2:
                txt = "订单失效";
                break;
            default:
                break;
        }

        return txt;
    }

    /**
     * XTH status table covering 0 to 4 and -2; any other value returns an empty string.
     */
    private String getXTHStateTxt(int state) {
        String txt = "";
        switch (state) {
            case 0:
                txt = "订单创建";
                break;
            case 1:
                txt = "等待挂机";
                break;
            case 2:
                txt = "挂机中";
                break;
            case 3:
                txt = "结束挂机";
                break;
            case 4:
                txt = "暂停挂机";
                break;
            case -2:
                txt = "订单失效";
                break;
            default:
                break;
        }
        return txt;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder holder = new ViewHolder(view);
        holder.gameName = (TextView) view.findViewById(R.id.fw_ygj_game_name);
        holder.gameIcon = (ImageView) view.findViewById(R.id.fw_ygj_manage_img);
        holder.delIcon = (ImageView) view.findViewById(R.id.fw_ygj_del_icon);

        holder.orderId = (TextView) view.findViewById(R.id.orderId);
        holder.orderCreateTime = (TextView) view.findViewById(R.id.orderCreateTime);
        holder.orderState = (TextView) view.findViewById(R.id.orderState);
        return holder;
    }
}
