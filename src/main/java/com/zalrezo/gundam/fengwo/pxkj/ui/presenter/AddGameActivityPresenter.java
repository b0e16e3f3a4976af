/*
 * Runs the add-game screen. start builds the model, the installed-app repository, a header view
 * and a wrapped list adapter, then calls load. load checks the network, shows loading and asks the
 * model for the game list. gameListListener stores the returned games in gameInfos, fetches
 * installed apps and passes both to PXKJGameMatchManager. Its observer then fills the header and
 * refreshes the list through updateView. The fields set in start are used by the listener, so
 * start must run before any load.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.presenter;

import android.support.v7.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.GameListResponeInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.AppDataSource;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.AppRepository;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJGameMatchManager;
import com.zalrezo.gundam.fengwo.pxkj.ui.adapter.AddGameAdapter;
import com.zalrezo.gundam.fengwo.pxkj.ui.contract.AddGameActivityContract;
import com.zalrezo.gundam.fengwo.pxkj.ui.model.AddGameActivityModel;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.AddGameHeaderView;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AddGameActivityPresenter implements AddGameActivityContract.IAddGameActivityPresenter
{
    /**
     * Shared by the listener, which replaces its contents, and updateView, which gives it to the
     * adapter; it is created in start.
     */
    private List<GameInfo>              gameInfos;
    private AppDataSource               mRepository;
    private IUIDataListener             gameListListener;
    private WrapAdapter<RecyclerView.Adapter> mWrapAdapter;
    private AddGameHeaderView           mAddGameHeaderView;
    private AddGameAdapter              mAdapter;
    private AddGameActivityModel        model;
    private AddGameActivityContract.IAddGameActivityView iView;

    public AddGameActivityPresenter(AddGameActivityContract.IAddGameActivityView iView)
    {
        // The listener reads iView only when a reply arrives, so it can be built before iView is
        // assigned.
        initListener();
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    @Override
    public void start()
    {
        model = new AddGameActivityModel();
        mRepository = new AppRepository(iView.getCurrentContext());
        gameInfos = new ArrayList<>();
        mAddGameHeaderView = new AddGameHeaderView(iView.getCurrentContext());
        mAdapter = new AddGameAdapter(iView.getCurrentContext());
        // Every item click only shows the add_va_no_tips toast; the clicked position is not used.
        mAdapter.setOnItemClick((v, position) -> ToastUtil.showToast(BaseApplication.getInstance(), iView
                .getCurrentContext().getResources()
                .getString(R.string.add_va_no_tips)));
        // The wrapper lets a header sit above the game items, and its span sizes are adjusted for
        // the view's RecyclerView before the adapter is attached.
        mWrapAdapter = new WrapAdapter<>(mAdapter);
        mWrapAdapter.adjustSpanSize(iView.getRecyclerView());
        iView.getRecyclerView().setAdapter(mWrapAdapter);
        mWrapAdapter.addHeaderView(mAddGameHeaderView);
        // Loading starts only after all views and adapters exist, because the listener's success
        // path writes into them.
        load();
    }

    private void initListener()
    {
        gameListListener = new IUIDataListener()
        {
            @Override
            public void uiDataSuccess(Object obj)
            {
                // The cast matches the type that mJson in AddGameActivityModel parses to.
                BaseResultWrapper<GameListResponeInfo> mGameListInfo = (BaseResultWrapper<GameListResponeInfo>) obj;
                // Only code 1 with non-null data counts as success; any other reply, including
                // null, shows the error state.
                if (mGameListInfo != null && mGameListInfo.code == 1 && mGameListInfo.data != null)
                {
                    List<GameInfo> webGameInfos = mGameListInfo.data.rdata;
                    // A null or empty list shows the empty state and leaves gameInfos as it was.
                    if (webGameInfos == null || webGameInfos.isEmpty())
                    {
                        iView.showEmpty();
                        return;
                    }
                    // Clearing first makes each reply replace the earlier list instead of adding
                    // duplicates.
                    gameInfos.clear();
                    gameInfos.addAll(webGameInfos);
                    // Installed apps are fetched asynchronously, and the matched list arrives
                    // later in onNext; the view is not updated before that.
                    mRepository
                            .getInstalledApps(iView.getCurrentContext())
                            .done(result ->
                                          PXKJGameMatchManager.gameMatchLocalRecentGameMethod(
                                                  new Observer<List<AppInfo>>() {
                                                      private Disposable d;

                                                      @Override
                                                      public void onSubscribe(@NonNull Disposable d) {
                                                          this.d = d;
                                                      }

                                                      @Override
                                                      public void onNext(@NonNull List<AppInfo> appDatas) {
                                                          // The subscription is released on the first list, so
                                                          // each request delivers one value to updateView.
                                                          if (this.d != null) {
                                                              this.d.dispose();
                                                          }
                                                          updateView(appDatas);
                                                      }

                                                      @Override
                                                      public void onError(@NonNull Throwable e) {
                                                          // Errors and completion only release the
                                                          // subscription and leave what the view shows
                                                          // unchanged.
                                                          if (this.d != null) {
                                                              this.d.dispose();
                                                          }
                                                      }

                                                      @Override
                                                      public void onComplete() {
                                                          if (this.d != null) {
                                                              this.d.dispose();
                                                          }
                                                      }
                                                  }
                                                  , gameInfos, result
                                          )
                    );
                }
                else
                {
                    iView.showErr();
                }
            }

            @Override
            public void uiDataError(VolleyError error)
            {
                // Network or Volley failures go straight to the error state.
                iView.showErr();
            }
        };
    }

    @Override
    public void destory()
    {
    }

    private void updateView(List<AppInfo> list)
    {
        // The header gets the matched apps while the list shows gameInfos; both adapters are
        // refreshed before success is shown.
        mAddGameHeaderView.updateRecentlyGameAdapter(list);
        mAdapter.notifyDataSetChanged(gameInfos);
        mWrapAdapter.notifyDataSetChanged();
        iView.showSuccess();
    }

    @Override
    public void load()
    {
        // Without a network connection no request is sent and the error state is shown at once.
        if (NetworkUtils.isNetworkAvailable(iView.getCurrentContext()))
        {
            iView.showLoading();
            model.loadData(gameListListener);
        }
        else
        {
            iView.showErr();
        }
    }
}
