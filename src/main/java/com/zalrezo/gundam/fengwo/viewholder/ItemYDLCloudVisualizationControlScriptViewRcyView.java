/*
 * Binds one cloud script record to a list row showing its name, update time, rating, recent-use
 * badge and VIP badge. Tapping the row posts a details event carrying the record on the default
 * EventBus, and the event's subscribers handle it.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

import de.greenrobot.event.EventBus;

/**
 * 云脚本可视化操作
 */

public class ItemYDLCloudVisualizationControlScriptViewRcyView extends RecyclerView.ViewHolder {
    TextView tvScriptName;                          //名称

    ImageView tvVipLogo;                            //vip标签

    TextView tvUpTime;                              //上架时间

    ImageView ivLastUser;                           //最近使用过的标签

    RatingBar ratingBar;

    public ItemYDLCloudVisualizationControlScriptViewRcyView(View view) {
        super(view);
        tvScriptName = (TextView) view.findViewById(R.id.script_name_tv);
        tvVipLogo = (ImageView) view.findViewById(R.id.script_type_iv);
        tvUpTime = (TextView) view.findViewById(R.id.script_update_time_tv);
        ivLastUser = (ImageView) view.findViewById(R.id.script_lately_tv);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
    }

    public void swapData(final SZScriptInfo bean) {
        tvScriptName.setText(bean.ScriptName);

        // The label is the localized prefix string followed directly by UpdateTime as stored.
        tvUpTime.setText(itemView.getContext().getString(R.string.hw_update) + bean.UpdateTime);

        //如果是用户最近使用过的可视化脚本显示最近使用标签
        if (bean.IsRunLast == 1) {
            // Only the value 1 shows the badge, and any other value hides it; this also resets a
            // badge left visible by an earlier bind of this reused holder.
            ivLastUser.setVisibility(View.VISIBLE);
        } else {
            ivLastUser.setVisibility(View.GONE);
        }

        //如果是VIP可视化脚本显示VIP标志
        if (bean.IsVip == 1) {
            tvVipLogo.setVisibility(View.VISIBLE);
        } else {
            tvVipLogo.setVisibility(View.GONE);
        }

        ratingBar.setRating(bean.StarLevel);

        //选中之后操作
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the bean captured at this bind, and a new listener is set on
                // each bind, so the posted record matches the row's current data.
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationDetailsEvent(bean));
            }
        });
    }
}
