/*
 * Starts an Lcardy SDK payment from web-page parameters. handlePay turns the page's JSON string
 * into a map, adds the payment-method code and runs GetPrepayIdTask. That task shows a progress
 * dialog and posts the parameters through SendThirdWXPay in the background. On the UI thread it
 * then builds a ThirdRequestMsg from the server's token and the page's order number and amount,
 * and calls LcardyPay.pay. The server's order number and callback URL go into static fields, so
 * each new payment overwrites those of the last.
 */
package com.zalrezo.gundam.utils.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.ToastUtil;
import com.lcardy.pay.LcardyPay;
import com.lcardy.pay.MainApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理微信，支付宝支付
 */
public class ThirdWXPay {
    /**
     * Order number from the server's OrderNo key, replaced on every successful prepay.
     */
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
        Map<String, String> map = SendThirdWXPay.toMap(paraMap);
        if (map == null) {
            map = new HashMap<String, String>();
        }
        // bacode is added after parsing, so it replaces any bacode the page sent; the task reads
        // it back from this map.
        map.put("bacode", bacode);
        new GetPrepayIdTask(url, map).execute();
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
            // These values are read once when the task is built; a missing key gives null.
            amt = paraMap.get("pamount");
            orderno = paraMap.get("orderno");
            bacode = paraMap.get("bacode");
        }

        /**
         * Maps the payment code to an Lcardy trade type: the WeChat app code gives the WeChat
         * type, the Alipay app code gives the Alipay type, and any other value, including null or
         * empty, gives an empty string.
         */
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
            // onPreExecute already runs on the UI thread, and Activity.runOnUiThread runs the
            // runnable at once when called from there.
            showDialog();
        }

        /**
         * 显示dialog
         */
        private void showDialog() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new ShowProgressDialogRunnable(this));
            }
        }

        /**
         * 隐藏dialog
         */
        private void hideDialog() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new DismissProgressDialogRunnable(this));
            }
        }

        private void showToast(String msg) {
            if (mActivity != null) {
                mActivity.runOnUiThread(new ShowToastRunnable(this, msg));
            }
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            /*
            发送请求，获取服务器回传的支付数据
             */
            SendThirdWXPay thirdWXPay = new SendThirdWXPay();
            thirdWXPay.handlePay(reqUrl, paraMap);
            // Null when the request failed; the reason from getErro is not passed on, so the user
            // sees a generic toast.
            return thirdWXPay.getResultMap();

        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            hideDialog();
            if (result == null) {
                showToast("获取支付信息失败");
                return;
            }
            // The static fields are only updated after a successful server reply.
            UCOrderId = result.get("OrderNo");
            successUrl = result.get("CallbackUrl");
            ThirdRequestMsg msg = new ThirdRequestMsg();
            msg.setTokenId(result.get("TokenId"));
            // The trade type comes from the bacode that handlePay put into the map.
            msg.setTradeType(SetTradeType(bacode));
            msg.setOutTradeNo(orderno);
            msg.setMoney(amt);
            msg.setExtData(UCOrderId);
            // The boolean from LcardyPay.pay decides the toast and whether user info is refreshed.
            if (LcardyPay.pay(mActivity, msg)) {
                showToast("支付成功");
                IntentUtil.updateUserInfo();
            } else {
                showToast("支付失败");
            }
        }
    }

    private class ShowProgressDialogRunnable implements Runnable {
        /**
         * Holds the task so run can store the new dialog in the task's field, where the dismiss
         * runnable finds it.
         */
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
            // The dialog is dismissed only if it is still showing, and the field is cleared so a
            // second dismiss does nothing.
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
