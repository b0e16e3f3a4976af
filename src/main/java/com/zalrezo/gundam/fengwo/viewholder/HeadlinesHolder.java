/*
 * Binds one headline record to a home-feed card and turns its clicks into actions. swapData
 * chooses a large-image layout or a colored small card. For the game commands "YX" and "YXXQ" it
 * shows a download button whose state comes from a locally cached game record, the installed
 * package or an already downloaded APK. Clicks first need a network connection, then lead to the
 * game detail page, the download flow or the ad handler, depending on the command. Game info is
 * fetched through GetGameInfoModel, and each fetched record is cached in shared preferences under
 * its package name. The shared isToDetail flag tells the response callback whether to open the
 * detail page or start the download.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.fengwo.bean.TouTiao;
import com.zalrezo.gundam.fengwo.model.GetGameInfoModel;
import com.zalrezo.gundam.fengwo.ui.view.CrackGamesDownloadBtn;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.utils.jsons.JsonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 头条新闻 ViewHolder
 *
 */
public class HeadlinesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final LinearLayout itemContainer;
    private final LinearLayout largeArtWork;

    private TextView itemTitle;
    private RoundedImageView itemImg;
    private LinearLayout itemBg;
    private ImageView itemIcon;
    private TextView itemInfo;
    private final TextView itemBtn;
    private CrackGamesDownloadBtn itemDown;
    /**
     * Current headline, set by swapData and read by every click path; getExecArgsInfo dereferences
     * it, so a headline must be bound before any click handling that reaches it.
     */
    private TouTiao data;

    /**
     * Last game record returned by getGameInfo, written in the response callback and then used for
     * the detail page or the download button.
     */
    private CrackGameInfo info;
    //是否跳转到详情
    private boolean isToDetail;


    /**
     * One request model per holder, reused for every game-info fetch this card makes.
     */
    private GetGameInfoModel mGetGameInfoModel;

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the holder's view
     * itself.
     */
    public HeadlinesHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        this(inflater.inflate(R.layout.item_home_headlines_layout, viewGroup, false));
    }

    public HeadlinesHolder(View itemView) {
        super(itemView);
        this.itemContainer = (LinearLayout) itemView.findViewById(R.id.item_view);
        this.itemTitle = (TextView) itemView.findViewById(R.id.item_title);
        this.itemImg = (RoundedImageView) itemView.findViewById(R.id.item_img);
        this.itemIcon = (ImageView) itemView.findViewById(R.id.item_icon);
        this.itemInfo = (TextView) itemView.findViewById(R.id.item_info);
        this.itemBtn = (TextView) itemView.findViewById(R.id.item_btn);
        this.itemDown = (CrackGamesDownloadBtn) itemView.findViewById(R.id.item_down);
        this.largeArtWork = (LinearLayout) itemView.findViewById(R.id.largeArtWork);
        this.itemBg = (LinearLayout) itemView.findViewById(R.id.item_bg);
        this.mGetGameInfoModel = new GetGameInfoModel();
        initListener();
    }

    /**
     * The download button, text button, container and root view all go to onClick, which
     * dispatches on the view id; ids not listed in its switch do nothing.
     */
    private void initListener() {
        itemBtn.setOnClickListener(this);
        itemDown.setOnClickListener(this);
        itemContainer.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checked before the switch, so with no network no analytics event is sent and no action
        // runs; only the toast appears.
        if(!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())){
            ToastUtil.showToast(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.sweep_code_error3));
            return;
        }
        switch (v.getId()) {
            case R.id.item_view:
                UMManager.getInstance().onEvent(v.getContext(), "SY006");
                handleItemClick(v);
                break;
            case R.id.item_down:
            case R.id.item_btn:
                handleDownBtn(v);
                break;
        }
    }

    /**
     * 处理点击按钮单击事件
     *
     * @param v
     */
    private void handleDownBtn(View v) {

        // Event "1086" marks a button click, distinct from "1085", which handleItemClick sends for
        // a card click.
        if (data != null) {
            CollectDataManager.getInstance().onEvent(v.getContext(), data.Title, data.ButtonText, "1086");
        }

        // Both game commands use the download flow; any other command is treated as an ad command
        // and passed to AdOnClick.
        if (isYXType() || isYXXQType()) {
            toDownLoadGame(v.getContext());
        } else {
            toAdClickHandle(v.getContext());
        }
    }

    /**
     * 获取游戏ID
     *
     * @return
     */
    private int getGameId() {
        // Parses Id from ExecArgs; a missing or non-numeric Id makes Integer.valueOf throw, and
        // the result is -1. For example, Id "57" gives 57 and Id "abc" gives -1.
        try {
            return Integer.valueOf(getExecArgsInfo() != null ? getExecArgsInfo().Id : "-1");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return -1;
        }
    }

    /**
     * 获取PackageName
     *
     * @return
     */
    private String getPackageName() {
        // getExecArgsInfo parses ExecArgs again on each call, here twice, so swapData keeps the
        // name in a local variable instead of calling this repeatedly.
        return getExecArgsInfo() != null ? getExecArgsInfo().PackageName : "";
    }

    /**
     * 类型YX
     *
     * @return
     */
    private boolean isYXType() {
        // ExecCommand is compared exactly, so any other spelling or case falls through to the ad
        // path.
        return data != null && "YX".equals(data.ExecCommand);
    }

    /**
     * 类型YXXQ
     *
     * @return
     */
    private boolean isYXXQType() {
        return data != null && "YXXQ".equals(data.ExecCommand);
    }

    /**
     * 序列化游戏信息
     *
     * @return
     */
    private CrackGameInfo getExecArgsInfo() {
        // An unparseable or absent ExecArgs yields an empty CrackGameInfo rather than null, so
        // callers see default field values instead of a null result.
        CrackGameInfo info = JsonUtil.parsData(data.ExecArgs, CrackGameInfo.class);
        if (info == null) {
            info = new CrackGameInfo();
        }
        return info;
    }


    /**
     * 保持本地头条信息
     *
     * @param mServerInfo
     */
    private void saveAsLocalData(CrackGameInfo mServerInfo) {
        // Stored in the "share_name_file" preferences under "TOU_TIAO_LOCAL_DATA" plus the package
        // name; a later fetch for the same package overwrites the entry, and
        // getLocalDataByPackageName reads the same key.
        SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_name_file", "TOU_TIAO_LOCAL_DATA" + mServerInfo.PackageName, mServerInfo);
    }


    /**
     * 根据包名获取本地头条游戏信息
     *
     * @param packageName
     * @return
     */
    private CrackGameInfo getLocalDataByPackageName(String packageName) {
        // Returns what saveAsLocalData stored for this package, which lets swapData configure the
        // download button without a network request.
        return (CrackGameInfo) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_name_file", "TOU_TIAO_LOCAL_DATA" + packageName);
    }

    /**
     * 头条广告点击事件
     *
     * @param context
     */
    private void toAdClickHandle(Context context) {
        // Copies the title, command and arguments into an ad record, so headlines with non-game
        // commands reuse the ad click dispatch; the value 2 is passed to adonClick as is.
        AdBaseInfo ad = new AdBaseInfo();
        ad.Title = data.Title;
        ad.Command = data.ExecCommand;
        ad.CommandArgs = data.ExecArgs;
        AdOnClick adClick = new AdOnClick();
        adClick.adonClick(context, ad, 2);
    }

    /**
     * 打开游戏详情页面（先请求游戏信息，成功后跳转）
     *
     * @param context
     */
    private void toGameDetail(Context context) {

        // The flag is read only when the response arrives in the callback, where true selects the
        // detail page over the download.
        getGameInfo(context);
        isToDetail = true;

    }

    /**
     * 获取游戏信息
     *
     * @param context
     */
    private void getGameInfo(final Context context) {
        // The response is expected to be a ResultForPageWrapper whose code 1 means success; other
        // codes, cast failures and network errors are only logged, so the click then has no
        // visible effect.
        mGetGameInfoModel.getGameInfoRequest(context, new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object obj) {
                try {
                    ResultForPageWrapper<CrackGameInfo> resultForPageWrapper = (ResultForPageWrapper) obj;
                    if (resultForPageWrapper != null
                            && resultForPageWrapper.getCode() == 1) {
                        info = resultForPageWrapper.getData().getRdata();
                        saveAsLocalData(info);//保持本地数据
                        if (isToDetail) {
                            IntentUtil.toCrackGameDetailActivity(context, info);
                        } else {
                            // Removing the listener before performClick keeps the simulated click
                            // from reaching this holder's onClick and starting another fetch; the
                            // button gets the fresh DownUrl first, so its click has something to
                            // download.
                            itemDown.setOnClickListener(null);
                            setItemBtnDownInfo(info);
                            itemDown.performClick();
                        }
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void uiDataError(VolleyError volleyError) {
                ThrowableExtension.printStackTrace(volleyError);
            }
        }, getGameId());
    }


    /**
     * 设置下载按钮的相关信息
     *
     * @param info
     */
    private void setItemBtnDownInfo(CrackGameInfo info) {
        // Does nothing when DownUrl is null, leaving whatever download info the button already
        // had.
        if (info != null && info.DownUrl != null) {
            itemDown.setInfo(DownloadModel.createCrackGameDownloadInfo(info.DownUrl, info.APPName, info.PackageName,
                    info.IconUrl, info.Id), info, true);
        }
    }

    /**
     * 下载游戏
     *
     * @param context
     */
    private void toDownLoadGame(final Context context) {
        //1.已安装则打开游戏
        //2.未安装但已下载过apk，则直接安装
        //3.否则请求游戏信息（拿到DownUrl）后开始下载
        if (PackageUtil.isPackageInstalled(BaseApplication.getInstance(), getPackageName())) {
            PackageUtil.lanuchApk(BaseApplication.getInstance(), getPackageName());
        } else if (FileUtils.isFileExits(getApkPath())) {
            PackageUtil.installApplicationNormal(BaseApplication.getInstance(), getApkPath());
        } else {
            // With isToDetail false, the response callback configures and clicks the download
            // button instead of opening the detail page.
            getGameInfo(context);
            isToDetail = false;
        }
    }

    @NonNull
    private String getApkPath() {
        // The file name is the MD5 of "30" followed by the game id, under Constants.APK_FILE; for
        // game id 123 it hashes "30123", and a failed id parse hashes "30-1".
        return Constants.APK_FILE + MD5Util.MD5(30 + "" + getGameId()) + ".apk";
    }


    public TouTiao getData() {
        return data;
    }

    /**
     * Hides the whole card when no headline is bound.
     */
    public void refresh() {
        if (data != null) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    public void swapData(TouTiao data) {
        this.data = data;
        // Type 2 shows only the large image, loaded from Style as a URL; every other type shows
        // the small card, where Style is instead a color key for getBgResId.
        if (data.TouTiaoType == 2) {
            largeArtWork.setVisibility(View.VISIBLE);
            itemBg.setVisibility(View.GONE);
            GlideManager.glide(itemView.getContext(), itemImg, data.Style, R.drawable.top_mr);
        } else {
            largeArtWork.setVisibility(View.GONE);
            itemBg.setVisibility(View.VISIBLE);
            GlideManager.glide(itemView.getContext(), itemIcon, data.Icon, R.drawable.top_mr);
            itemTitle.setText(Util.getStringByLength(itemTitle, data.Title, 8));
            itemInfo.setText(Util.getStringByLength(itemInfo, data.AppName, 8));
            itemDown.setText(Util.getStringByLength(itemDown, data.ButtonText, 6));
            itemBtn.setText(Util.getStringByLength(itemDown, data.ButtonText, 6));
            itemBg.setBackgroundResource(getBgResId(data.Style));
            // Game commands show the download button and all others the plain text button; only
            // one of the two is visible at a time.
            boolean downLoadType = isYXType() || isYXXQType();
            itemBtn.setVisibility(downLoadType ? View.GONE : View.VISIBLE);
            itemDown.setVisibility(downLoadType ? View.VISIBLE : View.GONE);
            //游戏
            if (isYXType()) {
                String packageName = getPackageName();//获取游戏包名
                if (!TextUtils.isEmpty(packageName)) {
                    // Order matters: a cached record wins over the installed-package check, which
                    // wins over the downloaded-APK check, and the placeholder is used only when
                    // none of them applies.
                    CrackGameInfo localGameInfo = getLocalDataByPackageName(packageName);
                    if (localGameInfo != null) {
                        setItemBtnDownInfo(localGameInfo);
                    } else if (PackageUtil.isPackageInstalled(BaseApplication.getInstance(), packageName)) {
                        itemDown.setText("打开");
                    } else if (FileUtils.isFileExits(getApkPath())) {
                        itemDown.setText("安装");
                    } else {
                        //尚无游戏信息，先设置占位信息
                        CrackGameInfo crackGameInfo = new CrackGameInfo();
                        // The placeholder carries Id "0". Re-attaching this holder as the listener
                        // undoes the null listener that getGameInfo's success path may have left
                        // on a reused holder, so the next tap fetches game info.
                        crackGameInfo.Id = "0";
                        setItemBtnDownInfo(crackGameInfo);
                        itemDown.setOnClickListener(this);
                    }
                }
            }
            //游戏详情
            else if (isYXXQType()) {
                // YXXQ headlines carry their download data in ExecArgs itself, so no request or
                // cache is used. The download info is built as an app-market APK rather than a
                // crack-game download.
                CrackGameInfo execArgsInfo = getExecArgsInfo();
                if (execArgsInfo == null) {
                    return;
                }
                if (execArgsInfo != null && execArgsInfo.DownUrl != null) {
                    itemDown.setInfo(DownloadModel.createAppMarketApkDownloadInfo(execArgsInfo.DownUrl, execArgsInfo.APPName, execArgsInfo.PackageName, execArgsInfo.IconUrl, execArgsInfo.Id),
                            execArgsInfo, true);
                }
            }
        }
        refresh();
    }


    /**
     * Maps the color key to a card background; an unknown or null key returns 0, which
     * setBackgroundResource treats as removing the background.
     */
    private int getBgResId(String key) {
        if ("blue".equals(key)) {
            return R.drawable.fw_index_important_item_blue;
        } else if ("green".equals(key)) {
            return R.drawable.fw_index_important_item_green;
        } else if ("orange".equals(key)) {
            return R.drawable.fw_index_important_item_orange;
        } else if ("lightblue".equals(key)) {
            return R.drawable.fw_index_important_item_lightblue;
        } else if ("lightgreen".equals(key)) {
            return R.drawable.fw_index_important_item_lightgreen;
        } else if ("purple".equals(key)) {
            return R.drawable.fw_index_important_item_purple;
        } else if ("red".equals(key)) {
            return R.drawable.fw_index_important_item_red;
        } else if ("darkpurple".equals(key)) {
            return R.drawable.fw_index_important_item_darkpurple;
        } else if ("pink".equals(key)) {
            return R.drawable.fw_index_important_item_pink;
        } else {
            return 0;
        }
    }


    /**
     * 处理项头条点击事件
     *
     * @param v
     */
    private void handleItemClick(View v) {

        if (data != null) {
            CollectDataManager.getInstance().onEvent(v.getContext(), data.Title, data.ButtonText, "1085");
        }
        // YX fetches game info and then opens the crack-game detail page. YXXQ opens the
        // app-market detail page directly with the app name, the parsed game id, the source label
        // "首页-头条" and 1. Other commands go to the ad handler.
        if (isYXType()) {
            toGameDetail(v.getContext());
        } else if (isYXXQType()) {
            IntentUtil.toAppMarketGameDetailActivity(itemView.getContext(),
                    data.AppName, getGameId(), "首页-头条",1);
        } else {
            toAdClickHandle(v.getContext());
        }
    }
}
