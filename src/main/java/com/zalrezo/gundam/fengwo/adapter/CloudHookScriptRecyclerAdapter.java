/*
 * RecyclerView version of the script row, using the same layout and view ids as the ListView
 * adapter for SZScriptInfo. onCreateView inflates a row, and createViewHolder finds its nine views
 * once per holder. onMyBindViewHolder then fills them from the item at the bound position. It
 * shows the name, a localized update label with UpdateTime, and last-run and VIP marks, each
 * visible only when its flag is 1. setStar draws one to five star icons from StarLevel. The data
 * list is held by CYJHRecyclerAdapter and arrives in onMyBindViewHolder as a raw List whose
 * elements are cast one at a time.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

import java.util.List;

/**
 * 脚本列表适配器
 */
public class CloudHookScriptRecyclerAdapter extends CYJHRecyclerAdapter {

    private IOnItemCilick itemClick;

    /**
     * Starts with no data passed to the base class.
     */
    public CloudHookScriptRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * The script list is given to the base class and comes back as the datats argument when
     * binding.
     */
    public CloudHookScriptRecyclerAdapter(Context context, List<SZScriptInfo> datats) {
        super(context, datats);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the root's layout_* attributes take
        // effect, while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cloud_hook_script_list_item, parent, false);
        return view;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // All nine lookups are done once here, so binding a recycled holder only sets values.
        ViewHolder viewholder = new ViewHolder(view);
        viewholder.tvScriptName = (TextView) view.findViewById(R.id.script_name_tv);
        viewholder.tvVipLogo = (ImageView) view.findViewById(R.id.script_type_iv);
        viewholder.tvUpTime = (TextView) view.findViewById(R.id.script_update_time_tv);
        viewholder.ivLastUser = (ImageView) view.findViewById(R.id.script_lately_tv);
        viewholder.mStart1 = (ImageView) view.findViewById(R.id.script_good_charge_1_tv);
        viewholder.mStart2 = (ImageView) view.findViewById(R.id.script_good_charge_2_tv);
        viewholder.mStart3 = (ImageView) view.findViewById(R.id.script_good_charge_3_tv);
        viewholder.mStart4 = (ImageView) view.findViewById(R.id.script_good_charge_4_tv);
        viewholder.mStart5 = (ImageView) view.findViewById(R.id.script_good_charge_5_tv);
        return viewholder;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                   List datats) {
        // Every element must be an SZScriptInfo; any other type throws ClassCastException.
        SZScriptInfo szScriptInfo = (SZScriptInfo) datats.get(position);
        ViewHolder viewholder = (ViewHolder) holder;

        viewholder.tvScriptName.setText(szScriptInfo.ScriptName);
        // String concatenation turns a null UpdateTime into the text "null" after the label.
        viewholder.tvUpTime.setText(mContext.getString(R.string.hw_update) + szScriptInfo.UpdateTime);
        // Only the value 1 shows the last-run mark; anything else uses GONE so the mark takes no
        // space.
        if (szScriptInfo.IsRunLast == 1) {
            viewholder.ivLastUser.setVisibility(View.VISIBLE);
        } else {
            viewholder.ivLastUser.setVisibility(View.GONE);
        }
        // Same rule for IsVip: only 1 shows the VIP mark.
        if (szScriptInfo.IsVip == 1) {
            viewholder.tvVipLogo.setVisibility(View.VISIBLE);
        } else {
            viewholder.tvVipLogo.setVisibility(View.GONE);
        }

        // The int cast truncates toward zero, so a fractional level such as 2.5 draws 2 stars.
        setStar((int) szScriptInfo.StarLevel, viewholder);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvScriptName;//脚本名称
        ImageView tvVipLogo;//VIP标志
        TextView tvUpTime; //脚本最后一次更新时间
        ImageView ivLastUser; //最近使用过的脚本
        ImageView mStart1;
        ImageView mStart2;
        ImageView mStart3;
        ImageView mStart4;
        ImageView mStart5;


        public ViewHolder(View arg0) {
            super(arg0);
        }
    }

    /**
     * Counts 1 to 5 make the first count icons VISIBLE and the rest INVISIBLE, so empty stars keep
     * their space; for example, 4 shows icons 1 to 4 and blanks icon 5. Any other count, such as 0
     * or 6, leaves all five icons as they were. A recycled holder then still shows the stars of
     * the item it last displayed.
     */
    private void setStar(int count, ViewHolder viewholder) {
        if (count == 1) {
            viewholder.mStart1.setVisibility(View.VISIBLE);
            viewholder.mStart2.setVisibility(View.INVISIBLE);
            viewholder.mStart3.setVisibility(View.INVISIBLE);
            viewholder.mStart4.setVisibility(View.INVISIBLE);
            viewholder.mStart5.setVisibility(View.INVISIBLE);
        } else if (count == 2) {
            viewholder.mStart1.setVisibility(View.VISIBLE);
            viewholder.mStart2.setVisibility(View.VISIBLE);
            viewholder.mStart3.setVisibility(View.INVISIBLE);
            viewholder.mStart4.setVisibility(View.INVISIBLE);
            viewholder.mStart5.setVisibility(View.INVISIBLE);
        } else if (count == 3) {
            viewholder.mStart1.setVisibility(View.VISIBLE);
            viewholder.mStart2.setVisibility(View.VISIBLE);
            viewholder.mStart3.setVisibility(View.VISIBLE);
            viewholder.mStart4.setVisibility(View.INVISIBLE);
            viewholder.mStart5.setVisibility(View.INVISIBLE);
        } else if (count == 4) {
            viewholder.mStart1.setVisibility(View.VISIBLE);
            viewholder.mStart2.setVisibility(View.VISIBLE);
            viewholder.mStart3.setVisibility(View.VISIBLE);
            viewholder.mStart4.setVisibility(View.VISIBLE);
            viewholder.mStart5.setVisibility(View.INVISIBLE);
        } else if (count == 5) {
            viewholder.mStart1.setVisibility(View.VISIBLE);
            viewholder.mStart2.setVisibility(View.VISIBLE);
            viewholder.mStart3.setVisibility(View.VISIBLE);
            viewholder.mStart4.setVisibility(View.VISIBLE);
            viewholder.mStart5.setVisibility(View.VISIBLE);
        }
    }

}
