/*
 * Turns a QR code from the camera, or a six-character key typed by the user, into a script launch.
 * Camera frames go to ZBarModel with this presenter as the callback. Decoded text is posted to
 * mHandler and checked by sweepCodeResult, which starts a request through SweepCodeModel.
 * mListener decodes the reply with DesUtils, parses it, fills in the current path and hands the
 * script to StartScriptPresenter.toScriptService. The isLock flag is shared by every stage: it is
 * set when a decode or request starts and cleared on success, failure or rejection, so frames and
 * keys are ignored while one is in flight.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.SweepCodeResultInfo;
import com.zalrezo.gundam.fengwo.model.SweepCodeModel;
import com.zalrezo.gundam.fengwo.model.inf.ISweepCodeModel;
import com.zalrezo.gundam.fengwo.ui.inf.ISweepCodeView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.SweepCodeDialog;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.sweepcode.ZBarModel;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.DesUtils;
import com.zalrezo.util.StringUtil;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.utils.jsons.JsonUtil;

public class SweepCodePresenter implements ZBarModel.IZbarCallback {
    private IUIDataListener mListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultWrapper<String> wrapper = (ResultWrapper<String>) object;
                // A code other than 1 shows the server's message; the finally block still clears
                // isLock.
                if (wrapper.getCode() != 1) {
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                    return;
                }
                // A null parse result is reported as a scan error instead of launching.
                String json = DesUtils.decode(wrapper.getData());
                CLog.i(CLog.class.getSimpleName(), "SweepCodePresenter ---- json:" + json);
                SweepCodeResultInfo info = JsonUtil.parsData(json, SweepCodeResultInfo.class);
                if (info == null) {
                    ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error3));
                    return;
                }
                StartScriptPresenter mp = new StartScriptPresenter();
                // Tags the script with the path the model last requested, then launches it and
                // tells the view the load finished.
                info.twitterInfo.SweepCodePath = mDimensionModel.getCurrPath();
                mp.toScriptService(mDimensionView.getActivity(), info.twitterInfo);
                mDimensionView.loadSuccess();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error3));
            } finally {
                isLock = false;
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            isLock = false;
            error.printStackTrace();
            ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error3));
        }
    };
    private ISweepCodeView mDimensionView;
    private ISweepCodeModel mDimensionModel;
    private ZBarModel mZBarModel;

    public SweepCodePresenter(ISweepCodeView dimensionView) {
        super();
        this.mDimensionView = dimensionView;
        this.mDimensionModel = new SweepCodeModel();
        this.mZBarModel = new ZBarModel();
        // The decoder model is created and its create() is called once, before any frame can reach
        // onPreviewFrame.
        this.mZBarModel.create();
    }

    private void load(String url) throws Exception {
        // Locks before the request so new frames and key input are dropped until mListener
        // answers.
        isLock = true;
        mDimensionModel.load(url, mListener);
    }

    private void loadForKey(String key) throws Exception {
        isLock = true;
        // Closes the key-entry dialog before sending the key.
        SweepCodeDialog.dismissDialog();
        mDimensionModel.loadForKey(key, mListener);
    }

    public void sweepCodeResult(String str) throws Exception {
        // While the key dialog is open, scanned text is rejected; the exception reaches mHandler,
        // which releases the lock.
        if (SweepCodeDialog.isShow()) {
            throw new Exception();
        }
        // Only text containing the service API prefix is requested; anything else shows an error
        // and throws so the lock is released.
        if (str.contains("http://app.anjian.com/api/")) {
            load(str);
        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error));
            throw new Exception();
        }
    }

    public void inputKey(String key) {
        // Input while locked is ignored silently. Example: "12345" passes the empty check, fails
        // the length-6 check and shows the length error without locking.
        if (!isLock) {
            try {
                if (StringUtil.isEmpty(key)) {
                    ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error5));
                    return;
                }
                if (key.length() != 6) {
                    ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error2));
                    return;
                }
                loadForKey(key);
            } catch (Exception e) {
                e.printStackTrace();
                isLock = false;
            }
        }
    }

    @Override
    public void zbarCallback(String result) {
        // Posts the decoded text to mHandler so sweepCodeResult runs on the handler's looper
        // thread, not the caller's.
        Message msg = mHandler.obtainMessage();
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    @Override
    public void error() {
        // Decoding failed; unlock so the next preview frame is tried.
        isLock = false;
    }

    public void onPreviewFrame(byte[] data, Camera camera, View v) {
        // The lock is set before decoding, so frames that arrive during a decode are dropped.
        if (!isLock && mZBarModel != null) {
            isLock = true;
            mZBarModel.execute(data, camera, v, this);
        }
    }

    /**
     * Single busy flag shared by frame decoding, key input and the network request.
     */
    private boolean isLock;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                sweepCodeResult((String) msg.obj);
            } catch (Exception e) {
                e.printStackTrace();
                isLock = false;
            }
        }
    };
}
