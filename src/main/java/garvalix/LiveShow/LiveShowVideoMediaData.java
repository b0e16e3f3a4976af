/*
 * Wraps one video tag body and types it by its first two bytes: 0x17 then 0 gives 0, 0x17 then 1
 * gives 1, and anything else gives 2.
 */
package garvalix.LiveShow;

import garvalix.Common.MediaData;

public class LiveShowVideoMediaData extends MediaData {
	
	private int mType;
	
	//type=0表示配置数据 1表示IFrame 2表示PFrame
	public LiveShowVideoMediaData(byte[] buffer, int offset, int len, int timestemp) {
		super(buffer, offset, len, timestemp);
		if(buffer[offset]==((int)0x17) && buffer[offset+1]==((int)0x0) ){
			mType = 0;
		}else if(buffer[offset]==((int)0x17) && buffer[offset+1]==((int)0x1)){
			mType = 1;
		}else{
			mType = 2;
		}
	}
	
	public int getType() {
		return mType;
	}
}
