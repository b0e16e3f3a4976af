/*
 * Holds one timestamped message and wraps its bytes as audio or video MediaData by message type.
 */
package garvalix.LiveShow;

import garvalix.Common.MediaData;

public class LiveShowData {
	public int mTimestemp;
	private int mMessageType;
	private garvalix.Common.MediaData mData;
	/* mMessageType
	 * 8	音频
	 * 9	视频
	 * */
	public LiveShowData(int timestemp, int messagetype, byte[] bys, int size) {
		mTimestemp = timestemp;
		mMessageType = messagetype;
		if(messagetype == 8){
			LiveShowAudioMediaData md = new LiveShowAudioMediaData(bys, 0, size, timestemp);
			mData = md;
		}
		else if(messagetype == 9){
			LiveShowVideoMediaData md = new LiveShowVideoMediaData(bys, 0, size, timestemp);
			mData = md;
		}
	}
	
	public int getTimestemp(){
		return mTimestemp;
	}
	
	public int getMessageType(){
		return mMessageType;
	}
	
	public MediaData getMediaData(){
		return mData;
	}

}
