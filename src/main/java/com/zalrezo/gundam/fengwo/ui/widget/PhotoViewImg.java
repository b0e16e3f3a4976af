/*
 * PhotoView subclass that adds no behavior. Each constructor passes its arguments to the matching
 * PhotoView constructor, so it works from code and from XML.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.gundam.utils.imgAttacher.PhotoView;

public class PhotoViewImg extends PhotoView {
	public PhotoViewImg(Context context) {
		super(context);
	}

	public PhotoViewImg(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public PhotoViewImg(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

}
