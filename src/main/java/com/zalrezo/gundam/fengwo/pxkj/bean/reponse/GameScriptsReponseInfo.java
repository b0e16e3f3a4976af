package com.zalrezo.gundam.fengwo.pxkj.bean.reponse;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameScriptInfo;

import java.util.List;

/**
 * Holds the rdata list of GameScriptInfo entries from a script list response.
 */
public class GameScriptsReponseInfo {
    public List<GameScriptInfo> rdata;
}
