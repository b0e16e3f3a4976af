/*
 * Asks the user for screen-capture consent through MediaProjectionManager as soon as it is
 * created, then hands the returned data intent to ScreenShoterV3 and finishes. It has no UI work
 * of its own. It reports RESULT_OK to its caller when consent is given and RESULT_CANCELED when it
 * is refused. Below LOLLIPOP, or when the consent screen can't be started, it finishes at once.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.mobileanjian.screencap.ScreenShoterV3;
import com.zalrezo.util.ToastUtil;

public class ForScreenShotActivity extends Activity {
    private static final String TAG = "ForScreenShotActivity";

    public static final int SCREEN_CAPTURE_REQUEST = 0x008080;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startScreenCapture();
    }

    public void startScreenCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                MediaProjectionManager projectionManager =
                        (MediaProjectionManager) getSystemService(Activity.MEDIA_PROJECTION_SERVICE);
                // Request code 100 is the one onActivityResult matches.
                startActivityForResult(
                        projectionManager.createScreenCaptureIntent(), 100);
            } catch (Exception e) {
                e.printStackTrace();
                // The toast uses the application instance, which outlives this activity as it
                // finishes.
                ToastUtil.showToast(BaseApplication.getInstance(), "当前设备不支持【通用模式】");
                finish();
            }
        } else {
            // No result is set on this path, so the caller gets the default RESULT_CANCELED.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent var3) {
        super.onActivityResult(requestCode, resultCode, var3);
        // The last value is true when var3 is null, so the log records only whether the data is
        // missing, not its contents.
        Log.e(TAG, "onActivityResult:" + requestCode + ",resultCode:" + resultCode + ",var3:" + (var3 == null));
        switch (requestCode) {
            case 100: {
                // A granted result with no data asks for consent again. A refused result
                // closes the activity and reports it as cancelled.
                if (resultCode == Activity.RESULT_OK) {
                    if (var3 != null) {
                        // setResult comes before finish, so the caller receives RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        ScreenShoterV3.getInstance().init(ForScreenShotActivity.this, var3);
                        finish();
                    } else {
                        startScreenCapture();
                    }
                } else {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
            default:
                break;
        }
    }
}
