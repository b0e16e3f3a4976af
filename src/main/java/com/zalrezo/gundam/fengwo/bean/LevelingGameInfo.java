/*
 * Serializable record of a game set up for automatic play, with logo, titles, package names, and
 * game and solution ids.
 */
package com.zalrezo.gundam.fengwo.bean;

import java.io.Serializable;

/**
 * 自动升级游戏类
 */
public class LevelingGameInfo implements Serializable {

    public String GameLogo;

    public String Titles;

    public String PackageNames;

    public String AutoPlayGameName;

    public String AutoPlayGameID;

    public String SolutionID;


    @Override
    public boolean equals(Object o) {
        // Two instances are equal when package names, game id and solution id all match. Logo and
        // titles are ignored, and any other type falls back to Object.equals identity.
        if (o instanceof LevelingGameInfo) {
            LevelingGameInfo levelingGameInfo = (LevelingGameInfo) o;
            return PackageNames.equals(levelingGameInfo.PackageNames) && AutoPlayGameID.equals(levelingGameInfo.AutoPlayGameID) && SolutionID.equals(levelingGameInfo.SolutionID);
        }
        return super.equals(o);
    }
}
