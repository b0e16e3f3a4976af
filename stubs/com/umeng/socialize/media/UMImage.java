package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the UMeng share SDK's com.umeng.socialize.media.UMImage: an image to share, by its
 * address.
 */
public class UMImage {

    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }
}
