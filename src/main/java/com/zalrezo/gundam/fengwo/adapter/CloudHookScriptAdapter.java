/*
 * Builds ListView rows for SZScriptInfo items on top of BasicAdapter, which supplies mContext and
 * the mData list. Each row shows the script name and a localized update label followed by
 * UpdateTime. It also shows a last-run mark and a VIP mark, each visible only when its flag equals
 * 1, and a star rating drawn with five icons from StarLevel. getView uses the convertView-and-tag
 * holder pattern, so the nine views are looked up once per inflated row and reused when the row is
 * recycled. setStar then sets the star icons from the level.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

/**
 * 脚本列表适配器
 */
public class CloudHookScriptAdapter extends BasicAdapter<SZScriptInfo> {

    /**
     * The list is given to BasicAdapter, and getView reads it back as mData by position.
     */
    public CloudHookScriptAdapter(Context context, List<SZScriptInfo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // Only a freshly inflated row does the nine findViewById calls and stores the holder in
        // its tag; recycled rows take the holder from the tag.
        if (convertView == null) {
            viewholder = new ViewHolder();
            // With a null parent, LayoutInflater ignores the layout_* attributes of the row's root
            // element.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cloud_hook_script_list_item, null);
            viewholder.tvScriptName = (TextView) convertView.findViewById(R.id.script_name_tv);
            viewholder.tvVipLogo = (ImageView) convertView.findViewById(R.id.script_type_iv);
            viewholder.tvUpTime = (TextView) convertView.findViewById(R.id.script_update_time_tv);
            viewholder.ivLastUser = (ImageView) convertView.findViewById(R.id.script_lately_tv);
            viewholder.mStart1 = (ImageView) convertView.findViewById(R.id.script_good_charge_1_tv);
            viewholder.mStart2 = (ImageView) convertView.findViewById(R.id.script_good_charge_2_tv);
            viewholder.mStart3 = (ImageView) convertView.findViewById(R.id.script_good_charge_3_tv);
            viewholder.mStart4 = (ImageView) convertView.findViewById(R.id.script_good_charge_4_tv);
            viewholder.mStart5 = (ImageView) convertView.findViewById(R.id.script_good_charge_5_tv);
            convertView.setTag(viewholder);
        } else viewholder = (ViewHolder) convertView.getTag();

        SZScriptInfo szScriptInfo = mData.get(position);
        viewholder.tvScriptName.setText(szScriptInfo.ScriptName);
        // String concatenation turns a null UpdateTime into the text "null" after the label.
        viewholder.tvUpTime.setText(mContext.getString(R.string.hw_update) + szScriptInfo.UpdateTime);
        // Any IsRunLast value other than 1 hides the mark with GONE, so it takes no space in the
        // row.
        if (szScriptInfo.IsRunLast == 1)
            viewholder.ivLastUser.setVisibility(View.VISIBLE);
        else
            viewholder.ivLastUser.setVisibility(View.GONE);
        // Same rule for IsVip: only the value 1 shows the VIP mark.
        if (szScriptInfo.IsVip == 1)
            viewholder.tvVipLogo.setVisibility(View.VISIBLE);
        else
            viewholder.tvVipLogo.setVisibility(View.GONE);

        // The int cast truncates toward zero, so a fractional level such as 4.9 draws 4 stars.
        setStar((int) szScriptInfo.StarLevel, viewholder);

        return convertView;
    }

    /**
     * A static holder with package-private fields, filled once in getView and kept in the row's
     * tag.
     */
    public static class ViewHolder {
        TextView tvScriptName;//脚本名称
        ImageView tvVipLogo;//VIP标志
        TextView tvUpTime; //脚本最后一次更新时间
        ImageView ivLastUser; //最近使用过的脚本
        ImageView mStart1;
        ImageView mStart2;
        ImageView mStart3;
        ImageView mStart4;
        ImageView mStart5;
    }

    /**
     * For counts 1 to 5, the first count icons are made VISIBLE and the rest INVISIBLE, so hidden
     * stars still keep their space; for example, 3 shows icons 1 to 3 and blanks 4 and 5. Any
     * other count, including 0 or more than 5, changes nothing. A recycled row then keeps whatever
     * stars it showed for its previous script.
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
