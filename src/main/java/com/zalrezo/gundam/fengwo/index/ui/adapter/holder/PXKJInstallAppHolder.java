/*
 * Binds one row of the installed-app repair list: icon, name and a repair button whose look
 * follows the AppData repair flag. The inflating constructor saves the button's original text and
 * background, and swapData restores them for unrepaired apps, so a recycled row that last showed
 * the repaired state is reset. A click opens the repair loading dialog for the app's package. On
 * success the flag is written back to the AppData and the button switches to the grey, disabled
 * repaired state.
 */
package com.zalrezo.gundam.fengwo.index.ui.adapter.holder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.PXKJRepairLoadingDialog;

/**
 * 修复已安装游戏界面item holder
 */
public class PXKJInstallAppHolder extends RecyclerView.ViewHolder {
    private ImageView ivIcon;
    private TextView tvRepair;
    private TextView tvName;
    private CharSequence repairText;
    private Drawable repairBackground;

    public PXKJInstallAppHolder(View itemView) {
        super(itemView);
    }

    /**
     * Only this constructor looks up the child views, so swapData needs a holder built through it.
     */
    public PXKJInstallAppHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_install_app_layout, parent, false));
        ivIcon = (ImageView) itemView.findViewById(R.id.fw_new_index_game_repair_tool_list_img);
        tvRepair = (TextView) itemView.findViewById(R.id.tv_repair);
        // Taken once from the freshly inflated layout so that later binds can undo the repaired
        // text and background.
        repairText = tvRepair.getText();
        repairBackground = tvRepair.getBackground();
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
    }

    public void swapData(final AppData appData, int position) {
        ivIcon.setImageDrawable(appData.getIcon());
        tvName.setText(appData.getName());
        // The repair button is wired only for apps not yet repaired; for already repaired apps the
        // listener is cleared and the button is shown as repaired.
        if (!appData.isRepair()) {
            tvRepair.setText(repairText);
            tvRepair.setBackgroundDrawable(repairBackground);
            tvRepair.setEnabled(true);
            tvRepair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PXKJRepairLoadingDialog.showDialog(itemView.getContext(), appData.getPackageName(), new PXKJRepairLoadingDialog.PXKJRepairCallback() {
                        @Override
                        public void repairSuccess() {
                            // Written to the shared AppData so that a later rebind of this item
                            // takes the repaired branch.
                            appData.setRepair(true);
                            tvRepair.setText(R.string.fw_pxkj_repaired);
                            tvRepair.setBackgroundResource(R.drawable.fw_ygj_newest_game_double_btn_grey_solid_24);
                            tvRepair.setEnabled(false);
                        }

                        @Override
                        public void repairFail() {

                        }
                    });
                }
            });
        } else {
            // Clears a listener left by an earlier bind of this recycled row, so a repaired app
            // cannot reopen the dialog.
            tvRepair.setOnClickListener(null);
            tvRepair.setText(R.string.fw_pxkj_repaired);
            tvRepair.setBackgroundResource(R.drawable.fw_ygj_newest_game_double_btn_grey_solid_24);
            tvRepair.setEnabled(false);
        }

    }
}
