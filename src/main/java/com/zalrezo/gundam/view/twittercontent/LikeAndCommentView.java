package com.zalrezo.gundam.view.twittercontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LikeManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ReplyInfos;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * 帖子下方的点赞和评论：点赞数（点击点赞/取消，由 LikeManager 攒批提交），评论数（点击进入帖子详情）。
 */
public class LikeAndCommentView extends LinearLayout implements View.OnClickListener {

    private static final int OP_LIKE = 1;
    private static final int OP_CANCEL = 2;

    private TextView mLikeTv;
    private TextView mCommentTv;
    private TwitterInfo mInfo;
    private long mReplyID;
    private ReplyInfos mReplyInfos;
    private boolean isDetail;

    public LikeAndCommentView(Context context) {
        super(context);
        initView();
    }

    public LikeAndCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.like_and_comment_view_layout, this);
        mLikeTv = (TextView) findViewById(R.id.like_comment_like_tv);
        mCommentTv = (TextView) findViewById(R.id.like_comment_comment_tv);
        mLikeTv.setOnClickListener(this);
        mCommentTv.setOnClickListener(this);
    }

    /**
     * @param info        帖子
     * @param replyID     点赞的评论 id，-1 为帖子本身
     * @param showComment 是否显示评论入口
     * @param replyInfos  帖子已有的回复
     * @param isDetail    是否已在帖子详情页（此时点评论不再跳转）
     */
    public void initInfo(TwitterInfo info, long replyID, boolean showComment, ReplyInfos replyInfos, boolean isDetail) {
        this.mInfo = info;
        this.mReplyID = replyID;
        this.mReplyInfos = replyInfos;
        this.isDetail = isDetail;
        mCommentTv.setVisibility(showComment ? View.VISIBLE : View.GONE);
        showInfo();
    }

    private void showInfo() {
        mLikeTv.setText(String.valueOf(mInfo.getLikes()));
        mLikeTv.setSelected(mInfo.getIfLike() == 1);
        int commentNum = mInfo.getCNum();
        if (commentNum == 0 && mReplyInfos != null && mReplyInfos.getInfos() != null) {
            commentNum = mReplyInfos.getInfos().size();
        }
        mCommentTv.setText(String.valueOf(commentNum));
    }

    @Override
    public void onClick(View v) {
        if (mInfo == null) {
            return;
        }
        if (!LoginManager.getInstance().isLoginV70()) {
            IntentUtil.toLoginChangeActivity(getContext());
            return;
        }
        if (v.getId() == R.id.like_comment_like_tv) {
            if (mInfo.getIfLike() == 1) {
                mInfo.setIfLike(0);
                mInfo.setLikes(Math.max(0, mInfo.getLikes() - 1));
                LikeManager.getInstance().saveLikeInfo(mInfo.getTwitterID(), mReplyID, OP_CANCEL);
            } else {
                mInfo.setIfLike(1);
                mInfo.setLikes(mInfo.getLikes() + 1);
                LikeManager.getInstance().saveLikeInfo(mInfo.getTwitterID(), mReplyID, OP_LIKE);
            }
            showInfo();
        } else if (!isDetail) {
            // 打开帖子详情并弹出回复输入框
            IntentUtil.toTwitterContentActivity(getContext(), mInfo.getTwitterID(), mInfo.getShowType(), true);
        }
    }
}
