package com.zalrezo.gundam.fengwo.index.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.bean.TopicBulletinInfo;
import com.zalrezo.gundam.fengwo.index.contract.ITopicRunNoticeDialogContract;
import com.zalrezo.gundam.fengwo.index.presenter.TopicRunNoticeDialogPresenter;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.presenter.StartScriptPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

/**
 * Topic notice dialog whose image is loaded through the presenter. The static field below holds at
 * most one instance at a time.
 */
public class TopicRunNoticeDialog extends CommonDialog implements ITopicRunNoticeDialogContract.ITopicRunNoticeDialogView {

    /**
     * This static reference keeps the dialog, and the Activity it holds, alive until dismissDialog
     * clears it.
     */
    private static TopicRunNoticeDialog dialog;

    private ITopicRunNoticeDialogContract.ITopicRunNoticeDialogPresenter iPresenter;
    private TopicInfo topicInfo;
    private ImageView ivNoticeIcon;
    private ImageView ivClose;

    private TextView tvContinueRun;
    private Activity mParentActivity;

    private HttpHelper httpHelper;

    public TopicRunNoticeDialog(Context context, TopicInfo topicInfo) {
        super(context, R.style.NoTitleDialog);
        this.topicInfo = topicInfo;
        // The context must be an Activity, or this cast fails. It is also the host for
        // startActivityForResult in mode 2.
        this.mParentActivity = (Activity) context;
    }

    /**
     * Each call dismisses any earlier dialog and shows a new one for the given topic, so only the
     * latest topic is on screen.
     */
    public static void showDialog(Context context, TopicInfo topicInfo) {
        if (dialog == null) {
            dialog = new TopicRunNoticeDialog(context, topicInfo);
        } else {
            dismissDialog();
            dialog = new TopicRunNoticeDialog(context, topicInfo);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void dismiss() {
        // The window is removed only while the parent activity is not finishing. The presenter is
        // destroyed in either case.
        if (mParentActivity != null && !mParentActivity.isFinishing()) {
            super.dismiss();
        }
        if (iPresenter != null) {
            iPresenter.destory();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back does not close it. Only the close icon, the continue button or a tap on the loaded
        // image dismisses it.
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_topic_run_notice_layout);
        ivClose = (ImageView) findViewById(R.id.fw_vs_guide_close);
        tvContinueRun = (TextView) findViewById(R.id.tv_continue_run);
        ivNoticeIcon = (ImageView) findViewById(R.id.iv_ad_icon);
    }

    @Override
    public void initData() {

        // Built before the presenter, because the presenter's loading callbacks go through
        // httpHelper. Both retry and paging reload the same topic id.
        httpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getContext(), ivNoticeIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iPresenter.load(topicInfo.getTopicID());
            }
        }), new ILoadData() {
            @Override
            public void loadData(int pager) {
                iPresenter.load(topicInfo.getTopicID());
            }
        });

        // The presenter constructor must hand itself back through setPresenter. Nothing else
        // assigns iPresenter before the next line uses it.
        new TopicRunNoticeDialogPresenter(this);
        iPresenter.start();

        // Starts the first load through loadData, so it has to follow presenter setup.
        httpHelper.firstdata();


    }

    @Override
    public void initListener() {
        tvContinueRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scriptBtnClickEvent(topicInfo, mParentActivity);
                // The script is started before dismissal, because dismissal also destroys the
                // presenter.
                dismissDialog();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }


    private void scriptBtnClickEvent(TopicInfo data, Context context) {
        Context mContext = context;
        int scriptModel = ScriptModeManager.getInstance().getmScriptModel();
        // Mode 1 starts the script directly with request code 1001. Mode 2 stores the activity and
        // topic in the manager, then opens the screenshot activity with request code 2. Any other
        // mode does nothing.
        if (scriptModel == 1) {
            new StartScriptPresenter().onClick(mContext, data, null, 1001);
        } else if (scriptModel == 2) {
            PXKJScriptBtnRunManager.getInstance().setmActivity(mContext);
            PXKJScriptBtnRunManager.getInstance().setmTopicInfo(data);
            Activity activity = (Activity) mContext;
            activity.startActivityForResult(new Intent(mContext, ForScreenShotActivity.class), 2);
        }
    }


    @Override
    public void showLoading() {
        httpHelper.onLoadStart();
    }

    /**
     * hideLoading, showSuccess and showComplete all end in the same success state.
     */
    @Override
    public void hideLoading() {
        httpHelper.onLoadSuccess();
    }

    @Override
    public void showErr() {
        httpHelper.onLoadFailed();
    }

    @Override
    public void showEmpty() {
        httpHelper.onLoadEmpty();
    }

    @Override
    public void showSuccess() {
        httpHelper.onLoadSuccess();
    }

    @Override
    public void showComplete() {
        httpHelper.onLoadSuccess();
    }

    @Override
    public void setPresenter(ITopicRunNoticeDialogContract.ITopicRunNoticeDialogPresenter p) {
        iPresenter = p;
    }

    @Override
    public void update(final TopicBulletinInfo topicBulletinInfo) {
        GlideManager.glide(getContext(), ivNoticeIcon, topicBulletinInfo.BulletinImg, R.drawable.pxkj_game_image_default);
        // A tap opens the bulletin's command as an ad of type 3, then closes the dialog.
        ivNoticeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBaseInfo item = new AdBaseInfo();
                item.Command = topicBulletinInfo.ExecCommand;
                item.Title = topicBulletinInfo.BulletinTitle;
                item.CommandArgs = topicBulletinInfo.ExecArgs;
                item.From = "专题广告公告";
                new AdOnClick().adonClick(v.getContext(), item, 3);
                dismissDialog();
            }
        });
    }
}
