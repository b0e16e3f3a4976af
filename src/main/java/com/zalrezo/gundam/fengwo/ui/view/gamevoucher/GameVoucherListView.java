package com.zalrezo.gundam.fengwo.ui.view.gamevoucher;

import android.content.Context;
import android.view.View;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.fengwo.adapter.GameVoucherListAdapter;
import com.zalrezo.gundam.fengwo.presenter.GameVoucherListPresenter;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.DefaultRecyclerView;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

/**
 * 代金券游戏列表：分页数据来自presenter，点一行打开该游戏的代金券详情。
 * 显示期间presenter接收领取和下载完成的事件。
 */
public class GameVoucherListView extends DefaultRecyclerView {

    private GameVoucherListPresenter mPresenter;

    public GameVoucherListView(Context context) {
        super(context);
        firdata();
    }

    @Override
    public IHttpPresenter getIHttpPresenter() {
        mPresenter = new GameVoucherListPresenter(this);
        return mPresenter;
    }

    @Override
    public IAdapterHelp getRecyclerViewAdapter() {
        return new GameVoucherListAdapter(getContext(), new CYJHRecyclerAdapter.IOnItemCilick() {
            @Override
            public void onItemClick(View childView, int position) {
                mPresenter.onItemClick(position);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPresenter.register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.unRegister();
    }
}
