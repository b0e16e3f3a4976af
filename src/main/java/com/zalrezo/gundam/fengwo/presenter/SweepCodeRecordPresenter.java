/*
 * Shows the locally stored scan records and lets the user scan a new code from that screen. load()
 * reads the records from SwepCodeRecordModel into the view's adapter. sweepCodeResult sends a
 * scanned URL through SweepCodeModel, and mListener launches the returned script through
 * StartScriptPresenter, then calls load() again so the list shows the updated record. isLock keeps
 * a second scan from starting while a request is pending.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.SweepCodeScriptInfo;
import com.zalrezo.gundam.fengwo.bean.respone.SweepCodeResultInfo;
import com.zalrezo.gundam.fengwo.model.SweepCodeModel;
import com.zalrezo.gundam.fengwo.model.SwepCodeRecordModel;
import com.zalrezo.gundam.fengwo.model.inf.ISweepCodeModel;
import com.zalrezo.gundam.fengwo.model.inf.ISwepCodeRecordModel;
import com.zalrezo.gundam.fengwo.ui.inf.ISweepCodeRecordView;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.DesUtils;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.utils.jsons.JsonUtil;

import java.util.List;

public class SweepCodeRecordPresenter {
    private ISweepCodeRecordView mView;
    private ISwepCodeRecordModel model;
    private ISweepCodeModel mCodeModel;
    /**
     * True from the start of a request until mListener answers or the request throws.
     */
    private boolean isLock;

    public SweepCodeRecordPresenter(ISweepCodeRecordView mView) {
        super();
        this.mView = mView;
        this.model = new SwepCodeRecordModel();
        this.mCodeModel = new SweepCodeModel();
    }

    public void load() {
        List<SweepCodeScriptInfo> infos = model.getRecord();
        // A null or empty list both show the empty state and leave the adapter untouched.
        if (infos == null || infos.isEmpty()) {
            mView.onLoadEmpty();
            return;
        }
        IAdapterHelp adapterHelp = mView.getAdapter();
        adapterHelp.notifyDataSetChanged(infos);
        mView.onLoadSuccess();

    }

    public void sweepCodeResult(String str) {
        // Unlike the camera presenter, a scan during a request is answered with a loading toast.
        if (isLock) {
            ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_record_loading));
            return;
        }
        try {
            // Text without the prefix only shows an error; the lock was never set, so nothing
            // needs resetting.
            if (str.contains("http://app.anjian.com/api/")) {
                load(str);
            } else {
                ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error4));
            }
        } catch (Exception e) {
            e.printStackTrace();
            isLock = false;
        }
    }

    private void load(String str) throws Exception {
        isLock = true;
        mCodeModel.load(str, mListener);
    }

    private IUIDataListener mListener = new IUIDataListener() {

        @SuppressWarnings("unchecked")
        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultWrapper<String> wrapper = (ResultWrapper<String>) object;
                // A code other than 1 shows the server message and returns; finally still unlocks.
                if (wrapper.getCode() != 1) {
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                    return;
                }
                String json = DesUtils.decode(wrapper.getData());
                SweepCodeResultInfo info = JsonUtil.parsData(json, SweepCodeResultInfo.class);
                StartScriptPresenter mp = new StartScriptPresenter();
                // A null parse result throws here and ends in the generic error toast.
                info.twitterInfo.SweepCodePath = mCodeModel.getCurrPath();
                mp.toScriptService(mView.getActivity(), info.twitterInfo);
                // Reloads after launching so the record saved by toScriptService appears in the
                // list.
                load();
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

}
