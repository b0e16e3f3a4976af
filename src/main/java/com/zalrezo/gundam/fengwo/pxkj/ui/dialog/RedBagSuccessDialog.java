/*
 * Shows the claimed red-envelope amount with three links: the mall URL, the share URL, and the
 * user's red-envelope page signed through BaseJsCallAndroid. Each link is an AdBaseInfo with
 * command "NL" handed to AdOnClick. The window is sized to the full display with a transparent
 * background. A static reference, cleared by the dismiss override, limits showDialog to one
 * instance at a time.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.js.BaseJsCallAndroid;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;

public class RedBagSuccessDialog extends CommonDialog implements  View.OnClickListener
{

    private ImageView mClsoe;
    private Context mContext;
    private TextView  mMoney,mUseRedbag,mShareRedbag,mMyrebag;
    /**
     * Amount text and the two URLs come from the caller; RedBagDialog supplies them from the
     * server's RedbagInfo.
     */
    private String result,mMallurl,mShareUrl;

    public RedBagSuccessDialog(Context context,String results,String MallUrl,String ShareUrl)
    {
        super(context);
        mContext = context;
        result =results;
        mMallurl=MallUrl;
        mShareUrl=ShareUrl;
    }
    public RedBagSuccessDialog(Context context, int theme)
    {
        super(context, theme);
        mContext=context;
    }

    private static RedBagSuccessDialog mDialog;

    /**
     * Ignores the call while a tracked instance is open, so the first amount shown stays on
     * screen.
     */
    public  static void showDialog(Context context,String results,String MallUrl,String ShareUrl)
    {
        if(mDialog == null)
        {

            mDialog = new RedBagSuccessDialog(context,results,MallUrl,ShareUrl);
            mDialog.show();
        }
    }

    public static void dismissDialog()
    {
        if(mDialog != null)
        {
            mDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mDialog = null;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.close_image:
                dismiss();
                break;
            case R.id.use_redbag:
                AdBaseInfo item = new AdBaseInfo();
                // Uses the "NL" command with the mall URL as its argument; the share link below
                // has the same shape with a different title and URL.
                item.Command="NL";
                item.Title="蜂窝商城";
                item.CommandArgs = mMallurl;
                new AdOnClick().adonClick(v.getContext(), item,3);
                break;
            case R.id.share_redbag:
                AdBaseInfo item1 = new AdBaseInfo();
                item1.Command="NL";
                item1.Title="分享";
                item1.CommandArgs = mShareUrl;
                new AdOnClick().adonClick(v.getContext(), item1,3);
                break;
            case R.id.my_redbag_tv:
                AdBaseInfo item2 = new AdBaseInfo();
                item2.Command="NL";
                item2.Title="我的红包";
                // The red-envelope URL from LoginManager is signed before use, while the mall and
                // share URLs are passed as received.
                item2.CommandArgs=addBaseRequest(LoginManager.getInstance().getRedurl());
                // This link passes 99 and the dialog's own context to adonClick, where the other
                // two links pass 3 and the clicked view's context.
                new AdOnClick().adonClick(mContext, item2,99);
                break;

        }
    }
    private String addBaseRequest(String url) {
        return new BaseJsCallAndroid().getAppSigner(url, 1);

    }
    @Override
    public void initView()
    {
        setContentView(R.layout.dialog_radbag_seccess);
        mClsoe = (ImageView) findViewById(R.id.close_image);
        mMoney = (TextView)findViewById(R.id.money_text);
        mUseRedbag=(TextView)findViewById(R.id.use_redbag);
        mShareRedbag=(TextView)findViewById(R.id.share_redbag);
        mMyrebag=(TextView)findViewById(R.id.my_redbag_tv);

    }

    @Override
    public void initData() {

        // For example, a result of "5.00" shows as "￥ 5.00"; the string is used as given, with no
        // number formatting.
        mMoney.setText("￥ "+result);
        // The red underlined part of this HTML text sits in the same view that opens the
        // red-envelope page when tapped.
        mMyrebag.setText(Html.fromHtml("可到【我的】-<u><font color='#ff0000'>【我的红包】</font></u>查看明细"));

    }

    @Override
    public void initListener()
    {
        mClsoe.setOnClickListener(this);
        mUseRedbag.setOnClickListener(this);
        mShareRedbag.setOnClickListener(this);
        mMyrebag.setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initDataBeforView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        // Width and height come from the default display's metrics, so a 1080x1920 display gives a
        // 1080x1920 window.
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;

        getWindow().getDecorView().setBackgroundColor(
                getContext().getResources().getColor(R.color.transparency));
        getWindow().setAttributes(lp);

    }
}
