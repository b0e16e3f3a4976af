/*
 * Shows the user's game vouchers, one row per MyGameVoucherInfo, with status, price, code and
 * expiry. The VoucherStatus value sets both the row background and, through getStatusStr, the
 * status text.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.MyGameVoucherInfo;

import java.util.List;

public class MyGameVoucherAdapter extends CYJHRecyclerAdapter {

    public MyGameVoucherAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewTyp) {
        // Inflated against the parent without attaching, so the layout's root parameters apply.
        return LayoutInflater.from(mContext).inflate(R.layout.game_voucher_my_item_adapter, parent, false);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List datas) {
        final MyGameVoucherInfo info = (MyGameVoucherInfo) mData.get(position);
        ViewHolder holder = (ViewHolder) v;

        // Only status 0 gets the blue background; every other status, including unknown ones, gets
        // the grey one.
        if (info.VoucherStatus == 0)
            holder.parentView.setBackgroundResource(R.drawable.fw_voucher_my_blue_item);
        else
            holder.parentView.setBackgroundResource(R.drawable.fw_voucher_my_grey_item);
        holder.tvEnable.setText(getStatusStr(info.VoucherStatus));
        // Joining with an empty string passes a String, so setText never treats the value as a
        // string resource id.
        holder.tvPrice.setText("" + info.Price);
        holder.tvCode.setText(info.VoucherCode);
        // EndTime is shown as given, after a fixed expiry label.
        holder.tvDeadline.setText("过期时间:" + info.EndTime);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder holder = new ViewHolder(view);
        holder.parentView = view.findViewById(R.id.myVoucherParentView);
        holder.tvEnable = view.findViewById(R.id.myVoucherEnable);
        holder.tvPrice = view.findViewById(R.id.myVoucherPrice);
        holder.tvCode = view.findViewById(R.id.myVoucherCode);
        holder.tvDeadline = view.findViewById(R.id.myVoucherDeadline);

        return holder;
    }

    /**
     * Status 0, 1 and 2 map to the fw_voucher_no_use, fw_voucher_use and fw_voucher_overtime
     * strings. Any other status yields an empty string, which leaves the label blank.
     */
    private String getStatusStr(int status) {
        String result = "";
        if (status == 0) {
            result = BaseApplication.getInstance().getString(R.string.fw_voucher_no_use);
        } else if (status == 1) {
            result = BaseApplication.getInstance().getString(R.string.fw_voucher_use);
        } else if (status == 2) {
            result = BaseApplication.getInstance().getString(R.string.fw_voucher_overtime);
        }
        return result;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View parentView;
        public TextView tvEnable;
        public TextView tvPrice;
        public TextView tvCode;
        public TextView tvDeadline;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
