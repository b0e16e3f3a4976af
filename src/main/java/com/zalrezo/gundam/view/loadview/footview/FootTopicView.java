package com.zalrezo.gundam.view.loadview.footview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.view.WaitProgressView;

/**
 * 列表没有数据时放在列表底部、占满剩余高度的提示：ShowView(1) 加载中，ShowView(2) 空数据，
 * 点击空数据提示回调 IFootTopicCallBack 重新加载。新建时为空数据状态。
 */
public class FootTopicView extends LinearLayout {

    public static final int SHOW_LOADING = 1;
    public static final int SHOW_EMPTY = 2;

    public interface IFootTopicCallBack {
        void emptyOnClickCallBack();
    }

    private WaitProgressView mProgress;
    private View mEmptyLayout;
    private IFootTopicCallBack mCallBack;

    public FootTopicView(Context context) {
        this(context, null);
    }

    /**
     * @param emptyText 空数据时的提示语，为空时用默认提示
     */
    public FootTopicView(Context context, String emptyText) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.foot_topic_view_layout, this);
        mProgress = (WaitProgressView) findViewById(R.id.foot_topic_progress);
        mEmptyLayout = findViewById(R.id.foot_topic_empty_layout);
        if (!TextUtils.isEmpty(emptyText)) {
            ((TextView) findViewById(R.id.foot_topic_empty_tv)).setText(emptyText);
        }
        mEmptyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    ShowView(SHOW_LOADING);
                    mCallBack.emptyOnClickCallBack();
                }
            }
        });
        ShowView(SHOW_EMPTY);
    }

    public void setIFootTopicCallBack(IFootTopicCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void ShowView(int type) {
        if (type == SHOW_LOADING) {
            mEmptyLayout.setVisibility(View.GONE);
            mProgress.show();
        } else {
            mProgress.hide();
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
