/*
 * Parses an FLV tag: type byte, 3-byte payload size, 3-byte timestamp, 1 extended byte, 3-byte
 * stream id, then the payload from offset 11.
 */
package garvalix.LiveShow;

import com.qicloud.sdk.common.Common;

public class FLVTag {
	public int tagType;
	public int dataSize;
	public int timeStamp;
	public int timeStampExtended;
	public int streamID;
	public byte[] pack;
	public FLVTag(byte[] data) {
		byte[] ty = new byte[1];
		System.arraycopy(data, 0, ty, 0, 1);
		// The byte is signed, so type values of 0x80 and above come out negative.
		tagType =  ty[0];
		
		byte[] ds = new byte[3];
		System.arraycopy(data, 1, ds, 0, 3);
		dataSize = Common.byteArrayToInt(ds);
		
		// The rest is read only when the whole payload is present; e.g. size 100 needs at least
		// 111 bytes. Otherwise pack is null and the timestamps and stream id stay 0.
		if(data.length < dataSize + 11){
			pack = null;
		}
		else{
			byte[] ts = new byte[3];
			System.arraycopy(data, 4, ts, 0, 3);
			timeStamp = Common.byteArrayToInt(ts);
			
			byte[] tse = new byte[1];
			System.arraycopy(data, 7, tse, 0, 1);
			timeStampExtended = Common.byteArrayToInt(tse);
			
			byte[] sid = new byte[3];
			System.arraycopy(data, 8, sid, 0, 3);
			streamID = Common.byteArrayToInt(sid);
			
			pack = new byte[dataSize];
			System.arraycopy(data, 11, pack, 0, pack.length);
		}
	}
}
