package com.zalrezo.gundam.view.sendtwitter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.WeiBoContentInfo;
import com.zalrezo.gundam.model.request.ReleaseTwritterInfo;
import com.zalrezo.gundam.model.request.ShareTwitterRequestInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.view.ResultToastRequest;
import com.zalrezo.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发帖页：输入内容，可带上脚本和话题；转发别人的帖子时显示原帖内容。发布成功后关闭页面。
 */
public class SendTwitterView extends LinearLayout implements View.OnClickListener {

    private EditText mContentEt;
    private View mScriptLy;
    private ImageView mScriptIv;
    private TextView mScriptNameTv;
    private TextView mTopicTv;
    private TextView mTransTv;
    private TextView mSendTv;

    private long mScriptId = -1;
    private TopicInfo mTopicInfo;
    private WeiBoContentInfo mWeiBoInfo;
    private final ResultToastRequest mRequest = new ResultToastRequest(getContext()) {
        @Override
        protected void onFinish() {
            mSendTv.setEnabled(true);
        }

        @Override
        protected void onSuccess() {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.send_twitter_success));
            // 通知列表刷新
            getContext().sendBroadcast(new android.content.Intent("refresh_index_data_key"));
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    };

    public SendTwitterView(Context context) {
        super(context);
    }

    public SendTwitterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param isRestore 页面是否从保存的状态恢复；恢复时保留已输入的内容
     */
    public void init(boolean isRestore) {
        setOrientation(VERTICAL);
        if (mContentEt == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.send_twitter_view_layout, this);
            mContentEt = (EditText) findViewById(R.id.send_twitter_content_et);
            mScriptLy = findViewById(R.id.send_twitter_script_ly);
            mScriptIv = (ImageView) findViewById(R.id.send_twitter_script_iv);
            mScriptNameTv = (TextView) findViewById(R.id.send_twitter_script_name_tv);
            mTopicTv = (TextView) findViewById(R.id.send_twitter_topic_tv);
            mTransTv = (TextView) findViewById(R.id.send_twitter_trans_tv);
            mSendTv = (TextView) findViewById(R.id.send_twitter_send_tv);
            mSendTv.setOnClickListener(this);
        }
        if (!isRestore) {
            mContentEt.setText("");
        }
    }

    /**
     * @param scriptId      带上的脚本 id，-1 为不带脚本
     * @param topicInfo     发到的话题，可为空
     * @param weiBoInfo     转发的原帖，可为空
     * @param isShare       是否为分享脚本
     */
    public void initIntentExtra(long scriptId, String scriptName, String scriptIcoPath, TopicInfo topicInfo,
                                WeiBoContentInfo weiBoInfo, boolean isShare) {
        this.mScriptId = scriptId;
        this.mTopicInfo = topicInfo;
        this.mWeiBoInfo = weiBoInfo;
        if (scriptId > 0) {
            mScriptLy.setVisibility(View.VISIBLE);
            mScriptNameTv.setText(scriptName);
            GlideManager.glide(getContext(), mScriptIv, scriptIcoPath, R.drawable.tool_mr);
        } else {
            mScriptLy.setVisibility(View.GONE);
        }
        if (topicInfo != null) {
            mTopicTv.setVisibility(View.VISIBLE);
            mTopicTv.setText("#" + topicInfo.getTopicName() + "#");
        } else {
            mTopicTv.setVisibility(View.GONE);
        }
        if (weiBoInfo != null) {
            mTransTv.setVisibility(View.VISIBLE);
            mTransTv.setText("@" + weiBoInfo.getNickName() + "：" + weiBoInfo.getTwitterContent());
        } else {
            mTransTv.setVisibility(View.GONE);
        }
        if (isShare && TextUtils.isEmpty(mContentEt.getText())) {
            mContentEt.setHint(R.string.send_twitter_share_hint);
        }
    }

    @Override
    public void onClick(View v) {
        String content = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content) && mWeiBoInfo == null) {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.send_twitter_empty));
            return;
        }
        if (mTopicInfo != null) {
            content = "#" + mTopicInfo.getTopicName() + "#" + content;
        }
        send(content);
    }

    private void send(String content) {
        try {
            long uid = LoginManager.getInstance().getUid();
            Map<String, String> params = new HashMap<String, String>();
            String url;
            if (mWeiBoInfo != null) {
                // 转发帖子
                ShareTwitterRequestInfo info = new ShareTwitterRequestInfo();
                info.setUserID(mWeiBoInfo.getScriptAuthorID());
                info.setShareUserID(uid);
                info.setScriptID(mWeiBoInfo.getScriptID());
                info.setIfTrans(1);
                info.setBeShareUserID(mWeiBoInfo.getUserID());
                info.setBeShareTwitterID(mWeiBoInfo.getTwitterID());
                info.setTwitterID(mWeiBoInfo.getTwitterID());
                url = "http://app.example/api/ShareTwitter?" + info.toPrames();
                params.put("ShareContent", content);
                params.put("TwitterContent", mWeiBoInfo.getTwitterContent() == null ? "" : mWeiBoInfo.getTwitterContent());
            } else {
                ReleaseTwritterInfo info = new ReleaseTwritterInfo();
                info.setUserID(uid);
                info.setScriptID(mScriptId > 0 ? mScriptId : 0);
                info.setIfTrans(0);
                info.setUserTouchTime(System.currentTimeMillis() / 1000);
                url = "http://app.example/api/ReleaseTwitter?" + info.toPrames();
                params.put("TwitterContent", content);
            }
            mSendTv.setEnabled(false);
            mRequest.sendPostRequest(url, params);
        } catch (Exception e) {
            mSendTv.setEnabled(true);
            e.printStackTrace();
        }
    }
}
