/*
 * Displays a list of image URLs, passed as a serializable intent extra, as full-screen pages in a
 * ViewPager. Every bitmap is fetched through the shared ImageLoader in a background task, rotated
 * 90 degrees or kept as is depending on the "img_type" extra, and wrapped as a drawable. Only when
 * that finishes does the pager get its adapter and jump to the requested start page. Tapping a
 * page finishes the activity.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.utils.MyValues;

import java.util.ArrayList;
import java.util.List;

public class GameBigImgShowActivity extends Activity {
    /**
     * Never null after onCreate: a missing extra is replaced with an empty list, which yields a
     * pager with no pages.
     */
    private List<String> mImgList;
    /**
     * 显示的图片类型 1=旋转90度显示 2=原样显示
     */
    private int mImgType;

    /**
     * Loads each URL synchronously, so it must run off the main thread. Type 1 rotates every
     * bitmap, type 2 keeps it, and any other value returns an empty list. An exception stops the
     * loop and is printed, so the result then holds only the images converted before the failure.
     */
    private List<Drawable> getImgResoult(int type) {
        List<Drawable> drawables = new ArrayList<Drawable>();
        try {
            if (type == 1) {
                for (String url : mImgList) {
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
                    Matrix matrix = new Matrix();
                    matrix.postScale(1, 1); //长和宽放大缩小的比例
                    // postScale(1, 1) leaves the size unchanged, so the matrix only rotates; for
                    // example, an 800x600 bitmap becomes 600x800.
                    matrix.postRotate(90);
                    // The final true enables bitmap filtering while the matrix is applied.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    drawables.add(drawable);
                }
            } else if (type == 2) {
                for (String url : mImgList) {
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    drawables.add(drawable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawables;

    }


    /**
     * Called by each page's click listener to close the viewer.
     */
    public void exit() {
        finish();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_big_img_show_activity);
        mImgList = (List<String>) getIntent().getSerializableExtra(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES);
        if (mImgList == null) {
            mImgList = new ArrayList<String>();
        }
        // Defaults to 2, the unrotated display, when the extra is absent.
        mImgType = getIntent().getIntExtra("img_type", 2);
        // Start page, 0 when absent; it is checked later against the number of images actually
        // loaded.
        final int select = getIntent().getIntExtra(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES_SELECT, 0);
        final ViewPager pager = (ViewPager) findViewById(R.id.game_big_img_pager);
        // getImgResoult blocks until every picture is loaded, so it runs off the main thread and
        // the pages are shown when it returns.
        new AsyncTask<Void, Void, List<Drawable>>() {
            @Override
            protected List<Drawable> doInBackground(Void... params) {
                return getImgResoult(mImgType);
            }

            @Override
            protected void onPostExecute(final List<Drawable> drawables) {
                // onPostExecute runs on the main thread, so the adapter can be attached here.
                pager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return drawables.size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        // instantiateItem returns the ImageView itself as the page key, so
                        // identity comparison is enough and destroyItem removes that same view.
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        ImageView imageView = new ImageView(GameBigImgShowActivity.this);
                        imageView.setImageDrawable(drawables.get(position));
                        // A tap anywhere closes the viewer.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exit();
                            }
                        });
                        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        return imageView;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }
                });
                // Checked against drawables rather than mImgList, since a failed load can shorten
                // the list; e.g. select 3 with two images leaves the pager on page 0.
                if (select >= 0 && select < drawables.size()) {
                    pager.setCurrentItem(select);
                }
            }
        }.execute();
    }

}
