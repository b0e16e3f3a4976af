package garvalix.Common;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Decodes queued AAC frames on one worker thread and plays them through an AudioTrack. Frames are
 * FLV audio bodies: 0xaf 0x00 then the AudioSpecificConfig, which (re)builds decoder and track,
 * or 0xaf 0x01 then one raw AAC frame.
 */
public class AudioPlayer {
	/** skip() keeps at most this many frames queued, dropping the oldest */
	private static final int MAX_QUEUED = 10;
	private static final int[] SAMPLE_RATES = { 96000, 88200, 64000, 48000, 44100, 32000, 24000,
			22050, 16000, 12000, 11025, 8000, 7350 };

	private final Object mListLock = new Object();
	private final List<MediaData> mListData = new ArrayList<MediaData>();
	private final Semaphore semp_audio = new Semaphore(0);
	private MediaCodec mMediaCodec = null;
	private AudioTrack mAudioTrack = null;
	private Thread mThread = null;
	private volatile boolean mStart = false;

	public AudioPlayer() {
	}

	public void start() {
		mStart = true;
		mThread = new Thread(new Runnable() {
			public void run() {
				while (mStart) {
					try {
						semp_audio.acquire();
						MediaData data = getNextAudioData();
						if (data != null && mStart) {
							decode(data.getData());
						}
					} catch (InterruptedException e) {
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		mThread.start();
	}

	/**
	 * Ends the worker (waiting at most 200 ms for it) and releases decoder and track.
	 */
	public void stop() {
		mStart = false;
		if (mThread != null) {
			semp_audio.release();
			for (int i = 0; i < 10 && mThread.isAlive(); i++) {
				H264Utils.sleep(20);
			}
			mThread = null;
		}
		release();
		synchronized (mListLock) {
			mListData.clear();
		}
	}

	/**
	 * Drops the oldest queued frames beyond MAX_QUEUED, so a live stream that fell behind plays
	 * from near its newest frame.
	 */
	public void skip() {
		synchronized (mListLock) {
			while (mListData.size() > MAX_QUEUED) {
				mListData.remove(0);
				semp_audio.tryAcquire();
			}
		}
	}

	public void onAudioData(MediaData mediaData) {
		synchronized (mListLock) {
			mListData.add(mediaData);
			semp_audio.release();
		}
	}

	private MediaData getNextAudioData() {
		synchronized (mListLock) {
			return mListData.size() > 0 ? mListData.remove(0) : null;
		}
	}

	private void decode(byte[] data) throws Exception {
		// sound format 10 (AAC) in the high nibble
		if (data.length < 2 || (data[0] & 0xF0) != 0xA0) {
			return;
		}
		if (data[1] == 0x00) {
			configure(Arrays.copyOfRange(data, 2, data.length));
			return;
		}
		if (mMediaCodec == null) {
			return;
		}
		int inIndex = mMediaCodec.dequeueInputBuffer(10000);
		if (inIndex >= 0) {
			ByteBuffer in = mMediaCodec.getInputBuffer(inIndex);
			in.clear();
			in.put(data, 2, data.length - 2);
			mMediaCodec.queueInputBuffer(inIndex, 0, data.length - 2, 0, 0);
		}
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		int outIndex = mMediaCodec.dequeueOutputBuffer(info, 0);
		while (outIndex >= 0) {
			ByteBuffer out = mMediaCodec.getOutputBuffer(outIndex);
			byte[] pcm = new byte[info.size];
			out.position(info.offset);
			out.get(pcm);
			mAudioTrack.write(pcm, 0, pcm.length);
			mMediaCodec.releaseOutputBuffer(outIndex, false);
			outIndex = mMediaCodec.dequeueOutputBuffer(info, 0);
		}
	}

	/**
	 * Builds decoder and track for an AudioSpecificConfig: 5 bits object type, 4 bits sample
	 * rate index, 4 bits channel count. The placeholder config 0xff 0xff is ignored.
	 */
	private void configure(byte[] asc) throws Exception {
		if (asc.length < 2 || (asc[0] == (byte) 0xff && asc[1] == (byte) 0xff)) {
			return;
		}
		int rateIndex = ((asc[0] & 0x07) << 1) | ((asc[1] & 0xFF) >> 7);
		int channels = (asc[1] >> 3) & 0x0F;
		if (rateIndex >= SAMPLE_RATES.length || channels < 1 || channels > 2) {
			return;
		}
		int sampleRate = SAMPLE_RATES[rateIndex];
		release();
		MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, channels);
		format.setByteBuffer("csd-0", ByteBuffer.wrap(asc));
		mMediaCodec = MediaCodec.createDecoderByType("audio/mp4a-latm");
		mMediaCodec.configure(format, null, null, 0);
		mMediaCodec.start();
		int channelMask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
		int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelMask,
				AudioFormat.ENCODING_PCM_16BIT), 4096);
		mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask,
				AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
		mAudioTrack.play();
	}

	private void release() {
		try {
			if (mMediaCodec != null) {
				mMediaCodec.stop();
				mMediaCodec.release();
			}
		} catch (Exception e) {
		}
		mMediaCodec = null;
		try {
			if (mAudioTrack != null) {
				mAudioTrack.stop();
				mAudioTrack.release();
			}
		} catch (Exception e) {
		}
		mAudioTrack = null;
	}
}
