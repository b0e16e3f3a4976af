/*
 * ORMLite-persisted and Serializable record of one download, keyed by its url. It holds the target
 * directory and file name, the game and package names, a script name, a DownloadStatueEnum status,
 * two long sizes and an int state. Every accessor reads or writes its field directly.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class DownloadApkInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * url is the ORMLite id column, so two records with the same url map to the same row, and
     * setUrl changes the key.
     */
    @DatabaseField(id = true)
    private String url;

    @DatabaseField
    private String id;

    @DatabaseField
    private String gameName;

    @DatabaseField
    private String packName;

    @DatabaseField
    private String saveDir;

    @DatabaseField
    private String saveName;

    @DatabaseField
    private String scriptName;

    /**
     * New records start as DownloadStatueEnum.NON until a setter changes the value.
     */
    @DatabaseField
    private DownloadStatueEnum downloadStatue = DownloadStatueEnum.NON;

    /**
     * dSize and fSize are longs, so values above Integer.MAX_VALUE fit.
     */
    @DatabaseField
    private long dSize;

    @DatabaseField
    private long fSize;

    /**
     * state is an int kept apart from downloadStatue; nothing in this class links the two.
     */
    @DatabaseField
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public DownloadStatueEnum getDownloadStatue() {
        return downloadStatue;
    }

    public void setDownloadStatue(DownloadStatueEnum downloadStatue) {
        this.downloadStatue = downloadStatue;
    }

    /**
     * The accessor names keep a lower-case d or f after get and set, giving getdSize and getfSize.
     */
    public long getdSize() {
        return dSize;
    }

    public void setdSize(long dSize) {
        this.dSize = dSize;
    }

    public long getfSize() {
        return fSize;
    }

    public void setfSize(long fSize) {
        this.fSize = fSize;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }


}
