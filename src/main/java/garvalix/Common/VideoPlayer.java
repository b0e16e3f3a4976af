/*
 * Decodes an H.264 stream onto a SurfacePlayer with Android MediaCodec. Callers push buffers
 * through onVideoData, which appends each to a locked list and releases one semaphore permit. The
 * thread from start() takes one permit per pass and calls doDecode, which takes the oldest buffer.
 * Buffers starting 0x17, 0x00 are configuration: they set width and height and restart the decoder
 * before being fed to it. Other buffers are fed as frames, and decoded output is rendered to the
 * surface until stop() ends the thread.
 */
package garvalix.Common;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import garvalix.SurfacePlayer;

import com.qicloud.sdk.common.DataCenter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Semaphore;

public class VideoPlayer {
	private int fps = 0;
	private int tmpFps = 0;
	private long privTime = 0;
	private long curTime = 0;
	private int tmpFSize = 0;
	private int size = 0;
	private long maxSize = 0;
	private Object mListLock = new Object();
	private Timer mTimer = new Timer();
	private MediaCodec mMediaCodec = null;
	private int mWidth = 0;
	private int mHeight = 0;
    private SurfacePlayer mSurface = null;
    private H264Utils.H264Info mH264Info;
    private boolean mSend = false;
    
    /**
     * Pool of decoders filled in the constructor; reinitMediaCodec takes its decoder from the head
     * and puts the stopped one back at the end.
     */
    private ArrayList<MediaCodec> mCodecList = new ArrayList<MediaCodec>();
    private volatile Thread mThread = null;
    /**
     * One permit per queued buffer, so each acquire in the decode thread matches one buffer.
     */
    final Semaphore semp_video = new Semaphore(0);
	private List<MediaData> mListData;
	private boolean mStart = false;

	/**
	 * Returns the buffer count of the last closed one-second window from onVideoData. Returns 0
	 * when no window has closed for 3000 ms or none ever has, since curTime is then 0.
	 */
	public int getDebugFps(){
		int out = 0;
		if(System.currentTimeMillis() - curTime >= 3000)
		{
			out = 0;
		}
		else
		{
			out= fps;
		}
		return out;
	}

	public VideoPlayer(SurfacePlayer surface){
		mSurface = surface;
		mSurface.getHolder().setKeepScreenOn(true);
		mSurface.buildLayer();
		mListData = new ArrayList<MediaData>();
		// Puts one decoder in the pool; if creation fails the exception is printed and the pool
		// stays empty.
		for(int i = 0;i < 1;i ++){
			try {
				mCodecList.add(MediaCodec.createDecoderByType("video/avc"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void start(){
		mSend = false;
		mStart = true;
		mThread = new Thread(new Runnable() {
			public void run() {
				// The identity check ends a thread that a later start() replaced, and mStart false
				// ends it after stop().
				while (mStart && mThread == Thread.currentThread()) {
					try {
						// Blocks until a buffer is queued; an interrupt from stop() throws here,
						// is printed, and the loop condition then exits.
						semp_video.acquire();
						doDecode();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		mThread.start();
	}
	
	public void stop(){
		mStart = false;
		if(null != mThread){
			mThread.interrupt();
			// Polls at most ten times with H264Utils.sleep(20) between, then drops the reference
			// whether or not the thread ended.
			for(int i = 0;i < 10 && mThread.isAlive();i ++){
				H264Utils.sleep(20);
			}
			mThread = null;
		}
	}

    /**
     * Skips the first four bytes of the makeConfig output before parsing. Setting mSend makes
     * doDecode report the new size on the next 0x17, 0x01 buffer.
     */
    void ParseSpspps(byte[] byBuf){
        byte[] tmp = new byte[byBuf.length - 4];
        System.arraycopy(byBuf, 4, tmp, 0, tmp.length);
        H264Utils.H264Info info = H264Utils.h264_decode_seq_parameter_set(tmp);
        mH264Info = info;
        mSend = true;

    }

	private void doDecode(){
		if (!mStart) {
			return;
		}
		MediaData mediaData = getNextVideoData();
		try {
			if (mediaData != null) {
				byte[] byBuf = mediaData.getData();
				// The size is taken and the decoder restarted before this same buffer is queued
				// below, so each restarted codec gets its parameters first.
				if (byBuf[0] == 0x17 && byBuf[1] == 0x00) {
					byte[] byOutput = H264Utils.makeConfig(byBuf);
                    ParseSpspps(byOutput);
                    mWidth = mH264Info.width;
                    mHeight = mH264Info.height;

					reinitMediaCodec();
				}

				// No decoder exists until a configuration buffer arrives, so frames before it are
				// dropped.
				if (null == mMediaCodec)
					return;
				ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
				// Timeout -1 blocks this thread until an input slot is free.
				int inputBufferIndex = mMediaCodec.dequeueInputBuffer(-1);
				if (inputBufferIndex >= 0) {
					ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
					inputBuffer.clear();

					if (byBuf[0] == 0x17 && byBuf[1] == 0x00) {
						byte[] byOutput = H264Utils.makeConfig(byBuf);
						inputBuffer.put(byOutput);
						if (mStart) {
							mMediaCodec.queueInputBuffer(inputBufferIndex, 0,
									byOutput.length, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
						}
					} else {
                        // Reports the size to the surface once per configuration, on the first
                        // 0x17, 0x01 buffer after it.
                        if(byBuf[0] == 0x17 && byBuf[1] == 0x01 && mSend){
                            mSurface.onVideoSizeChanged(mH264Info.width, mH264Info.height);

                            mSend = false;
                        }
						byte[] byOutput = H264Utils.makePackage(byBuf);
						// When makePackage gives null, a bare 00 00 00 01 sequence is queued so
						// the slot dequeued above still goes back to the codec.
						if(byOutput == null){
							byOutput = new byte[] { 00, 00, 00, 01 };
						}
						inputBuffer.put(byOutput);
						// Every frame is flagged as a sync frame with presentation time 0.
						if (mStart) {
							mMediaCodec.queueInputBuffer(inputBufferIndex, 0,
									byOutput.length, 0, MediaCodec.BUFFER_FLAG_SYNC_FRAME);
						}
					}
				}
			}

			if (mMediaCodec != null && mStart) {
				MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
				// Timeout 0 polls without waiting; each ready buffer is released with render true,
				// drawing it to the surface, until none is ready.
				int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 0);
				while (outputBufferIndex >= 0) {
					mMediaCodec.releaseOutputBuffer(outputBufferIndex, true);
					outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The error is recorded in DataCenter and the thread goes on with the next buffer.
			DataCenter.getInstance().setVideoDecodeErr(e.toString());
		}
	}

	/**
	 * Takes the oldest buffer first, or returns null when the list is empty.
	 */
	private MediaData getNextVideoData() {
		MediaData video_data = null;
		synchronized (mListLock) {
			if (mListData.size() > 0) {
				video_data = mListData.remove(0);
			}
		}
		return video_data;
	}

	private void addVideoData(MediaData data) {
		synchronized (mListLock) {
			mListData.add(data);
			semp_video.release();
		}
	}

	/**
	 * In debug mode, counts buffers and bytes per window of at least 1000 ms; e.g. 30 buffers in a
	 * window give fps 30 and size their total bytes. maxSize keeps the largest total. Each buffer,
	 * including the one that closes a window, is counted in the new window.
	 */
	public void onVideoData(MediaData mediaData) {
		if(SurfacePlayer.DEBUG){
			if(curTime == 0){
				curTime = System.currentTimeMillis();
			    maxSize = 0;
			}
			else if(System.currentTimeMillis() - curTime >= 1000){
				fps = tmpFps;
				size = tmpFSize;
				curTime = System.currentTimeMillis();
				tmpFps = 0;
				tmpFSize = 0;
				if(maxSize < size){
					maxSize = size;
				}
			}
			
			tmpFps ++;
			tmpFSize += mediaData.getData().length;
		}
		
		if(privTime != 0){
		}
		
		addVideoData(mediaData);
		privTime = System.currentTimeMillis();
	}

	public boolean initMediaCodec() {
		return true;
	}

	/**
	 * Stops and releases the active decoder, then releases one pooled decoder; exceptions are
	 * ignored.
	 */
	public void uninitMediaCodec() {
		try {
			if (mMediaCodec != null) {
				mMediaCodec.stop();
				mMediaCodec.release();
				mMediaCodec = null;
			}
			
			if(mCodecList.size() > 0){
				MediaCodec mediaCodec = mCodecList.remove(0);
				mediaCodec.release();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Stops the active decoder and returns it to the pool, then configures the pool's head for the
	 * current width and height with the surface as output and starts it. With a pool of one, the
	 * same decoder is stopped and restarted. Stop and start times are logged in milliseconds.
	 */
	private void reinitMediaCodec() {
		try {
			if (mMediaCodec != null) {
				long begin = System.currentTimeMillis();
				mMediaCodec.stop();
				long end = System.currentTimeMillis();
				Log.w("VideoPlayer_end", (end-begin)+"");
				mCodecList.add(mMediaCodec);
			}

			mMediaCodec = mCodecList.remove(0);
			MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc",
					mWidth, mHeight);
			mMediaCodec.configure(mediaFormat, mSurface.getHolder().getSurface(),
					null, 0);
			long begin = System.currentTimeMillis();
			mMediaCodec.start();
			long end = System.currentTimeMillis();
			Log.w("VideoPlayer_start", (end-begin)+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getVideoWidth() {
		return mWidth;
	}

	public int getVideoHeight() {
		return mHeight;
	}

	public interface VideoNotification {
		public void onVideoSizeChanged(int width, int height);
	}
}
