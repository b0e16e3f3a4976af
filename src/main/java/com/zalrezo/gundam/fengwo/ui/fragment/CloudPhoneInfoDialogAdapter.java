/*
 * Lists card orders for a selection dialog and tracks a single chosen row in checkedPosition. Each
 * row shows the card name. A card with BindOrderId above zero gets dimmed text and a status label
 * in place of its checkbox. The other rows show a checkbox, checked when the row index equals
 * checkedPosition. Tapping a row whose card is not Empty checks it, records its position and
 * reports the position and card to the OnCheckedCardOrderListener.
 */
package com.zalrezo.gundam.fengwo.ui.fragment;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.ui.view.dialog.CloudPhoneCardOrderDialog;
import com.zalrezo.gundam.utils.CLog;

import java.util.List;

public class CloudPhoneInfoDialogAdapter extends RecyclerView.Adapter<CloudPhoneInfoDialogAdapter.ViewHolder> {

    private final List<CardOrderInfo> mValues;
    /**
     * True only while onBindViewHolder runs, and reset to false before it returns.
     */
    private boolean onBind;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cloud_home_recycle_item_choose_pay, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CLog.i(CloudPhoneCardOrderDialog.class.getSimpleName(), "onBindViewHolder：" + position);
        onBind = true;
        holder.mItem = mValues.get(position);
        holder.setData(position);
        onBind = false;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();// 管理器

    /**
     * Starts at 0, so the first row is drawn checked until another row is picked.
     */
    private int checkedPosition = 0;

    private final CloudPhoneCardOrderDialog.OnCheckedCardOrderListener onCheckedCardOrderListener;


    public CloudPhoneInfoDialogAdapter(List<CardOrderInfo> items, CloudPhoneCardOrderDialog.OnCheckedCardOrderListener onCheckedCardOrderListener) {
        mValues = items;
        this.onCheckedCardOrderListener = onCheckedCardOrderListener;
    }

    public void updateList(int position) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public TextView item_text;
        public CheckedTextView item_checkbox;
        public TextView item_used;
        public CardOrderInfo mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            item_text = (TextView) view.findViewById(R.id.item_text);
            item_checkbox = (CheckedTextView) view.findViewById(R.id.item_checkbox);
            item_used = (TextView) view.findViewById(R.id.item_used);
        }

        public void setData(int position) {

            // A card counts as used when BindOrderId > 0. The label is "未购买" only when it is both
            // used and Empty; otherwise it reads "已被使用". Used text takes the #AARRGGBB form with
            // alpha 0x89, which dims it.
            boolean used = mItem.BindOrderId > 0;
            item_used.setText(used && mItem.Empty ? "未购买" : "已被使用");
            item_text.setTextColor(used ? Color.parseColor("#892c3239") : Color.parseColor("#2c3239"));
            item_text.setText(mItem.CardName);
            // Rows are checked purely by comparing their index with checkedPosition when bound.
            item_checkbox.setChecked(checkedPosition == position);
            item_checkbox.setVisibility(used ? View.GONE : View.VISIBLE);
            item_used.setVisibility(used ? View.VISIBLE : View.GONE);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty cards ignore taps. checkedPosition changes only when a listener
                    // exists, and only this row's checkbox is set here; other rows reflect the new
                    // position when they are next bound.
                    if (!mItem.Empty) {
                        item_checkbox.setChecked(true);
                        if (onCheckedCardOrderListener != null) {
                            CloudPhoneInfoDialogAdapter.this.checkedPosition = position;
                            onCheckedCardOrderListener.onCheckedCardOrder(position, mItem);
                        }
                    }
                }
            });
        }
    }
}
