package garvalix.Telecontrol;

import android.content.Context;
import android.util.Log;

import garvalix.Common.H264Utils;
import garvalix.Common.MediaData;
import garvalix.PlayStream;
import garvalix.SurfacePlayer;
import garvalix.UDTInfo;

import com.qicloud.sdk.common.Common;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stream of a cloud device under remote control (and of the speed test), over TCP to the
 * streamer address of the start/attach answer. Frames use the agent's framing: 4-byte magic
 * (Common.PLAY_ME_MAGIC), 4-byte length of type + payload, 4-byte type, payload; all big-endian.
 * <ul>
 * <li>1 hello, client to streamer: JSON {"token", "server_id", "ver", "mode"}</li>
 * <li>8 audio / 9 video, streamer to client: 4-byte timestamp (ms, stream clock), FLV tag body</li>
 * <li>16 keep-alive, client to streamer every second: 8-byte client time</li>
 * <li>17 keep-alive answer: the 8-byte client time sent back, 4-byte stream time now</li>
 * </ul>
 * Frames are handed on no earlier than their timestamp plus the delay after the first frame.
 */
public class TelecontrolPlayStream extends PlayStream {
	private static final String TAG = "TelecontrolPlayStream";
	public static final int TYPE_HELLO = 1;
	public static final int TYPE_AUDIO = 8;
	public static final int TYPE_VIDEO = 9;
	public static final int TYPE_KEEPALIVE = 16;
	public static final int TYPE_KEEPALIVE_ACK = 17;
	/** onConnectionFiled codes: no connection, the stream ended, no data for READ_TIMEOUT */
	public static final int ERR_CONNECT = 1;
	public static final int ERR_CLOSED = 2;
	public static final int ERR_TIMEOUT = 3;
	private static final int CONNECT_TIMEOUT = 5000;
	private static final int READ_TIMEOUT = 10000;

	private final PlayStream.IPlayStreamEvent mEvent;
	private final int mVerCode;
	private volatile boolean mStop = false;
	private volatile int mDelay = 0;
	private Socket mSocket;
	private OutputStream mOut;
	private Thread mReadThread;
	private Timer mKeepAliveTimer;

	private final Object mStatLock = new Object();
	/** local time of the first frame and its timestamp: the base of the play-out schedule */
	private long mFirstFrameTime = -1;
	private long mFirstFrameTs;
	/** stream clock: its value at mClockLocalTime */
	private long mClockStreamTime = -1;
	private long mClockLocalTime;
	private double mRtt = 0;
	private int mKa = 0;
	private long mPktRecv = 0;
	private int mPktSentAck = 0;
	private long mRateBytes = 0;
	private long mRateSince = System.currentTimeMillis();
	private double mMbpsRecvRate = 0;
	private int mAvailable = 0;

	public TelecontrolPlayStream(PlayStream.IPlayStreamEvent event, int verCode) {
		mEvent = event;
		mVerCode = verCode;
	}

	@Override
	public boolean play(final String host, final int port, final int server_id, final String stream_token,
			Context ctx, final SurfacePlayer.PlayMode mode) {
		mStop = false;
		mReadThread = new Thread(new Runnable() {
			public void run() {
				connectAndRead(host, port, server_id, stream_token, mode);
			}
		}, TAG);
		mReadThread.start();
		return true;
	}

	@Override
	public void stop() {
		mStop = true;
		if (mKeepAliveTimer != null) {
			mKeepAliveTimer.cancel();
		}
		Socket socket = mSocket;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
		if (mReadThread != null) {
			mReadThread.interrupt();
		}
	}

	@Override
	public void setDelay(int delay) {
		mDelay = delay;
	}

	private void connectAndRead(String host, int port, int serverId, String token, SurfacePlayer.PlayMode mode) {
		DataInputStream in;
		try {
			mSocket = new Socket();
			mSocket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
			mSocket.setSoTimeout(READ_TIMEOUT);
			mSocket.setTcpNoDelay(true);
			mOut = mSocket.getOutputStream();
			in = new DataInputStream(mSocket.getInputStream());
			JSONObject hello = new JSONObject();
			hello.put("token", token);
			hello.put("server_id", serverId);
			hello.put("ver", mVerCode);
			hello.put("mode", mode == null ? "" : mode.name());
			send(TYPE_HELLO, hello.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			Log.w(TAG, "connect " + host + ":" + port + " " + e);
			failed(ERR_CONNECT);
			return;
		} catch (JSONException e) {
			failed(ERR_CONNECT);
			return;
		}
		if (mStop) {
			return;
		}
		if (mEvent != null) {
			mEvent.onConnectionSuccess();
		}
		startKeepAlive();
		try {
			byte[] magic = new byte[4];
			while (!mStop) {
				in.readFully(magic);
				int length = in.readInt();
				if (!Common.PLAY_ME_MAGIC.equals(new String(magic, "ISO-8859-1")) || length < 4) {
					Log.w(TAG, "stream out of step");
					failed(ERR_CLOSED);
					return;
				}
				int type = in.readInt();
				byte[] payload = new byte[length - 4];
				in.readFully(payload);
				received(type, payload, in.available());
			}
		} catch (SocketTimeoutException e) {
			failed(ERR_TIMEOUT);
		} catch (IOException e) {
			failed(ERR_CLOSED);
		}
	}

	private void received(int type, byte[] payload, int available) {
		long now = System.currentTimeMillis();
		synchronized (mStatLock) {
			mPktRecv++;
			mRateBytes += payload.length + 12;
			if (now - mRateSince >= 1000) {
				mMbpsRecvRate = mRateBytes * 8 / 1000.0 / (now - mRateSince);
				mRateBytes = 0;
				mRateSince = now;
			}
			mAvailable = available;
		}
		ByteBuffer buf = ByteBuffer.wrap(payload);
		if (type == TYPE_KEEPALIVE_ACK && payload.length >= 12) {
			long sentAt = buf.getLong();
			long streamTime = buf.getInt() & 0xFFFFFFFFL;
			synchronized (mStatLock) {
				double rtt = now - sentAt;
				mRtt = mKa == 0 ? rtt : mRtt * 0.875 + rtt * 0.125;
				mKa++;
				mClockStreamTime = streamTime + (long) (rtt / 2);
				mClockLocalTime = now;
			}
		} else if ((type == TYPE_VIDEO || type == TYPE_AUDIO) && payload.length > 4) {
			int ts = buf.getInt();
			MediaData data = new MediaData(payload, 4, payload.length - 4, ts);
			waitUntilDue(ts, now);
			if (mStop || mEvent == null) {
				return;
			}
			if (type == TYPE_VIDEO) {
				mEvent.onVideoData(data);
			} else {
				mEvent.onAudioData(data);
			}
		}
	}

	/** holds a frame until the first frame's time plus its distance from it plus the delay */
	private void waitUntilDue(int ts, long now) {
		long due;
		synchronized (mStatLock) {
			if (mFirstFrameTime < 0) {
				mFirstFrameTime = now;
				mFirstFrameTs = ts;
				if (mClockStreamTime < 0) {
					mClockStreamTime = ts;
					mClockLocalTime = now;
				}
			}
			due = mFirstFrameTime + (ts - mFirstFrameTs) + mDelay;
		}
		H264Utils.sleep(due - System.currentTimeMillis());
	}

	private void startKeepAlive() {
		mKeepAliveTimer = new Timer(TAG + "-ka", true);
		mKeepAliveTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					send(TYPE_KEEPALIVE, ByteBuffer.allocate(8).putLong(System.currentTimeMillis()).array());
					synchronized (mStatLock) {
						mPktSentAck++;
					}
				} catch (IOException e) {
					cancel();
				}
			}
		}, 0, 1000);
	}

	private void send(int type, byte[] payload) throws IOException {
		ByteBuffer frame = ByteBuffer.allocate(12 + payload.length);
		frame.put(Common.PLAY_ME_MAGIC.getBytes("ISO-8859-1"));
		frame.putInt(payload.length + 4);
		frame.putInt(type);
		frame.put(payload);
		synchronized (this) {
			mOut.write(frame.array());
			mOut.flush();
		}
	}

	private void failed(int error) {
		if (mKeepAliveTimer != null) {
			mKeepAliveTimer.cancel();
		}
		try {
			if (mSocket != null) {
				mSocket.close();
			}
		} catch (IOException e) {
		}
		// A stop() closes the socket too; that is no failure.
		if (!mStop && mEvent != null) {
			mEvent.onConnectionFiled(error);
		}
	}

	/** the smoothed keep-alive round trip, ms */
	public double getRtt() {
		synchronized (mStatLock) {
			return mRtt;
		}
	}

	/** the keep-alive answers received */
	public int getKa() {
		synchronized (mStatLock) {
			return mKa;
		}
	}

	/**
	 * The stream clock now (ms): from the last keep-alive answer, or from the first frame before
	 * one came; 0 before either.
	 */
	public long getOffset() {
		synchronized (mStatLock) {
			if (mClockStreamTime < 0) {
				return 0;
			}
			return mClockStreamTime + (System.currentTimeMillis() - mClockLocalTime);
		}
	}

	/** the counters; a TCP stream loses nothing, so pktRcvLoss stays 0 */
	public UDTInfo getUDTInfo() {
		UDTInfo info = new UDTInfo();
		synchronized (mStatLock) {
			info.mbpsRecvRate = mMbpsRecvRate;
			info.msRTT = mRtt;
			info.pktRecv = mPktRecv;
			info.pktRcvLoss = 0;
			info.pktSentACK = mPktSentAck;
			info.byteAvailRcvBuf = mAvailable;
		}
		return info;
	}

	/**
	 * Flag 1 starts the counters again (0 is returned); other flags are unknown (-1).
	 */
	public int setUDFlag(int flag) {
		if (flag != 1) {
			return -1;
		}
		synchronized (mStatLock) {
			mPktRecv = 0;
			mPktSentAck = 0;
			mRateBytes = 0;
			mRateSince = System.currentTimeMillis();
			mMbpsRecvRate = 0;
		}
		return 0;
	}
}
