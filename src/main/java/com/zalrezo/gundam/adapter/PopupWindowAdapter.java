/*
 * Shows a list of ScriptInfo entries with one TextView per row holding the script name. Recycled
 * rows are reused through a ViewHolder stored as the view tag.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.ScriptInfo;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

public class PopupWindowAdapter extends BasicAdapter<ScriptInfo> {

    public PopupWindowAdapter(Context mContext, List<ScriptInfo> resultList) {
        super(mContext, resultList);
    }

    public PopupWindowAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Runs the base setData, then points mData at the caller's list when it is non-null. A null
     * list leaves mData as the base call left it.
     */
    public void setData(List<ScriptInfo> resultList) {
        super.setData(resultList);
        if (resultList != null) {
            mData = resultList;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_window_layout, null);

            mViewHolder = new ViewHolder();
            mViewHolder.scriptName = (TextView) convertView.findViewById(R.id.script_name);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // mData is read at the index the ListView asks for, and the name is set on every call, so
        // a recycled row never keeps an old name.
        ScriptInfo scriptInfo = mData.get(position);

        mViewHolder.scriptName.setText(scriptInfo.getScriptName());

        return convertView;
    }

    /**
     * 
     * @ClassName: ViewHolder
     * @Description: 用于中转View
     */
    private class ViewHolder {
        public TextView scriptName;
    }

}
