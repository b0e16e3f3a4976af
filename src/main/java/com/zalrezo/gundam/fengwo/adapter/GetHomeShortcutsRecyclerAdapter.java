/*
 * Adapter for the home-screen shortcut row. initData builds five default label/icon pairs, indexed
 * by TargetType minus one, and seeds three entries so the row has content before any data arrives.
 * notifyDataSetChangedAddList later replaces the entries, sorts them by TargetType and recomputes
 * the shared cell width. Binding shows each entry's own name, or the default label when it has
 * none, shows a red dot once for new data, and sets a click handler that records a collect-data
 * event and opens a screen chosen by TargetType.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.GetHomeShortcutsInfo;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetHomeShortcutsRecyclerAdapter extends RecyclerView.Adapter<GetHomeShortcutsRecyclerAdapter.GetHomeShortcutsHolder> {

    private Context mContext;
    private List<GetHomeShortcutsMap> getHomeShortcutsMaps = new ArrayList<>();
    /**
     * Entries actually shown; getHomeShortcutsMaps holds only the defaults looked up by
     * TargetType.
     */
    private List<GetHomeShortcutsInfo> mGetHomeShortcutsInfos = new ArrayList<>();
    /**
     * Shared cell width applied to every bound holder. It is computed in the constructor and in
     * notifyDataSetChangedAddList, and cells pick up a new value only when they are rebound.
     */
    private int width;

    public GetHomeShortcutsRecyclerAdapter(Context context) {
        this.mContext = context;
        this.width = ScreenUtil.getCurrentScreenWidth1(mContext) / 5;
        initData();
    }

    @Override
    public GetHomeShortcutsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GetHomeShortcutsHolder holder = new GetHomeShortcutsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gethomeshortcuts_recycler_layout, parent, false), width);
        return holder;
    }

    @Override
    public void onBindViewHolder(final GetHomeShortcutsHolder holder, int position) {
        final GetHomeShortcutsInfo getHomeShortcutsInfo = mGetHomeShortcutsInfos.get(position);
        // Types 1 to 5 fall inside the five defaults: TargetType 3 reads index 2, giving the
        // my-script label, and the yun icon is used when Name is empty. Larger types take the else
        // branch with the entry's own Name and the hot icon.
        if (getHomeShortcutsMaps.size() > getHomeShortcutsInfo.TargetType - 1) {
            holder.labelTagsTv.setText(TextUtils.isEmpty(getHomeShortcutsInfo.Name) ? getHomeShortcutsMaps.get(getHomeShortcutsInfo.TargetType - 1).label : getHomeShortcutsInfo.Name);
            GlideManager.glide(mContext, holder.labelIconIv, getHomeShortcutsInfo.Icon, getHomeShortcutsMaps.get(getHomeShortcutsInfo.TargetType - 1).labelID);
        } else {
            holder.labelTagsTv.setText(getHomeShortcutsInfo.Name);
            GlideManager.glide(mContext, holder.labelIconIv, getHomeShortcutsInfo.Icon, R.drawable.fw_index_icon_hot);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tgrlGetHomeShortRootLayout.getLayoutParams();
        params.width = width;
        holder.tgrlGetHomeShortRootLayout.setLayoutParams(params);
        // The flag is reset on the bound object, so a later rebind of the same entry does not turn
        // the dot on again; a click hides it.
        if (getHomeShortcutsInfo.HasNewData == 1) {
            holder.redPointIv.setVisibility(View.VISIBLE);
            getHomeShortcutsInfo.HasNewData = 0;

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int targetType = getHomeShortcutsInfo.TargetType;
                String sourceName = getHomeShortcutsInfo.Name;
                holder.redPointIv.setVisibility(View.INVISIBLE);
                // Types 1 to 4 record a 1071 event with the type as its id and open a fixed
                // screen. Type 5 opens the entry's Data according to OpenType, and any other type
                // does nothing beyond hiding the dot.
                switch (targetType) {
                    case 1:
                        CollectDataManager.getInstance().onEvent(mContext, sourceName, "1", "1071");
                        IntentUtil.toHotActActivity(mContext, false);
                        break;
                    case 2:
                        CollectDataManager.getInstance().onEvent(mContext, sourceName, "2", "1071");
                        IntentUtil.toCrackGamesActivity(mContext);
                        break;
                    case 3:
                        CollectDataManager.getInstance().onEvent(mContext, sourceName, "3", "1071");
                        UMManager.getInstance().onEvent(mContext, "我的页面最近运行");
                        IntentUtil.toMyScriptActivity(mContext, 0);
                        break;
                    case 4:
                        CollectDataManager.getInstance().onEvent(mContext, sourceName, "4", "1071");
                        IntentUtil.toHelpCenterActivity(mContext);
                        break;
                    case 5:
                        int OpenType = getHomeShortcutsInfo.OpenType;
                        // OpenType 2 sends Data to the external browser and records no event.
                        // OpenType 1 records a 1022 event and opens Data inside the app through an
                        // AdResultInfoItem. Other values do nothing.
                        if (OpenType == 2) {
                            IntentUtil.toOutOfBrowser(mContext, getHomeShortcutsInfo.Data);
                        } else if (OpenType == 1) {
                            CollectDataManager.getInstance().onEvent(mContext, "-1", getHomeShortcutsInfo.Name, "1022");
                            AdResultInfoItem info = new AdResultInfoItem();
                            info.setAdUrl(getHomeShortcutsInfo.Data);
                            info.setAdName(getHomeShortcutsInfo.Name);
                            IntentUtil.toTemporary(mContext, info, 2);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGetHomeShortcutsInfos.size();
    }


    /**
     * 添加
     *
     * @param getHomeShortcutsInfos
     */
    public void notifyDataSetChangedAddList(List<GetHomeShortcutsInfo> getHomeShortcutsInfos) {
        // A null list makes addAll throw after the old entries have already been cleared.
        mGetHomeShortcutsInfos.clear();
        mGetHomeShortcutsInfos.addAll(getHomeShortcutsInfos);
        // Ascending by TargetType, so shortcuts appear in type order whatever order they arrive
        // in; because Collections.sort is stable, equal types keep their relative order.
        Collections.sort(mGetHomeShortcutsInfos, new Comparator<GetHomeShortcutsInfo>() {
            @Override
            public int compare(GetHomeShortcutsInfo o1, GetHomeShortcutsInfo o2) {
                return o1.TargetType - o2.TargetType;
            }
        });
        // One to five entries split the screen evenly; for example, 4 entries on a 1080-pixel
        // screen get 270 pixels each. An empty list or more than five entries uses two ninths of
        // the width, 240 pixels on that screen, so about four and a half cells show at once. The
        // isEmpty check also avoids dividing by zero.
        if (!mGetHomeShortcutsInfos.isEmpty() && mGetHomeShortcutsInfos.size() <= 5) {
            this.width = ScreenUtil.getCurrentScreenWidth1(mContext) / mGetHomeShortcutsInfos.size();
        } else {
            this.width = ScreenUtil.getCurrentScreenWidth1(mContext) * 2 / 9;
        }
        notifyDataSetChanged();
    }

    /**
     * 默认菜单的名称与图标，以及默认显示的菜单
     */
    private void initData() {
        // The add order fixes each default's index, and onBindViewHolder reads index TargetType
        // minus one, so reordering these blocks changes which label and icon each type gets.
        GetHomeShortcutsMap getHomeShortcutsMap1 = new GetHomeShortcutsMap();
        getHomeShortcutsMap1.label = BaseApplication.getInstance().getResources().getString(R.string.fw_index_hot);
        getHomeShortcutsMap1.labelID = R.drawable.fw_index_icon_hot;
        getHomeShortcutsMaps.add(getHomeShortcutsMap1);

        GetHomeShortcutsMap getHomeShortcutsMap2 = new GetHomeShortcutsMap();
        getHomeShortcutsMap2.label = BaseApplication.getInstance().getResources().getString(R.string.fw_index_game);
        getHomeShortcutsMap2.labelID = R.drawable.fw_index_icon_game;
        getHomeShortcutsMaps.add(getHomeShortcutsMap2);

        GetHomeShortcutsMap getHomeShortcutsMap3 = new GetHomeShortcutsMap();
        getHomeShortcutsMap3.label = BaseApplication.getInstance().getResources().getString(R.string.fw_my_script);
        getHomeShortcutsMap3.labelID = R.drawable.fw_index_icon_yun;
        getHomeShortcutsMaps.add(getHomeShortcutsMap3);

        GetHomeShortcutsMap getHomeShortcutsMap4 = new GetHomeShortcutsMap();
        getHomeShortcutsMap4.label = BaseApplication.getInstance().getResources().getString(R.string.fw_index_faq);
        getHomeShortcutsMap4.labelID = R.drawable.fw_index_icon_faq;
        getHomeShortcutsMaps.add(getHomeShortcutsMap4);
        GetHomeShortcutsMap getHomeShortcutsMap5 = new GetHomeShortcutsMap();
        getHomeShortcutsMap5.label = mContext.getString(R.string.fw_index_cqsj);
        getHomeShortcutsMap5.labelID = R.drawable.fw_cqsj_logo;
        getHomeShortcutsMaps.add(getHomeShortcutsMap5);
        // Three entries, created from 1, 2 and 3, fill the row until notifyDataSetChangedAddList
        // replaces them.
        mGetHomeShortcutsInfos.add(new GetHomeShortcutsInfo(1));
        mGetHomeShortcutsInfos.add(new GetHomeShortcutsInfo(2));
        mGetHomeShortcutsInfos.add(new GetHomeShortcutsInfo(3));
    }

    class GetHomeShortcutsHolder extends RecyclerView.ViewHolder {
        /**
         * Its parent must be a LinearLayout, since onBindViewHolder casts its layout params to
         * LinearLayout.LayoutParams.
         */
        public LinearLayout tgrlGetHomeShortRootLayout;
        public ImageView labelIconIv;
        public TextView labelTagsTv;
        public View redPointIv;

        public GetHomeShortcutsHolder(View itemView, int width) {
            super(itemView);

            tgrlGetHomeShortRootLayout = (LinearLayout) itemView.findViewById(R.id.tgrl_go_to_new_act);
            labelIconIv = (ImageView) itemView.findViewById(R.id.igrl_icon_iv);
            labelTagsTv = (TextView) itemView.findViewById(R.id.igrl_title_tv);
            redPointIv = itemView.findViewById(R.id.igrl_red_iv);
        }
    }

    /**
     * 主页 图标类bean
     */
    class GetHomeShortcutsMap {
        public String label;
        public int labelID;
    }
}
