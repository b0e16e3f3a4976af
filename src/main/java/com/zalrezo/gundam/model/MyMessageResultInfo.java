/*
 * Holds one entry of a user's message box: who acted, the post and topic it concerns, the comment,
 * reply or share text, the message type and a read status. It is a serializable bean with no
 * logic; the topic, reply, share and status fields are declared after the first accessors, but all
 * are used the same way. Many entries are carried in MyMsgBoxResultInfo together with paging data.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 消息类型 type评论(1) ，回复(2)，喜欢(3) 粉丝(4),积分购买(5), 抽奖(6),系统消息(7),分享(8),游戏审核(9)
 * 
 */
public class MyMessageResultInfo implements Serializable
{
    /**
     * Pinned serialization version; keep it only while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 发布艾特的UID
     */
    private long              UserID;
    /**
     * 回复、评论人的头像
     */
    private String            HeadImgPath;
    /**
     * 昵称
     */
    private String            NickName;
    /**
     * 发布艾特ID
     */
    private long              TwitterID;
    /**
     * 评论或者回复的内容
     */
    private String            Content;
    /**
     * 打赏人ID
     */
    private long              OpUserID;
    /**
     * 打赏时间
     */
    private String            OpTime;
    /**
     * 消息类型
     */
    private int               MsgType;

    /**
     * 内容
     */
    private String            TwRefContent;

    /**
     * 是否教程贴
     */
    private long              AuthorShareGameID;

    /**
     * Held as a long rather than a boolean, so callers test it as a number.
     */
    public long getAuthorShareGameID()
    {
        return AuthorShareGameID;
    }

    public void setAuthorShareGameID(long authorShareGameID)
    {
        AuthorShareGameID = authorShareGameID;
    }

    /**
     * TwRefContent is separate from Content and RContent; each is returned exactly as set.
     */
    public String getTwRefContent()
    {
        return TwRefContent;
    }

    public void setTwRefContent(String twRefContent)
    {
        TwRefContent = twRefContent;
    }

    /**
     * Returned as stored; no check keeps it within the type codes listed on the class.
     */
    public int getMsgType()
    {
        return MsgType;
    }

    public void setMsgType(int msgType)
    {
        MsgType = msgType;
    }

    public long getUserID()
    {
        return UserID;
    }

    public void setUserID(long userID)
    {
        UserID = userID;
    }

    /**
     * 话题名称
     */
    private String TopicName;
    /**
     * 话题ID
     */
    private long   TopicID;
    /**
     * 回复ID
     */
    private long   RID;
    /**
     * 回复内容
     */
    private String RContent;
    /**
     * 分享内容
     */
    private String ShareContent;
    /**
     * 是否有未读信息（0已读 1未读）
     */
    private String MsgStatus;

    /**
     * OpUserID is stored apart from UserID and nothing here links the two.
     */
    public long getOpUserID()
    {
        return OpUserID;
    }

    public void setOpUserID(long opUserID)
    {
        OpUserID = opUserID;
    }

    public String getNickName()
    {
        return NickName;
    }

    public void setNickName(String nickName)
    {
        NickName = nickName;
    }

    public String getHeadImgPath()
    {
        return HeadImgPath;
    }

    public void setHeadImgPath(String headImgPath)
    {
        HeadImgPath = headImgPath;
    }

    public long getTwitterID()
    {
        return TwitterID;
    }

    public void setTwitterID(long twitterID)
    {
        TwitterID = twitterID;
    }

    public String getContent()
    {
        return Content;
    }

    public void setContent(String content)
    {
        Content = content;
    }

    public long getTopicID()
    {
        return TopicID;
    }

    public void setTopicID(long topicID)
    {
        TopicID = topicID;
    }

    public String getTopicName()
    {
        return TopicName;
    }

    public void setTopicName(String topicName)
    {
        TopicName = topicName;
    }

    /**
     * RID and TopicID are longs that read 0 when never set.
     */
    public long getRID()
    {
        return RID;
    }

    public void setRID(long rID)
    {
        RID = rID;
    }

    public String getRContent()
    {
        return RContent;
    }

    public void setRContent(String rContent)
    {
        RContent = rContent;
    }

    public String getShareContent()
    {
        return ShareContent;
    }

    public void setShareContent(String shareContent)
    {
        ShareContent = shareContent;
    }

    /**
     * The time is kept as an unparsed string.
     */
    public String getOpTime()
    {
        return OpTime;
    }

    public void setOpTime(String opTime)
    {
        OpTime = opTime;
    }

    /**
     * The status is a string, so callers compare text such as "1" rather than a number.
     */
    public String getMsgStatus()
    {
        return MsgStatus;
    }

    public void setMsgStatus(String msgStatus)
    {
        MsgStatus = msgStatus;
    }

}
