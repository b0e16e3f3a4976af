/*
 * Binds one TodayServerInfo to the row views declared in BaseItemViewHolder: the icon and corner
 * badge, name, operator tag, feature and app tags, download count and slogan. It always hides
 * itemBtn and shows the download button, which receives an ApkDownloadInfo and a SingleAPP built
 * from the same record. A tap on the row logs an event and opens the game detail screen.
 */
package com.zalrezo.gundam.fengwo.appmarket.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.SingleAPP;
import com.zalrezo.gundam.fengwo.bean.TodayServerInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * 今日开服
 */
public class AppMarketListViewHolder extends BaseItemViewHolder<TodayServerInfo> {


    public AppMarketListViewHolder(View itemView) {
        super(itemView);
    }

    public AppMarketListViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }

    @Override
    public void swapCustomData(final TodayServerInfo data) {
        this.data = data;

        GlideManager.glide(itemImg.getContext(), itemImg, data.AppIcon, R.drawable.top_mr);
        GlideManager.glide(itemImgMark.getContext(), itemImgMark, data.SuperScriptTags, R.drawable.touming);
        itemTitle.setText(data.AppName);
        // The operator tag is hidden when empty, so no blank label sits beside the title.
        itemTitleMark.setVisibility(TextUtils.isEmpty(data.OperatorTags) ? View.GONE : View.VISIBLE);
        itemTitleMark.setText(data.OperatorTags);
        mTag.setTextView(data.FeaturesTags, data.AppTags, 4);
        itemDownTimes.setText(data.DownNum);
        itemSubTitle.setText(data.AppSlogan);

        itemBtn.setVisibility(View.GONE);
        itemDown.setVisibility(View.VISIBLE);

        String packageName = data.PackageName;
        // 组装数据
        SingleAPP singleAPP = new SingleAPP();
        singleAPP.setPackageName(data.PackageName);
        singleAPP.setInnerVersion(data.InnerVersion);
        singleAPP.setFileUrl(data.FileUrl);

        itemDown.setBackgroundResource(R.drawable.fw_index_btn_open);
        itemDown.setTextColor(Color.parseColor("#007eff"));
        // The game id becomes a string by concatenation with an empty string. innerVersion is set
        // afterwards because the factory call here does not pass it.
        ApkDownloadInfo DownloadInfo =
                DownloadModel.createAppMarketApkDownloadInfo(data.FileUrl, data.AppName,
                        packageName, data.AppIcon, data.GameId + "");
        DownloadInfo.innerVersion = data.InnerVersion;
        itemDown.setInfo(DownloadInfo, singleAPP, 2, 1, 1);

        //item本身的点击事件，跳转到游戏详情
        itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event payload joins Id and GameId with a comma, so Id 12 and GameId
                        // 345 give "12,345", and it is sent with a fixed event code.
                        CollectDataManager.getInstance().onEventKeep(v.getContext(), data.AppName, data.Id
                                + "," + data.GameId, "5027");

                        IntentUtil.toAppMarketGameDetailActivity(v.getContext(), data.AppName, data.GameId, data.From, 1);
                    }
                });
    }
}
