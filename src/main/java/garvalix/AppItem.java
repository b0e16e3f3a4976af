/*
 * Plain mutable record for one app entry, with public fields only.
 */
package garvalix;

public class AppItem
{
    public int id;
    public boolean isVertical;
    public String name;
    public String icon_url;
}
