/*
 * Plays a live FLV stream read over a raw HTTP socket and paces it out to an IPlayStreamEvent
 * listener. A background AsyncTask connects, sends a GET, and reads 256-byte blocks. The first
 * blocks lose the HTTP response header; after that, chunked-transfer framing is unwrapped into
 * flvDataQueue, which separatePackage splits into FLV tags. Audio tags go to a list, video tags to
 * a priority queue, and script tags with action/x/y/id entries become ScriptData. A second thread
 * started by play polls these queues about every 10 ms, releasing entries against
 * mLiveShowBeginTime and watching for read timeouts; mListLock guards the queues shared by the two
 * threads.
 */
package garvalix.LiveShow;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import garvalix.Common.H264Utils;
import garvalix.PlayStream;
import garvalix.SurfacePlayer;

import com.qicloud.sdk.common.Common;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

public class LiveShowStream extends PlayStream {
	String TAG="LiveShowStream";
	private PlayStream.IPlayStreamEvent mEvent = null;
	/**
	 * Wall-clock time that matches stream timestamp 0. The first audio or video config packet sets
	 * it once, as curT minus its timestamp; it is -1 until then.
	 */
	private long mLiveShowBeginTime = -1;
	private ArrayList<LiveShowData> mListAudioData;
	private ArrayList<ScriptData>   mListScriptData;
	/**
	 * Video tags are ordered by LiveShowDataComparator rather than by arrival, and videoData only
	 * ever looks at the head.
	 */
	private PriorityQueue<LiveShowData> mListVideoData;
	/**
	 * lastReadDataTime and beginReadDataTime feed the watchdog in loopPackage; -1 means no read
	 * has completed or started yet.
	 */
	private long lastReadDataTime=-1;
	private long beginReadDataTime=-1;
	/**
	 * dataQueue holds bytes after the HTTP header that are still in chunked framing, flvDataQueue
	 * holds unwrapped tag bytes, and httpHeaderTmp collects blocks until the header end is found.
	 */
	private byte[] dataQueue = null;
	private byte[] flvDataQueue = null;
	private byte[] httpHeaderTmp = null;
	/**
	 * Guards the three queues and the dataQueue swaps shared by the reading thread and the
	 * loopPackage thread.
	 */
	private Object mListLock = new Object();
	private boolean mAudioConfig = false;
	private boolean mStop = false;
	private boolean isIFrameReceive = false;
	private Thread loopPackageThread;
	private int READ_SZIE = 256;
	private int AUDIO_TYPE=8;
	private int VIDEO_TYPE=9;
	/**
	 * Extra latency in ms added to every release check, set through setDelay.
	 */
	private int mDelay = 0;
	private Socket socket;
	/**
	 * Read position inside the script tag being parsed; separatePackage resets it to 1 before each
	 * tag and parseScrptData advances it.
	 */
	private int cursor = 1;
	private SocketAsyncTask socketTask;
	/**
	 * Runs the blocking connect-and-read loop off the calling thread; every callback except
	 * doInBackground is empty.
	 */
	public class SocketAsyncTask extends AsyncTask<Integer, Integer, String> {
		private String host;
		private String name;
		private int port;
		public SocketAsyncTask(String phost,String pname,int pport){
			host=phost;
			name=pname;
			port=pport;
		}
		
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Integer... params) {
			tcp(host,port,name);
			return "";
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {

		}
	}
	public LiveShowStream(IPlayStreamEvent event,int ver_code) {
		mEvent = event;
		LiveShowDataComparator mdc=new LiveShowDataComparator();
		mListAudioData = new ArrayList<LiveShowData>();
		mListScriptData=new ArrayList<ScriptData>();
		mListVideoData = new PriorityQueue<LiveShowData>(50,mdc);
	}
	public StreamMode getStreamMode() {
		return StreamMode.STREAM_MODE_DirectBroadcast;
	}
	public boolean play(String host, int port, String name, Context context,SurfacePlayer.PlayMode mode) {
		// The read task and the playback loop run at the same time; the loop's watchdog stays idle
		// until the first read sets beginReadDataTime.
		socketTask=new SocketAsyncTask(host,name,port);
		socketTask.execute();
		loopPackage();
		// Returns true at once; a failed connection is reported later through onConnectionFiled.
		return true;
	}
	private void tcp(String host, int port, String name){
		try{
			// initSocket returns null on any connect or write failure.
			InputStream ins = initSocket(host, port, name);
			if (ins == null) {
				// Marks the stream stopped so the playback loop exits.
				mStop = true;
				if (mEvent != null) {
					mEvent.onConnectionFiled(0);
				}
				return;
			}
			if (mEvent != null) {
				mEvent.onConnectionSuccess();
			}
			// Blocks here until a socket read throws, as when stop closes the socket.
			readData(ins);
		}catch(Exception e){
			Log.w(TAG,e.getMessage()+"-ll");
		}
	}
	private void readData(InputStream ins) {
			// readCount counts the filled bytes of dataBuf. A block is handed on only when all 256
			// bytes are filled, so a partial tail waits for the next read.
			int readCount = 0;
			byte[] dataBuf = new byte[READ_SZIE];
			try{
			while (true) {
				if (readCount < READ_SZIE) {
					if (beginReadDataTime == -1) {
						beginReadDataTime = System.currentTimeMillis();
					}
					int rCount = 0;
					rCount=ins.read(dataBuf, readCount, READ_SZIE - readCount);
					readCount += rCount;
					lastReadDataTime = System.currentTimeMillis();
				} else {
					readCount = 0;
					// doReceiveData copies the block before dataBuf is reused.
					doReceiveData(dataBuf);
				}
			}
			}catch(Exception e){
				Log.w(TAG,e.toString());
				// When stop caused the exception, mStop is already true, so no failure is
				// reported.
				if (!mStop && mEvent != null) {
					mEvent.onConnectionFiled(0);
				}
				mStop=true;
			}
		
	}
	/**
	 * Splits complete tags off the front of flvDataQueue. FLVBody gives each tag and its full
	 * size, flvPackageSize. The loop ends at an incomplete tag (null tag or pack), leaving those
	 * bytes for a later call.
	 */
	private void separatePackage() {
		if (flvDataQueue != null) {
			FLVBody flvBody = new FLVBody(flvDataQueue);
			FLVTag flvTag = flvBody.flvTag;
			while (flvBody.flvTag != null) {
				if (flvTag.pack == null) {
					return;
				}
				// The tag is cut off the front before dispatch, so it is consumed even when a
				// branch below returns.
				byte[] tmp = new byte[flvDataQueue.length - flvBody.flvPackageSize];
				System.arraycopy(flvDataQueue, flvBody.flvPackageSize, tmp, 0,
						tmp.length);
				flvDataQueue = tmp;
				LiveShowData data = new LiveShowData(flvTag.timeStamp,
						flvTag.tagType, flvTag.pack, flvTag.pack.length);
				int type = data.getMessageType();
				synchronized (mListLock) {
					lastReadDataTime = System.currentTimeMillis();
					if (type == AUDIO_TYPE) {
						mListAudioData.add(data);
					} else if (type == VIDEO_TYPE) {
						mListVideoData.add(data);
					} else {
						// A non-audio, non-video tag of 62 bytes or less ends this pass; the tags
						// after it wait for the next call.
						if (flvTag.pack.length > 62) {
							// Parsing starts at index 1 of the tag body, skipping its first byte.
							cursor =1;
							Log.w(TAG, "收到脚本数据,长度为:" + flvTag.pack.length);
							Map<String, List<String>> result = new HashMap<String, List<String>>();
							// Each call reads one name/value entry; it returns true at the end
							// marker or on input it cannot read.
							for (boolean isEnd = false; !isEnd;) {
								isEnd = parseScrptData(flvTag.pack, result);
							}
							Log.w(TAG, result.toString());
							ScriptData scriptData= createScriptData(result);
							// Any parsed time value is replaced by the arrival time, which
							// scriptData measures mDelay against.
							scriptData.timeSp=System.currentTimeMillis();
							if (scriptData.islegal()) {
								Log.w(TAG, "合法");
								// Taking mListLock again here is allowed because Java monitors are
								// reentrant.
								synchronized (mListLock) {
									mListScriptData.add(scriptData);
								}
							}else{
								Log.w(TAG, "非法");
							}
						} else {
							return;
						}
					}
				}
				flvBody = new FLVBody(flvDataQueue);
				flvTag = flvBody.flvTag;
			}
		}
	}
    //创建脚本model
    public ScriptData createScriptData(Map<String, List<String>> result){
    	// Keys the method does not know are ignored. For time, each value overwrites timeSp, so
    	// the last one wins. Integer.parseInt throws NumberFormatException on a non-integer
    	// string, and parseScrptData formats its numbers as integers.
    	ScriptData scriptData=new ScriptData();
    	for (Map.Entry<String, List<String>> entry : result.entrySet()) {
			String key = entry.getKey();
			if(key.equals("action")){
				scriptData.action=entry.getValue().get(0);
			}else if(key.equals("time")){
				List<String> val = entry.getValue();
				if (val != null&&val.size()!=0) 
					for (int i = 0; i != val.size(); i++) {
						scriptData.timeSp=Integer.parseInt(val.get(i));
					}
			}else if(key.equals("x")){
				List<String> val = entry.getValue();
				if (val != null&&val.size()!=0) 
					for (int i = 0; i != val.size(); i++) {
						scriptData.xPoints.add(val.get(i));
					}
			}else if(key.equals("y")){
				List<String> val = entry.getValue();
				if (val != null&&val.size()!=0) 
					for (int i = 0; i != val.size(); i++) {
						scriptData.yPoints.add(val.get(i));
					}
			}else if(key.equals("id")){
				List<String> val = entry.getValue();
				if (val != null&&val.size()!=0) 
					for (int i = 0; i != val.size(); i++) {
						scriptData.ids.add(val.get(i).equals("0.0")?"0":val.get(i));
					}
			}else if(key.equals("width")){
				scriptData.width=Integer.parseInt(entry.getValue().get(0));
			}else if(key.equals("height")){
				scriptData.height=Integer.parseInt(entry.getValue().get(0));
			}
		}
    	return scriptData;
    }
    //解析脚本
	public boolean parseScrptData(byte[] source,
			Map<String, List<String>> result) {
		// Reads one entry at cursor: a 2-byte name length, the name, then a type byte. The names
		// down, up and move go under action, and one following byte is skipped. Type 0 stores one
		// 8-byte number cut to int, type 10 stores a list, and any other type stops. Returns true
		// to stop, false to go on.
		Log.w(TAG, source.length + "/" + cursor);
		// Exactly three bytes left means the end marker has been reached.
		if (cursor + 3 == source.length) {
			Log.w(TAG, "结尾");
			return true;
		}
		if (outOfRange(source, 2)) {
			return true;
		}
		byte[] variable = new byte[2];
		// cursor++ together with the next line moves cursor past both length bytes.
		System.arraycopy(source, cursor++, variable, 0, 2);
		cursor = cursor + 1;
		int variableNameLength = Common.byteArrayToInt(variable);
		// Stops on a negative length or a name that would run past the tag.
		if (variableNameLength < 0 || outOfRange(source, variableNameLength)) {
			return true;
		}
		byte[] variableNameByte = new byte[variableNameLength];
		System.arraycopy(source, cursor, variableNameByte, 0,
				variableNameByte.length);
		cursor = cursor + variableNameLength;
		String variableName = new String(variableNameByte);
		if (variableName.equals("down") || variableName.equals("up")
				|| variableName.equals("move")) {
			List<String> v = new ArrayList<String>();
			v.add(variableName);
			result.put("action", v);
			cursor = cursor + 1;
			return false;
		}
		if (outOfRange(source, 1)) {
			return true;
		}
		byte[] variableValType = new byte[1];
		System.arraycopy(source, cursor, variableValType, 0, 1);
		cursor = cursor + 1;
		int type = Common.byteArrayToInt(variableValType);
		List<String> val = new ArrayList<String>();
		if (type == 0) {
			if (outOfRange(source, 8)) {
				return true;
			}
			byte[] variableValByte = new byte[8];
			System.arraycopy(source, cursor, variableValByte, 0, 8);
			cursor = cursor + 8;
			int variableVal =  (int)Common.bytesToDouble(variableValByte);
			val.add(variableVal+"");
			result.put(variableName, val);
		} else if (type == 10) {
			// Needs the 4-byte count plus the first element's type byte.
			if (outOfRange(source, 4 + 1)) {
				return true;
			}
			byte[] dataArrayLengthByte = new byte[4];
			System.arraycopy(source, cursor, dataArrayLengthByte, 0, 4);
			cursor = cursor + 4;
			int dataArrayLength = Common.byteArrayToInt(dataArrayLengthByte);
			byte[] dataTypeByte = new byte[1];
			System.arraycopy(source, cursor, dataTypeByte, 0, 1);
			cursor = cursor + 1;
			int dataType = Common.byteArrayToInt(dataTypeByte);
			// Only number arrays are read. Any other element type returns false, with cursor just
			// past that type byte.
			if(dataType!=0){
				return false;
			}
			if (dataArrayLength < 0
					|| (dataArrayLength > 0 && outOfRange(source, (long) dataArrayLength * 9 - 1))) {
				return true;
			}
			int i = 0;
			byte[] dataVal = new byte[8];
			List<String> val1 =new ArrayList<String>();
			while (i != dataArrayLength) {
				// Element i starts 9*i bytes in; for n=3 the elements sit at cursor, cursor+9 and
				// cursor+18.
				System.arraycopy(source, cursor + (i * 8) + (i), dataVal, 0, 8);
				val1.add(""+(int)Common.bytesToDouble(dataVal));
				i++;
			}
			// Moves cursor on by 9n-1 bytes (26 for n=3), to just past the last value.
			cursor = cursor + (i * 8) + (i - 1);
			result.put(variableName, val1);
		} else {
			return true;
		}
		return false;
	}
	private boolean outOfRange(byte[] source, long length) {
		// Widening length to long keeps cursor + length from overflowing.
		return cursor < 0 || cursor + length > source.length;
	}
	/**
	 * Closing the socket makes the blocking read in readData throw, ending that thread. join then
	 * waits for the playback loop to see mStop. All exceptions are ignored.
	 */
	public void stop() {
		try {
			mStop = true;
			if (socket != null) {
				try {
					socket.getInputStream().close();
					socket.close();
				} catch (Exception e) {

				}
			}
			if (loopPackageThread != null) {
				loopPackageThread.join();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Unwraps at most one HTTP chunk per call. dataQueue begins with the CRLF that sits before
	 * each chunk-size line, so the search for the CRLF after the size starts at index 2. Example:
	 * "\r\n1a\r\n" followed by 26 bytes puts the CRLF at pos 4, gives the size text "1a" and ps =
	 * 26, and needs at least 2+2+2+26 = 32 bytes. An incomplete chunk is left in place.
	 */
	private void addFLVDataToQueue() {
		int pos = 2;
		int packageSize;
		int ps;
		byte[] pack;
		if (dataQueue != null) {
			while (dataQueue.length > pos && dataQueue.length > pos + 1) {
				if (dataQueue[pos] == 13 && dataQueue[pos + 1] == 10) {
					byte[] packageSizeBuf = new byte[pos - 1 - 2 + 1];
					System.arraycopy(dataQueue, 2, packageSizeBuf, 0,
							packageSizeBuf.length);
					// packageSize is the length of the hex size text; ps is the chunk size itself.
					packageSize = packageSizeBuf.length;
					ps = Integer.parseInt(new String(packageSizeBuf), 16);
					// Long math keeps the sum from overflowing when ps is large.
					if (dataQueue.length >= (long) packageSize + 2 + 2 + ps) {
						pack = new byte[ps];
						System.arraycopy(dataQueue, packageSize + 2 + 2, pack,
								0, pack.length);
						byte[] tmp = new byte[dataQueue.length - 2
								- packageSize - 2 - ps];
						System.arraycopy(dataQueue, packageSize + 2 + 2 + ps,
								tmp, 0, tmp.length);
						synchronized (mListLock) {
							dataQueue = tmp;
						}
						// The first 9 bytes of the first chunk are dropped; later chunks are
						// appended whole.
						if (flvDataQueue == null) {
							flvDataQueue = new byte[pack.length - 9];
							System.arraycopy(pack, 9, flvDataQueue, 0,
									flvDataQueue.length);
							return;
						} else {
							byte[] tmp2 = new byte[flvDataQueue.length
									+ pack.length];
							System.arraycopy(flvDataQueue, 0, tmp2, 0,
									flvDataQueue.length);
							System.arraycopy(pack, 0, tmp2,
									flvDataQueue.length, pack.length);
							flvDataQueue = tmp2;
						}
						return;
					} else {
						return;
					}

				}
				pos = pos + 1;
			}
		}
	}

	/**
	 * Returns i+2, where i is the first byte of the first CRLFCRLF, or 0 when no full match exists
	 * yet. Example: a match at i=100 returns 102, so dataQueue keeps a leading CRLF, which
	 * addFLVDataToQueue skips.
	 */
	private int cutRespHeader(byte[] dataBuffer) {
		for (int i = 0, dataBegin = 0; i != dataBuffer.length; i++) {
			if (i + 3 >= dataBuffer.length) {
				return 0;
			}
			if (dataBuffer[i] == (byte) 0x0D && dataBuffer[i + 1] == 0x0a
					&& dataBuffer[i + 2] == 0x0d && dataBuffer[i + 3] == 0x0a) {
				dataBegin = i + 1;
				if (dataBegin != 0)
					return dataBegin + 1;
			}

		}
		return 0;
	}

	/**
	 * Stores the socket in the field so that stop can close it. The request is a bare GET line and
	 * a Host header, and the trailing CRLFCRLF ends the header block.
	 */
	private InputStream initSocket(String host, int port, String name) {
		InputStream ins = null;
		try {
			socket = new Socket(host, port);
			ins = socket.getInputStream();
			OutputStream ous = socket.getOutputStream();
			ous.write(("GET /" + name + " HTTP/1.1\r\n").getBytes());
			ous.write(("Host:" + host + "\r\n").getBytes());
			String other = "\r\n\r\n";
			ous.write(other.getBytes());
			ous.flush();
		} catch (Exception e) {
			ins = null;
		}
		return ins;
	}
	/**
	 * Each pass checks the watchdog, then releases at most one audio packet, one video packet and
	 * one script entry, and sleeps to pad the pass to about 10 ms.
	 */
	private void loopPackage() {
		loopPackageThread = new Thread(new Runnable() {
			public void run() {
				while (!mStop) {
					long curT = System.currentTimeMillis();
					if (lastReadDataTime != -1) {
						// 5 s without a completed read ends playback with a failure.
						if (curT - lastReadDataTime >= 5000) {
							if (mEvent != null) {
								mEvent.onConnectionFiled(0);
							}
							break;
						}
					}
					if (beginReadDataTime != -1) {
						// A failure is also reported 10 s after the first read started if no read
						// has completed.
						if (curT - beginReadDataTime >= 10000
								&& lastReadDataTime == -1) {
							if (mEvent != null) {
								mEvent.onConnectionFiled(0);
							}
							break;
						}
					}
					audioData(curT);
					videoData(curT);
                    scriptData(curT);
					// Example: a pass that took 3 ms sleeps for 7 ms; a pass of 10 ms or more does
					// not sleep.
					long slp = (System.currentTimeMillis() - curT);
					if (10 - slp > 0)
						H264Utils.sleep(10 - slp);
				}
			}
		});
		loopPackageThread.start();
	}
    /**
     * Releases the head audio packet when it is due. Until a config packet (type 0) arrives, type
     * -1 packets are dropped and other types wait at the head; the config packet may set
     * mLiveShowBeginTime.
     */
    private void audioData(long curT){
    	LiveShowData pd = null;
		synchronized (mListLock) {
			if (mListAudioData.size() > 0) {
				LiveShowData tmp = mListAudioData.get(0);
				pd = tmp;
			}
		}
		if (pd != null) {
			LiveShowAudioMediaData md = (LiveShowAudioMediaData) pd
					.getMediaData();
			if (!mAudioConfig) {
				if (md.getType() == -1) {
					synchronized (mListLock) {
						 Log.w(TAG, " 第一个占位包直接丢掉");
						mListAudioData.remove(0);
					}
				} else if (md.getType() == 0) {
					mAudioConfig = true;
					if (mLiveShowBeginTime == -1) {
						mLiveShowBeginTime = curT - md.getTimestemp();
					}
					mEvent.onAudioData(md);
					synchronized (mListLock) {
						mListAudioData.remove(0);
					}
				}
			} else {
				// Audio is released 150 ms earlier than video. Example: begin time 1000, timestamp
				// 500 and delay 0 release the packet once curT - 1000 >= 350, that is at curT
				// 1350.
				long offset = curT - mLiveShowBeginTime;
				if (offset >= md.getTimestemp() + mDelay - 150) {
					mEvent.onAudioData(md);
					synchronized (mListLock) {
						mListAudioData.remove(0);
					}
				}
			}
		}	
	}
	/**
	 * Delivers the head script entry once mDelay ms have passed since it arrived; the stream clock
	 * plays no part here.
	 */
	private void scriptData(long curT){
		long l = System.currentTimeMillis() - mLiveShowBeginTime;
		ScriptData scriptData = null;
		synchronized (mListLock) {
			if (mListScriptData.size() > 0){
				scriptData = mListScriptData.get(0);
			}
		}

		if (scriptData!= null
				&& System.currentTimeMillis() - scriptData.getTimeSp() >= mDelay) {
			mEvent.onScriptData(scriptData);
			synchronized (mListLock) {
				mListScriptData.remove(scriptData);
			}
		}	
	}
	/**
	 * Config frames (type 0) go out at once and clear isIFrameReceive, so P-frames (type 2) are
	 * dropped until the next I-frame. Types 1 and 2 wait at the head until offset >= timestamp +
	 * mDelay. While mLiveShowBeginTime is -1, offset equals curT + 1, so these frames pass at
	 * once.
	 */
	private void videoData(long curT){
		int type = -1;
		long offset = curT - mLiveShowBeginTime;
		LiveShowData pd = null;
		synchronized (mListLock) {
			pd = mListVideoData.peek();
		}
		if (pd != null) {
			LiveShowVideoMediaData md = (LiveShowVideoMediaData) pd
					.getMediaData();
			type = md.getType();
			if (type == 0) {
				if (mLiveShowBeginTime == -1) {
					mLiveShowBeginTime = curT - md.getTimestemp();
				}
				mEvent.onVideoData(md);
				synchronized (mListLock) {
					mListVideoData.poll();
					Log.w(TAG,"收到配置frame");	
				}
				isIFrameReceive = false;
			} else if (type == 1 || type == 2) {
				if (offset >= md.getTimestemp() + mDelay) {
					if (type == 1) {
						isIFrameReceive = true;
						mEvent.onVideoData(md);
						synchronized (mListLock) {
							mListVideoData.poll();
						}
					} else if (type == 2 && isIFrameReceive) {
						mEvent.onVideoData(md);
						synchronized (mListLock) {
							mListVideoData.poll();
						}
					} else {
						synchronized (mListLock) {
							mListVideoData.poll();
						}
					}
				}
			}
		}
	}
	/**
	 * Until the HTTP header end is found, blocks build up in httpHeaderTmp, and the bytes after
	 * the header start dataQueue. Later blocks are appended to dataQueue. Each call then unwraps
	 * one chunk and splits off any complete tags.
	 */
	private void doReceiveData(byte[] dataBuf) {
		if (dataQueue == null) {
			if (httpHeaderTmp == null) {
				httpHeaderTmp = new byte[dataBuf.length];
				System.arraycopy(dataBuf, 0, httpHeaderTmp, 0,
						httpHeaderTmp.length);
			} else {
				byte[] tmp = new byte[httpHeaderTmp.length + dataBuf.length];
				System.arraycopy(httpHeaderTmp, 0, tmp, 0, httpHeaderTmp.length);
				System.arraycopy(dataBuf, 0, tmp, httpHeaderTmp.length,
						dataBuf.length);
				httpHeaderTmp = tmp;
			}
			int headerLength = cutRespHeader(httpHeaderTmp);
			Log.w(TAG, headerLength + "");
			// The header is not complete yet, so wait for more blocks.
			if (headerLength == 0) {
				return;
			}
			dataQueue = new byte[httpHeaderTmp.length - headerLength];
			System.arraycopy(httpHeaderTmp, headerLength, dataQueue, 0,
					dataQueue.length);
		} else {
			byte[] tmp = new byte[dataQueue.length + dataBuf.length];
			System.arraycopy(dataQueue, 0, tmp, 0, dataQueue.length);
			System.arraycopy(dataBuf, 0, tmp, dataQueue.length, dataBuf.length);
			synchronized (mListLock) {
				dataQueue = tmp;
			}
		}
		addFLVDataToQueue();
		separatePackage();
	}
	@Override
	public void setDelay(int delay){
		mDelay=delay;
	}
}
