/*
 * Plain record for a live-stream entry: name, orientation, snapshot address, play time.
 */
package garvalix;

/**
 * 直播项目实体
 * */
public class LiveItem {

	public int 		id;
	public boolean 	isVertical;
	public String	name;
	public String  snap_url;
	public int 	play_time;
	
}
