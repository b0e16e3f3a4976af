/*
 * Supplies one page of a paged grid: with mPargerSize items per page, page mIndex starts at list
 * index mIndex*mPargerSize. Each cell loads the item's image. On tap, it logs a statistics event
 * and, for items whose Id is not -1, passes the item's command to AdOnClick.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

public class CrackgameGridviewAdapter extends BaseAdapter {

    private Context context;
    private List<SearchTopInfo> lists;
    private int mIndex;   //viewpager  位置
    /**
     * Number of cells per page; every index below is offset by mIndex times this value.
     */
    private int mPargerSize;

    public CrackgameGridviewAdapter(Context context, List<SearchTopInfo> lists, int mIndex, int mPargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    @Override
    public int getCount() {
        // A full page when items remain past this page, otherwise the remainder; e.g. 10 items
        // with size 8 give 8 on page 0 and 10 - 8 = 2 on page 1, and exactly 16 items give 16 - 8
        // = 8 on page 1 because 16 > 16 is false.
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex * mPargerSize);
    }

    @Override
    public SearchTopInfo getItem(int position) {
        return lists.get(mIndex * mPargerSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, not the index within the page.
        return mIndex * mPargerSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.crackgame_gride_view_item, null);
            holder.iv_nul = (ImageView) convertView.findViewById(R.id.crackgame_gride_view_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Uses the same offset as getItem; e.g. cell 1 on page 2 with size 8 reads list index 17.
        final int pos = position + mIndex * mPargerSize;
        final SearchTopInfo data = lists.get(pos);
        GlideManager.glide(context, holder.iv_nul, data.ImgUrl, R.drawable.fw_ygj_fz_classify_default);

        // A new listener is set on every call, so a reused cell always acts on its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistics event is logged for every non-null item, including those with Id
                // -1, which get no further action.
                if (data != null) {
                    // 数据统计-[首页-专题图片]点击事件
                    CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "首页-专题图片点击", "首页-专题图片点击", "1130");
                    if (data.Id != -1) {
                        // The item's command, title and arguments are copied into an AdBaseInfo
                        // with a fixed source label, which is handed to AdOnClick with the value
                        // 3.
                        AdBaseInfo item = new AdBaseInfo();
                        item.Command = data.ExecCommand;
                        item.Title = data.Title;
                        item.CommandArgs = data.ExecArgs;
                        item.From = "专属辅助_头部宫格广告";
                        new AdOnClick().adonClick(view.getContext(), item, 3);
                    }
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_nul;
    }

}
