/*
 * Binds one topic entry of a home list into a RecyclerView row and turns taps on the row and its
 * buttons into navigation, script starts or cloud-hook jumps. The adapter is expected to call
 * swapData for each bind. swapData stores the topic, fills the views, installs fresh listeners
 * that capture that topic and position, then calls refresh. The run button goes through
 * scriptBtnClickEvent and the second run button through ydlBtnClickEvent. Both read the shared
 * `data` field and require a logged-in user. The global script mode from ScriptModeManager is read
 * both when binding and again when the run button is clicked, so the two can differ if the mode
 * changes in between.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.CrackGamesAdView;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.index.bean.TopicBulletinInfo;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.index.ui.activity.TopicCollActivity;
import com.zalrezo.gundam.fengwo.index.ui.dialog.TopicRunNoticeDialog;
import com.zalrezo.gundam.fengwo.presenter.StartScriptPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.PXKJRepairConfirmDialog;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.cloudhook.CloudHookJumpManager;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.common.view.FlowLayout;
import com.zalrezo.gundam.tools.db.dao.TopicBulletinInfoDao;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import de.greenrobot.event.EventBus;

public class CrackGamesHolder extends RecyclerView.ViewHolder {
    /**
     * Topic currently bound; replaced on every swapData and read later by the click handlers, so a
     * recycled row acts on its latest topic.
     */
    private       TopicInfo    data;
    private       ImageView    itemImg;
    private       TextView     itemTitle;
    private       TextView     itemInfo;
    private       FlowLayout   mFlowLayout;
    private       ImageView    ivVip;
    private       LinearLayout rlScriptRunModel;
    private       TextView     tvScriptRun;
    private       TextView     tvYDLRun;
    private       TextView     tvScriptNum;
    private       ImageView    ivTopicCollTag;
    private       TextView     tvNumTips;

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the item view itself;
     * attaching here would add it twice.
     */
    public CrackGamesHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_home_exclusive_assist_layout, parent, false));
    }

    /**
     * Looks up every child view once, so rebinding a recycled row never repeats the findViewById
     * calls.
     */
    public CrackGamesHolder(View view) {
        super(view);
        itemImg = (ImageView) itemView.findViewById(R.id.item_img);
        itemTitle = (TextView) itemView.findViewById(R.id.item_title);
        itemInfo = (TextView) itemView.findViewById(R.id.item_info);
        mFlowLayout = (FlowLayout) itemView.findViewById(R.id.id_flowlayout);
        ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
        rlScriptRunModel = (LinearLayout) itemView.findViewById(R.id.rl_script_run_model);
        tvScriptRun = (TextView) itemView.findViewById(R.id.tv_script_run);
        tvYDLRun = (TextView) itemView.findViewById(R.id.rv_ydl_run);
        tvScriptNum = (TextView) itemView.findViewById(R.id.tv_script_number);
        ivTopicCollTag = (ImageView) itemView.findViewById(R.id.iv_topic_coll_tag);
        tvNumTips = (TextView) itemView.findViewById(R.id.tv_num_tips);

    }

    public TopicInfo getData() {
        return data;
    }

    /**
     * Shows the row only while a topic is bound and collapses it with GONE when `data` is null, so
     * an empty row takes no space.
     */
    public void refresh() {
        if (data != null) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a non-null topic, since `data.Tags` is read before any null check; `position` is
     * captured by the listeners and posted with OpenAppEvent.
     */
    public void swapData(final TopicInfo data, final int position) {
        this.data = data;

        // 构建FlowLayout
        mFlowLayout.removeAllViews();
        if (data.Tags != null) {

            for (int i = 0; i < data.Tags.length; i++) {

                // Each tag gets its own TextView, inflated against the flow layout for its layout
                // params but added by hand, so the tag order is kept.
                TextView txt =
                        (TextView) LayoutInflater.from(itemView.getContext()).inflate(
                                R.layout.view_nomal_tag, mFlowLayout, false);
                txt.setText(data.Tags[i]);
                mFlowLayout.addView(txt);
            }
        }

        GlideManager.glide(itemView.getContext(), itemImg, data.getImgPath(),
                R.drawable.fw_new_game_default);
        itemTitle.setText(data.getTopicName());
        itemInfo.setText(data.getFnTags());
        int scriptRunModel = ScriptModeManager.getInstance().getmScriptModel();
        // Mode 1 shows the isVip badge and getScriptCount, while mode 2 shows isVaVip and
        // VaScriptCount, so the count shown follows the current global mode.
        if (scriptRunModel == 1) {
            ivVip.setVisibility(data.isVip == 1 ? View.VISIBLE : View.GONE);
            tvScriptNum.setText("" + data.getScriptCount());
        } else if (scriptRunModel == 2) {
            ivVip.setVisibility(data.isVaVip == 1 ? View.VISIBLE : View.GONE);
            tvScriptNum.setText("" + data.VaScriptCount);
        }

        // MatchType decides both the label and which controls appear: type 1 shows the run buttons
        // and hides the collection tag, and type 2 does the reverse.
        if (data.MatchType == 1) {//辅助
            tvNumTips.setText("辅助：");
            ivTopicCollTag.setVisibility(View.GONE);
            rlScriptRunModel.setVisibility(View.VISIBLE);
        } else if (data.MatchType == 2) {//游戏
            tvNumTips.setText("游戏：");
            ivTopicCollTag.setVisibility(View.VISIBLE);
            rlScriptRunModel.setVisibility(View.GONE);
        }

        int sportModel = data.sportModel;
        // The second run button appears only for sportModel 2; any other value, including 0, hides
        // it.
        if (sportModel == 2)
            tvYDLRun.setVisibility(View.VISIBLE);
        else {
            tvYDLRun.setVisibility(View.GONE);
        }

        tvScriptRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectDataManager.getInstance().onEvent(
                        BaseApplication.getInstance(),
                        "首页-【运行】按钮点击",
                        "首页-【运行】按钮点击",
                        "1106");
                scriptBtnClickEvent(position);
            }
        });

        tvYDLRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectDataManager.getInstance().onEvent(
                        BaseApplication.getInstance(),
                        "首页-【云手机】按钮点击",
                        "首页-【云手机】按钮点击",
                        "1107");
                ydlBtnClickEvent(position);
            }
        });

        // Each bind replaces the earlier listener, so the handlers always see this bind's `data`
        // and `position`. The tap opens a different screen for MatchType 1 and MatchType 2.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IndexListViewEvent.OpenAppEvent(position));
                if (data.MatchType == 1) {
                    IntentUtil.toSearchForTopicResultActivity(itemView.getContext(),
                            data.getTopicID(), 2);
                } else if (data.MatchType == 2) {
                    TopicCollActivity.toTopicCollActivity(itemView.getContext(), data.getTopicID());
                }
                CollectDataManager.getInstance().onEvent(
                        itemView.getContext(),
                        data.getTopicName(),
                        data.getTopicID() + "",
                        "1080");
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PXKJRepairConfirmDialog.showDialog(itemView.getContext(),
                        data.Package2);
                // Returning true consumes the long press, so the normal click listener does not
                // also fire when the finger lifts.
                return true;
            }
        });
        refresh();
    }

    /**
     * The entry event is recorded before the login check, so it is counted even when the user is
     * sent to log in instead.
     */
    private void ydlBtnClickEvent(final int position) {
        Context mContext = itemView.getContext();
        //添加云挂机专属助手首页埋点
        CollectDataManager.getInstance().onEvent(
                mContext,
                "云挂机专属辅助入口",
                data.getTopicID() + "",
                "1096");
        if (LoginManager.getInstance().isLoginV70()) {
            EventBus.getDefault().post(new IndexListViewEvent.OpenAppEvent(position));

            // Copies the topic's sport flags, ID, image and name into the jump object, which is
            // sent with mode 2 and the entry tag.
            CloudHookJumpManager.CloudJumpClass jumpClass = new CloudHookJumpManager.CloudJumpClass();
            jumpClass.SportXBY = data.SportXBY;
            jumpClass.SportYGJ = data.SportYGJ;
            jumpClass.GameID = data.getTopicID();
            jumpClass.ImgPath = data.getImgPath();
            jumpClass.TopicName = data.getTopicName();
            CloudHookJumpManager.getInstance(mContext)
                    .jumpCloudHook(2, jumpClass, "YGJ_EVENT_ENTRY_TOPIC");
        } else {
            IntentUtil.toLoginChangeActivity(mContext);
        }
    }

    /**
     * Sends logged-out users to the login screen and otherwise branches on the script mode read at
     * click time; any mode other than 1 or 2 does nothing.
     */
    private void scriptBtnClickEvent(final int position) {
        Context mContext = itemView.getContext();
        if (!LoginManager.getInstance().isLoginV70()) {
            IntentUtil.toLoginChangeActivity(mContext);
        } else {
            int scriptModel = ScriptModeManager.getInstance().getmScriptModel();
            if (scriptModel == 1) {
                SearchTopInfo mAdInfo = ADManager.getInstance().getCrackGamesAd();
                // The "CRACKGAME" preference works as a one-time flag: once the ad dialog has been
                // shown it is set true, and later clicks skip the ad.
                boolean floing = SharepreferenceUtils.getSharedPreferencesToBoolean("CRACKGAME", false);

                // UserType chooses who sees the ad: 1 means every user, 2 means VIP type 1 or 2,
                // and 3 means VIP type 0. For example, UserType 3 with VIP type 2 shows nothing
                // and goes straight on to run. Each branch that shows the dialog returns, so the
                // script does not start on that click.
                if (!floing && mAdInfo != null) {
                    UMManager.getInstance().onEvent(mContext, "SY015");
                    int i = LoginManager.getInstance().getVIPType();
                    if (mAdInfo.UserType == 1) {
                        CrackGamesAdView dialog = new CrackGamesAdView(mContext);
                        dialog.show();
                        SharepreferenceUtils.setSharePreferencesToBoolean("CRACKGAME", true);
                        return;
                    } else if (mAdInfo.UserType == 2) {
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

                //埋点：
                CollectDataManager.getInstance().onEvent(
                        mContext,
                        data.getTopicName(),
                        data.getTopicID() + "",
                        "1082");
                UMManager.getInstance().onEvent(mContext, "SY016");
                if (LoginManager.getInstance().isLoginV70()) {
                    EventBus.getDefault().post(new IndexListViewEvent.OpenAppEvent(position));
                    // A notice blocks the run until it matches: with LastBulletinID 7, a stored
                    // bulletin with ID 5 (or none at all) shows the notice and returns, while a
                    // stored ID of 7 lets the script start.
                    if (data.LastBulletinID > 0) {
                        TopicBulletinInfo topicBulletinInfo = TopicBulletinInfoDao.getInstance().query(data.getTopicID());
                        if (topicBulletinInfo == null) {
                            TopicRunNoticeDialog.showDialog(mContext, data);
                            return;
                        } else if (topicBulletinInfo.ID != data.LastBulletinID) {
                            TopicRunNoticeDialog.showDialog(mContext, data);
                            return;
                        }
                    }
                    StartScriptPresenter presenter = new StartScriptPresenter();
                    presenter.onClick(mContext, data, null, 1001);
                } else {
                    IntentUtil.toLoginChangeActivity(mContext);
                }
            } else if (scriptModel == 2) {

                EventBus.getDefault().post(new IndexListViewEvent.OpenAppEvent(position));
                if (data.LastBulletinID > 0) {
                    TopicBulletinInfo topicBulletinInfo = TopicBulletinInfoDao.getInstance().query(data.getTopicID());
                    if (topicBulletinInfo == null) {
                        TopicRunNoticeDialog.showDialog(mContext, data);
                        return;
                    } else if (topicBulletinInfo.ID != data.LastBulletinID) {
                        TopicRunNoticeDialog.showDialog(mContext, data);
                        return;
                    }
                }
                // The run manager must hold the context and topic before the screenshot activity
                // opens, because this method passes neither to that activity.
                PXKJScriptBtnRunManager.getInstance().setmActivity(mContext);
                PXKJScriptBtnRunManager.getInstance().setmTopicInfo(data);
                // The cast requires the row's context to be an Activity. The result comes back to
                // that activity's onActivityResult with request code 2.
                Activity activity = (Activity) mContext;
                Intent intent = new Intent(mContext, ForScreenShotActivity.class);
                activity.startActivityForResult(intent, 2);
            }
        }
    }

    /**
     * 获取滑动的宽度
     */
    public int getSlideLimitation(RecyclerView.ViewHolder viewHolder) {
        // Reads the width from the layout params of the second child of the given holder's item
        // view, not of this holder's row. This needs that view to be a ViewGroup with at least two
        // children, and it returns the negative MATCH_PARENT or WRAP_CONTENT constants when no
        // fixed width is set.
        int limitation = 0;

        ViewGroup itemViewGroup = (ViewGroup) viewHolder.itemView;
        View mView = itemViewGroup.getChildAt(1);
        limitation = mView.getLayoutParams().width;

        return limitation;
    }
}
