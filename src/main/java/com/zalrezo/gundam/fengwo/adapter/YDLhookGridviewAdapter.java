/*
 * Supplies one page of a paged grid of cloud-hook games. Each adapter instance is bound to a page
 * index and a page size, and maps its local positions onto a slice of the shared list. Each cell
 * shows the game's name and image. An AddGameInfo entry becomes an add-game tile that opens the
 * add-game screen. Any other entry logs an analytics event on tap, then either reopens the game's
 * last order or asks YDLHelper to create one.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.ydl.bean.AddGameInfo;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.mobclick.MobClickManager;
import com.zalrezo.gundam.utils.IntentUtil;

import java.util.HashMap;
import java.util.List;

/***
 * 云挂机Grid适配方法
 *
 */

public class YDLhookGridviewAdapter extends BaseAdapter {

    private Context context;

    /**
     * Full list shared by all pages; this adapter only reads the slice that belongs to its page.
     */
    private List<CloudHookChooseGameInfo> lists;

    /**
     * Zero-based page this adapter shows.
     */
    private int mIndex;

    /**
     * Maximum cells per page; with mIndex it fixes the slice start at mIndex * mPargerSize.
     */
    private int mPargerSize;

    public YDLhookGridviewAdapter(Context context,
                                  List<CloudHookChooseGameInfo> lists, int index, int mPargerSize) {
        this.context = context;
        this.lists = lists;
        mIndex = index;
        this.mPargerSize = mPargerSize;
    }

    @Override
    public int getCount() {
        // A full page unless this is the last page, which gets the remainder. With 10 games and a
        // page size of 8, page 0 returns 8 and page 1 returns 10 - 8 = 2. When the size equals
        // (mIndex + 1) * mPargerSize exactly, the second branch still yields a full page.
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize
                : lists.size() - mIndex * mPargerSize;
    }

    @Override
    public CloudHookChooseGameInfo getItem(int position) {
        // Offsets the local position into the shared list, so page 1 with size 8 reads element 8
        // for position 0.
        return lists.get(mIndex * mPargerSize + position);

    }

    @Override
    public long getItemId(int position) {
        return mIndex * mPargerSize + position;
    }

    /**
     * Caches the cell's image and name views in the recycled view's tag so findViewById runs only
     * when a cell is first inflated.
     */
    static class ViewHolder {
        private ImageView iv_nul;
        private TextView tv_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.yglhook_gride_view_item,
                    null);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.gride_view_item_text);
            holder.iv_nul = (ImageView) convertView
                    .findViewById(R.id.gride_view_item_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Absolute index into the shared list, using the same mapping as getItem.
        final int pos = position + mIndex * mPargerSize;
        final CloudHookChooseGameInfo data = lists.get(pos);


        // Concatenating with "" turns a null TopicName into the text "null" instead of passing
        // null to setText.
        holder.tv_name.setText("" + data.TopicName);


        if (data instanceof AddGameInfo) {

            // The add tile passes no image path and gives the add-game drawable as the resource.
            GlideManager.glide(context, holder.iv_nul, "", R.drawable.fw_ygj_new_index_game_add);
            // The listener is replaced on every bind because convertView is recycled, and a kept
            // listener would act on the game it was last bound to.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    IntentUtil.toYDLCloudHookAddGameActivity(context);
                }
            });

        } else {

            GlideManager.glide(context, holder.iv_nul, data.ImgPath, R.drawable.fw_new_game_default);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data != null) {

                        HashMap<String, String> map = new HashMap<>();

                        map.put("game", data.TopicName);

                        MobClickManager.onEvent(context, "蜂窝首页入口", map);

                        // A positive LastOrderId reuses that order's id and type to open its web
                        // view; zero or negative falls through to creating an order for this game.
                        if (data.LastOrderId > 0) {//有会话
                            IntentUtil.toCloudHookWebViewActivity(context, data.LastOrderId, data.LastOrderType, 1);
                        } else {//没有会话去生成会话
                            YDLHelper.loadDataYGJCreateOrder(context, data);
                        }
                    }
                }
            });
        }

        return convertView;
    }
}
