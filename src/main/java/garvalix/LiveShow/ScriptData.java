/*
 * Holds one parsed script entry, which LiveShowStream.createScriptData fills field by field;
 * points and ids are kept as strings.
 */
package garvalix.LiveShow;

import java.util.ArrayList;
import java.util.List;

/**
 * 脚本
 */
public class ScriptData {
    String action;
    List<String> xPoints=new ArrayList<String>();
    List<String> yPoints=new ArrayList<String>();
    List<String> ids=new ArrayList<String>();
    int width;
    int height;
    /**
     * Arrival time in ms, compared against mDelay before the entry is released.
     */
    long timeSp;
    public ScriptData(String action) {
        this.action=action;
    }

    public ScriptData() {
    }

    public String getAction() {
        return action;
    }

    public List<String> getxPoints() {
        return xPoints;
    }

    public List<String> getyPoints() {
        return yPoints;
    }

    public List<String> getIds() {
        return ids;
    }
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
    public long getTimeSp(){return timeSp;}
    /**
     * An entry is legal only when the x, y and id lists are non-empty and all the same length, and
     * action is up, move or down.
     */
    public boolean islegal(){
        return  xPoints.size()>0 && yPoints.size()>0 && ids.size()>0 && ids.size()==yPoints.size() && ids.size()==xPoints.size() && yPoints.size()==xPoints.size() && (action.equals("up") || action.equals("move") || action.equals("down"));
    }
}
