/*
 * Binds one VIP privilege entry to a list row and chooses its look and click action from the
 * lowercased PrivilegeType. A vip entry shows the VIP download button. A djq entry shows a red dot
 * beside the title while its LastUpdateTime is later than the time stored in shared preferences;
 * opening it while logged in stores that time, so the dot stays off until the entry changes. zhbz
 * opens account safety and h5 opens a page from CommandArgs; other types do nothing on click.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.VIPAdvancedPrivilege;
import com.zalrezo.gundam.tools.downloads.ui.VIPdownBtn;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.util.DateUtil;

public class VipSpecialItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private TextView title;
    private TextView slogan;
    /**
     * Entry last passed to swapData; refresh hides the row when it is null.
     */
    private VIPAdvancedPrivilege data;
    private VIPdownBtn viPdownBtn;

    public VipSpecialItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.vip_special_item_layout, parent, false));
    }

    public VipSpecialItemViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
        slogan = (TextView) itemView.findViewById(R.id.slogan);
        viPdownBtn = (VIPdownBtn) itemView.findViewById(R.id.vip_down_load_game);
    }

    public VIPAdvancedPrivilege getData() {
        return data;
    }

    public void refresh() {
        if (data != null) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * For a null entry only the field changes; the views, the listener and the visibility stay as
     * they were.
     */
    public void swapData(final VIPAdvancedPrivilege data) {
        this.data = data;
        if (data != null) {
            // Lowercased once so the comparisons below and in the click handler match any casing.
            // The handler captures this local value, not the field.
            final String type = data.PrivilegeType.toLowerCase();
            GlideManager.glide(BaseApplication.getInstance(), icon, data.Icon, R.drawable.fw_new_game_default);
            title.setText(data.Title);
            if (TextUtils.equals(type, "vip")) {
                viPdownBtn.setVisibility(View.VISIBLE);
                // reinit runs on every bind of a vip entry, including recycled rows.
                viPdownBtn.reinit();
            } else {
                viPdownBtn.setVisibility(View.GONE);
            }
            // The right-hand drawable is cleared for every non-djq entry and for a djq entry
            // without news, so a recycled row never keeps a stale dot.
            if (TextUtils.equals(type, "djq")) {
                if (showDJQRedPoint()) {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.head_img_red, 0);
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            slogan.setText(data.Slogan);
            refresh();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(type, "djq")) {
                        if (LoginManager.getInstance().isLoginV70()) {
                            // Stores the entry's time only when it is newer, then removes the dot
                            // at once instead of waiting for the next bind.
                            if (showDJQRedPoint()) {
                                saveLastUpdateTime(getDateLongByString(data.LastUpdateTime));
                                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            IntentUtil.toGameVoucherListActivity(v.getContext());
                        } else {
                            // Logged-out users are sent to login, and the dot stays because
                            // nothing is stored.
                            IntentUtil.hookToLoginChangeActivity(v.getContext());
                        }

                    } else if (TextUtils.equals(type, "zhbz")) {
                        IntentUtil.toAccountSafe(v.getContext());
                    } else if (TextUtils.equals(type, "h5")) {
                        // h5 entries wrap Title and CommandArgs in an AdResultInfoItem, as its
                        // name and URL.
                        AdResultInfoItem item = new AdResultInfoItem();
                        item.setAdName(data.Title);
                        item.setAdUrl(data.CommandArgs);
                        IntentUtil.toTemporary(v.getContext(), item, 3);
                    }
                }
            });
        }
    }

    /**
     * 判断代金券是否显示小红点
     */
    private boolean showDJQRedPoint() {
        // With nothing stored, oldTime is 0, so any update time after the epoch shows the dot.
        // Once a click stores that same time, the two are equal and the dot stays off. An empty
        // update time gives 0, which never beats the default of 0.
        long newTime = getDateLongByString(data.LastUpdateTime);
        long oldTime = getDateLoingByOldString();
        if (newTime > oldTime) {
            //需要显示
            return true;
        }
        return false;
    }

    private void saveLastUpdateTime(long lastUpdateTime) {
        // One key is shared by all djq rows, so opening one clears the dot for every row whose
        // time is not newer.
        SharepreferenceUtils.setSharedPreferencesToLong("djq_last_update_time", lastUpdateTime);
    }

    private long getDateLoingByOldString() {
        return SharepreferenceUtils.getSharedPreferencesToLong("djq_last_update_time", 0);
    }

    private long getDateLongByString(String lastUpdateTime) {
        // Empty or null text maps to 0; other text is parsed by DateUtil.strToDateLong in the
        // format defined there.
        if(TextUtils.isEmpty(lastUpdateTime)){
            return 0;
        }
        return DateUtil.strToDateLong(lastUpdateTime).getTime();
    }
}
