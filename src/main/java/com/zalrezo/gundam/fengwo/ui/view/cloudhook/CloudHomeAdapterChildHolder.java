/*
 * Binds one hook-log entry into a child row of the cloud-home log list: time, text, a status icon,
 * and a divider that is hidden on the last row. setTextSpanClick works on its own: it turns the
 * last characters of a text into a link that posts a cancel-order event on the EventBus.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.HookLogItem;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.manager.ydl.YDLManager;

import de.greenrobot.event.EventBus;

public class CloudHomeAdapterChildHolder {
    private TextView childTime;
    private ImageView childIcon;
    private TextView childText;
    private TextView childDesc;
    private TextView childLookImg;
    private TextView vDivider;

    public CloudHomeAdapterChildHolder(View view) {
        childTime = (TextView) view.findViewById(R.id.childTime);
        childIcon = (ImageView) view.findViewById(R.id.childIcon);
        childText = (TextView) view.findViewById(R.id.childText);
        childDesc = (TextView) view.findViewById(R.id.childDesc);
        childLookImg = (TextView) view.findViewById(R.id.childLookImg);
        vDivider = (TextView) view.findViewById(R.id.vDivider);
    }

    public void setChildText(String childText) {
        if (this.childText != null) {
            this.childText.setText(childText);
        }
    }

    /**
     * A null item leaves the row showing whatever it was last bound to, since nothing is cleared.
     * isFirstSuc picks the green icon, otherwise the grey one.
     */
    public void swapData(boolean isFirstSuc, HookLogItem hookLogItem,boolean isLastItem){
        if (hookLogItem!=null){
            childIcon.setImageResource(isFirstSuc? R.drawable.fw_ygj_game_jd_green_icon:R.drawable.fw_ygj_game_jd_grey_icon);
            childTime.setText(hookLogItem.CreateTime);
            // Every branch here writes LogContent, whatever methodTypeTemp holds on the shared
            // YDLManager singleton.
            if (YDLManager.getInstance().methodTypeTemp==1){
                childText.setText(hookLogItem.LogContent);
            }else {
                if (isFirstSuc==true){
                    childText.setText(hookLogItem.LogContent);
                }else {
                    childText.setText(hookLogItem.LogContent);
                }
            }
            childDesc.setVisibility(View.GONE);
            // The divider is dropped under the last item so the list does not end with a line.
            vDivider.setVisibility(isLastItem?View.GONE:View.VISIBLE);
        }
    }

    public void setTextSpanClick(String content,TextView textView) {
        SpannableStringBuilder ss = new SpannableStringBuilder(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventBus.getDefault().post(new CloudHookEvent.CancleOrderEvent());
            }
        };
        // Only the last four characters become clickable. For content "abcdefghij" (length 10) the
        // span covers indices 6 to 10. Content shorter than four characters makes the start
        // negative, and setSpan then throws.
        ss.setSpan(clickableSpan, content.length()-4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ss);
    }
}
