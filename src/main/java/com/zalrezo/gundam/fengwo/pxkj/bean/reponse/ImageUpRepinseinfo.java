package com.zalrezo.gundam.fengwo.pxkj.bean.reponse;

/**
 * Single-field response body that carries only a url string.
 */
public class ImageUpRepinseinfo {
    public String url;
}
