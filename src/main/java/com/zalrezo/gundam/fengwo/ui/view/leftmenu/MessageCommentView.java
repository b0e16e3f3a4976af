/*
 * Shows a pull-to-refresh, paged list of message comments and lets the user reply in one of two
 * ways. sendMsg opens a MyMessagePopupW anchored to the bottom of llayPop. sendMsgSimp reveals the
 * inline MsgBoxSendCommentView and raises the soft keyboard on its text field. Load results flow
 * from MessageCommentPresenter through the onLoad* callbacks into an HttpHelper bound to the
 * refresh layout. A layout-change listener on llayPop advances a shared soft-keyboard status held
 * in MyValues and dismisses the popup once the keyboard hides.
 */
package com.zalrezo.gundam.fengwo.ui.view.leftmenu;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.MessageCommentAdapter;
import com.zalrezo.gundam.fengwo.presenter.MessageCommentPresenter;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.view.centre.MsgBoxSendCommentView;
import com.zalrezo.gundam.view.centre.ResizeLayout;
import com.zalrezo.gundam.view.dialog.MyMessagePopupW;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

/**
 * 消息 评论
 */
public class MessageCommentView extends BaseView implements View.OnLayoutChangeListener, IRecyclerLoadView {

    private LocalDefaultSwipeRefreshLayout mSrfly;
    private LoadRecyclerView mRecyclerView;
    private MessageCommentAdapter mAdapter;
    private HttpHelper mHttpHelper;
    private MessageCommentPresenter mP;
    private MsgBoxSendCommentView llySendCommentView;

    private LinearLayout llayPop;
    /**
     * The popup from the most recent sendMsg call, or null if sendMsg has not been called yet.
     */
    private ResizeLayout llayPopTop;
    //提交评论弹窗
    private MyMessagePopupW shareBoard;

    public MessageCommentView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.message_comment, this);
        mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swrf_ly);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mSrfly.setChildView(mRecyclerView);
        //评论弹窗
        llySendCommentView = (MsgBoxSendCommentView) findViewById(R.id.send_comment_ly);

        llayPop = (LinearLayout) findViewById(R.id.pop_parent);
        llayPopTop = (ResizeLayout) findViewById(R.id.pop_top);
    }

    @Override
    public void initData() {
        mP = new MessageCommentPresenter(this);
        // The retry click restarts the first load through the helper. No load is started here, so
        // the list stays empty until firdata is called.
        mHttpHelper = new HttpHelper(new LocalLoadHelper(getContext(), mSrfly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.firstdata();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int index) {
                // The index is ignored; the presenter tracks paging itself.
                mP.load();
            }
        });
    }

    @Override
    public void initListener() {
        mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down uses refreshLoad, while first load and next page share load().
                mP.refreshLoad();
            }
        });
        // Reaching the end of the list requests the next page through the same presenter load()
        // call.
        mRecyclerView.preparaLoad(new INextLoadCallBack() {
            @Override
            public void loadNextPage() {
                mP.load();

            }
        }, 5);

        // llayPop is resized when the keyboard opens or closes, and those layout passes drive the
        // status handling in onLayoutChange.
        llayPop.addOnLayoutChangeListener(this);

    }

    @Override
    public void onLoadStart() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }


    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public IAdapterHelp getAdapter() {
        if (mAdapter == null) {
            // The adapter receives this view as well as the context.
            mAdapter = new MessageCommentAdapter(this, getContext());
            mRecyclerView.setAdapter(mAdapter);

        }
        return mAdapter;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return mSrfly;
    }

    @Override
    public void firdata() {
        mHttpHelper.firstdata();
    }

    /**
     * 发送评论
     *
     * @param info
     * @param commentID
     * @param uID
     */
    public void sendMsg(TwitterInfo info, long commentID, long uID) {
        //弹出窗口
        shareBoard = new MyMessagePopupW((Activity) getContext(), info, commentID, uID);
        // A new popup is built on every call and replaces the stored reference. Only the latest
        // one can be dismissed by onLayoutChange.
        shareBoard.showAtLocation(llayPop, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 发送评论 简易模式
     *
     * @param twitterInfo
     * @param commentID
     * @param uID
     */
    public void sendMsgSimp(TwitterInfo twitterInfo, long commentID, long uID) {
        // Shows the inline reply box and points it at the target post, comment and user, passing
        // null as the last argument.
        llySendCommentView.setVisibility(View.VISIBLE);
        llySendCommentView.setTwitterInfo(twitterInfo, commentID, uID, null);
        EditText etSendMsg = (EditText) llySendCommentView.findViewById(R.id.comment_etx);
        // The field must be focusable and focused before showSoftInput, or the keyboard has
        // nothing to attach to.
        etSendMsg.setFocusable(true);
        etSendMsg.setFocusableInTouchMode(true);
        etSendMsg.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag value 2 is InputMethodManager.SHOW_FORCED.
        inputManager.showSoftInput(etSendMsg, 2);

        // Each call replaces the previous key listener. Back hides the reply box and consumes the
        // event, while other keys return false so the EditText still handles typing. No action
        // check is made, so both key-down and key-up of Back are consumed.
        etSendMsg.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    llySendCommentView.setVisibility(View.GONE);
                    handled = true;
                }
                return handled;
            }
        });

    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // A status of "1" is moved to "2" on the next layout pass. On the pass after that, "2"
        // dismisses the popup and resets the status to "0". For example, 1 → 2 → popup dismissed →
        // 0. Any other value leaves everything unchanged.
        if ("1".equals(MyValues.getInstance().SOFT_STATUS)) { //软键盘状态改变
            MyValues.getInstance().SOFT_STATUS = "2";
            //软键盘隐藏， PopWindow消失
        } else if ("2".equals(MyValues.getInstance().SOFT_STATUS)) { //软键盘状态改变
            // The null check covers layout passes that happen before any popup has been created.
            if(shareBoard != null)
                shareBoard.dismiss();
            MyValues.getInstance().SOFT_STATUS = "0";
        }
    }
}
