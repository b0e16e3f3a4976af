/*
 * Defines the two sides of a welcome screen. The presenter drives start and destroy, requests the
 * welcome image, handles ad clicks and entry to the main activity. The view shows the ad and can
 * close itself.
 */
package com.zalrezo.gundam.fengwo.contract;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface WelcomeActivityContract {

    interface IView {

        void showAdView(String imgUrl);

        Context getCurrentContext();

        void closeActivity();

        ImageView getWelcomeIv();
    }

    interface IPresenter {
        void onStart();

        void onDestory();

        void requestWelcomeImg();

        void setAdView(String imgResUrl);

        void enterMainActivity();

        void adClickEvent(View adClickView);
    }
}
