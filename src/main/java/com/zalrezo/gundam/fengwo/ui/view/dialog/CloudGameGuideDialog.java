/*
 * Shows a guide dialog for one HookTutorial that the user cannot cancel. It has a ViewPager of
 * tutorial images with a row of page dots, two text views, a button that opens the strategy
 * screen, and a checkbox that stores a remind flag for this tutorial. The constructor stores the
 * context and the tutorial. initView finds the views, initListener builds the listeners, including
 * the shared image click listener, and initData builds the pager adapter and the dots. One
 * instance is kept in a static field. While it is held, showDialog shows it again and ignores the
 * tutorial passed in, until dismissDialog clears the field.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.HookTutorial;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudGameGuideDialog extends CommonDialog {

    private static CloudGameGuideDialog dialog;
    /**
     * Kept for inflating pages, creating dot views and loading images.
     */
    private Context context;

    private ViewPager imageViewPager;
    private LinearLayout dotLayout;

    /**
     * Holds one dot per page, in page order. onPageSelected uses the pager position as the index
     * into this list.
     */
    private List<ImageView> dotViewsList;
    private TextView closeBtn;
    private TextView descriptionTV;
    private TextView moreBtn;
    private CheckBox remindNextTime;

    /**
     * May be null. The pager then has zero pages, no dots are made, and the two text views keep
     * whatever the layout gives them.
     */
    private HookTutorial hookTutorial;

    /**
     * Assigned in initListener and shared by every page image. It opens the tutorial's content
     * link.
     */
    private View.OnClickListener onClickListener;

    @Override
    public void initView() {
        setContentView(R.layout.dialog_cloud_game_guide);

        imageViewPager = (ViewPager) findViewById(R.id.imageViewPager);
        dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        closeBtn = (TextView) findViewById(R.id.iKnowBtn);
        descriptionTV = (TextView) findViewById(R.id.description);
        moreBtn = (TextView) findViewById(R.id.moreBtn);
        remindNextTime = (CheckBox) findViewById(R.id.remindNextTime);

        // The back key and touches outside do not close the dialog. The close button's path
        // through dismissDialog is what closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        if (hookTutorial != null) {
            // The tutorial's Title goes into the description view, and its Description becomes the
            // label of the more button.
            descriptionTV.setText(hookTutorial.Title);
            moreBtn.setText(hookTutorial.Description);
        }
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the size of imgList. It is 0 when the tutorial or its list is
                // null, so no pages or dots are created.
                return null != hookTutorial && null != hookTutorial.imgList ? hookTutorial.imgList.size() : 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the inflated layout itself, so comparing identities is
                // enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View imageLayout = LayoutInflater.from(context).inflate(R.layout.view_homepage_ad_layout, container,
                        false);
                ImageView imageView = (ImageView) imageLayout.findViewById(R.id.vhal_iv);
                // Position stays between 0 and count minus 1, so imgList is non-null and in range
                // here.
                HookTutorial.ImgListBean imgBean = hookTutorial.imgList.get(position);
                GlideManager.glide(context, imageView, imgBean.ResUrl, R.drawable.game_image_default_9);
                // The listener is read when each page is created. A page created while the
                // listener is still null gets no click handler.
                if (onClickListener != null) {
                    imageView.setOnClickListener(onClickListener);
                }
                // The page is added to the container and the same view is returned, which is the
                // object destroyItem later removes.
                container.addView(imageLayout);
                return imageLayout;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        imageViewPager.setAdapter(pagerAdapter);

        // The dots are built once from the adapter's count. The first dot starts as the "on" dot
        // because the pager opens at page 0.
        dotViewsList = new ArrayList<ImageView>();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ImageView dotImageView = new ImageView(context);
            if (i == 0) {
                dotImageView.setImageResource(R.drawable.bg_fw_ygj_index_my_game_page_num_on);
            } else {
                dotImageView.setImageResource(R.drawable.bg_fw_ygj_index_my_game_page_num);
            }
            // The size and the left margin are both 6dp, converted to pixels for the layout
            // params.
            int dotSize = ScreenUtil.dip2px(context, 6);
            int leftMargin = ScreenUtil.dip2px(context, 6);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            linearParams.leftMargin = leftMargin;
            dotLayout.addView(dotImageView, linearParams);
            dotViewsList.add(dotImageView);
        }

        imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each dot is reset so that only the selected page's dot shows the "on" drawable.
                // For example, selecting page 2 of 4 turns dot 2 on and dots 0, 1 and 3 off.
                for (int i = 0; i < dotViewsList.size(); i++) {
                    if (i == position) {
                        dotViewsList.get(i).setImageResource(R.drawable.bg_fw_ygj_index_my_game_page_num_on);
                    } else {
                        dotViewsList.get(i).setImageResource(R.drawable.bg_fw_ygj_index_my_game_page_num);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * If an instance is already held, the hookTutorial argument is ignored and the held dialog is
     * shown again.
     */
    public static void showDialog(Context ctx, HookTutorial hookTutorial) {
        if (null == dialog) {
            dialog = new CloudGameGuideDialog(ctx, hookTutorial);
        }
        dialog.show();
    }

    public static void dismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
            // Clearing the field lets the next showDialog build a dialog for a new tutorial.
            dialog = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public CloudGameGuideDialog(Context context, HookTutorial hookTutorial) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
        this.hookTutorial = hookTutorial;
    }

    @Override
    public void initListener() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds an ad record with command "NL", the tutorial's Title and its ContentUrl,
                // then passes it to AdOnClick with the literal 3. AdOnClick decides what those
                // values select.
                AdBaseInfo adBaseInfo = new AdBaseInfo();
                adBaseInfo.Command = "NL";
                adBaseInfo.Title = hookTutorial.Title;
                adBaseInfo.CommandArgs = hookTutorial.ContentUrl;
                new AdOnClick().adonClick(view.getContext(), adBaseInfo, 3);
            }
        };
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.toYDLCloudHookOnHookStrategyActivity(view.getContext());
            }
        });
        remindNextTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Without a tutorial no key can be built, so the checkbox change is not stored.
                if (hookTutorial == null) {
                    return;
                }
                // The key joins CreateTime and Id, so each tutorial gets its own flag. The stored
                // value is the negation of the box: checking it stores false, unchecking stores
                // true.
                String key = "GAME_GUID_REMIND_" + hookTutorial.CreateTime + "_" + hookTutorial.Id;
                SharepreferenceUtils.setSharePreferencesToBoolean(key, !isChecked);
            }
        });
    }
}
