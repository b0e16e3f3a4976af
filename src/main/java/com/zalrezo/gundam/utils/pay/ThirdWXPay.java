package com.zalrezo.gundam.utils.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bangcle.andjni.JniLib;
import com.zalrezo.util.ToastUtil;
import com.lcardy.pay.MainApplication;

import java.util.Map;

/**
 * 处理微信，支付宝支付
 * 部分方法体由 JniLib 在原生层执行
 */
public class ThirdWXPay {
    public static String UCOrderId;
    /**
     * 处理微信，支付宝支付的回调地址
     */
    public static String successUrl = null;
    Activity mActivity;

    public ThirdWXPay(Activity context) {
        mActivity = context;
    }

    public void handlePay(String url, String paraMap, String bacode) {
        JniLib.cV(this, url, paraMap, bacode, 697);
    }

    class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String, String>> {
        ProgressDialog mProgressDialog;
        private String reqUrl;
        private Map<String, String> paraMap;
        private String amt = "";
        private String orderno = "";
        private String bacode = "";

        GetPrepayIdTask(String reqUrl, Map<String, String> paraMap) {
            this.reqUrl = reqUrl;
            this.paraMap = paraMap;
            amt = paraMap.get("pamount");
            orderno = paraMap.get("orderno");
            bacode = paraMap.get("bacode");
        }

        String SetTradeType(String bacode) {
            String tradeType = "";

            if (TextUtils.isEmpty(bacode)) {
                return tradeType;
            } else {
                if (TextUtils.equals(bacode, MainApplication.PAY_WX_BACODE_APP)) {
                    return MainApplication.PAY_WX_APP;
                } else if (TextUtils.equals(bacode, MainApplication.PAY_ZFB_BACODE_APP)) {
                    return MainApplication.PAY_ZFB_APP;
                } else {
                    return tradeType;
                }
            }
        }


        @Override
        protected void onPreExecute() {
            JniLib.cV(this, 693);
        }

        /**
         * 显示dialog
         */
        private void showDialog() {
            JniLib.cV(this, 695);
        }

        /**
         * 隐藏dialog
         */
        private void hideDialog() {
            JniLib.cV(this, 694);
        }

        private void showToast(String msg) {
            JniLib.cV(this, msg, 696);
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            /*
            发送请求，获取服务器回传的支付数据
             */
            SendThirdWXPay thirdWXPay = new SendThirdWXPay();
            thirdWXPay.handlePay(reqUrl, paraMap);
            return thirdWXPay.getResultMap();

        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            JniLib.cV(this, result, 692);
        }
    }

    private class ShowProgressDialogRunnable implements Runnable {
        final ThirdWXPay.GetPrepayIdTask task;

        ShowProgressDialogRunnable(ThirdWXPay.GetPrepayIdTask task) {
            this.task = task;
        }

        public void run() {
            if (ThirdWXPay.this.mActivity != null) {
                task.mProgressDialog = new ProgressDialog(ThirdWXPay.this.mActivity);
                task.mProgressDialog.setCanceledOnTouchOutside(false);
                task.mProgressDialog.setCancelable(false);
                task.mProgressDialog.setMessage("加载中...");
                task.mProgressDialog.show();
            }
        }
    }

    private class DismissProgressDialogRunnable implements Runnable {
        final ThirdWXPay.GetPrepayIdTask task;

        DismissProgressDialogRunnable(ThirdWXPay.GetPrepayIdTask task) {
            this.task = task;
        }

        public void run() {
            if (task.mProgressDialog != null && task.mProgressDialog.isShowing()) {
                task.mProgressDialog.dismiss();
                task.mProgressDialog = null;
            }
        }
    }

    private class ShowToastRunnable implements Runnable {
        final ThirdWXPay.GetPrepayIdTask task;
        final String msg;

        ShowToastRunnable(ThirdWXPay.GetPrepayIdTask task, String msg) {
            this.task = task;
            this.msg = msg;
        }

        public void run() {
            if (ThirdWXPay.this.mActivity != null) {
                ToastUtil.showToast(ThirdWXPay.this.mActivity, msg);
            }
        }
    }
}
