package com.zalrezo.gundam.view.twittercontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LikeManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.CommentInfo;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * 评论的点赞数，点击点赞或取消点赞（由 LikeManager 攒批提交）。
 */
public class CommentLikeView extends TextView implements View.OnClickListener {

    /** 点赞 */
    private static final int OP_LIKE = 1;
    /** 取消点赞 */
    private static final int OP_CANCEL = 2;

    private CommentInfo mInfo;
    private long mReplyID;

    public CommentLikeView(Context context) {
        super(context);
        init();
    }

    public CommentLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_comment_like_icon, 0, 0, 0);
        setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
        setTextColor(getResources().getColorStateList(R.color.like_comment_text_color, null));
        setOnClickListener(this);
    }

    /**
     * @param info    评论
     * @param replyID 评论 id
     */
    public void initInfo(CommentInfo info, long replyID) {
        this.mInfo = info;
        this.mReplyID = replyID;
        showLikes();
    }

    private void showLikes() {
        setText(String.valueOf(mInfo.getLikes()));
        setSelected(mInfo.getIfLike() == 1);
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
        if (mInfo.getIfLike() == 1) {
            mInfo.setIfLike(0);
            mInfo.setLikes(Math.max(0, mInfo.getLikes() - 1));
            LikeManager.getInstance().saveLikeInfo(mInfo.getTwitterID(), mReplyID, OP_CANCEL);
        } else {
            mInfo.setIfLike(1);
            mInfo.setLikes(mInfo.getLikes() + 1);
            LikeManager.getInstance().saveLikeInfo(mInfo.getTwitterID(), mReplyID, OP_LIKE);
        }
        showLikes();
    }
}
