package android.support.v4.app;

/**
 * Stand-in for the support library's android.support.v4.app.ActivityCompat. The app only uses
 * its permission-result callback type, which android.app.Activity already answers.
 */
public class ActivityCompat {

    protected ActivityCompat() {
    }

    /**
     * Receives the result of a permission request.
     */
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
