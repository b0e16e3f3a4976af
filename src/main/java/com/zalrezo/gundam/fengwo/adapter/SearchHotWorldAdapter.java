/*
 * Fills a list of hot or history search keywords, one TextView per HotWorldResultInfo, styled by
 * the item's mark. Views are recycled through a Holder stored as the row's tag. Each keyword view
 * carries its position as a tag, so the click listener supplied by the caller can find the tapped
 * item.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

public class SearchHotWorldAdapter extends BasicAdapter<HotWorldResultInfo> {
    private Context mContext;
    private View.OnClickListener mClick;

    public SearchHotWorldAdapter(Context ctx, View.OnClickListener click) {
        super(ctx);
        mContext = ctx;
        mClick = click;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_key_view_item, null);
            holder.tvHotName = (TextView) convertView.findViewById(R.id.tv_search_history);
            // The text colors and background as inflated are saved so setMarkIcon can restore them
            // on a recycled row before applying a new mark's style.
            holder.defaultTextColors = holder.tvHotName.getTextColors();
            holder.defaultBackground = holder.tvHotName.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        HotWorldResultInfo info = (HotWorldResultInfo) mData.get(position);
        holder.setMarkIcon(info.getMark());
        holder.tvHotName.setText(info.getKeyTitle());
        // The caller's shared listener reads this position to look up the tapped item.
        holder.tvHotName.setTag(position);
        holder.tvHotName.setOnClickListener(mClick);
        return convertView;
    }

    class Holder {
        TextView tvHotName;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;

        public void setMarkIcon(String mark) {
            int leftIcon = 0;
            // Resets to the saved defaults first, so a row reused from an H item does not keep
            // orange text. An empty mark and History both get the grey background, H gets orange
            // text and an orange background, and any other mark keeps the defaults. leftIcon stays
            // 0 in every branch, so the left compound drawable is always cleared.
            tvHotName.setTextColor(defaultTextColors);
            tvHotName.setBackground(defaultBackground);
            if (TextUtils.isEmpty(mark)) {
                leftIcon = 0;
                tvHotName.setBackground(mContext.getResources().getDrawable(R.drawable.fw_search_list_gj_grey_bg));
            } else if ("H".equals(mark)) {
                leftIcon = 0;
                tvHotName.setTextColor(mContext.getResources().getColor(R.color.orger));
                tvHotName.setBackground(mContext.getResources().getDrawable(R.drawable.fw_search_list_gj_orange_bg));
            } else if ("History".equals(mark)) {
                leftIcon = 0;
                tvHotName.setBackground(mContext.getResources().getDrawable(R.drawable.fw_search_list_gj_grey_bg));
            }
            tvHotName.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
        }
    }
}
