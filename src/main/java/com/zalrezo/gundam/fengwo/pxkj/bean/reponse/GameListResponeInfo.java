package com.zalrezo.gundam.fengwo.pxkj.bean.reponse;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;

import java.util.List;

/**
 * Holds the rdata list of GameInfo entries from a game list response.
 */
public class GameListResponeInfo {
    public List<GameInfo> rdata;
}
