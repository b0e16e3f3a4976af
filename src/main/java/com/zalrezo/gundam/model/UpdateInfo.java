/*
 * Describes an available app update: version name and code, device type, download address, notes,
 * size, whether it is compulsory, app and package names, and three nested UpdateInfo entries of
 * the same shape. Because those nested entries have the same type, one response can form a tree,
 * with each entry holding its own FUpdate, OUpdate and ZUpdate or null.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape;
 * adding or renaming fields changes it, and data written by an older build then fails to read
 * back.
 */
public class UpdateInfo implements Serializable {
    private String Version;
    private int DeviceType;
    private String Url;
    private String UpdateContent;
    private float Size;
    /**
     * An int flag, not a boolean; nothing in this class interprets its value.
     */
    private int IsCompulsory;
    private String AppName;
    private UpdateInfo FUpdate;
    private UpdateInfo OUpdate;
    private UpdateInfo ZUpdate;
    private int IsOpenBox;
    /**
     * Version is free text while VersionCode is an int; as strings "10" sorts before "9", so only
     * VersionCode compares numerically.
     */
    private int VersionCode;
    private String IdCode;
    private String PackageName;
    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getUpdateContent() {
        return UpdateContent;
    }

    public void setUpdateContent(String updateContent) {
        UpdateContent = updateContent;
    }


    public int getIsCompulsory() {
        return IsCompulsory;
    }

    public void setIsCompulsory(int isCompulsory) {
        IsCompulsory = isCompulsory;
    }

    public float getSize() {
        return Size;
    }

    public void setSize(float size) {
        Size = size;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through it show in this
     * update's tree.
     */
    public UpdateInfo getFUpdate() {
        return FUpdate;
    }

    public void setFUpdate(UpdateInfo fUpdate) {
        FUpdate = fUpdate;
    }

    public UpdateInfo getOUpdate() {
        return OUpdate;
    }

    public void setOUpdate(UpdateInfo oUpdate) {
        OUpdate = oUpdate;
    }

    public UpdateInfo getZUpdate() {
        return ZUpdate;
    }

    public void setZUpdate(UpdateInfo ZUpdate) {
        this.ZUpdate = ZUpdate;
    }

    public int getIsOpenBox() {
        return IsOpenBox;
    }

    public void setIsOpenBox(int isOpenBox) {
        IsOpenBox = isOpenBox;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int versionCode) {
        this.VersionCode = versionCode;
    }

    public String getIdCode() {
        return IdCode;
    }

    public void setIdCode(String idCode) {
        this.IdCode = idCode;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }
}
