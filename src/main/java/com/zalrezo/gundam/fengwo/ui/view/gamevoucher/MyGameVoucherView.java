package com.zalrezo.gundam.fengwo.ui.view.gamevoucher;

import android.content.Context;

import com.zalrezo.gundam.fengwo.adapter.MyGameVoucherAdapter;
import com.zalrezo.gundam.fengwo.presenter.MyGameVoucherPresenter;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.DefaultRecyclerView;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

/**
 * 我的代金券：分页列表，数据来自presenter
 */
public class MyGameVoucherView extends DefaultRecyclerView {

    public MyGameVoucherView(Context context) {
        super(context);
        firdata();
    }

    @Override
    public IHttpPresenter getIHttpPresenter() {
        return new MyGameVoucherPresenter(this);
    }

    @Override
    public IAdapterHelp getRecyclerViewAdapter() {
        return new MyGameVoucherAdapter(getContext());
    }
}
