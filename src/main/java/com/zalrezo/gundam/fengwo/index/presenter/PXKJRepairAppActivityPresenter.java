/*
 * Loads the app list from AppRepository and maps the deferred result to view states. start builds
 * the repository from the view's Context and shows loading, so it must run before loadData.
 * loadData does not show loading itself.
 */
package com.zalrezo.gundam.fengwo.index.presenter;

import com.zalrezo.gundam.fengwo.index.contract.PXKJRepairAppActivityContract;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.AppRepository;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class PXKJRepairAppActivityPresenter implements PXKJRepairAppActivityContract.IPXKJRepairAppActivityPresenter
{

    private PXKJRepairAppActivityContract.IPXKJRepairAppActivityView iView;

    private AppRepository mRepo;

    public PXKJRepairAppActivityPresenter(PXKJRepairAppActivityContract.IPXKJRepairAppActivityView iView)
    {
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    @Override
    public void start()
    {
        mRepo = new AppRepository(iView.getCurrentContext());
        iView.showLoading();
    }

    @Override
    public void destory()
    {

    }


    @Override
    public void loadData()
    {
        // getVirtualApps returns a jdeferred promise: done handles the list and fail handles the
        // Throwable, and each moves the view to a final state.
        mRepo.getVirtualApps().done(new DoneCallback<List<AppData>>()
        {
            @Override
            public void onDone(List<AppData> result)
            {
                // A null or empty list shows the empty state, not an error.
                if (result != null && !result.isEmpty())
                {
                    // The success state is set before the list is handed to the view.
                    iView.showSuccess();
                    iView.updateView(result);
                }
                else
                {
                    iView.showEmpty();
                }
            }
        }).fail(new FailCallback<Throwable>()
        {
            @Override
            public void onFail(Throwable result)
            {
                // The failure is printed through the desugar runtime helper and then reported as
                // the error state.
                ThrowableExtension.printStackTrace(result);
                iView.showErr();
            }
        });
    }
}
