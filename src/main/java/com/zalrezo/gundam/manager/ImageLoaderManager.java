/*
 * Sets up the global Universal Image Loader instance and hands out ready-made display option sets.
 * initImageConfiguration turns a size flag into the largest width and height kept for decoded
 * images in the memory cache, then builds and installs the loader configuration. ImageLoader must
 * be initialized this way before any of the option sets are used to display images. The static
 * methods build fresh DisplayImageOptions on each call, and a scroll listener bound to the same
 * loader.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.util.ScreenUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderManager {
	/**
	 * maxWaHflag is compared against the MyValues flags; a value matching none of them keeps the
	 * 480x800 default.
	 */
	public void initImageConfiguration(Context context, int maxWaHflag) {
		int width = 480;
		int heiht = 800;
		if (maxWaHflag == MyValues.getInstance().IMAGELODER_WIDTH_000) {
			// Full screen size, with no rounding to a preset tier.
			width = ScreenUtil.getCurrentScreenWidth(context);
			heiht = ScreenUtil.getCurrentScreenHeight(context);
		} else if (maxWaHflag == MyValues.getInstance().IMAGELODER_WIDTH_1080) {
			// Rounds the screen width down to a preset tier and takes its paired height: a 900 px
			// wide screen gives 720x1280, a 1440 px one gives 1080x1920, a 600 px one gives
			// 480x800.
			width = ScreenUtil.getCurrentScreenWidth(context);
			ScreenUtil.getCurrentScreenHeight(context);
			if (width < 720) {
				width = 480;
				heiht = 800;
			} else if (width < 1080) {
				width = 720;
				heiht = 1280;
			} else {
				width = 1080;
				heiht = 1920;
			}
		} else if (maxWaHflag == MyValues.getInstance().IMAGELODER_WIDTH_720) {
			// Same tiers but capped at 720: a 900 or 1440 px wide screen both give 720x1280, and
			// anything below 720 gives 480x800.
			width = ScreenUtil.getCurrentScreenWidth(context);
			ScreenUtil.getCurrentScreenHeight(context);
			if (width < 720) {
				width = 480;
				heiht = 800;
			} else {
				width = 720;
				heiht = 1280;
			}
		} else if (maxWaHflag == MyValues.getInstance().IMAGELODER_WIDTH_480) {
			width = 480;
			heiht = 800;
		}

		CLog.sysout("width=" + width + "--heiht=" + heiht);

		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				"imageloader/Cache");
		// Three download threads at lowered priority, LIFO order so the most recently requested
		// images load first, one decoded size per image in memory, a 10 MB frequency-limited
		// memory cache and MD5-named disk files in the cache directory above.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(width, heiht)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(10 * 1024 * 1024))
				.memoryCacheSize(10 * 1024 * 1024)
				.discCacheSize(100 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(100)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}

	public static DisplayImageOptions getDisplayImageOptions() {
		BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
		// Default avatar drawable for loading, empty URI and failure; cached in memory and on
		// disk, EXIF orientation applied, decoded as RGB_565 (2 bytes per pixel instead of 4 for
		// ARGB_8888). The fade-in set last is the displayer these options keep.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_user_img)
				.showImageForEmptyUri(R.drawable.default_user_img)
				.showImageOnFail(R.drawable.default_user_img)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.decodingOptions(decodingOptions)
				.resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(10)).displayer(
						new FadeInBitmapDisplayer(100)).build();
		return options;
	}

	public static DisplayImageOptions getDisplayImageOptions(int defaultPic) {
		BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
		// Like the no-argument version, but with the caller's drawable as placeholder, a
		// zero-length fade, a 100 ms delay before each load starts and no rounded corners.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultPic)
																	   .showImageForEmptyUri(
				defaultPic)
																	   .showImageOnFail(defaultPic)
																	   .cacheInMemory(
				true).cacheOnDisc(true)
																	   .considerExifParams(
				true)
																	   .imageScaleType(
				ImageScaleType.EXACTLY_STRETCHED)
																	   .bitmapConfig(
				Bitmap.Config.RGB_565)
																	   .decodingOptions(
				decodingOptions)
																	   .resetViewBeforeLoading(
				true)
																	   .displayer(
				new FadeInBitmapDisplayer(0))
																	   .delayBeforeLoading(
				100)
				.build();
		return options;
	}

	public static DisplayImageOptions getNoDiskCacheDisplayImageOptions() {
		BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
		// Nothing is written to disk, so an image evicted from memory must be fetched again;
		// IN_SAMPLE_INT decodes with an integer sample size rather than stretching to the exact
		// view size.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_user_img)
				.showImageForEmptyUri(R.drawable.default_user_img)
				.showImageOnFail(R.drawable.default_user_img)
				.cacheInMemory(true)
				.cacheOnDisc(false)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.decodingOptions(decodingOptions)
				.resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(10)).displayer(
						new FadeInBitmapDisplayer(100)).build();
		return options;
	}

	public static PauseOnScrollListener getPauseOnScrollListener() {
		// The two true flags pause loading while a list scrolls and while it flings, resuming when
		// it stops.
		PauseOnScrollListener listener = new PauseOnScrollListener(
				ImageLoader.getInstance(), true, true);
		return listener;
	}

}
