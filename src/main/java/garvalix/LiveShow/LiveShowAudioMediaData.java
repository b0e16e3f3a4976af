/*
 * Wraps audio bytes as MediaData and gives each a type from its first bytes.
 */
package garvalix.LiveShow;

import garvalix.Common.MediaData;

public class LiveShowAudioMediaData extends MediaData{
	/* type
	 * -1	音频头包
	 * 0	I帧
	 * 1	P\B帧
	 * */
	private int mType = 0;
	public LiveShowAudioMediaData(byte[] buffer, int offset, int len,
			int timestemp) {
		super(buffer, offset, len, timestemp);
		// Checks from index 0 of buffer: 0xaf, 0x00 followed by 0xff, 0xff gives -1, 0xaf, 0x00
		// followed by anything else gives 0, all other buffers give 1.
		if(buffer[0] == (byte) 0xaf && buffer[1] == (byte) 0x0){
			if(buffer[2] == (byte) 0xff && buffer[3] == (byte) 0xff){
				mType = -1;
			}
			else{
				mType = 0;
			}
		}
		else{
			mType = 1;
		}
	}
	
	public int getType(){
		return mType;
	}

}
