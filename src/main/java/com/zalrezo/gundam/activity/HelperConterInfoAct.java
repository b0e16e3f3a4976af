/*
 * Shows one help-center item passed in the launching intent as its "item" extra: a title, a body
 * built from the semicolon-separated detail string, and a button tied to an app download. onCreate
 * must run first because it builds mInfo, which the receivers and the click handler read. The
 * button label comes from showView, first from DownloadGameApkManager's current state, then from
 * download broadcasts matched by URL and package-added broadcasts matched by package name. A click
 * reads the state again and starts, pauses, resumes, installs or opens the app to match.
 */
package com.zalrezo.gundam.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.loadstate.BaseLocalActivity;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.NotifitionApkManager;
import com.zalrezo.gundam.model.AppStoreResultInfo;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.HelperCenterItemResult;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HelperConterInfoAct extends BaseLocalActivity {

    private TextView mHelpTitle, mHelpDown;

    private LinearLayout mHelpInfoBox;

    private String mHelpInfoArray[];
    /**
     * Download target built in initData from the item's path, package, name and id; it is null
     * until then, which is why both receivers check it.
     */
    private TopicListInfoResultInfo mInfo;

    /**
     * Stores the target and paints the button from the manager's current state and progress,
     * reading progressTemp[0] as downloaded and progressTemp[1] as total. It passes from as 2, so
     * an INSTALL state shows the install label here.
     */
    public void setInfo(final TopicListInfoResultInfo mInfo) {
        this.mInfo = mInfo;
        DownloadStatueEnum status = DownloadGameApkManager.getInstance().downloadStatue(mInfo.getDownPath(), mInfo.getPackName());
        long progressTemp[] = DownloadGameApkManager.getInstance().downloadProgress(mInfo.getDownPath());
        showView(status, progressTemp[0], progressTemp[1], 2);
    }

    /**
     * Changes the label to the start text only when the state is OPEN; any other state leaves the
     * label as it is.
     */
    public void appDownStatusChange() {
        DownloadStatueEnum appDownloadStatus = DownloadGameApkManager.getInstance().downloadStatue(mInfo.getDownPath(), mInfo.getPackName());
        if (appDownloadStatus == DownloadStatueEnum.OPEN) {
            mHelpDown.setText(getString(R.string.start));
        }
    }

    /**
     * Maps a download state to the button label; from is 1 when the call comes from a download
     * broadcast and 2 when it comes from a direct state lookup. For INSTALL, from 1 shows the
     * installing label only if the stored APP_INSTALL_JM flag is true, otherwise it keeps the
     * current text, while from 2 shows the install label.
     */
    private void showView(DownloadStatueEnum status, long downsize, long totalSize, int from) {
        if (status == DownloadStatueEnum.NON) {
            downed(getString(R.string.down_load_assist));
        } else if (status == DownloadStatueEnum.DOWNLOAD) {
            // The result is multiplied by 100 before display, so it is used as a fraction of one:
            // 0.375 would show as 37%.
            float downloadProgress = Util.getDownloadProgress(downsize, totalSize);
            downloadProgress = Util.getDownloadProgress(downsize, totalSize);
            downing(downloadProgress * 100);
        } else if (status == DownloadStatueEnum.PAUSE) {
            otherStatus(getString(R.string.continue_download), getString(R.string.already_pause));
        } else if (status == DownloadStatueEnum.FAILED) {
            otherStatus(getString(R.string.reload_download), getString(R.string.network_connect_failure));
        } else if (status == DownloadStatueEnum.INSTALL) {
            if (from == 1) {
                boolean isInstall = SharepreferenceUtils.getSharedPreferencesToBoolean(MyValues.getInstance().APP_INSTALL_JM, false);
                if (isInstall) {
                    downed(getString(R.string.installing));
                }
            } else if (from == 2) {
                downed(getString(R.string.install));
            }
        } else if (status == DownloadStatueEnum.OPEN) {
            downed(getString(R.string.start));
        }
    }

    /**
     * Handles broadcasts for the SEND_DOWN_ACTION action; it ignores any without a DownloadApkInfo
     * extra or whose URL differs from mInfo's download path, so other downloads leave this button
     * alone.
     */
    BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadApkInfo resultInfo = (DownloadApkInfo) intent.getSerializableExtra(MyValues.SEND_DOWN_INTENT_CALLBACK);
            if (resultInfo == null) {
                return;
            }
            if (mInfo == null || resultInfo.getUrl() == null || !resultInfo.getUrl().equals(mInfo.getDownPath())) {
                return;
            }
            showView(resultInfo);
        }
    };

    private HelperCenterItemResult mItem;
    private AppStoreResultInfo mItemInfo;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    /**
     * Passes the broadcast's state, with getdSize and getfSize as downloaded and total size, and
     * from set to 1.
     */
    private void showView(DownloadApkInfo resultInfo) {
        DownloadStatueEnum status = resultInfo.getDownloadStatue();
        showView(status, resultInfo.getdSize(), resultInfo.getfSize(), 1);
    }

    /**
     * Receives package add and remove broadcasts, whose data string has the form package:name, so
     * contains() finds mInfo's package name inside it. Only an add re-reads the state through
     * setInfo and clears the installing flag, so later INSTALL broadcasts stop showing the
     * installing label.
     */
    BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mInfo == null) {
                return;
            }
            String packageName = intent.getDataString();
            if (packageName == null || mInfo == null || !packageName.contains(mInfo.getPackName())) {
                return;
            }
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                setInfo(mInfo);
                SharepreferenceUtils.setSharedPreferencesToBoolean(MyValues.getInstance().APP_INSTALL_JM, false);
            }
        }
    };

    /**
     * Without the item extra the activity closes at once. The detail string is split before
     * initView and initData, which fill the views and build mInfo, and the receivers are
     * registered last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_helper_center_info);
        mItem = (HelperCenterItemResult) this.getIntent().getSerializableExtra("item");
        if (mItem == null) {
            finish();
            return;
        }
        mHelpInfoArray = mItem.getQDetail().split(";");
        initActionBar();
        initView();
        initData(mItem);
        initReceiver();
    }

    /**
     * Both receivers are unregistered in onDestroy; the package filter needs the package data
     * scheme, because package broadcasts carry their package name as package-scheme data.
     */
    private void initReceiver() {
        mDownloadReceiver.registerReceiver(this, new IntentFilter("SEND_DOWN_ACTION"));
        IntentFilter filter = new IntentFilter();
        filter.addDataScheme("package");
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        mInstallReceiver.registerReceiver(this, filter);
    }

    private void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.question_detail), null);
    }

    private void initView() {
        mHelpTitle = (TextView) findViewById(R.id.help_big_title);
        mHelpDown = (TextView) findViewById(R.id.helper_center_down_btn);
        mHelpInfoBox = (LinearLayout) findViewById(R.id.helper_center_info);
    }

    /**
     * The button is shown only when isIfDown is true. A detail piece starting with URL= becomes an
     * image loaded from the piece with every URL= removed, so URL=a.png loads a.png. Other
     * non-empty pieces become text rows, and the empty pieces left by adjacent semicolons are
     * skipped.
     */
    private void initData(HelperCenterItemResult item) {
        mHelpTitle.setText(item.getTitle());
        if (item.isIfDown()) {
            mHelpDown.setVisibility(View.VISIBLE);
        } else {
            mHelpDown.setVisibility(View.GONE);
        }
        for (String str1 : mHelpInfoArray) {
            if (str1.startsWith("URL=")) {
                ImageView img = new ImageView(this);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                img.setLayoutParams(param);
                str1 = str1.replace("URL=", "");
                ImageLoader.getInstance().displayImage(str1, img, ImageLoaderManager.getDisplayImageOptions(R.drawable.normal));
                mHelpInfoBox.addView(img);
            } else if (str1 != null && str1.length() > 0) {
                TextView temp = new TextView(this);
                temp.setText("" + str1);
                mHelpInfoBox.addView(temp);
            }
        }

        // Two models come from the item: mInfo drives download state and actions, and mItemInfo
        // goes to the NotifitionApkManager created when a download starts.
        mInfo = new TopicListInfoResultInfo();
        mInfo.setDownPath(item.getDownLoadPath());
        mInfo.setPackName(item.getPackageName());
        mInfo.setName(item.getAppName());
        mInfo.setAppStoreId(item.getAppID());
        mInfo.setAuthorShareGameID(MyValues.getInstance().APP_STORE_APK);
        setInfo(mInfo);
        mItemInfo = new AppStoreResultInfo();
        mItemInfo.setAppName(item.getAppName());
        mItemInfo.setPackageName(item.getPackageName());
        mItemInfo.setAppIco(item.getAppICO());
        mItemInfo.setAppID(item.getAppID());

        // Attached only after mInfo and mItemInfo exist, because the click handler reads both.
        initListenter();
    }

    private void initListenter() {
        mHelpDown.setOnClickListener(new View.OnClickListener() {//打开appstore的下载

            @Override
            public void onClick(View v) {

                // The state is looked up fresh on each click rather than taken from the label.
                DownloadStatueEnum status = DownloadGameApkManager.getInstance().downloadStatue(mInfo.getDownPath(),
                        mInfo.getPackName());
                // Before a new download starts, any NotifitionApkManager already stored under this
                // package name is replaced with a new one for this item.
                if (status == DownloadStatueEnum.NON) {
                    if (!MyValues.downingAppMap.containsKey(mItem.getPackageName())) {
                        NotifitionApkManager downingListTemp = new NotifitionApkManager(HelperConterInfoAct.this, mItemInfo);
                        MyValues.downingAppMap.put(mItem.getPackageName(), downingListTemp);
                    } else {
                        MyValues.downingAppMap.remove(mItem.getPackageName());
                        NotifitionApkManager downingListTemp = new NotifitionApkManager(HelperConterInfoAct.this, mItemInfo);
                        MyValues.downingAppMap.put(mItem.getPackageName(), downingListTemp);
                    }
                    DownloadGameApkManager.getInstance().downloadStart(mInfo, HelperConterInfoAct.this);
                    CLog.sysout("专区游戏开始下载" + mInfo.getDownPath() + "--" + mInfo.getPackName());
                } else if (status == DownloadStatueEnum.DOWNLOAD) {
                    DownloadGameApkManager.getInstance().downloadPause(mInfo.getDownPath(), mInfo.getName());
                } else if (status == DownloadStatueEnum.PAUSE) {
                    DownloadGameApkManager.getInstance().downloadResume(mInfo);
                } else if (status == DownloadStatueEnum.FAILED) {
                    DownloadGameApkManager.getInstance().downloadResume(mInfo);
                } else if (status == DownloadStatueEnum.INSTALL) {
                    // While the label reads installing, another tap does not call downloadComplete
                    // again.
                    if (!getString(R.string.installing).equals(mHelpDown.getText().toString())) {
                        DownloadGameApkManager.getInstance().downloadComplete(mInfo.getDownPath(), mInfo.getPackName(),
                                mInfo.getName());
                    }

                } else if (status == DownloadStatueEnum.OPEN) {
                    DownloadGameApkManager.getInstance().openApk(mInfo.getPackName(), mInfo.getName());
                }
            }
        });
    }

    /**
     * The percent is truncated rather than rounded, so 99.9 shows as 99%.
     */
    private void downing(float doneSize) {
        CLog.d("SHADOW_ZENG", "--------------以下：" + doneSize);
        int doneSizeTemp = (int) doneSize;
        mHelpDown.setText(doneSizeTemp + "%");
    }

    private void downed(String stitus) {
        this.mHelpDown.setText(stitus);
    }

    private void otherStatus(String stitus, String hint) {
        this.mHelpDown.setText(stitus);
    }

    @Override
    protected void onDestroy() {
        mDownloadReceiver.unregisterReceiver();
        mInstallReceiver.unregisterReceiver();
        super.onDestroy();
    }
}
