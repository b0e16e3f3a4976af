/*
 * Adapter for a list of voucher games. createViewHolder caches every row view in a ViewHolder
 * once. onMyBindViewHolder reads the VoucherListInfo at the position from the adapter's mData
 * list. It fills in the name, size, price, download count and description, loads the icon through
 * GlideManager with a local drawable, and gives the download button a DownloadModel built from the
 * URL, name, package, icon and game id. setStar turns the star level into five lit or grey star
 * images, and the item-click callback goes straight to the base class.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.VoucherListInfo;
import com.zalrezo.gundam.fengwo.ui.view.gamevoucher.GameVoucherDownloadBtn;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

public class GameVoucherListAdapter extends CYJHRecyclerAdapter {


    /**
     * onItemCilick is handed to CYJHRecyclerAdapter unchanged; this class never calls it itself.
     */
    public GameVoucherListAdapter(Context mContext, IOnItemCilick onItemCilick) {
        super(mContext, onItemCilick);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.fw_voucher_game_list_item_layout, parent, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List datas) {
        ViewHolder holder = (ViewHolder) v;
        VoucherListInfo info = (VoucherListInfo) mData.get(position);
        holder.name.setText(info.APPName);
        // The empty-string concatenation makes FileSize text whatever its type; an int passed
        // directly to setText would be treated as a string resource id.
        holder.size.setText(info.FileSize + "");
        holder.price.setText(info.Price);
        holder.downloadNum.setText(info.DownNum);
        holder.content.setText(info.GameDesc);
        // The button receives both the DownloadModel and the raw info; GameId is turned into a
        // String the same way as FileSize.
        holder.downloadBtn.setInfo(DownloadModel.createGameVoucherDownloadInfo(info.DownUrl, info.APPName, info.PackageName, info.IconUrl, info.GameId + ""), info);
        GlideManager.glide(mContext, holder.icon, info.IconUrl, R.drawable.top_mr);
        // Called on each bind so the stars of a reused holder are redrawn for the new item's
        // level.
        setStar(info.StarLevel, holder);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Every id here must exist in fw_voucher_game_list_item_layout; findViewById returns null
        // for a missing one, and the first use of that field during binding then fails.
        ViewHolder holder = new ViewHolder(view);
        holder.name = (TextView) view.findViewById(R.id.voucherGameName);
        holder.icon = (ImageView) view.findViewById(R.id.voucherGameIcon);
        holder.size = (TextView) view.findViewById(R.id.voucherGameSize);
        holder.star1 = (ImageView) view.findViewById(R.id.star1);
        holder.star2 = (ImageView) view.findViewById(R.id.star2);
        holder.star3 = (ImageView) view.findViewById(R.id.star3);
        holder.star4 = (ImageView) view.findViewById(R.id.star4);
        holder.star5 = (ImageView) view.findViewById(R.id.star5);
        holder.price = (TextView) view.findViewById(R.id.voucherGamePrice);
        // The layout must hold a GameVoucherDownloadBtn under this id, or this cast throws.
        holder.downloadBtn = (GameVoucherDownloadBtn) view.findViewById(R.id.voucherGameDownloadBtn);
        holder.downloadNum = (TextView) view.findViewById(R.id.voucherGameDownloadNum);
        holder.content = (TextView) view.findViewById(R.id.voucherGameContent);
        return holder;
    }

    /**
     * Stars 1 to starLevel get the lit drawable and the rest the grey one: for starLevel 3, star1
     * to star3 are lit and star4 and star5 are grey. Any level of 5 or more lights all five; a
     * negative level matches no branch and leaves the images as they were.
     */
    private void setStar(int starLevel, GameVoucherListAdapter.ViewHolder viewHolder) {
        if (starLevel == 0) {
            viewHolder.star1.setImageResource(R.drawable.pop_icon_star_grey);
            viewHolder.star2.setImageResource(R.drawable.pop_icon_star_grey);
            viewHolder.star3.setImageResource(R.drawable.pop_icon_star_grey);
            viewHolder.star4.setImageResource(R.drawable.pop_icon_star_grey);
            viewHolder.star5.setImageResource(R.drawable.pop_icon_star_grey);
        } else if (starLevel == 1) {
            viewHolder.star1.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star2.setImageResource(R.drawable.pop_icon_star_grey);
            viewHolder.star3.setImageResource(R.drawable.pop_icon_star_grey);
            viewHolder.star4.setImageResource(R.drawable.pop_icon_star_grey);
            viewHolder.star5.setImageResource(R.drawable.pop_icon_star_grey);
        } else if (starLevel == 2) {
            viewHolder.star1.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star2.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star3.setImageResource(R.drawable.pop_icon_star_grey);
            viewHolder.star4.setImageResource(R.drawable.pop_icon_star_grey);
            viewHolder.star5.setImageResource(R.drawable.pop_icon_star_grey);
        } else if (starLevel == 3) {
            viewHolder.star1.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star2.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star3.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star4.setImageResource(R.drawable.pop_icon_star_grey);
            viewHolder.star5.setImageResource(R.drawable.pop_icon_star_grey);
        } else if (starLevel == 4) {
            viewHolder.star1.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star2.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star3.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star4.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star5.setImageResource(R.drawable.pop_icon_star_grey);
        } else if (starLevel >= 5) {
            viewHolder.star1.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star2.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star3.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star4.setImageResource(R.drawable.pop_icon_star);
            viewHolder.star5.setImageResource(R.drawable.pop_icon_star);
        }
    }

    /**
     * Fields are package-private and filled only by createViewHolder; the constructor sets none of
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;
        TextView size;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
        TextView price;
        GameVoucherDownloadBtn downloadBtn;
        TextView downloadNum;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);

        }


    }
}
