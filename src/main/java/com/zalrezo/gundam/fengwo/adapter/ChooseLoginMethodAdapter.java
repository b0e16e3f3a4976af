/*
 * Drives an ExpandableListView with one group per GameInfo, labelled with its ChannelName, and one
 * child per entry of that game's LoginType list, labelled with its LoginTypeName. The adapter also
 * implements the group expand and collapse listeners, and records each group's open state in a
 * SparseBooleanArray. getGroupView reads that state back so the group holder can show whether the
 * group is open. Group and child ids are just positions, which is why hasStableIds reports false.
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
import com.zalrezo.gundam.fengwo.bean.respone.GameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.LoginTypeBean;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.ChooseLoginMethodAdapterChildHolder;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.ChooseLoginMethodAdapterGroupHolder;

import java.util.ArrayList;

public class ChooseLoginMethodAdapter extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
    private Context context;
    private ArrayList<GameInfo> gameInfoList;
    /**
     * Open flag keyed by group position; onGroupExpand and onGroupCollapse write it and
     * getGroupView reads it. A position never written reads as false. Keys are positions, not
     * games, so a flag stays with its position after setGameInfoList swaps the data.
     */
    private SparseBooleanArray booleanArray;

    public ChooseLoginMethodAdapter(Context context, ArrayList<GameInfo> gameInfoList) {
        this.context = context;
        this.gameInfoList = gameInfoList;
        booleanArray = new SparseBooleanArray();
    }

    /**
     * Starts with an empty list so getGroupCount returns 0 until setGameInfoList supplies games.
     */
    public ChooseLoginMethodAdapter(Context context) {
        this.context = context;
        gameInfoList = new ArrayList<GameInfo>();
        booleanArray = new SparseBooleanArray();
    }

    @Override
    public int getGroupCount() {
        // A null list reports zero groups, so the list view never asks getGroup for a position.
        return gameInfoList == null ? 0 : gameInfoList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A game whose LoginType is null shows as a group with no children.
        return getGroup(i).LoginType == null ? 0 : getGroup(i).LoginType.size();
    }

    @Override
    public GameInfo getGroup(int i) {
        return gameInfoList.get(i);
    }

    @Override
    public LoginTypeBean getChild(int i, int i1) {

        // Gives null when LoginType is null, but getChildrenCount is 0 in that case, so the list
        // view does not request children for such a group.
        return getGroup(i).LoginType == null ? null : getGroup(i).LoginType.get(i1);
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
        ChooseLoginMethodAdapterGroupHolder holder = null;
        // On first use the row is inflated (attachToRoot false, so the list adds it) and its
        // holder is stored in the tag; recycled rows reuse that holder without new lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.choose_login_method_adapter_group, viewGroup, false);
            holder = new ChooseLoginMethodAdapterGroupHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChooseLoginMethodAdapterGroupHolder) view.getTag();
        }
        // The open state comes from booleanArray rather than the b argument.
        holder.setGroupText(getGroup(i).ChannelName, booleanArray.get(i, false));
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChooseLoginMethodAdapterChildHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.choose_login_method_adapter_child, viewGroup, false);
            holder = new ChooseLoginMethodAdapterChildHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChooseLoginMethodAdapterChildHolder) view.getTag();
        }
        holder.setChildText(getChild(i, i1).LoginTypeName);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Keeps the given list by reference and asks the list view to redraw.
     */
    public void setGameInfoList(ArrayList<GameInfo> gameInfoList) {
        this.gameInfoList = gameInfoList;
        notifyDataSetChanged();
    }

    /**
     * Runs only if this adapter was registered as the list view's collapse listener.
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
