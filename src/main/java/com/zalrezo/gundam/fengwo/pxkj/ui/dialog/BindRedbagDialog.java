/*
 * Shows a full-screen dialog with a transparent background that displays an amount and a bind
 * button. The bind button opens a signed URL through AdOnClick with the command NL. A static field
 * holds at most one instance created by showDialog, and the overridden dismiss clears it so a
 * later showDialog can create a new one. initData and initListener use the views looked up in
 * initView, so initView must run before them.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.js.BaseJsCallAndroid;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;

public class BindRedbagDialog extends CommonDialog implements View.OnClickListener{

    /**
     * Shared instance, non-null while a dialog created by showDialog is open and reset to null in
     * dismiss.
     */
    private static BindRedbagDialog mDialog = null;

    private ImageView mClsoe;
    private TextView mMoney;
    private TextView mBind;

    private Context mContext;

    private String result;
    private String mBindurl;

    public BindRedbagDialog(Context context,String results, String bindurl) {
        super(context);
        mContext = context;
        this.mBindurl = bindurl;
        this.result = results;

    }
    /**
     * Leaves result and mBindurl unset; only the three-argument constructor supplies them.
     */
    public BindRedbagDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * Does nothing while an instance is already held, so a second call with a different amount is
     * ignored until the first is dismissed.
     */
    public static void showDialog(Context context, String results, String bindurl) {
        if (mDialog == null) {
            mDialog =new BindRedbagDialog(context,results,bindurl);
            mDialog.show();
        }
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the static reference here, and not only in dismissDialog, also covers
        // dismissals from the close button, the back key and a touch outside, since cancel goes
        // through dismiss.
        mDialog= null;
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_bindred);
        mClsoe = (ImageView) findViewById(R.id.close_image);
        mMoney = (TextView) findViewById(R.id.money_text);
        mBind = (TextView) findViewById(R.id.bind_text);
    }

    @Override
    public void initData() {
        // Prefixes the yuan sign and a space, so a result of "5.00" is shown as "￥ 5.00".
        mMoney.setText("￥ "+result);
    }

    @Override
    public void initListener() {
        mClsoe.setOnClickListener(this);
        mBind.setOnClickListener(this);
        setCancelable(true);
        //在边缘点击关闭窗口
        setCanceledOnTouchOutside(true);

    }

    /**
     * 窗口铺满屏幕，背景透明
     * */
    @Override
    public void initDataBeforView() {
        // Sizes the window to the display's full pixel width and height and makes the decor
        // background transparent, so only the layout's own content is drawn.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager m = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        m.getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparency));
        getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_image:
                dismiss();
                break;
            case R.id.bind_text:
                AdBaseInfo info = new AdBaseInfo();
                info.Command = "NL";
                info.Title = "绑定收款账号";
                // The bind URL is passed through getAppSigner with argument 1 before it is used as
                // the command argument for adonClick.
                info.CommandArgs = addBaseRequest(mBindurl);
                new AdOnClick().adonClick(mContext, info, 99);
                break;
        }

    }


    private String addBaseRequest(String url) {
        return new BaseJsCallAndroid().getAppSigner(url, 1);

    }
}
