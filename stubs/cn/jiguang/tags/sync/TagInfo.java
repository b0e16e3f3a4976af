package cn.jiguang.tags.sync;

/**
 * Stand-in for one tag the JPush SDK keeps: its name and value.
 */
public class TagInfo {

    public final String name;
    public final String value;

    public TagInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
