/*
 * A SurfaceView that plays a remote stream: in play() it creates a PlayStream chosen by mode,
 * which pushes video, audio and script data back through the IPlayStreamEvent callbacks. Video and
 * audio go to VideoPlayer and AudioPlayer, and raw frames are also forwarded to an optional
 * DataCallBack. Unless the mode is NetWrokTest, play() before the surface exists only stores its
 * arguments, and surfaceCreated replays the call. stop() tears things down in reverse: decoders,
 * then stream, then codec.
 */
package garvalix;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import garvalix.Common.AudioPlayer;
import garvalix.Common.MediaData;
import garvalix.Common.VideoPlayer;
import garvalix.LiveShow.LiveShowStream;
import garvalix.LiveShow.ScriptData;
import garvalix.Telecontrol.TelecontrolPlayStream;

import com.qicloud.sdk.common.Common;

public class SurfacePlayer extends SurfaceView
        implements SurfaceHolder.Callback, VideoPlayer.VideoNotification, PlayStream.IPlayStreamEvent {


    /**
     * connectedFail is posted to the activity's UI thread, while the other methods run on whatever
     * thread delivers the stream data.
     */
    public interface DataCallBack {
        void receiveVideoData(byte[] data, int timestamp);

        void receiveAudioData(byte[] data, int timestamp);

        void reveiveScriptData(ScriptData data);

        void onVideoSizeChanged(int width, int height);

        void connectedFail(int event);
    }


    /**
     * Telecontrol and NetWrokTest both use TelecontrolPlayStream, and DirectBroadcast uses
     * LiveShowStream. connectVideoService creates no stream for Record.
     */
    public enum PlayMode {
        PlayMode_Telecontrol,
        PlayMode_DirectBroadcast,
        PlayMode_Record,
        PlayMode_NetWrokTest
    }

    private Context context;
    private String TAG = SurfacePlayer.class.getSimpleName();
    public static boolean DEBUG = true;

    private DataCallBack dataCallBack = null;
    private int mWidth;
    private int mHeight;

    private SurfaceHolder mSfh = null;
    private boolean mSurfaceCreated = false;
    private boolean isPortrait = false;

    /**
     * Set when play() stores its arguments. stop() does not clear it.
     */
    private boolean mCallPlay = false;
    /**
     * Guards play() against a second start and is cleared only by stop().
     */
    private boolean mPlaying = false;

    private PlayStream mPlayStream = null;
    private PlayMode mMode = PlayMode.PlayMode_Telecontrol;

    private String mServer = null;
    private String mVideoName = null;
    private int mType = 0;
    private int mPort = 0;
    private int mVerCode = 0;

    private VideoPlayer mVideoPlayer = null;
    private AudioPlayer mAudioPlayer = null;

    /**
     * Used for the UI-thread post, the delay setting and the stream's play call. Stays null when
     * the layout constructor gets a non-Activity context.
     */
    private Activity mPlayActivity = null;

    /**
     * Only this constructor sets mVerCode. The layout constructor leaves it 0.
     */
    public SurfacePlayer(Activity context) {
        super(context);
        this.context = context;
        mPlayActivity = context;
        mSfh = this.getHolder();
        mSfh.addCallback(this);

        // A failed lookup is only printed and leaves mVerCode at 0.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mVerCode = info.versionCode;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public SurfacePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof Activity) {
            mPlayActivity = (Activity) context;
        }
        mSfh = this.getHolder();
        mSfh.addCallback(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.w(TAG, "touch event");
        // Returning false leaves touch events unconsumed so other views can handle them.
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("QC", "surfaceCreated");
        mSurfaceCreated = true;

        // 如果调用播放接口的时候surface还没有ready，这时候执行播放接口，需要再surface创建完成后执行之前的播放接口
        if (mCallPlay && PlayMode.PlayMode_NetWrokTest != mMode) {
                // The null callback keeps the one stored earlier, because play() only overwrites
                // dataCallBack when the argument is non-null.
                this.play(mMode, mServer, mPort, mType, mVideoName, mWidth, mHeight, isPortrait, null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        Log.d("jason", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("jason", "surfaceDestroy");
        // Playback is not stopped here. Only the flag changes, so a later play() waits for the
        // surface again.
        mSurfaceCreated = false;
        if (mPlaying) {
        }
    }

    @Override
    public void onVideoSizeChanged(final int width, final int height) {
        if (dataCallBack != null) {
            Log.d("jason", "width = " + width + "  height = " + height);
            dataCallBack.onVideoSizeChanged(width, height);
        }
    }

    /**
     * Returns true when the call is deferred or playback starts. Returns false when already
     * playing or when the codec fails to initialise, and in that case mPlaying stays false. In
     * NetWrokTest mode the arguments are stored but playback goes ahead without waiting for the
     * surface.
     */
    public boolean play(PlayMode mode, String server, int port, int type, String videoName, int w, int h, boolean isPortrait, DataCallBack dataCallBack) {
        if (dataCallBack != null) {
            this.dataCallBack = dataCallBack;
        }

        mMode = mode;
        this.isPortrait = isPortrait;

        if (PlayMode.PlayMode_NetWrokTest != mode) {
            if (!mSurfaceCreated) {
                mCallPlay = true;
                mServer = server;
                mVideoName = videoName;
                mWidth = w;
                mHeight = h;
                mMode = mode;
                mPort = port;
                mType = type;
                return true;
            }
        } else {
            mCallPlay = true;
            mServer = server;
            mVideoName = videoName;
            mWidth = w;
            mHeight = h;
            mMode = mode;
            mPort = port;
            mType = type;
        }

        if (mPlaying) {
            return false;
        } else {
            // New players are created on each start. initMediaCodec must succeed before the stream
            // is connected.
            mVideoPlayer = new VideoPlayer(this);
            mAudioPlayer = new AudioPlayer();
            if (!mVideoPlayer.initMediaCodec()) {
                Log.v("QC", "end");
                return false;
            }
            mPlaying = true;
            // The stream is connected before the decoders start, so early frames may arrive before
            // start() has run on the players.
            this.connectVideoService(server, port, type, videoName, mode);
            this.createDecoder();
            Log.v("QC", "connectVideoService");
        }
        return true;
    }

    public void stop() {
        // stop() leaves mCallPlay set, so a later surfaceCreated calls play() again with the
        // stored arguments.
        if (mPlaying) {
            mPlaying = false;
            this.destroyDecoder();
            this.deconnectVideoService();
            mVideoPlayer.uninitMediaCodec();
        }
    }

    public int getVideoWidth() {
        // Returns 0 until the first start creates a player.
        return mVideoPlayer != null ? mVideoPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mVideoPlayer != null ? mVideoPlayer.getVideoHeight() : 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public double getRtt() {
        // Only the Telecontrol mode has an RTT here. Every other mode, or no stream, gives 0.
        if (mMode == PlayMode.PlayMode_Telecontrol && mPlayStream != null) {
            return ((TelecontrolPlayStream)mPlayStream).getRtt();
        }
        return 0;
    }

    public int getKa() {
        if (mMode == PlayMode.PlayMode_Telecontrol && mPlayStream != null) {
            return ((TelecontrolPlayStream)mPlayStream).getKa();
        }
        return 0;
    }

    public UDTInfo getUDTInfo() {
        // Available in Telecontrol and NetWrokTest modes. Otherwise it returns null, and
        // setUDTFlag below returns -1.
        if ((mMode == PlayMode.PlayMode_Telecontrol || mMode == PlayMode.PlayMode_NetWrokTest) && mPlayStream != null) {
            return ((TelecontrolPlayStream)mPlayStream).getUDTInfo();
        }
        return null;
    }

    public int setUDTFlag(int f) {
        if ((mMode == PlayMode.PlayMode_Telecontrol || mMode == PlayMode.PlayMode_NetWrokTest) && mPlayStream != null) {
            return ((TelecontrolPlayStream)mPlayStream).setUDFlag(f);
        }
        return -1;
    }

    /************************************************************************/
    /*                  内部交互接口                                         */
    /************************************************************************/
    private void connectVideoService(String server, int port, int type, String videoName, PlayMode mode) {
        mMode = mode;
        Log.v("QC", "mode=" + mode);

        if (mode == PlayMode.PlayMode_Telecontrol || mode == PlayMode.PlayMode_NetWrokTest) {
            mPlayStream = new TelecontrolPlayStream(this, mVerCode);
            // The telecontrol delay comes from Common.getDelay, and DirectBroadcast uses a fixed
            // 1000.
            mPlayStream.setDelay(Common.getDelay(mPlayActivity));

            Log.v("QC","mPlayStream connect " + server + "/" + port + "/" + videoName);
            mPlayStream.play(server, port, type, videoName, mPlayActivity, mode);
        } else if (mode == PlayMode.PlayMode_DirectBroadcast) {
            mPlayStream = new LiveShowStream(this, mVerCode);
            mPlayStream.setDelay(1000);
            ((LiveShowStream) mPlayStream).play(server, port, videoName, mPlayActivity, mode);
        }
    }

    private void deconnectVideoService() {
        if (mPlayStream != null) {
            mPlayStream.stop();
        }
        // Clearing the reference makes the mode-based getters fall back to their defaults after
        // stop.
        mPlayStream = null;
    }

    private void createDecoder() {
        mVideoPlayer.start();
        mAudioPlayer.start();
    }

    private void destroyDecoder() {
        mVideoPlayer.stop();
        mAudioPlayer.stop();
    }

    @Override
    public void onVideoData(MediaData data) {
        if (data != null) {
            // In NetWrokTest mode frames are not decoded but are still handed to the callback.
            if (mMode != PlayMode.PlayMode_NetWrokTest)
                mVideoPlayer.onVideoData(data);
            if (dataCallBack != null) {
                dataCallBack.receiveVideoData(data.getData(), data.getTimestemp());
            }
        }
    }

    public int getFps() {
        // Gives -1 before any player exists.
        return mVideoPlayer != null ? mVideoPlayer.getDebugFps() : -1;
    }

    @Override
    public void onScriptData(ScriptData scriptData) {
        if (scriptData != null && dataCallBack != null) {
            dataCallBack.reveiveScriptData(scriptData);
        }
    }

    @Override
    public void onAudioData(MediaData data) {
        if (data != null) {
            // In direct broadcast the audio player's skip() runs before each frame is queued.
            if (mPlayStream.getStreamMode() == PlayStream.StreamMode.STREAM_MODE_DirectBroadcast) {
                mAudioPlayer.skip();
            }
            if (mMode != PlayMode.PlayMode_NetWrokTest)
                mAudioPlayer.onAudioData(data);

            if (dataCallBack != null) {
                dataCallBack.receiveAudioData(data.getData(), data.getTimestemp());
            }
        }
    }

    @Override
    public void onConnectionSuccess() {

    }

    @Override
    public void onConnectionFiled(final int type) {
        // Needs mPlayActivity, which the layout constructor leaves null for a non-Activity
        // context.
        mPlayActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(dataCallBack != null){
                    dataCallBack.connectedFail(type);
                }
            }
        });
    }
    
    /*
     * 获取以服务端为基准的当前时间轴的偏移量
     */
    public long getOffSet() {
        // Only a TelecontrolPlayStream in Telecontrol or NetWrokTest mode supplies an offset.
        // Otherwise the fixed 100100 is returned.
        if (mPlayStream != null && (mMode == PlayMode.PlayMode_Telecontrol || mMode == PlayMode.PlayMode_NetWrokTest)) {
            return ((TelecontrolPlayStream)mPlayStream).getOffset();
        }
        return 100100;
    }
}
