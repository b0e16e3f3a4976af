/*
 * Binds one user search result to a list row. swapData shows the avatar and nickname, shows an
 * author badge only for authenticated users, and opens that user's list screen when the row is
 * tapped. The bound user is kept in data, which refresh reads to show or hide the whole row.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.centre.AuthorLogoImg;
import com.makeramen.roundedimageview.RoundedImageView;

public class SearchPeopleHolderView extends RecyclerView.ViewHolder {
    /**
     * User last bound by swapData; it is null until the first bind, which makes refresh hide the
     * row.
     */
    private UserInfo data;
    private RoundedImageView fwPersonImg;
    private TextView rlayFlag02;
    private TextView fwPerson;
    private AuthorLogoImg writeLogo;

    public SearchPeopleHolderView(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.search_key_view_item_people, parent, false));
    }

    public SearchPeopleHolderView(View view) {
        super(view);
        // Views are found through itemView, which the super constructor has just set to the given
        // view.
        rlayFlag02 = (TextView) itemView.findViewById(R.id.rlay_flag_02);
        fwPersonImg = (RoundedImageView) itemView.findViewById(R.id.fw_person_img);
        fwPerson = (TextView) itemView.findViewById(R.id.fw_person);
        writeLogo = (AuthorLogoImg) itemView.findViewById(R.id.write_logo);
    }

    public UserInfo getData() {
        return data;
    }

    public void refresh() {
        if (null != data) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    public void swapData(final UserInfo info) {
        this.data = info;
        GlideManager.glide(BaseApplication.getInstance(), fwPersonImg, info.getHeadImgPath(), R.drawable.top_mr);
        fwPerson.setText(info.getNickName());
        // Only a value of exactly 1 counts as authenticated. Other values hide the badge with
        // INVISIBLE, so it keeps its space in the layout whether shown or not.
        if (info.getIfAuthentic() == 1) {
            writeLogo.setVisibility(View.VISIBLE);
            // init runs on every authenticated bind with the badge's own context, icon and title,
            // so a recycled row never keeps the previous user's badge.
            writeLogo.init(writeLogo.getContext(),info.getIco(),info.getAuthorTitle());
        }else{
            writeLogo.setVisibility(View.INVISIBLE);
        }
        // The listener captures info from this call, so each rebind replaces the user it opens.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.toTwitterListActivity(view.getContext(), info);
            }
        });

        refresh();
    }
}
