/*
 * Pairs a screenshot ID with its Base64 text; fields start at 0 and empty, not null.
 */
package com.zalrezo.gundam.model;

public class ImageInfo
{
    /**
     * 图片ID
     */
    public long   UserGameAccountInsureAttaId = 0;
    /**
     * 图片Base64
     */
    public String ScreenshotBase64Str         = "";

}
