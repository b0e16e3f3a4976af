/*
 * Collects the PackageNames field of each DetectGamesInfo entry into a list of strings and stores
 * that list through SharepreferenceForObjectUtil, under file "anti_detect_games_file" and node
 * "anti_detect_games_node", with the application instance as context. The single instance is
 * created by LazyHolder the first time getInstance runs.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.DetectGamesInfo;
import com.zalrezo.gundam.utils.SharepreferenceForObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class AntiDetectGameModel {

    private AntiDetectGameModel(){};
    public static AntiDetectGameModel getInstance(){ return LazyHolder.INSTANCE;}
    /**
     * 过滤包名列表
     * @param originList
     */
    public void filterPackageNameList(List<DetectGamesInfo> originList)
    {
        List<String> list = new ArrayList<String>();
        // A null or empty input returns before saving, so whatever list was stored earlier stays
        // as it is.
        if (originList== null ||originList.size() == 0)
        {
            return;
        }
        for (DetectGamesInfo item : originList)
        {
            // Entries are copied in input order, and duplicates are kept.
            list.add(item.PackageNames);
        }
        SharepreferenceForObjectUtil.saveClass(BaseApplication.getInstance(), "anti_detect_games_file",
                "anti_detect_games_node", list);
    }

    private static class LazyHolder
    {
        private static final AntiDetectGameModel INSTANCE = new AntiDetectGameModel();
    }
}
