/*
 * Splits a buffer into a 4-byte previous-size field and an FLVTag parsed from the remaining bytes.
 */
package garvalix.LiveShow;

import com.qicloud.sdk.common.Common;

public class FLVBody {
	public int flvPackageSize;
	public int preSize;
	public FLVTag flvTag;
	/**
	 * Buffers of 15 bytes or less give a null tag and flvPackageSize -1. Otherwise the size is the
	 * payload size plus 4 size bytes and 11 tag header bytes, e.g. payload 100 gives 115.
	 */
	public FLVBody(byte[] data) {
		flvPackageSize = -1;
		preSize = 0;
		if(data.length <= 15){
			flvTag = null;
		}
		else{
			byte[] preS = new byte[4];
			System.arraycopy(data, 0, preS, 0, 4);
			preSize = Common.byteArrayToInt(preS);
			
			byte[] flvT = new byte[data.length - 4];
			System.arraycopy(data, 4, flvT, 0, flvT.length);
			if(flvT.length  < 4){
				flvTag = null;
			}
			else{
				flvTag = new FLVTag(flvT);
				flvPackageSize = flvTag.dataSize + 15;
			}
		}
	}
}
