/*
 * Plain response holder for a game list screen: games, tags, a problem URL, strategies, top and
 * bottom navigation, a duration card string, maximum and current online counts, a bulletin,
 * notices and a second OrderGames list.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import com.zalrezo.gundam.fengwo.bean.Bulletin;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.NavInfo;
import com.zalrezo.gundam.fengwo.bean.Notices;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;

import java.util.List;

public class CloudHookGameListResultInfo {

    public List<CloudHookChooseGameInfo> rData;
    public List<String> GameTags;
    public String problemUrl;
    public List<StrategyInfo> GameStrategy;
    public List<NavInfo> BottomNav;
    public List<NavInfo> TopNav;
    public String DurationCardTimes;
    public int MaxOnline;
    public int CurrenOnline;
    public Bulletin globalBulletin;
    public Notices notices;
    public List<CloudHookChooseGameInfo> OrderGames;
    /**
     * isReceive starts as true; Gson runs the implicit no-arg constructor, so the value stays true
     * when the JSON omits the key.
     */
    public boolean isReceive = true;
}
