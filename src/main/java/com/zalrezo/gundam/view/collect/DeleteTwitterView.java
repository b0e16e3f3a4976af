package com.zalrezo.gundam.view.collect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.TwitterAdapter;
import com.zalrezo.gundam.dialog.DeleteTwitterDialog;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.DeleteTitterRequestInfo;
import com.zalrezo.gundam.view.ResultToastRequest;
import com.zalrezo.util.ToastUtil;

/**
 * 自己发布的帖子上的“删除”：确认后删除帖子，成功后回调 DeleteTwitterCallBack 移除这一行。
 */
public class DeleteTwitterView extends TextView implements View.OnClickListener {

    /** 普通帖子 */
    public static final int TYPE_TWITTER = 1;
    /** 游戏帖子 */
    public static final int TYPE_GAME_TWITTER = 2;

    protected TwitterInfo mInfo;
    private TwitterAdapter.DeleteTwitterCallBack mCallBack;
    private int mPosition;
    private int mType;
    private final ResultToastRequest mRequest = new ResultToastRequest(getContext()) {
        @Override
        protected void onSuccess() {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.delete_view_success));
            mCallBack.deleteSucceed(mPosition);
        }
    };

    public DeleteTwitterView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public DeleteTwitterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * @param type 1 普通帖子，2 游戏帖子
     */
    public void initInfo(TwitterInfo info, TwitterAdapter.DeleteTwitterCallBack callBack, int position, int type) {
        this.mInfo = info;
        this.mCallBack = callBack;
        this.mPosition = position;
        this.mType = type;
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
        try {
            DeleteTitterRequestInfo info = new DeleteTitterRequestInfo();
            info.setUserID(LoginManager.getInstance().getUid());
            info.setTwitterID(mInfo.getTwitterID());
            mRequest.sendGetRequest(getDeleteUrl(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除接口的地址（带上请求参数）
     */
    protected String getDeleteUrl(DeleteTitterRequestInfo info) throws Exception {
        String url = mType == TYPE_GAME_TWITTER ? "http://app.example/api/DelGameTwitter?"
                : "http://app.example/api/DelTwitter?";
        return url + info.toPrames();
    }
}
