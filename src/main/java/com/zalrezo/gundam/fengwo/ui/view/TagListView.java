/*
 * Fills an inner LinearLayout with small tag TextViews built from two comma-separated strings,
 * capped at a given count. Coloured tags come first and take a style by their index; grey tags
 * from the second string fill whatever room is left. Each setTextView call clears the row first,
 * so it can be called again to rebind new strings.
 */
package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;

public class TagListView extends LinearLayout {

    private LinearLayout tag_linear;

    /**
     * Context kept for inflation and for every TextView created later by the add methods.
     */
    private Context mContext;

    public TagListView(Context context) {
        super(context);
        mContext = context;
        initview();
    }


    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initview();
    }

    private void initview() {
        LayoutInflater.from(mContext).inflate(R.layout.tag_listview, this);
        tag_linear = (LinearLayout) findViewById(R.id.tag_linear);
    }

    /**
     * 显示最多 count 个标签：先显示彩色标签，不足时用灰色的应用标签补足
     *
     * @param labels    逗号分隔的彩色标签
     * @param applabels 逗号分隔的应用标签
     * @param count     最多显示的标签数
     */
    public void setTextView(String labels, String applabels, int count) {
        // Clearing first keeps tags from an earlier call from piling up in the row.
        tag_linear.removeAllViews();
        if (!TextUtils.isEmpty(labels)) {
            // String.split drops trailing empty pieces, so "a,b," gives two tags, while "a,,b"
            // keeps an empty middle tag.
            String[] Tages = labels.split(",");
            // With at least count coloured tags the grey string is ignored entirely; a count of
            // zero or less adds nothing here.
            if (Tages.length >= count) {
                for (int i = 0; i < count; i++) {
                    addTextview(Tages[i], i);
                }
            } else {
                for (int i = 0; i < Tages.length; i++) {
                    addTextview(Tages[i], i);
                }
                // Free slots left for grey tags: labels "a,b", applabels "x,y,z" and count 4 give
                // j = 2, so the row becomes a and b in colour, then x and y in grey.
                int j = count - Tages.length;
                if (!TextUtils.isEmpty(applabels)) {
                    String[] Tages1 = applabels.split(",");
                    if (Tages1.length >= j) {
                        for (int z = 0; z < j; z++) {
                            addNocolorView(Tages1[z]);
                        }
                    } else {
                        for (int z = 0; z < Tages1.length; z++) {
                            addNocolorView(Tages1[z]);
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(applabels)) {
            String[] Tages1 = applabels.split(",");
            if (Tages1.length >= count) {
                for (int z = 0; z < count; z++) {
                    addNocolorView(Tages1[z]);
                }
            } else {
                for (int z = 0; z < Tages1.length; z++) {
                    addNocolorView(Tages1[z]);
                }
            }
        }
    }

    /**
     * Grey tags always take a 14 px left margin, even when one is first in the row; setTextSize
     * after setTextAppearance replaces the style's size with 10 sp.
     */
    private void addNocolorView(String tag) {
        TextView text1 = new TextView(mContext);
        text1.setTextAppearance(mContext, R.style.fw_w_game_label_list_item_gray);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(14, 0, 0, 0);
        text1.setLayoutParams(lp);
        text1.setSingleLine();
        text1.setText(tag);
        text1.setTextSize(10);
        text1.setPadding(10, 5, 10, 5);
        text1.setBackgroundResource(R.drawable.fw_welfare_label_bg_gray);
        tag_linear.addView(text1);
    }

    /**
     * Picks the style by index: 0 red, 1 blue, 2 green, 3 purple, and 4 or above one shared last
     * style. Only index 0 omits the left margin, so the row starts flush and each later tag sits
     * 14 px from its neighbour; margins and paddings are in pixels and the text size in sp, as the
     * plain setters take them.
     */
    private void addTextview(String tag, int position) {
        if (position == 0) {
            TextView text1 = new TextView(mContext);
            text1.setTextAppearance(mContext, R.style.fw_w_game_label_list_item_red);
            text1.setSingleLine();
            text1.setText(tag);
            text1.setTextSize(10);
            // Coloured tags pad 13 px on each side, wider than the 10 px used by grey ones.
            text1.setPadding(13, 5, 13, 5);
            text1.setBackgroundResource(R.drawable.fw_welfare_label_bg_red);
            tag_linear.addView(text1);
        } else if (position == 1) {
            TextView text1 = new TextView(mContext);
            text1.setTextAppearance(mContext, R.style.fw_w_game_label_list_item_blue);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(14, 0, 0, 0);
            text1.setLayoutParams(lp);
            text1.setSingleLine();
            text1.setText(tag);
            text1.setTextSize(10);
            text1.setPadding(13, 5, 13, 5);
            text1.setBackgroundResource(R.drawable.fw_welfare_label_bg_blue);
            tag_linear.addView(text1);
        } else if (position == 2) {
            TextView text1 = new TextView(mContext);
            text1.setTextAppearance(mContext, R.style.fw_w_game_label_list_item_green);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(14, 0, 0, 0);
            text1.setLayoutParams(lp);
            text1.setSingleLine();
            text1.setText(tag);
            text1.setTextSize(10);
            text1.setPadding(13, 5, 13, 5);
            text1.setBackgroundResource(R.drawable.fw_welfare_label_bg_green);
            tag_linear.addView(text1);
        } else if (position == 3) {
            TextView text1 = new TextView(mContext);
            text1.setTextAppearance(mContext, R.style.fw_w_game_label_list_item_purple);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(14, 0, 0, 0);
            text1.setLayoutParams(lp);
            text1.setSingleLine();
            text1.setText(tag);
            text1.setTextSize(10);
            text1.setPadding(13, 5, 13, 5);
            text1.setBackgroundResource(R.drawable.fw_welfare_label_bg_purple);
            tag_linear.addView(text1);
        } else {
            TextView text1 = new TextView(mContext);
            text1.setTextAppearance(mContext, R.style.fw_w_game_label_list_item_last);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(14, 0, 0, 0);
            text1.setLayoutParams(lp);
            text1.setSingleLine();
            text1.setText(tag);
            text1.setTextSize(10);
            text1.setPadding(13, 5, 13, 5);
            text1.setBackgroundResource(R.drawable.fw_welfare_label_bg_chen);
            tag_linear.addView(text1);
        }
    }


}
