/*
 * Drives an ExpandableListView in which each HookLogInfo is a group labelled with its GroupName
 * and each entry of its Log list is a child row. Child rows go to
 * CloudHomeAdapterChildHolder.swapData with two flags. One is set only for the first child of the
 * first group, and the other is set for the last child in its group. The list stays null, so zero
 * groups show, until setHookLogs supplies one. The expand and collapse listeners keep per-position
 * open flags that getGroupView passes to the group holder.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.HookLogInfo;
import com.zalrezo.gundam.fengwo.bean.respone.HookLogItem;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHomeAdapterChildHolder;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHomeAdapterGroupHolder;

import java.util.List;

public class CloudHookLogAdapter extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
    private Context context;
    private List<HookLogInfo> arrayList;
    /**
     * Open flag per group position; unknown positions read as false, and flags are not cleared
     * when setHookLogs replaces the data.
     */
    private SparseBooleanArray booleanArray = new SparseBooleanArray();

    public CloudHookLogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // Null until setHookLogs gets a non-null list, and null counts as zero groups.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A group whose Log is null has no children, so getChild is not asked for its rows.
        List<HookLogItem> logList = getGroup(i).Log;
        return logList == null ? 0 : logList.size();
    }

    @Override
    public HookLogInfo getGroup(int i) {
        return arrayList.get(i);
    }

    @Override
    public HookLogItem getChild(int i, int i1) {
        List<HookLogItem> logList = getGroup(i).Log;
        return logList == null ? null : logList.get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        CloudHomeAdapterGroupHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cloud_home_adapter_group, viewGroup, false);
            holder = new CloudHomeAdapterGroupHolder(view);
            view.setTag(holder);
        } else {
            holder = (CloudHomeAdapterGroupHolder) view.getTag();
        }

        // The open state comes from booleanArray, not the b argument.
        holder.setGroupText(getGroup(i).GroupName, booleanArray.get(i, false));
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        CloudHomeAdapterChildHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cloud_home_adapter_child, viewGroup, false);
            holder = new CloudHomeAdapterChildHolder(view);
            view.setTag(holder);
        } else {
            holder = (CloudHomeAdapterChildHolder) view.getTag();
        }
        // Worked case with group 0 holding 3 children: child 0 gets (true, item, false) and child
        // 2 gets (false, item, true) because 2 == 3 - 1. Child 0 of group 1 gets false as its
        // first flag. A group with a single child passes true as the last flag for that child.
        holder.swapData(i == 0 && i1 == 0, getChild(i, i1), i1 == getChildrenCount(i) - 1);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }


    /**
     * A null argument is ignored and the old list stays shown, so this method cannot clear the
     * list back to zero groups.
     */
    public void setHookLogs(List<HookLogInfo> hookLogs) {
        if (hookLogs != null) {
            this.arrayList = hookLogs;
            notifyDataSetChanged();
        }
    }

    /**
     * Takes effect only when this adapter is registered as the list view's collapse listener.
     */
    @Override
    public void onGroupCollapse(int i) {
        booleanArray.put(i, false);
    }

    @Override
    public void onGroupExpand(int i) {
        booleanArray.put(i, true);
    }
}
