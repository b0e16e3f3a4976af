/*
 * Feeds the side navigation menu's list from SideMenuItem entries, each row showing a name, a left
 * icon and an optional divider. Rows are recycled through a SideItemHolder kept as the view's tag.
 * Two rows get extra handling when bound: the message row shows an unread-count badge from
 * LoginManager, and the settings row swaps its icon when GunDamMainActivity.isNewVersion is set.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.fengwo.bean.SideMenuItem;
import com.zalrezo.gundam.fengwo.ui.widget.SideItemHolder;
import com.zalrezo.gundam.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单列表Adapter
 */
public class SideMenuAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;

    private List<SideMenuItem> menuItems;

    public SideMenuAdapter(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
        menuItems = new ArrayList<>();
    }

    /**
     * 提供数据源
     */
    public void setData(ArrayList<SideMenuItem> menuList) {
        // Replaces the current list reference; it must not be null because getCount reads its
        // size.
        this.menuItems = menuList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public SideMenuItem getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item's icon resource id serves as its row id, so two items with the same icon share
        // an id.
        return menuItems.get(position).drawableId;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SideItemHolder viewHolder;
        if (null == view) {
            view = layoutInflater.inflate(R.layout.side_menu_item_layout, viewGroup, false);
            viewHolder = new SideItemHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SideItemHolder) view.getTag();
        }
        // 根据Position提取数据
        SideMenuItem itemBean = getItem(position);

        TextView sideItem = viewHolder.getSideItem();
        View sideDivider = viewHolder.getSideDivider();
        TextView sideNewMessageTipsTv = viewHolder.sideNewMessageTipsTv;

        // INVISIBLE instead of GONE keeps the divider's space in the row when it is hidden.
        sideDivider.setVisibility(itemBean.showDivider ? View.VISIBLE : View.INVISIBLE);
        sideItem.setText(itemBean.menuName);
        sideItem.setCompoundDrawablesWithIntrinsicBounds(itemBean.drawableId, 0, 0, 0);

        // The badge appears only on the message row and only when the count is not "0"; every
        // other row hides it explicitly, since a recycled view may still show the message row's
        // badge.
        if (itemBean.menuName == R.string.fw_nav_left_message) {
            String msg = LoginManager.getInstance().getMsgNum();
            if (msg.equals("0")) {
                viewHolder.sideNewMessageTipsTv.setVisibility(View.GONE);
            } else {
                viewHolder.sideNewMessageTipsTv.setVisibility(View.VISIBLE);
                viewHolder.sideNewMessageTipsTv.setText(String.valueOf(msg));
            }
        } else {
            viewHolder.sideNewMessageTipsTv.setVisibility(View.GONE);
        }
        // Runs after the icon is set above and replaces it for the settings row, using the red
        // variant when isNewVersion is true.
        if (itemBean.menuName == R.string.fw_nav_left_set) {
            if (GunDamMainActivity.isNewVersion) {
                setDrawableTop(sideItem, R.drawable.fw_nav_left_icon_set_red);
            } else {
                setDrawableTop(sideItem, R.drawable.fw_nav_left_icon_set);
            }
        }
        return view;
    }

    /**
     * Puts the drawable in the left compound slot; unlike setCompoundDrawablesWithIntrinsicBounds,
     * setCompoundDrawables needs bounds set first, here the drawable's minimum width and height.
     */
    private void setDrawableTop(TextView cancleBtn, int drawableTopId) {
        Drawable drawable = cancleBtn.getContext().getResources().getDrawable(drawableTopId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        cancleBtn.setCompoundDrawables(drawable, null, null, null);
    }

}
