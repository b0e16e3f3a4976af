/*
 * Shows one page of a shared AppData list in a grid, where page mIndex covers list indexes
 * starting at mIndex*mPargerSize. getCount, getItem, getItemId and getView all turn a
 * page-relative position into that absolute index. Click, long-click, delete and reinstall taps go
 * to listeners set from outside, and each listener receives the page-relative position and the
 * item. The delete badge visibility is shared state: showORHideDelIcon stores it and redraws, and
 * getView applies it to every item except the add button and Tencent packages. The list is kept by
 * reference, so moveItem, replace, add and remove also change the caller's list.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AddAppButton;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.MultiplePackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.ui.adapter.MyGameAdapter;
import com.lody.virtual.TencentSupport;

import java.util.List;

public class MainHeaderGridviewAdapter extends BaseAdapter {
    private Context context;
    private List<AppData> lists;
    private MyGameAdapter.OnAppClickListener mAppClickListener;
    private MyGameAdapter.OnApLongClickListener mAppLongClickListener;
    private MyGameAdapter.OnAppClickListener mAppDelClickListener;
    private MyGameAdapter.OnAppClickListener mReInstallClickListener;

    /**
     * Page number of this grid within the full list, with the first page being 0.
     */
    private int mIndex;
    private int mPargerSize;
    private int delIconVisible = View.GONE;

    public MainHeaderGridviewAdapter(Context context, List<AppData> lists, int index, int pargerSize) {
        this.context = context;
        this.lists = lists;
        mIndex = index;
        mPargerSize = pargerSize;
    }

    @Override
    public int getCount() {
        // Full pages report mPargerSize and the last page reports the remainder: with 10 items and
        // a page size of 8, page 0 gives 8 and page 1 gives 10 - 8 = 2.
        return lists.size() > (mIndex + 1)* mPargerSize?mPargerSize:lists.size() - mIndex * mPargerSize;
    }

    @Override
    public Object getItem(int position) {
        return lists.get(mIndex * mPargerSize + position);
    }

    @Override
    public long getItemId(int position) {
        return mIndex * mPargerSize + position;
    }

    public void setAppClickListener(MyGameAdapter.OnAppClickListener mAppClickListener) {
        this.mAppClickListener = mAppClickListener;
    }

    public void setmAppLongClickListener(MyGameAdapter.OnApLongClickListener mAppLongClickListener) {
        this.mAppLongClickListener = mAppLongClickListener;
    }

    public void setmAppDelClickListener(MyGameAdapter.OnAppClickListener mAppDelClickListener) {
        this.mAppDelClickListener = mAppDelClickListener;
    }

    public void setmReInstallClickListener(MyGameAdapter.OnAppClickListener mReInstallClickListener) {
        this.mReInstallClickListener = mReInstallClickListener;
    }

    /**
     * Removing first shifts later items down by one, so targetPos counts positions in the list
     * without the moved item. The view is not notified here.
     */
    public void moveItem(int pos, int targetPos) {
        AppData model = lists.remove(pos);
        lists.add(targetPos, model);
    }

    public void refresh(AppData model) {
        int index = lists.indexOf(model);
    }

    public void showORHideDelIcon(int _delIconVisible) {
        delIconVisible = _delIconVisible;
        notifyDataSetChanged();
    }

    /**
     * index is an absolute list index, not a page position, and no redraw is triggered.
     */
    public void replace(int index, final AppData data) {
        lists.set(index, data);
    }

    public void add(final AppData model) {
        // The new model goes just before the current last element, so whatever sits last stays at
        // the end. The list must hold at least one element.
        int pos = lists.size();
        lists.add(pos - 1, model);
        Log.i("LBS--","MyGameAdapter:"+ lists.size());
        notifyDataSetChanged();
    }

    public void remove(final AppData data) {
        boolean result = lists.remove(data);
        if (result) {
            notifyLocalDataSetChanged();
        }
    }

    /**
     * Both branches redraw: with three items or fewer, the delete badges are hidden through
     * showORHideDelIcon, which notifies on its own.
     */
    public void notifyLocalDataSetChanged() {
        if (lists.size() <= 3) {
            showORHideDelIcon(View.GONE);
        } else {
            notifyDataSetChanged();
        }
    }

    public int getDelIconVisible()
    {
        return delIconVisible;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused through the holder stored as the view's tag, so each visibility and text
        // below is set again on every pass.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.pxkj_item_my_game_layout, null);
            holder = new ViewHolder(convertView);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_app_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_app_name);
            holder.delIcon = (ImageView) convertView.findViewById(R.id.id_del_icon);
            holder.tvSubscript = (TextView) convertView.findViewById(R.id.id_subscript);
            holder.reInstall = (ImageView) convertView.findViewById(R.id.id_re_install);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This is the same absolute index as in getItem: on page 1 with a page size of 8, position
        // 3 reads list index 11.
        final AppData data = lists.get(mIndex * mPargerSize + position);
        holder.iconView.setImageDrawable(data.getIcon());
        holder.nameView.setText(data.getName());
        // For these items, the subscript hidden here is set again by the MultiplePackageAppData
        // check further down.
        if (data instanceof AddAppButton || TencentSupport.TENCENT_APP.contains(data.getPackageName())) {
            holder.delIcon.setVisibility(View.GONE);
            holder.tvSubscript.setVisibility(View.GONE);
        } else {
            holder.delIcon.setVisibility(delIconVisible);
        }


        holder.nameView.setVisibility(data instanceof AddAppButton ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (mAppClickListener != null) {
                mAppClickListener.onAppClick(position, data);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mAppLongClickListener != null) {
                mAppLongClickListener.onAppLongClick(position, data);
            }
            // Returning false leaves the long press unconsumed, so the view goes on to treat the
            // press as a normal click when it is released.
            return false;
        });
        holder.delIcon.setOnClickListener(v -> {
            if (mAppDelClickListener != null) {
                mAppDelClickListener.onAppClick(position, data);
            }
        });
        holder.reInstall.setOnClickListener(v -> {
            if (mReInstallClickListener != null) {
                mReInstallClickListener.onAppClick(position, data);
            }
        });

        if (data.isErrorMsg()) {
            holder.reInstall.setVisibility(View.VISIBLE);
        }else {
            holder.reInstall.setVisibility(View.GONE);
        }

        if(data instanceof MultiplePackageAppData ){
            MultiplePackageAppData multipleData = (MultiplePackageAppData) data;
            holder.tvSubscript.setVisibility(View.VISIBLE);
            // Numeric addition happens before the string join, so userId 0 shows "1" and userId 2
            // shows "3".
            holder.tvSubscript.setText(multipleData.userId + 1 + "");
        }else{
            holder.tvSubscript.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Uses RecyclerView.ViewHolder only as a container for the row's views; itemView is the
     * convertView it wraps.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        ImageView delIcon;
        TextView tvSubscript;
        ImageView reInstall;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
