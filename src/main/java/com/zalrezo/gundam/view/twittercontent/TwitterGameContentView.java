package com.zalrezo.gundam.view.twittercontent;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.CommentListAdapter;
import com.zalrezo.gundam.inf.ReplyCommentCallBack;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.CommentInfo;
import com.zalrezo.gundam.model.GameTwitterResultItemInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.centre.MsgBoxSendCommentView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 帖子详情：帖子内容（游戏帖子另显示游戏信息）、点赞评论数、分页的评论列表和底部回复栏。
 * initExtras 传入帖子后由 firstdata() 加载帖子和第一页评论；点击评论回复该评论。
 */
public class TwitterGameContentView extends LinearLayout implements ReplyCommentCallBack {

    protected long mTwitterId;
    protected int mShowType = 1;
    protected boolean isShowInputMode;

    private ReDefaultSwipeRefreshLayout mRefreshLy;
    private MsgBoxSendCommentView mSendView;
    private EditText mCommentEt;
    private View mHeadView;
    private ImageView mHeadUserIv;
    private TextView mHeadNameTv;
    private TextView mHeadTimeTv;
    private TextView mHeadContentTv;
    private TextView mHeadGameTv;
    private LikeAndCommentView mHeadLikeView;

    private TwitterInfo mInfo;
    private CommentListAdapter mAdapter;
    private final List<CommentInfo> mComments = new ArrayList<CommentInfo>();
    private PageInfo mPageInfo;
    private ActivityHttpHelper mDetailHelper;
    private ActivityHttpHelper mCommentHelper;

    public TwitterGameContentView(Context context) {
        super(context);
        initView();
    }

    public TwitterGameContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.twitter_content_view_layout, this);
        mRefreshLy = (ReDefaultSwipeRefreshLayout) findViewById(R.id.twitter_content_refresh_ly);
        mSendView = (MsgBoxSendCommentView) findViewById(R.id.twitter_content_send_view);
        mCommentEt = (EditText) mSendView.findViewById(R.id.comment_etx);

        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.twitter_content_head_layout, null);
        mHeadUserIv = (ImageView) mHeadView.findViewById(R.id.twitter_content_head_user_iv);
        mHeadNameTv = (TextView) mHeadView.findViewById(R.id.twitter_content_head_name_tv);
        mHeadTimeTv = (TextView) mHeadView.findViewById(R.id.twitter_content_head_time_tv);
        mHeadContentTv = (TextView) mHeadView.findViewById(R.id.twitter_content_head_content_tv);
        mHeadGameTv = (TextView) mHeadView.findViewById(R.id.twitter_content_head_game_tv);
        mHeadLikeView = (LikeAndCommentView) mHeadView.findViewById(R.id.twitter_content_head_like_view);

        mRefreshLy.init();
        mRefreshLy.addHeaderView(mHeadView);
        mAdapter = new CommentListAdapter(getContext(), mComments, this);
        mRefreshLy.setAdapter(mAdapter);
        mRefreshLy.setUpAndDownRefresh(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                loadComments(mPageInfo == null ? 1 : mPageInfo.getCurrentPage() + 1);
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstdata();
            }
        });
        mSendView.setVisibility(View.GONE);
    }

    /**
     * @param twitterId     帖子 id
     * @param showType      帖子类型
     * @param showInputMode 打开后直接弹出回复框
     */
    public void initExtras(long twitterId, int showType, boolean showInputMode) {
        this.mTwitterId = twitterId;
        this.mShowType = showType;
        this.isShowInputMode = showInputMode;
    }

    /**
     * 重新加载帖子和第一页评论
     */
    public void firstdata() {
        loadDetail();
        loadComments(1);
    }

    private void loadDetail() {
        if (mDetailHelper == null) {
            mDetailHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    ResultWrapper<TwitterInfo> wrapper = (ResultWrapper<TwitterInfo>) object;
                    if (wrapper != null && wrapper.getCode() == 1 && wrapper.getData() != null) {
                        setTwitterInfo(wrapper.getData());
                    } else if (wrapper != null && !TextUtils.isEmpty(wrapper.getMsg())) {
                        ToastUtil.showToast(getContext(), wrapper.getMsg());
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    error.printStackTrace();
                    mRefreshLy.setRefreshing(false);
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.network_fail));
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<TwitterInfo>>() {
                    });
                }
            });
        }
        mDetailHelper.stopRequest();
        try {
            BaseIndexRequestInfo info = new BaseIndexRequestInfo();
            info.setUserID(LoginManager.getInstance().getUid());
            info.setTwitterID(mTwitterId);
            info.setType(mShowType);
            mDetailHelper.sendGetRequest(getContext(), "http://app.example/api/GetTwitterDetail?" + info.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadComments(final int page) {
        if (mCommentHelper == null) {
            mCommentHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    ResultForPageWrapper<CommentInfo[]> wrapper = (ResultForPageWrapper<CommentInfo[]>) object;
                    if (wrapper == null || wrapper.getCode() != 1 || wrapper.getData() == null) {
                        mRefreshLy.onLoadFailed();
                        return;
                    }
                    mPageInfo = wrapper.getData().getPages();
                    if (mPageInfo == null || mPageInfo.getCurrentPage() <= 1) {
                        mComments.clear();
                    }
                    if (wrapper.getData().getRdata() != null) {
                        mComments.addAll(Arrays.asList(wrapper.getData().getRdata()));
                    }
                    mAdapter.notifyDataSetChanged(mComments);
                    if (mPageInfo == null || mPageInfo.getIsLastPage() == 1) {
                        mRefreshLy.onLoadComplete();
                    } else {
                        mRefreshLy.onLoadSuccess();
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    error.printStackTrace();
                    mRefreshLy.onLoadFailed();
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtil.dataSwitch(json, new TypeToken<ResultForPageWrapper<CommentInfo[]>>() {
                    });
                }
            });
        }
        mCommentHelper.stopRequest();
        try {
            BaseIndexRequestInfo info = new BaseIndexRequestInfo();
            info.setUserID(LoginManager.getInstance().getUid());
            info.setTwitterID(mTwitterId);
            info.setCurrentPage(page);
            mCommentHelper.sendGetRequest(getContext(), "http://app.example/api/GetReplyList?" + info.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTwitterInfo(TwitterInfo info) {
        mInfo = info;
        GlideManager.glide(getContext(), mHeadUserIv, info.getHeadImgPath(), R.drawable.small_person_mr);
        mHeadNameTv.setText(info.getNickName());
        mHeadTimeTv.setText(info.getReleaseDateStr());
        mHeadContentTv.setText(TextUtils.isEmpty(info.getContentStr()) ? info.getTwitterContent() : info.getContentStr());
        GameTwitterResultItemInfo gameInfo = info.getGameInfo();
        if (gameInfo != null && !TextUtils.isEmpty(gameInfo.getGameName())) {
            mHeadGameTv.setVisibility(View.VISIBLE);
            mHeadGameTv.setText(getContext().getString(R.string.twitter_content_game, gameInfo.getGameName(),
                    gameInfo.getGameSize()));
        } else {
            mHeadGameTv.setVisibility(View.GONE);
        }
        mHeadLikeView.initInfo(info, -1L, true, info.getmReplyInfos(), true);
        // 默认回复帖子作者
        mSendView.setVisibility(View.VISIBLE);
        replycomment(0, info.getUserID());
        mCommentEt.setHint(R.string.msg_box_comment_hint);
        if (isShowInputMode) {
            isShowInputMode = false;
            showInput();
        }
    }

    private void showInput() {
        mCommentEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mCommentEt, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 回复某条评论
     */
    @Override
    public void replycomment(long commentID, long ParentID) {
        if (mInfo == null) {
            return;
        }
        mSendView.setTwitterInfo(mInfo, commentID, ParentID, new MsgBoxSendCommentView.OnSendCommentListener() {
            @Override
            public void onSendSuccess() {
                mCommentEt.setHint(R.string.msg_box_comment_hint);
                loadComments(1);
            }
        });
        if (commentID != 0) {
            showInput();
        }
    }

    @Override
    public void setReplyName(String replyName) {
        mCommentEt.setHint(getContext().getString(R.string.twitter_content_reply_to, replyName));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDetailHelper != null) {
            mDetailHelper.stopRequest();
        }
        if (mCommentHelper != null) {
            mCommentHelper.stopRequest();
        }
    }
}
