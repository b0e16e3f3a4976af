/*
 * Launches a topic's app from a button after checking floating-window permission, using state that
 * a caller first stores on the shared instance. Callers set the context and topic, plus the exist
 * flag and default download info for the collection case, and then call launchTopicApp or
 * launchTopicCollApp. Both pass the context to FloatWindowManager.checkFloatPermissionForApp and
 * act on the integer it emits: -1 opens the floating-window settings, 4 opens FloingSetActivity,
 * and 1 shows a loading dialog after a 100 ms deferred wait. destory clears the context and topic,
 * which keeps any pending dialog from showing.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.manager;

import android.content.Context;

import com.zalrezo.gundam.fengwo.index.ui.dialog.TopicCollLoadingAppDialog;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.LoadingAppDialog;
import com.zalrezo.gundam.floatingwindow.FloingSetActivity;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.FloatWindowManager;
import com.zalrezo.gundam.utils.IntentUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.jdeferred.DoneCallback;

public class PXKJScriptBtnRunManager {

    private PXKJScriptBtnRunManager() {

    }

    /**
     * Both must be set before a launch call, because with either one null, code 1 shows no dialog.
     */
    private Context mActivity;
    private TopicInfo mTopicInfo;

    /**
     * 设置context
     *
     * @param mActivity
     */
    public void setmActivity(Context mActivity) {
        this.mActivity = null;
        this.mActivity = mActivity;
    }

    /**
     * 设置topic
     *
     * @param mTopicInfo
     */
    public void setmTopicInfo(TopicInfo mTopicInfo) {
        this.mTopicInfo = null;
        this.mTopicInfo = mTopicInfo;
    }

    /**
     * isExist and defaultApkDownloadInfo are read only by launchTopicCollApp, and destory does not
     * reset them, so values from an earlier call stay until they are set again.
     */
    private boolean isExist;

    public void setExist(boolean exist) {
        isExist = exist;
    }

    private ApkDownloadInfo defaultApkDownloadInfo;

    public void setDefaultApkDownloadInfo(ApkDownloadInfo defaultApkDownloadInfo) {
        this.defaultApkDownloadInfo = null;
        this.defaultApkDownloadInfo = defaultApkDownloadInfo;
    }

    private static PXKJScriptBtnRunManager manager;


    /**
     * There is one shared instance, so a setter called later replaces what an earlier, still
     * pending launch will read.
     */
    public static PXKJScriptBtnRunManager getInstance() {
        if (manager == null) {
            synchronized (PXKJScriptBtnRunManager.class) {
                if (manager == null) {
                    manager = new PXKJScriptBtnRunManager();
                }
            }
        }
        return manager;
    }

    /**
     * Any Throwable thrown while starting the check is printed and swallowed. An onError from the
     * check is ignored as well, and codes other than -1, 4 and 1 do nothing.
     */
    public void launchTopicApp() {
        try {
            FloatWindowManager.checkFloatPermissionForApp(mActivity, new Observer<Integer>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull Integer integer) {
                    if (integer == -1) {
                        IntentUtil.toSetFloingtingWindow(mActivity);
                    } else if (integer == 4) {
                        FloingSetActivity.toFloingSetActivity(mActivity, 4);
                    } else if (integer == 1) {
                        // mActivity and mTopicInfo are read again inside onDone, not captured
                        // here. Whatever the fields hold after the 100 ms wait is what the dialog
                        // gets; once destory has cleared them no dialog is shown.
                        if (mActivity != null && mTopicInfo != null) {
                            // The Runnable only sleeps 100 ms inside the deferred task, and the
                            // dialog is shown from the done callback once that task has finished.
                            VUiKit.defer().when(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).done(new DoneCallback<Void>() {
                                @Override
                                public void onDone(Void result) {
                                    if (mActivity != null && mTopicInfo != null) {
                                        LoadingAppDialog.showDialog(mActivity, mTopicInfo);
                                    }
                                }
                            });
                        }
                    }

                }

                @Override
                public void onError(@NonNull Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same permission flow as launchTopicApp and differs only in the dialog shown for
     * code 1.
     */
    public void launchTopicCollApp() {
        try {
            FloatWindowManager.checkFloatPermissionForApp(mActivity, new Observer<Integer>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull Integer integer) {
                    if (integer == -1) {
                        IntentUtil.toSetFloingtingWindow(mActivity);
                    } else if (integer == 4) {
                        FloingSetActivity.toFloingSetActivity(mActivity, 4);
                    } else if (integer == 1) {
                        if (mActivity != null && mTopicInfo != null) {
                            VUiKit.defer().when(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).done(new DoneCallback<Void>() {
                                @Override
                                public void onDone(Void result) {
                                    // Like the topic fields, isExist and defaultApkDownloadInfo
                                    // are read when onDone runs, so a setter called during the 100
                                    // ms wait changes what the dialog receives.
                                    if (mActivity != null && mTopicInfo != null) {
                                        TopicCollLoadingAppDialog.showDialog(mActivity, mTopicInfo, isExist, defaultApkDownloadInfo);
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void init() {

    }

    /**
     * Only the context and topic are cleared, which drops the singleton's reference to the context
     * and makes a pending onDone skip its dialog.
     */
    public void destory() {
        mActivity = null;
        mTopicInfo = null;
    }


}
