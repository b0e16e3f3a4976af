package com.zalrezo.gundam.fengwo.pxkj.core.util;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.DeferredFutureTask;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.ProgressCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;

/**
 * 异步任务工具：defer().when(...)在后台线程池里执行任务，done/fail/always等回调都回到主线程执行，
 * 所以回调里可以直接操作界面。
 */
public class VUiKit {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    private static final UiDeferredManager sDeferredManager = new UiDeferredManager();

    public static UiDeferredManager defer() {
        return sDeferredManager;
    }

    /**
     * 在主线程执行回调；总是post，已在主线程也一样，这样任务结束后才注册的回调排在之前注册的后面，
     * 链上的回调按注册顺序执行。回调抛出的异常只打印，不影响其它回调（与jdeferred本身一致）
     */
    private static void runOnUiThread(final Runnable callback) {
        Runnable safe = new Runnable() {
            @Override
            public void run() {
                try {
                    callback.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        };
        sUiHandler.post(safe);
    }

    /**
     * 任务交给后台线程池，结果通过一个回调在主线程执行的Deferred交出去
     */
    public static class UiDeferredManager extends DefaultDeferredManager {

        @Override
        public <D, P> Promise<D, Throwable, P> when(DeferredFutureTask<D, P> task) {
            final UiDeferredObject<D, Throwable, P> deferred = new UiDeferredObject<D, Throwable, P>();
            super.when(task).done(new DoneCallback<D>() {
                @Override
                public void onDone(D result) {
                    deferred.resolve(result);
                }
            }).fail(new FailCallback<Throwable>() {
                @Override
                public void onFail(Throwable result) {
                    deferred.reject(result);
                }
            }).progress(new ProgressCallback<P>() {
                @Override
                public void onProgress(P progress) {
                    deferred.notify(progress);
                }
            });
            return deferred.promise();
        }
    }

    private static class UiDeferredObject<D, F, P> extends DeferredObject<D, F, P> {

        @Override
        protected void triggerDone(final DoneCallback<D> callback, final D resolved) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onDone(resolved);
                }
            });
        }

        @Override
        protected void triggerFail(final FailCallback<F> callback, final F rejected) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(rejected);
                }
            });
        }

        @Override
        protected void triggerProgress(final ProgressCallback<P> callback, final P progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(progress);
                }
            });
        }

        @Override
        protected void triggerAlways(final AlwaysCallback<D, F> callback, final State state, final D resolve,
                                     final F reject) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onAlways(state, resolve, reject);
                }
            });
        }
    }
}
