/*
 * Pairs the two path strings of one image, the large one and the small one, as a serializable bean
 * with no logic.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape and any field change
 * alters it.
 */
public class GameTwitterResultImgInfo implements Serializable
{
    /**
     * 大图片路径
     */
    private String SPath;
    /**
     * 小图片路径
     */
    private String ZipPath;

    public String getSPath()
    {
        return SPath;
    }

    public void setSPath(String sPath)
    {
        SPath = sPath;
    }

    public String getZipPath()
    {
        return ZipPath;
    }

    public void setZipPath(String zipPath)
    {
        ZipPath = zipPath;
    }

}
