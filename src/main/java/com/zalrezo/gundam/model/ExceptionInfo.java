/*
 * Holds one error report as a serializable bean: its text, the user ID it belongs to, a type
 * string and an upload flag, all read and written through plain accessors that do no checking.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class ExceptionInfo implements Serializable
{
    /**
     * Pinned serialization version; stored or sent copies stay readable only while the field
     * layout stays compatible with this value.
     */
    private static final long serialVersionUID = 1L;

    private String            Content;
    /**
     *    0 未上传   1已上传
     */
    private int IsSubmit;



    /**
     * 登陆用户 UID
     */
    private long              UserID;

    /**
     * 类型
     */
    private String EType;

    /**
     * Returns the flag as stored; nothing here limits it to the two values documented on the
     * field, and a new instance reads 0.
     */
    public int getIsSubmit() {
        return IsSubmit;
    }

    public void setIsSubmit(int isSubmit) {
        IsSubmit = isSubmit;
    }

    public String getContent()
    {
        return Content;
    }

    public void setContent(String content)
    {
        Content = content;
    }

    public long getUserID()
    {
        return UserID;
    }

    public void setUserID(long userID)
    {
        UserID = userID;
    }

    public String getEType() {
        return EType;
    }

    public void setEType(String EType) {
        this.EType = EType;
    }
}
