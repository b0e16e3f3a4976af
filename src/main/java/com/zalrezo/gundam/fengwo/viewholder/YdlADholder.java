/*
 * Binds one SearchTopInfo ad to a list row. SetData shows the ad image, its AdName and its Title,
 * and a tap on the image (not the whole row) runs the ad's command through AdOnClick with a fixed
 * From label.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

public class YdlADholder extends RecyclerView.ViewHolder {

    private ImageView mGameImg;
    private TextView title;
    private TextView mName;

    /**
     * Context of the inflated row, reused both for image loading and for the click handler.
     */
    private Context mContext;


    public YdlADholder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mGameImg = (ImageView) itemView.findViewById(R.id.ad_image);
        mName = (TextView) itemView.findViewById(R.id.ad_name);
        title = (TextView) itemView.findViewById(R.id.ad_title);
    }

    public YdlADholder(LayoutInflater inflater, ViewGroup root) {

        this(inflater.inflate(R.layout.ydl_ad_item, root, false));
    }

    public void SetData(final int position, final SearchTopInfo info) {


        // For null info nothing changes, and there is no refresh step to hide the row.
        if (info != null) {

            GlideManager.glide(mContext, mGameImg, info.ImgUrl, R.drawable.default_logo_m);
            mName.setText(info.AdName);
            title.setText(info.Title);
            // Only the image is clickable, and the listener captures info from this call.
            mGameImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdBaseInfo adInfo = new AdBaseInfo();
                    adInfo.Command = info.ExecCommand;
                    // The Title goes to the ad title here, while mName shows AdName.
                    adInfo.Title = info.Title;
                    adInfo.CommandArgs = info.ExecArgs;
                    // The From label and the 3 are passed to AdOnClick as they stand.
                    adInfo.From = "免root_攻略";
                    new AdOnClick().adonClick(mContext, adInfo, 3);
                }
            });
        }
    }

}
