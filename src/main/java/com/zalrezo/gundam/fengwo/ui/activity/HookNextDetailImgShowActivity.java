/*
 * Shows one screenshot, taken from the "url" extra, full screen inside a zoomable PhotoViewImg
 * loaded by Glide. The image is scaled with fitCenter, and a fixed error drawable appears if
 * loading fails. A tap on the photo closes the activity. The window's title bar is removed before
 * the layout is set.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.widget.PhotoViewImg;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.imgAttacher.PhotoViewAttacher;
import com.zalrezo.util.ToastUtil;

/**
 * 抓包方案截图显示
 *
 */
public class HookNextDetailImgShowActivity extends BaseLocalActionbarActivity{

    private PhotoViewImg mImg;
    private String url;

    @Override
    public void initActionBar() {

    }

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        mImg = (PhotoViewImg) findViewById(R.id.activity_hook_next_detail_img_show_img);
        // An empty or missing URL only triggers a toast. The Glide request below still runs, so
        // the error drawable can take its place.
        if(TextUtils.isEmpty(url)){
            ToastUtil.showToast(BaseApplication.getInstance(),"截图获取失败");
        }
        // The listener is a field. It is initialized during construction, so it already exists
        // when initView builds this request.
        Glide.with(this)
                .load(url)
                .listener(requestListener)
                .fitCenter()
                .error(R.drawable.hook_load_img_error)
                .into(mImg);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Any tap on the photo closes the viewer; the tap coordinates are ignored.
        mImg.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                finish();
            }
        });
    }

    /**
     * Both callbacks return false, which tells Glide it should go on with its default handling.
     * Glide still shows the error drawable on failure and sets the image on success.
     */
    private RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }


        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hook_next_detail_img_show);
    }

}
