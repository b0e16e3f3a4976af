package garvalix.Common;

/**
 * One audio or video frame of a stream with its timestamp (ms on the stream's clock). The data is
 * an FLV tag body: video starts 0x17/0x27 then 0x00 (config) or 0x01 (frame), audio starts 0xaf.
 */
public class MediaData {
	private byte[] mData;
	private int mTimestemp;

	/**
	 * Copies len bytes of buffer from offset.
	 */
	public MediaData(byte[] buffer, int offset, int len, int timestemp) {
		mData = new byte[len];
		System.arraycopy(buffer, offset, mData, 0, len);
		mTimestemp = timestemp;
	}

	public byte[] getData() {
		return mData;
	}

	public int getTimestemp() {
		return mTimestemp;
	}
}
