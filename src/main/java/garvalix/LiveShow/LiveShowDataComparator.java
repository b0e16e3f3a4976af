package garvalix.LiveShow;

import java.util.Comparator;

public class LiveShowDataComparator implements Comparator<LiveShowData>{

	@Override
	public int compare(LiveShowData lhs, LiveShowData rhs) {
		// Orders by ascending timestamp. It never returns 0, so equal timestamps give 1.
		if(rhs.getTimestemp() > lhs.getTimestemp()){
			return -1;
		}
		else{
			return 1;
		}
	}

}
