/*
 * Wraps a list of WriterCanSendGameListRestltItemInfo entries in one GameList field; the getter
 * returns the stored list, or null if it was never set.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

public class WriterCanSendGameListRestltInfo implements Serializable {
    private List<WriterCanSendGameListRestltItemInfo> GameList;

    public List<WriterCanSendGameListRestltItemInfo> getGameList() {
        return GameList;
    }

    public void setGameList(List<WriterCanSendGameListRestltItemInfo> gameList) {
        this.GameList = gameList;
    }


}
