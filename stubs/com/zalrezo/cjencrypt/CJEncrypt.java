package com.zalrezo.cjencrypt;

/**
 * Stand-in for the maker's native encryption library (libcjencrypt): the parameters of one
 * EncryptJni.Encrypt call. cryptType says what to compute, source is the input text, index picks
 * one of the built-in keys and purpose qualifies the type.
 */
public class CJEncrypt {

    private String source;

    private int index;

    private int cryptType;

    private int purpose;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCryptType() {
        return cryptType;
    }

    public void setCryptType(int cryptType) {
        this.cryptType = cryptType;
    }

    public int getPurpose() {
        return purpose;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }
}
