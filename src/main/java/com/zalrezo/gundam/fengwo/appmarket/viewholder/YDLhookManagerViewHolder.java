/*
 * Fills one hosting-order row from a CloudHookManageGameInfo. swapData writes the expiry time,
 * game name, order id, channel and remark, toggles the card-order badge, and gets the status text
 * from OrderStatusParse. showOrHideDeleteStyle then decides whether the delete action shows. Each
 * bind installs fresh click listeners that capture the item, position and size. Delete opens a
 * removal dialog only when a network is available. View-device opens a web view for the order. The
 * remark area opens an edit dialog with the current text. The private helpers map order type and
 * status codes to label text and colours, and getType turns the order type into the number the
 * delete dialog takes.
 */
package com.zalrezo.gundam.fengwo.appmarket.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zalrezo.gundam.fengwo.ui.view.dialog.CloudHookManageDelDialog;
import com.zalrezo.gundam.fengwo.ydl.dialog.YDLAmendRemarkDialog;
import com.zalrezo.gundam.inf.IGunDamCallBack;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;

public class YDLhookManagerViewHolder extends RecyclerView.ViewHolder {
    TextView mName;
    TextView nNum;
    TextView mChanch;
    TextView mSmState;
    ImageView mActor;
    TextView mDelete;
    TextView mTime;
    private TextView mCheckDevice;
    TextView item_all_device;
    ImageView cardOrder;
    private TextView mTxtRemark;
    private ImageView mImgRemarkAmend;
    RelativeLayout allLayout;

    View remarkHolder;

    /**
     * The item from the latest swapData; the listeners installed there read it at click time.
     */
    private CloudHookManageGameInfo info;

    public YDLhookManagerViewHolder(final LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_hook_manager, parent, false));
    }

    public YDLhookManagerViewHolder(View view) {
        super(view);
        mName = view.findViewById(R.id.item_game_name);
        nNum = view.findViewById(R.id.fw_ygj_game_m_item_num);
        mChanch = view.findViewById(R.id.fw_ygj_game_m_item_way);
        mSmState = view.findViewById(R.id.order_status);
        mActor = view.findViewById(R.id.item_img);
        mDelete = view.findViewById(R.id.select_game);
        mTime = view.findViewById(R.id.item_time);
        item_all_device = view.findViewById(R.id.item_all_device);
        allLayout = view.findViewById(R.id.all_layout);
        mCheckDevice = view.findViewById(R.id.watch_device);
        mTxtRemark = view.findViewById(R.id.item_hook_manager_txt_remark_content);
        remarkHolder = view.findViewById(R.id.remarkHolder);
        mImgRemarkAmend = view.findViewById(R.id.item_hook_manager_img_remark_amend);
        cardOrder = view.findViewById(R.id.cardOrder);
    }

    public void swapData(CloudHookManageGameInfo infos, final int size, final int position, IGunDamCallBack callBack) {
        info = infos;
        // The all-devices header is shown only on the first row.
        item_all_device.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        //订单到期时间
        mTime.setText(info.LastOrderTime);
        //游戏名
        mName.setText(info.GameName);
        //订单id
        nNum.setText(info.OrderID);
        //渠道名字
        mChanch.setText(info.UserGameInfo.ChannelName);
        //备注
        if (TextUtils.isEmpty(infos.mRemarkContent)) {
            // The text is cleared as well as hidden, so the remark dialog never opens with a
            // previous item's text.
            mTxtRemark.setText("");
            mTxtRemark.setVisibility(View.GONE);
        } else {
            mTxtRemark.setText(infos.mRemarkContent);
            mTxtRemark.setVisibility(View.VISIBLE);
        }
        //点卡订单 显示
        cardOrder.setVisibility((info.CardOrder == 1 || info.PayType == 4) ? View.VISIBLE : View.GONE);
        //状态
        mSmState.setText(OrderStatusParse.getStateTxtToCloudHome(info.OrderType, info.Status, mSmState));

        // This only changes delete visibility for XTH and XBY orders; any other type keeps
        // whatever visibility the recycled view had.
        showOrHideDeleteStyle(info.OrderType, info.Status);
        GlideManager.glide(itemView.getContext(), mActor, info.GameIcon, R.drawable.fw_new_game_default);
        // Setting a listener makes the layout clickable, so taps on it are consumed here and do
        // not reach the parent.
        allLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        //删除
        mDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    ToastUtil.showToast(v.getContext(), "无网络连接,请连接网络后重试");

                } else {
                    // getType sends 1 for XTH and 2 for any other type; position and size are the
                    // values captured at bind time.
                    CloudHookManageDelDialog.showDialog(v.getContext(), position, info.OrderID, info.GameID + "", info.GameName, size, getType(info.OrderType));
                }
            }
        });
        //查看设备
        mCheckDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OrderID is parsed as a long, so a non-numeric id throws NumberFormatException on
                // tap.
                IntentUtil.toCloudHookWebViewActivity(v.getContext(), Long.valueOf(info.OrderID), info.OrderType, 1);

            }
        });
        //备注
        remarkHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the trimmed text shown in the row, which is empty when the
                // remark is hidden.
                YDLAmendRemarkDialog.showDialog(v.getContext()).bingData(infos.OrderID, mTxtRemark.getText().toString().trim());
            }
        });
    }

    /**
     * Only XTH and XBY have status tables; any other type returns an empty string and leaves the
     * text colour unchanged.
     */
    private String getStateTxt(String orderType, int status, TextView mtv) {
        if ("XTH".equals(orderType)) {
            return getXTHStateTxt(status, mtv);
        } else if ("XBY".equals(orderType)) {
            return getXBYStateTxt(status, mtv);
        }
        return "";
    }

    private String getXBYStateTxt(int status, final TextView mtv) {
        // The colour is reset first, so cases that set no colour of their own (status 2 and
        // unknown codes) use the default colour instead of a stale one.
        mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.back));
        switch (status) {
            // 订单状态（0:订单创建,1:登录中,2:登录完成,3:等待挂机,4:挂机中,5:结束挂机,-2订单失效）

            case -2:
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_red));
                return "订单失效";
            case 0:
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.ydl_cjdd));
                return "订单创建";
            case 1:
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                return "登录中";
            case 2:
                return "登录完成";
            case 3:
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                return "等待挂机";
            case 4:
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_green));
                return "挂机中";
            case 5:
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_red));
                return "结束挂机";
            // Status 6 shares the label and colour of status 1.
            case 6:
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                return "登录中";
            default:
                return "";

        }
    }

    private String getXTHStateTxt(int status, final TextView mtv) {

        // Unlike the XBY table, this one also toggles the delete action. Only status 3 shows it,
        // matching showOrHideDeleteStyle, while status 0 and unknown codes leave it as it was.
        mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.back));
        switch (status) {
            case 0:
                return "订单创建";
            case -2:
                mDelete.setVisibility(View.GONE);
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_red));
                return "订单失效";
            case 1:
                mDelete.setVisibility(View.GONE);
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                return "等待挂机";
            case 2:
                mDelete.setVisibility(View.GONE);

                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_green));
                return "挂机中";
            case 3:
                mDelete.setVisibility(View.VISIBLE);
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_red));
                return "结束挂机";
            case 4:
                mDelete.setVisibility(View.GONE);
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                return "暂停挂机";
            default:
                return "";
        }

    }


    /**
     * XTH orders can be deleted only at status 3, and XBY orders only at status 5; for example,
     * XBY at status 4 hides delete.
     */
    private void showOrHideDeleteStyle(String orderType, int status) {
        if ("XTH".equals(orderType)) {
            if (status == 3) {
                mDelete.setVisibility(View.VISIBLE);
            } else {
                mDelete.setVisibility(View.GONE);
            }
        } else if ("XBY".equals(orderType)) {
            if (status == 5) {
                mDelete.setVisibility(View.VISIBLE);
            } else {
                mDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps a billing-kind code to its label; -1 and any unknown code give "--" in the default
     * colour.
     */
    private String getTYpeStateTxt(int status, TextView mtv) {
        mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.back));
        switch (status) {
            case -1:
                return "--";

            case 1:
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_green));
                return "计时";
            case 2:
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_red));
                return "套餐";
            case 3:
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                return "试用";
            default:
                return "--";

        }
    }

    private int getType(String type) {
        // A null type throws NullPointerException; for example, "XBY" and any other non-XTH value
        // give 2.
        return type.equals("XTH") ? 1 : 2;
    }

}
