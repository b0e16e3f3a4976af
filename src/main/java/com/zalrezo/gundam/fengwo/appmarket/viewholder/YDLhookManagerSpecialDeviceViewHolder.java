/*
 * Shows one cloud-device card row from a CardOrderInfo. The constructor finds the views and
 * installs the three click listeners once. Those listeners read the info field at click time, so
 * swapData must run before any tap. swapData treats an empty BindGameName as an idle device. An
 * idle device shows "---", the idle status and the pick-game button. A busy device shows its game,
 * the running status and the view-device button. The remark dialog's callback writes the new
 * remark both to the label and to info.CardName.
 */
package com.zalrezo.gundam.fengwo.appmarket.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.ydl.dialog.YDLRemarkUploadDialog;
import com.zalrezo.gundam.inf.IGunDamCallBack;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

public class YDLhookManagerSpecialDeviceViewHolder extends RecyclerView.ViewHolder {
    private final TextView item_label;
    private final View item_remark_content;
    private final TextView item_remark;
    private final ImageView item_remark_icon;
    private final ImageView item_img;
    private final TextView order_status;
    private final TextView item_game_name;
    private final TextView remaining_time;
    private final TextView select_game;
    private final TextView watch_device;
    /**
     * Set by swapData and read by every listener when clicked, so a recycled holder acts on the
     * card it shows now.
     */
    private CardOrderInfo info;

    public YDLhookManagerSpecialDeviceViewHolder(final LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_hook_manager_sepcial_device, parent, false));
    }

    public YDLhookManagerSpecialDeviceViewHolder(View view) {
        super(view);

        item_label = view.findViewById(R.id.item_label);

        // Taps on this whole container open the remark dialog, not only taps on the remark text.
        item_remark_content = view.findViewById(R.id.fw_ygj_game_m_item_game_name_content);
        item_remark = view.findViewById(R.id.item_remark);
        order_status = view.findViewById(R.id.order_status);
        select_game = view.findViewById(R.id.select_game);
        watch_device = view.findViewById(R.id.watch_device);
        item_game_name = view.findViewById(R.id.item_game_name);
        remaining_time = view.findViewById(R.id.remaining_time);
        item_remark_icon = view.findViewById(R.id.item_remark_icon);
        item_img = view.findViewById(R.id.item_img);

        //选游戏
        select_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toYDLCloudHookAddGameActivity(v.getContext());
            }
        });
        //查看设备
        watch_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web view with the card's BindOrderId and OrderType and a fixed mode
                // value of 1.
                IntentUtil.toCloudHookWebViewActivity(v.getContext(), YDLhookManagerSpecialDeviceViewHolder.this.info.BindOrderId, YDLhookManagerSpecialDeviceViewHolder.this.info.OrderType, 1);
            }
        });
        item_remark_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current card, and the callback writes the new remark to
                // CardName, so later binds of the same object show the edit without reloading.
                YDLRemarkUploadDialog.showDialog(v.getContext()).bingData(YDLhookManagerSpecialDeviceViewHolder.this.info, new YDLRemarkUploadDialog.OnUpdateTextListener() {
                    @Override
                    public void updateText(String remark) {
                        if (item_remark != null) {
                            item_remark.setText(remark);
                        }
                        if (YDLhookManagerSpecialDeviceViewHolder.this.info != null) {
                            YDLhookManagerSpecialDeviceViewHolder.this.info.CardName = remark;
                        }
                    }
                });
            }
        });
    }

    public void swapData(CardOrderInfo info, final int size, int position, IGunDamCallBack callBack) {
        this.info = info;

        item_remark.setText(info.CardName);
        // The header label appears only on the first row of the list.
        item_label.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        //未绑定游戏即为空闲
        boolean isFree = TextUtils.isEmpty(info.BindGameName);
        item_game_name.setText(isFree ? "---" : info.BindGameName);

        // Glide gets the application context rather than the view's context.
        GlideManager.glide(BaseApplication.getInstance(), item_img, info.Icon, R.drawable.fw_new_game_default);

        remaining_time.setText(info.RemainingTime);
        order_status.setText(isFree ? "空闲中" : "运行中");
        order_status.setTextColor(isFree ? Color.parseColor("#1099e2") : Color.parseColor("#22ac38"));
        // Exactly one of the two actions is visible: pick a game when idle, view the device when
        // running.
        select_game.setVisibility(isFree ? View.VISIBLE : View.GONE);
        watch_device.setVisibility(isFree ? View.GONE : View.VISIBLE);
    }
}
