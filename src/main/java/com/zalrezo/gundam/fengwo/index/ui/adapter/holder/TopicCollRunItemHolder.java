/*
 * Binds one row of a topic collection list and routes its three click targets. swapData fills the
 * image, title, tags, VIP badge and script count, and stores the TopicInfo in a field for the
 * private click helpers. It also sets the row click to open the topic's search results. The cloud
 * button and the run button both check login first; the run button then takes either the
 * collection path, which checks install state and the local APK, or the plain script path chosen
 * by the current script mode. Run paths that reach ForScreenShotActivity first load the context
 * and topic into the PXKJScriptBtnRunManager singleton, then start it for a result with request
 * code 2 for an installed app or 3 for an APK to install or download.
 */
package com.zalrezo.gundam.fengwo.index.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.CrackGamesAdView;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.index.ui.dialog.IndexGameInstallTipsDialog;
import com.zalrezo.gundam.fengwo.presenter.StartScriptPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.AuxiliaryManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.cloudhook.CloudHookJumpManager;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.common.view.FlowLayout;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 专题item-合集【运行】holder
 */
public class TopicCollRunItemHolder extends RecyclerView.ViewHolder {
    private ImageView mp_AppLIstImg;
    private TextView mp_AppListTitle;
    private TextView mp_AppLIstInfo;
    private FlowLayout mFlowLayout;
    private ImageView ivVip;
    private RelativeLayout mitem;
    private LinearLayout rlScriptRunModel;
    private TextView tvScriptRun;
    private TextView tvYDLRun;
    private TextView tvScriptNum;
    private TopicInfo data;
    private boolean isPlugin;

    private ImageView ivTopicCollTag;

    public TopicCollRunItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_home_exclusive_assist_layout, parent, false));
    }

    public TopicCollRunItemHolder(View view) {
        super(view);
        mp_AppLIstImg = (ImageView) itemView.findViewById(R.id.item_img);
        mp_AppListTitle = (TextView) itemView.findViewById(R.id.item_title);
        mp_AppLIstInfo = (TextView) itemView.findViewById(R.id.item_info);
        mFlowLayout = (FlowLayout) itemView.findViewById(R.id.id_flowlayout);
        ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
        mitem = (RelativeLayout) itemView.findViewById(R.id.item_view);
        rlScriptRunModel = (LinearLayout) itemView.findViewById(R.id.rl_script_run_model);
        tvScriptRun = (TextView) itemView.findViewById(R.id.tv_script_run);
        tvYDLRun = (TextView) itemView.findViewById(R.id.rv_ydl_run);
        tvScriptNum = (TextView) itemView.findViewById(R.id.tv_script_number);

        ivTopicCollTag = (ImageView) itemView.findViewById(R.id.iv_topic_coll_tag);
    }

    /**
     * isColl selects the collection run path. downUrl, packageName and title describe that
     * collection's APK, and the isPlugin parameter decides whether an already saved APK may be
     * used.
     */
    public void swapData(final TopicInfo data, final int position, final boolean isColl, final String downUrl, final String packageName, final String title,boolean isPlugin) {
        this.data = data;
        this.isPlugin = isColl;

        // Recycled rows keep their previous tag views, so they are cleared before this topic's
        // Tags are added. A null Tags array leaves the layout empty.
        mFlowLayout.removeAllViews();

        if (data.Tags != null) {
            for (int i = 0; i < data.Tags.length; i++) {
                TextView tv = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_nomal_tag, mFlowLayout, false);
                tv.setText(data.Tags[i]);
                mFlowLayout.addView(tv);
            }
        }

        GlideManager.glideCorners(itemView.getContext(), mp_AppLIstImg, data.getImgPath(), ScreenUtil.dip2px(BaseApplication.getInstance(), 6), R.drawable.top_mr);

        ivVip.setVisibility((data.isVip == 1) ? View.VISIBLE : View.GONE);
        mp_AppListTitle.setText(data.getTopicName());
        mp_AppLIstInfo.setText(data.getFnTags());
        // Mode 1 shows getScriptCount and mode 2 shows VaScriptCount. Any other mode leaves the
        // text from the previous bind.
        int scriptRunModel = ScriptModeManager.getInstance().getmScriptModel();
        if (scriptRunModel == 1) {
            tvScriptNum.setText("" + data.getScriptCount());
        } else if (scriptRunModel == 2) {
            tvScriptNum.setText("" + data.VaScriptCount);
        }

        ivTopicCollTag.setVisibility(View.GONE);

        // Writes sportModel back into the topic: it is 1 only when both SportXBY and SportYGJ are
        // false, otherwise 2. For example, SportXBY true and SportYGJ false gives 2, so the cloud
        // button is shown.
        if (data.SportXBY == false && data.SportYGJ == false)
            data.sportModel = 1;
        else//不为1都是2
            data.sportModel = 2;
        if (data.sportModel == 2) {
            tvYDLRun.setVisibility(View.VISIBLE);
        } else {
            tvYDLRun.setVisibility(View.GONE);
        }

        mitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.toSearchForTopicResultActivity(itemView.getContext(), data.getTopicID(), 2);
            }
        });

        tvYDLRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click logs its own event here, and ydlBtnClickEvent logs a second one
                // before it checks login.
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "合集-【云手机】按钮点击", "合集-【云手机】按钮点击", "1113");
                ydlBtnClickEvent(position);
            }
        });

        tvScriptRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login and nothing else runs, not even the click
                // event.
                if (!LoginManager.getInstance().isLoginV70()) {
                    IntentUtil.toLoginChangeActivity(v.getContext());
                } else {

                    CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "专题-【运行】按钮点击", "专题-【运行】按钮点击", "1109");
                    if (isColl) {

                        // The collection path runs only in a mode that isRunPxkj accepts; in any
                        // other mode it shows a toast and stops.
                        if (!ScriptModeManager.getInstance().isRunPxkj()) {
                            ToastUtil.showToast(BaseApplication.getInstance(), "不支持当前模式");
                            return;
                        }

                        //封装一个下载实体
                        final ApkDownloadInfo defaultApkDownloadInfo = DownloadModel.createTopicCollApkDownloadInfo(downUrl, title, packageName, "", "1001");
                        //是不是需要下载
                        boolean flag = PackageUtil.isPackageInstalled(BaseApplication.getInstance(), packageName);
                        // The collection's package is stored on the topic before the topic is
                        // handed to the run manager, so the run path sees this package.
                        data.Package2 = packageName;
                        if (flag) {
                            //已安装
                            PXKJScriptBtnRunManager.getInstance().setmActivity(v.getContext());
                            PXKJScriptBtnRunManager.getInstance().setmTopicInfo(data);
                            // The cast requires the button's context to be an Activity. The result
                            // arrives in that Activity's onActivityResult with request code 2.
                            Activity activity = (Activity) v.getContext();
                            activity.startActivityForResult(new Intent(v.getContext(), ForScreenShotActivity.class), 2);
                        } else {
                            //当前脚本没有下载链接
                            if (TextUtils.isEmpty(downUrl)) {
                                // The app is not installed and there is no URL to download from,
                                // so there is nothing to run.
                                ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.fw_pxkj_app_uninstall_tips));
                                return;
                            }

                            //APK包在不在
                            if (FileUtils.isFileExits(defaultApkDownloadInfo.getSaveDir() + defaultApkDownloadInfo.getSaveName())) {
                                // A saved APK at saveDir plus saveName is used only when isPlugin
                                // is true, marked with setExist(true) and request code 3;
                                // otherwise the uninstalled toast is shown. Both cases return, so
                                // the install tips dialog is never reached when the file exists.
                                if (isPlugin) {
                                    PXKJScriptBtnRunManager.getInstance().setmActivity(v.getContext());
                                    PXKJScriptBtnRunManager.getInstance().setmTopicInfo(data);
                                    PXKJScriptBtnRunManager.getInstance().setDefaultApkDownloadInfo(defaultApkDownloadInfo);
                                    PXKJScriptBtnRunManager.getInstance().setExist(true);
                                    Activity activity = (Activity) v.getContext();
                                    activity.startActivityForResult(new Intent(v.getContext(), ForScreenShotActivity.class), 3);
                                } else {
                                    ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.fw_pxkj_app_uninstall_tips));
                                }
                                return;
                            }

                            //APK安装包不在
                            IndexGameInstallTipsDialog.showDialog(itemView.getContext(), new IndexGameInstallTipsDialog.ClickListener() {
                                @Override
                                public void confirmClick() {
                                    // Same setup as the saved-APK case but with setExist(false),
                                    // which tells the manager the APK is not on disk yet. Nothing
                                    // happens unless the user confirms the dialog.
                                    PXKJScriptBtnRunManager.getInstance().setmActivity(v.getContext());
                                    PXKJScriptBtnRunManager.getInstance().setmTopicInfo(data);
                                    PXKJScriptBtnRunManager.getInstance().setDefaultApkDownloadInfo(defaultApkDownloadInfo);
                                    PXKJScriptBtnRunManager.getInstance().setExist(false);
                                    Activity activity = (Activity) v.getContext();
                                    activity.startActivityForResult(new Intent(v.getContext(), ForScreenShotActivity.class), 3);
                                }
                            });
                        }
                    } else {
                        //普通脚本
                        scriptBtnClickEvent();
                    }
                }
            }
        });

    }

    /**
     * 云挂机功能
     */
    private void ydlBtnClickEvent(int position) {
        Context mContext = itemView.getContext();
        // This event is logged before the login check, so it counts clicks from logged-out users
        // too.
        CollectDataManager.getInstance().onEvent(mContext, "云挂机专属辅助入口", data.getTopicID() + "", "1096");


        if (LoginManager.getInstance().isLoginV70()) {
            // Posts the row position to EventBus subscribers before the cloud hook jump.
            IndexListViewEvent.OpenAppEvent event = new IndexListViewEvent.OpenAppEvent(position);
            EventBus.getDefault().post(event);

            // Copies the topic's sport flags, image and name into the jump request, with the topic
            // ID going in as GameID.
            CloudHookJumpManager.CloudJumpClass cloudJumpClass = new CloudHookJumpManager.CloudJumpClass();
            cloudJumpClass.SportXBY = data.SportXBY;
            cloudJumpClass.SportYGJ = data.SportYGJ;
            cloudJumpClass.GameID = data.getTopicID();
            cloudJumpClass.ImgPath = data.getImgPath();
            cloudJumpClass.TopicName = data.getTopicName();
            CloudHookJumpManager.getInstance(mContext).jumpCloudHook(2, cloudJumpClass, "YGJ_EVENT_ENTRY_TOPIC");
        } else {
            IntentUtil.toLoginChangeActivity(mContext);
        }
    }

    /**
     * 脚本按钮点击触发事件
     */
    private void scriptBtnClickEvent() {
        Context mContext = itemView.getContext();
        int scriptModel = ScriptModeManager.getInstance().getmScriptModel();
        // In mode 1 an ad dialog can take the place of the run on a click.
        if (scriptModel == 1) {
            SearchTopInfo mAdInfo = ADManager.getInstance().getCrackGamesAd();
            // The CRACKGAME preference is set to true whenever the ad dialog shows, so the dialog
            // appears at most once and later clicks go straight to the run.
            boolean floing = SharepreferenceUtils.getSharedPreferencesToBoolean("CRACKGAME", false);
            if (!floing && mAdInfo != null) {
                UMManager.getInstance().onEvent(mContext, "SY015");
                // The VIP type settles the UserType 2 and 3 cases: UserType 1 shows the ad to
                // everyone, 2 only to VIP type 1 or 2, and 3 only to VIP type 0. For example,
                // UserType 3 with VIP type 2 shows no dialog and falls through to start the
                // script.
                int i = LoginManager.getInstance().getVIPType();
                if (mAdInfo.UserType == 1) {
                    CrackGamesAdView dialog = new CrackGamesAdView(mContext);
                    dialog.show();
                    SharepreferenceUtils.setSharePreferencesToBoolean("CRACKGAME", true);
                    // Returning here means the click that shows the ad does not start the script;
                    // the user has to click again.
                    return;
                }
                if (mAdInfo.UserType == 2) {
                    if (i == 1 || i == 2) {
                        CrackGamesAdView dialog = new CrackGamesAdView(mContext);
                        dialog.show();
                        SharepreferenceUtils.setSharePreferencesToBoolean("CRACKGAME", true);
                        return;
                    }
                } else if (mAdInfo.UserType == 3) {
                    if (i == 0) {
                        CrackGamesAdView dialog = new CrackGamesAdView(mContext);
                        dialog.show();
                        SharepreferenceUtils.setSharePreferencesToBoolean("CRACKGAME", true);
                        return;
                    }
                }
            }

            CollectDataManager.getInstance().onEvent(mContext, data.getTopicName(), data.getTopicID() + "", "1082");
            UMManager.getInstance().onEvent(mContext, "SY016");
            if (LoginManager.getInstance().isLoginV70()) {
                StartScriptPresenter start = new StartScriptPresenter();
                start.onClick(mContext, data, null, 1001);
            } else {
                IntentUtil.toLoginChangeActivity(mContext);
            }
        } else if (scriptModel == 2) {
            // Mode 2 looks up a local topic in AuxiliaryManager: by MatchPackage when it is set,
            // otherwise by topic ID.
            TopicInfo info;
            if (TextUtils.isEmpty(data.MatchPackage)) {
                info = AuxiliaryManager.getInstance().getTopicForId(data.getTopicID());
            } else {
                info = AuxiliaryManager.getInstance().getTopicForLocalPackage(data.MatchPackage);
            }
            // Without a found topic or its Package2 there is no app to launch, so the uninstalled
            // toast is shown.
            if (info == null || TextUtils.isEmpty(info.Package2)) {
                ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.fw_pxkj_app_uninstall_tips));
                return;
            }
            PXKJScriptBtnRunManager.getInstance().setmActivity(mContext);
            // The looked-up info, not the bound data, goes to the run manager, and this
            // installed-app run uses request code 2. Modes other than 1 and 2 make the click do
            // nothing.
            PXKJScriptBtnRunManager.getInstance().setmTopicInfo(info);
            Activity activity = (Activity) mContext;
            activity.startActivityForResult(new Intent(mContext, ForScreenShotActivity.class), 2);
        }
    }


}
