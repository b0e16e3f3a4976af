package com.zalrezo.gundam.fengwo.bean;

import android.graphics.drawable.Drawable;

/**
 * 本地已安装应用一项：名称、图标、包名、按拼音首字母分组的字母，以及匹配到的话题
 */
public class GroupMemberBean {

    private String name;
    /**
     * 名称拼音的首字母（大写），不是字母的为"#"
     */
    private String sortLetters;
    /**
     * 应用图标（从PackageManager读出的Drawable）
     */
    private Drawable imageUrl;

    public String packageName;
    /**
     * 匹配到的话题ID，-1表示该游戏还没有辅助
     */
    public long TopicID = -1L;
    /**
     * 1已添加到首页，0未添加
     */
    public int isAdd;
    public int isMatch;
    public int isShield;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * 分组标题显示的字母，即排序字母
     */
    public String getSectionLetters() {
        return sortLetters;
    }

    public Drawable getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Drawable imageUrl) {
        this.imageUrl = imageUrl;
    }
}
