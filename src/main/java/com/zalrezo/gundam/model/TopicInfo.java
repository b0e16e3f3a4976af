/*
 * Describes one topic and doubles as an ORMLite table row: each field marked DatabaseField is
 * persisted, while isHidden, Tags and MatchPackage live only in memory. Equality is by TopicID,
 * narrowed by Package2 when both sides have one. Cloning copies the object, carries over the
 * attention value and clears the from-search flag, and that state comes from the parent
 * AttentionInfo.
 */
package com.zalrezo.gundam.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 更多话题详情
 * 
 */
public class TopicInfo extends AttentionInfo implements Serializable, Cloneable {

	private static final long serialVersionUID = 1939619585763769811L;

	/**
	 * Local row key that ORMLite assigns on insert; it is separate from TopicID and plays no part
	 * in equals.
	 */
	@DatabaseField(generatedId = true)
	public long id;
	
	@DatabaseField
	private String TopicName;
	@DatabaseField
	private long TopicID;
	@DatabaseField
	private String Package;
	@DatabaseField
	private String ImgPath;
	@DatabaseField
	private int ScriptCount;
	@DatabaseField
	private int IfRecommend;
	@DatabaseField
	private String BgImg;
	/**
	 * 浏览时间
	 */
	@DatabaseField
	private long time;
	@DatabaseField
	private String FnTags;
	@DatabaseField
	public String PackageNames;
	
	/** 是否支持游戏加速 */
	@DatabaseField
	public boolean SportYGJ;

	/** 是否支持游戏辅助 */
	@DatabaseField
	public boolean SportXBY;

	@DatabaseField
	public int isShield;
	@DatabaseField
	public int isVip;
	
	/**
	 * Not persisted, so a row loaded back gets -1 here rather than a stored value.
	 */
	public int isHidden = -1;
	
	/**
	 * Kept only in memory because it carries no DatabaseField annotation.
	 */
	public String [] Tags;
	
	@DatabaseField
	private int YGJScriptNum;
	
	@DatabaseField
	private int XBYScriptNum;
	
	@DatabaseField
	public String sTags;
	
	@DatabaseField
	public int MatchType = 1;
	
	public String MatchPackage;

	@DatabaseField
	public int IsShowServerIcon;
	
	@DatabaseField
	public long LastBulletinID;
	
	@DatabaseField
	public boolean isShowHideView;
	
	@DatabaseField
	public int isVaVip;
	
	@DatabaseField
	public int VaScriptCount;
	
	@DatabaseField
	public String Package2;
	
	@DatabaseField
	public int ShowOrder;
	
	@DatabaseField
	public String localAppName;
	
	@DatabaseField
	public long isTop = 0;

    /**sportModel * 模拟或加速模式  1为模拟环境 2为加速环境*/
    @DatabaseField
    public int sportModel = 1;

	public TopicInfo(){
	}

	/**
	 * Sets only Package, ImgPath and FnTags; every other field keeps its default, such as TopicID
	 * 0 and MatchType 1.
	 */
	public TopicInfo(String package2, String imgPath, String fnTags) {
		super();
		Package = package2;
		ImgPath = imgPath;
		FnTags = fnTags;
	}

	public int getIsShield() {
		return isShield;
	}

	public void setIsShield(int isShield) {
		this.isShield = isShield;
	}

	public int getIsVip() {
		return isVip;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}

	public boolean isSportYGJ() {
		return SportYGJ;
	}

	public boolean isSportXBY() {
		return SportXBY;
	}

	public void setSportXBY(boolean sportXBY) {
		SportXBY = sportXBY;
	}

	public void setSportYGJ(boolean sportYGJ) {
		SportYGJ = sportYGJ;
	}

	public int getIfRecommend() {
		return IfRecommend;
	}

	public void setIfRecommend(int ifRecommend) {
		IfRecommend = ifRecommend;
	}

	public String getBgImg() {
		return BgImg;
	}

	public void setBgImg(String bgImg) {
		BgImg = bgImg;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getPackage() {
		return Package;
	}

	public void setPackage(String package1) {
		Package = package1;
	}

	public String getTopicName() {
		return TopicName;
	}

	public void setTopicName(String topicName) {
		TopicName = topicName;
	}

	public long getTopicID() {
		return TopicID;
	}

	public void setTopicID(long topicID) {
		TopicID = topicID;
	}

	public String getImgPath() {
		return ImgPath;
	}

	public void setImgPath(String imgPath) {
		ImgPath = imgPath;
	}

	public int getScriptCount() {
		return ScriptCount;
	}

	public void setScriptCount(int scriptCount) {
		ScriptCount = scriptCount;
	}

	public String getFnTags() {
		return FnTags;
	}

	public void setFnTags(String fnTags) {
		FnTags = fnTags;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public int getXBYScriptNum() {
		return XBYScriptNum;
	}

	public void setXBYScriptNum(int xBYScriptNum) {
		XBYScriptNum = xBYScriptNum;
	}

	public int getYGJScriptNum() {
		return YGJScriptNum;
	}

	public void setYGJScriptNum(int yGJScriptNum) {
		YGJScriptNum = yGJScriptNum;
	}

	/**
	 * fromSearchActivity is not declared in this class, so it comes from AttentionInfo.
	 */
	public boolean isFromSearchActivity() {
		return fromSearchActivity;
	}

	public void setFromSearchActivity(boolean isFromSearchActivity) {
		this.fromSearchActivity = isFromSearchActivity;
	}

	/**
	 * Casts with no type or null check, so an argument that is not a TopicInfo throws
	 * ClassCastException and null throws NullPointerException. A matching TopicID is always
	 * required, and Package2 must also match only when both sides are non-null. Example: ids 5 and
	 * 5 with Package2 "a" and null are equal, but with "a" and "b" they are not.
	 */
	@Override
	public boolean equals(Object o) {
		TopicInfo opp = (TopicInfo) o;
		boolean same = false;
		if (null != this.Package2 && null != opp.Package2) {
			same = opp.getTopicID() == this.TopicID && this.Package2.equals(opp.Package2);
		} else {
			same = opp.getTopicID() == this.TopicID;
		}
		return same;
	}

	/**
	 * super.clone makes a shallow copy, so Tags and other references are shared with the original.
	 * Attention is then set again explicitly, and fromSearchActivity is forced to false on the
	 * copy.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		TopicInfo topic = (TopicInfo) super.clone();
		topic.setAttention(this.getAttention());
		topic.setFromSearchActivity(false);
		return topic;
	}

	/**
	 * Prints the fields from TopicName through Package2 listed below, skipping id, Tags, the
	 * script counts, MatchType and the later columns, then appends AttentionInfo's toString.
	 */
	@Override
	public String toString() {
		return "TopicInfo{" +
				"TopicName='" + TopicName + '\'' +
				", TopicID=" + TopicID +
				", Package='" + Package + '\'' +
				", ImgPath='" + ImgPath + '\'' +
				", ScriptCount=" + ScriptCount +
				", IfRecommend=" + IfRecommend +
				", BgImg='" + BgImg + '\'' +
				", time=" + time +
				", FnTags='" + FnTags + '\'' +
				", PackageNames='" + PackageNames + '\'' +
				", SportYGJ=" + SportYGJ +
				", SportXBY=" + SportXBY +
				", isShield=" + isShield +
				", isVip=" + isVip +
				", isHidden=" + isHidden +
				", isShowHideView=" + isShowHideView +
				", Package2='" + Package2 + '\'' +
				"} " + super.toString();
	}
}
