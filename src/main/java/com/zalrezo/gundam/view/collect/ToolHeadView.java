package com.zalrezo.gundam.view.collect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.CollectListAdapter;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ResultToastRequest;
import com.zalrezo.util.ToastUtil;

/**
 * 收藏列表每一项的头部：作者头像、昵称，右边“取消收藏”。取消成功后回调 DeleteToolCallBack 移除这一项。
 */
public class ToolHeadView extends LinearLayout implements View.OnClickListener {

    private ImageView mHeadIv;
    private TextView mNameTv;
    private TwitterInfo mInfo;
    private int mPosition;
    private CollectListAdapter.DeleteToolCallBack mCallBack;
    private final ResultToastRequest mRequest = new ResultToastRequest(getContext()) {
        @Override
        protected void onSuccess() {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.tool_head_cancel_success));
            mCallBack.deleteSucceed(mPosition);
        }
    };

    public ToolHeadView(Context context) {
        super(context);
        initView();
    }

    public ToolHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.tool_head_view_layout, this);
        mHeadIv = (ImageView) findViewById(R.id.tool_head_user_iv);
        mNameTv = (TextView) findViewById(R.id.tool_head_user_name_tv);
        findViewById(R.id.tool_head_cancel_tv).setOnClickListener(this);
        mHeadIv.setOnClickListener(this);
    }

    public void setData(TwitterInfo info, int position, CollectListAdapter.DeleteToolCallBack callBack) {
        this.mInfo = info;
        this.mPosition = position;
        this.mCallBack = callBack;
        GlideManager.glide(getContext(), mHeadIv, info.getHeadImgPath(), R.drawable.small_person_mr);
        mNameTv.setText(info.getNickName());
    }

    @Override
    public void onClick(View v) {
        if (mInfo == null) {
            return;
        }
        if (v.getId() == R.id.tool_head_user_iv) {
            IntentUtil.toTwitterListActivity(getContext(), mInfo);
        } else {
            cancelCollect();
        }
    }

    private void cancelCollect() {
        try {
            BaseIndexRequestInfo info = new BaseIndexRequestInfo();
            info.setUserID(LoginManager.getInstance().getUid());
            info.setTwitterID(mInfo.getTwitterID());
            info.setOnlyId(mInfo.getOnlyID());
            mRequest.sendGetRequest("http://api.gamehub.example/api/DelFavorite?" + info.toPrames());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
