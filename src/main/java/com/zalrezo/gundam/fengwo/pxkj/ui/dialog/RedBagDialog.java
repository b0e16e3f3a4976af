/*
 * Shows a red-envelope claim dialog. When a logged-in user taps the claim button, it plays the
 * button's frame animation and posts the user's id and name to the red-envelope API. The response
 * is parsed into a ResultWrapper of RedbagInfo and leads to one of three outcomes: a bind dialog,
 * a toast or a success dialog, each followed by closing this dialog. Users who are not logged in
 * are sent to the login screen instead. A static reference keeps showDialog from stacking
 * instances, and the dismiss override clears it so the next call can build a fresh dialog.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.RedbagInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.request.RedRequestInfo;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.js.BaseJsCallAndroid;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class RedBagDialog extends CommonDialog implements  View.OnClickListener
{
    /**
     * Close icon, wired to dismiss in initListener.
     */
    private ImageView mClsoe;
    private Context mContext;
    private ImageView mBtn;

    private ActivityHttpHelper mReceiveRedHttp;

    /**
     * Frame animation taken from the claim button's background. It is started on click and stopped
     * in both network callbacks, so it runs until a response or error arrives.
     */
    private AnimationDrawable rocketAnimation;

    public RedBagDialog(Context context)
    {
        super(context);
        mContext = context;
        inithttp();
    }

    /**
     * 初始化网络请求
     **/
    private void inithttp() {
        // Built once per dialog. Its success listener receives whatever getData below returns, so
        // the cast to ResultWrapper depends on that parser.
        mReceiveRedHttp = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object data) {
                rocketAnimation.stop();
                ResultWrapper<RedbagInfo> result = (ResultWrapper) data;
                // Code -2 carries the amount and a binding URL, and hands over to BindRedbagDialog
                // instead of finishing the claim.
                if (result!=null&&result.getCode()==-2){
                    RedbagInfo redbgainfo =result.getData();
                    BindRedbagDialog mBindRedbagDialog=new BindRedbagDialog(getContext(),redbgainfo.Money,redbgainfo.BindUrl);
                    mBindRedbagDialog.show();
                    dismiss();
                }else if (result!=null&&result.getCode()!=1){
                    ToastUtil.showToast(BaseApplication.getInstance(), result.getMsg());
                    dismiss();
                }else if (result!=null&&result.getData()!=null){
                    // Resets the login manager's receive flag to 0 after a successful claim.
                    LoginManager.getInstance().setReceviceRP(0);
                    RedbagInfo redbagInfo = result.getData();
                    RedBagSuccessDialog mDialog=new RedBagSuccessDialog(getContext(),redbagInfo.Money,redbagInfo.MallUrl,redbagInfo.ShareUrl);
                    mDialog.show();
                    dismiss();

                }


            }

            @Override
            public void uiDataError(VolleyError error) {


                ToastUtil.showToast(BaseApplication.getInstance(), "领取失败");
                rocketAnimation.stop();
                dismiss();
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                // Converts the raw JSON into ResultWrapper<RedbagInfo>; the anonymous TypeToken
                // subclass keeps the generic type for the conversion.
                Object obj = HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<RedbagInfo>>() {
                });
                return obj;
            }
        });

    }
    public RedBagDialog(Context context, int theme)
    {
        super(context, theme);
        mContext=context;
    }

    /**
     * The instance tracked by showDialog; it is non-null while a dialog created there is open.
     */
    private static RedBagDialog mDialog;

    /**
     * Does nothing while a tracked dialog exists, so repeated calls show at most one.
     */
    public  static void showDialog(Context context)
    {
        if(mDialog == null)
        {
            mDialog = new RedBagDialog(context);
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

    /**
     * Clearing the static field here covers every close path: the callbacks, the close icon,
     * dismissDialog and cancel.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mDialog = null;
    }



    private String addBaseRequest(String url) {
            return new BaseJsCallAndroid().getAppSigner(url, 1);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.get_redbag_btn:
                if (LoginManager.getInstance().isLogin())
                {
                    // The animation starts before the request is sent so it covers the whole wait.
                    rocketAnimation.start();
                    reciveredbag();
                }
                else
                {
                    // The claim needs a user id, so a logged-out user is sent to login and the
                    // dialog closes.
                    IntentUtil.hookToLoginChangeActivity(mContext);
                    dismiss();
                }
                break;
            case  R.id.close_iamge:
                dismiss();
                break;

        }
    }

    @Override
    public void initView()
    {
        setContentView(R.layout.dialog_radbag);
        mClsoe = (ImageView) findViewById(R.id.close_iamge);
        mBtn = (ImageView) findViewById(R.id.get_redbag_btn);
        // The cast requires the get_redbag_btn background in the layout to be an
        // AnimationDrawable.
        rocketAnimation =
                (AnimationDrawable) mBtn.getBackground();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener()
    {
        mClsoe.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        // The dialog can be closed with back or by touching outside; both cancel and so run the
        // dismiss override.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initDataBeforView() {
        // Centers the window and makes the decor background transparent so only the layout's own
        // artwork shows.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);

        getWindow().getDecorView().setBackgroundColor(
                getContext().getResources().getColor(R.color.transparency));
        getWindow().setAttributes(lp);
    }
    /** 领取红包 */
    private void reciveredbag()
    {
        try
        {
            // The request body carries the current user's id and name from LoginManager. The reply
            // comes back through the listeners set up in inithttp.
            RedRequestInfo info = new RedRequestInfo();
            info.UserID = LoginManager.getInstance().getUid();
            info.UserName= LoginManager.getInstance().getUserName();
            String ApiRedBag="http://act.redbag.example/api/ReceviceRP?";
            mReceiveRedHttp.sendPostRequest(BaseApplication.getInstance(),
                    ApiRedBag, info.getParams(), MyValues.getInstance().TIME_OUT4);



        }
        catch (Exception e)
        {
            // Exceptions raised while building or sending the request are printed and are not
            // passed to the listeners.
            e.printStackTrace();
        }
    }
}
