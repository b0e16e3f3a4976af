/*
 * Shows a recycler list of crack-game entries. The base DefaultRecyclerView gets its loading from
 * the presenter returned by getIHttpPresenter and its rows from the adapter returned by
 * getRecyclerViewAdapter. Tapping a row opens the detail screen for that row's CrackGameInfo.
 */
package com.zalrezo.gundam.fengwo.ui.view.crackgame;

import android.content.Context;
import android.view.View;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.fengwo.adapter.CrackGameAdapter;
import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.fengwo.presenter.CrackGameListPresenter;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.DefaultRecyclerView;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

public class CrackGameView extends DefaultRecyclerView {

    public CrackGameView(Context context) {
        super(context);
        firdata();
    }


    @Override
    public IHttpPresenter getIHttpPresenter() {
        // A new presenter is built with this view as its target each time the base class asks for
        // one.
        return new CrackGameListPresenter(this);
    }

    @Override
    public IAdapterHelp getRecyclerViewAdapter() {
        return new CrackGameAdapter(getContext(),
                new CYJHRecyclerAdapter.IOnItemCilick() {
                    @Override
                    public void onItemClick(View childView, int position) {
                        // The cast assumes every item held by mAdapter is a CrackGameInfo. The
                        // position comes straight from the adapter's click callback.
                        IntentUtil.toCrackGameDetailActivity(getContext(), (CrackGameInfo) mAdapter.getItem(position));
                    }
                });
    }

    @Override
    public int getPreloadNum() {
        // Returns 1 as the preload count that the base recycler view reads.
        return 1;
    }

}
