/*
 * Shows a download promotion dialog for a game, built from a popup config. One shared instance is
 * kept in a static field that dismiss clears. initView hands the app's download details to the
 * embedded download widget. That widget calls back to close this dialog, and taps on the promo
 * image are forwarded to it, so both the button and the image start the same download. The window
 * is sized and centered in initDataBeforView.
 */
package com.zalrezo.gundam.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.inf.IDiaoLogDissmiss;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.ui.DownPublicityPopWindow;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.preparadata.bean.WGPopConfingInfo;
import com.zalrezo.util.ScreenUtil;

public class DownPublicityDialog extends CommonDialog implements View.OnClickListener {

    private ImageView mClsoe;
    private ImageView mImage;
    private TextView mTitle;
    private DownPublicityPopWindow downPublicityPopWindow;

    /* 单利模式保证多次调用 只初始化一次 */
    private static DownPublicityDialog mDialog = null;
    private Context mContext;
    private WGPopConfingInfo info;
    private String mGameName;

    public DownPublicityDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * This is the constructor showDialog uses. initView and initData read info, so the other
     * constructors, which leave info null, cannot show this layout.
     */
    public DownPublicityDialog(Context context, WGPopConfingInfo info, String GameName) {
        super(context);
        this.mContext = context;
        this.info = info;
        this.mGameName = GameName;
    }

    public DownPublicityDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示dialog
     */
    public static void showDialog(Context context, WGPopConfingInfo info, String gameName) {
        // Extra calls while a dialog is open are ignored, even if they pass a different config or
        // game name.
        if (mDialog == null) {
            mDialog = new DownPublicityDialog(context, info, gameName);
            mDialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting here covers every close path, including the download widget's callback, so a
        // later showDialog can open again.
        mDialog = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_down_close:
                dismiss();
                break;
            case R.id.dialog_down_image:
                // The image tap is handed to the download widget's own click handler, so it
                // behaves like pressing the download button.
                downPublicityPopWindow.onClick(v);
                break;
        }

    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_down_publicity);
        mImage = (ImageView) findViewById(R.id.dialog_down_image);
        mClsoe = (ImageView) findViewById(R.id.dialog_down_close);
        mTitle = (TextView) findViewById(R.id.daillog_game_name);
        downPublicityPopWindow = (DownPublicityPopWindow) findViewById(R.id.button_down);
        // The download info comes from the config's app URL, name and package, with the popup
        // image as its icon. The callback lets the widget close this dialog.
        downPublicityPopWindow.setInfo(DownloadModel.createDefaultApkDownloadInfo(info.getAppInfo().getAppUrl(), info.getAppInfo().getAppName(), info.getAppInfo().getPackage(), info.getPopImg(), "0"), new IDiaoLogDissmiss() {

            @Override
            public void dissmiss() {
                DownPublicityDialog.this.dismiss();
            }
        });

    }

    @Override
    public void initData() {
        mTitle.setText(this.mGameName);
        // Shows the default logo until the popup image loads.
        GlideManager.glide(BaseApplication.getInstance(), mImage, info.getPopImg(), R.drawable.default_logo_b);
    }

    @Override
    public void initListener() {
        mClsoe.setOnClickListener(this);
        mImage.setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void initDataBeforView() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Fixed 287 by 302 dp window, converted to pixels, with the decor padding removed so the
        // layout fills it.
        lp.width = ScreenUtil.dip2px(getContext(), 287);
        lp.height = ScreenUtil.dip2px(getContext(), 302);
        getWindow().setAttributes(lp);
    }

}
