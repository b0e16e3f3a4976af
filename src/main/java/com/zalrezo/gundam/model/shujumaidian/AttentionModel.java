/*
 * Holds one follow-related record between users as a plain serializable bean. Each private field
 * has a matching getter and setter that store and return the value as given, with no checks,
 * defaults or links between fields, so unset numbers read 0 and unset strings read null.
 */
package com.zalrezo.gundam.model.shujumaidian;

import java.io.Serializable;

/**
 * 关注用户
 **/
public class AttentionModel implements Serializable {

    //关注用户的ID
    private long userID;
    /**
     * Name and device IMEI of the followed party; both stay null until set.
     */
    private String attentionName;
    private String attentionPhoneImei;
    //关注用户的时间
    private long attentionTime;
    //关注还是取消关注
    private int attentionStatus;
    //主动关注还是被关注
    private int attentionType;

    public int getAttentionType() {
        return attentionType;
    }

    /**
     * Any int is stored; no range is checked here.
     */
    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    public String getAttentionName() {
        return attentionName;
    }

    public void setAttentionName(String attentionName) {
        this.attentionName = attentionName;
    }

    public String getAttentionPhoneImei() {
        return attentionPhoneImei;
    }

    public void setAttentionPhoneImei(String attentionPhoneImei) {
        this.attentionPhoneImei = attentionPhoneImei;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getAttentionTime() {
        return attentionTime;
    }

    public void setAttentionTime(long attentionTime) {
        this.attentionTime = attentionTime;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
