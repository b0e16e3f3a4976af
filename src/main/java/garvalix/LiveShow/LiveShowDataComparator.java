/*
 * Compares LiveShowData objects by their timestamps alone.
 */
package garvalix.LiveShow;

import java.util.Comparator;

public class LiveShowDataComparator implements Comparator<LiveShowData>{

	@Override
	public int compare(LiveShowData lhs, LiveShowData rhs) {
		// Orders by ascending timestamp. Equal timestamps give 0.
		if(rhs.getTimestemp() > lhs.getTimestemp()){
			return -1;
		}
		else if(rhs.getTimestemp() < lhs.getTimestemp()){
			return 1;
		}
		else{
			return 0;
		}
	}

}
