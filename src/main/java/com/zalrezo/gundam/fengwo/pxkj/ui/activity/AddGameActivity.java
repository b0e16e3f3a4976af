package com.zalrezo.gundam.fengwo.pxkj.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.ui.contract.AddGameActivityContract;
import com.zalrezo.gundam.fengwo.pxkj.ui.presenter.AddGameActivityPresenter;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

/**
 * 添加游戏（免root）：列出支持的游戏，本机已安装的放在头部可以直接添加。
 */
public class AddGameActivity extends BaseLocalActionbarActivity implements AddGameActivityContract.IAddGameActivityView {

    private AddGameActivityContract.IAddGameActivityPresenter iPresenter;
    private RecyclerView mRecyclerView;
    private HttpHelper mHttpHelper;

    public static void toAddGameActivity(Context context) {
        Intent intent = new Intent(context, AddGameActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pxkj_activity_add_game_layout);
    }

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, "添加游戏", null);
    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.paag_recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void initData() {
        new AddGameActivityPresenter(this);
        // 重试和重新加载都交给presenter
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(this, mRecyclerView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iPresenter.load();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int pageIndex) {
                iPresenter.load();
            }
        });
        // start里设置好列表后开始第一次加载
        iPresenter.start();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void setPresenter(AddGameActivityContract.IAddGameActivityPresenter p) {
        this.iPresenter = p;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void showLoading() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void showErr() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void showComplete() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iPresenter.destory();
    }
}
