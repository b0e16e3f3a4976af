/*
 * Holds the views of one side-menu row. The first constructor inflates side_menu_item_layout, and
 * the second looks up the divider, the item text and the new-message count view, which callers
 * reach through the getters or the public field.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * Description: 侧边栏item的布局
 */

public class SideItemHolder {

    private View sideDivider;

    private TextView sideItem;

    public TextView sideNewMessageTipsTv;

    public SideItemHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot false, the row gets layout params from viewGroup but is not added to
        // it; the caller must add it.
        this(inflater.inflate(R.layout.side_menu_item_layout, viewGroup,false));
    }

    public SideItemHolder(View view) {
        sideDivider = view.findViewById(R.id.sideDivider);
        sideItem = (TextView) view.findViewById(R.id.sideItem);
        sideNewMessageTipsTv = (TextView) view.findViewById(R.id.side_new_message_num);
    }

    public TextView getSideItem() {
        return sideItem;
    }

    public View getSideDivider() {
        return sideDivider;
    }

}
