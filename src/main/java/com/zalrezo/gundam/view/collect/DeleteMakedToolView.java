package com.zalrezo.gundam.view.collect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.dialog.DeleteTwitterDialog;
import com.zalrezo.gundam.inf.DeleteMakedToolCallBack;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.DeleteTitterRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;

/**
 * 我制作的脚本上的“删除”：确认后删除脚本，成功后回调 DeleteMakedToolCallBack 移除这一行。
 */
public class DeleteMakedToolView extends TextView implements View.OnClickListener {

    private TwitterInfo mInfo;
    private int mPosition;
    private DeleteMakedToolCallBack mCallBack;
    private ActivityHttpHelper mHttpHelper;

    public DeleteMakedToolView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public DeleteMakedToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setInfo(TwitterInfo info, int position, DeleteMakedToolCallBack callBack) {
        this.mInfo = info;
        this.mPosition = position;
        this.mCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        if (mInfo == null) {
            return;
        }
        final DeleteTwitterDialog dialog = new DeleteTwitterDialog(getContext());
        dialog.initInfo(mInfo, new DeleteTwitterDialog.BtnListener() {
            @Override
            public void setOkListener() {
                dialog.dismiss();
                delete();
            }

            @Override
            public void setCancleListener() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void delete() {
        if (mHttpHelper == null) {
            mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    ResultWrapper<?> wrapper = (ResultWrapper<?>) object;
                    if (wrapper != null && wrapper.getCode() == 1) {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.delete_view_success));
                        mCallBack.deleteSucceed(mPosition);
                    } else if (wrapper != null) {
                        ToastUtil.showToast(getContext(), wrapper.getMsg());
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    error.printStackTrace();
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.network_fail));
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<?>>() {
                    });
                }
            });
        }
        try {
            DeleteTitterRequestInfo info = new DeleteTitterRequestInfo();
            info.setUserID(LoginManager.getInstance().getUid());
            info.setScriptID(mInfo.getScriptID());
            info.setTwitterID(mInfo.getTwitterID());
            mHttpHelper.sendGetRequest(getContext(), "http://app.example/api/DelScript?" + info.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
