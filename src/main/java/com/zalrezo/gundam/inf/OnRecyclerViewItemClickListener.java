/*
 * Item-click callback with two overloads, one also carrying an int typeId.
 */
package com.zalrezo.gundam.inf;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, String name);
    void onItemClick(View view, String name, int typeId);
}
