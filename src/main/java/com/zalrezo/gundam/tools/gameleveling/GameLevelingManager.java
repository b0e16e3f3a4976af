package com.zalrezo.gundam.tools.gameleveling;

import android.text.TextUtils;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.PackageUtil;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 首页"自动升级"（代练）游戏：服务器上的代练游戏中本机已安装的那些，按用户打开的先后排序
 */
public class GameLevelingManager {

    private static final String AUTO_PLAY_GAMES_URL = "http://api.example/api/GetAutoPlayGames?";

    /**
     * 保存排序（SolutionID，逗号分隔，最近打开的在前）
     */
    private static final String ORDER_KEY = "leveling_game_order";

    /**
     * 服务器上的全部代练游戏
     */
    private List<LevelingGameInfo> mAllGames = new ArrayList<>();

    private GameLevelingManager() {
    }

    public static GameLevelingManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 请求代练游戏并返回本机已安装的，按保存的顺序排列；在子线程调用
     */
    public List<LevelingGameInfo> getAutoPlayGames() {
        List<LevelingGameInfo> allGames = requestAutoPlayGames();
        if (allGames != null) {
            mAllGames = allGames;
        }
        List<LevelingGameInfo> result = new ArrayList<>();
        for (LevelingGameInfo info : mAllGames) {
            if (isInstalled(info)) {
                result.add(info);
            }
        }
        final List<String> order = readOrder();
        Collections.sort(result, new Comparator<LevelingGameInfo>() {
            @Override
            public int compare(LevelingGameInfo o1, LevelingGameInfo o2) {
                return rank(order, o1) - rank(order, o2);
            }
        });
        return result;
    }

    /**
     * 新装的应用若是代练游戏且不在当前列表中，返回该游戏（置顶），否则返回null
     */
    public LevelingGameInfo addLocalAppLeveling(List<LevelingGameInfo> currentList, String packageName) {
        for (LevelingGameInfo info : mAllGames) {
            if (!currentList.contains(info) && packageNames(info).contains(packageName)) {
                List<LevelingGameInfo> newList = new ArrayList<>(currentList);
                newList.add(0, info);
                saveOrder(newList);
                return info;
            }
        }
        return null;
    }

    /**
     * 记下置顶后的顺序（list 已把 info 移到最前）
     */
    public void topAutoPlayGame(List<LevelingGameInfo> list, LevelingGameInfo info) {
        saveOrder(list);
    }

    private int rank(List<String> order, LevelingGameInfo info) {
        int index = order.indexOf(info.SolutionID);
        return index < 0 ? order.size() : index;
    }

    private List<String> readOrder() {
        String order = SharepreferenceUtils.getSharedPreferencesToString(ORDER_KEY, "");
        if (TextUtils.isEmpty(order)) {
            return new ArrayList<>();
        }
        return Arrays.asList(order.split(","));
    }

    private void saveOrder(List<LevelingGameInfo> list) {
        StringBuilder sb = new StringBuilder();
        for (LevelingGameInfo info : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(info.SolutionID);
        }
        SharepreferenceUtils.setSharedPreferencesToString(ORDER_KEY, sb.toString());
    }

    private boolean isInstalled(LevelingGameInfo info) {
        for (String packageName : packageNames(info)) {
            if (PackageUtil.isPackageInstalled(BaseApplication.getInstance(), packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * PackageNames 以 | 分隔
     */
    private List<String> packageNames(LevelingGameInfo info) {
        if (TextUtils.isEmpty(info.PackageNames)) {
            return new ArrayList<>();
        }
        return Arrays.asList(info.PackageNames.split("\\|"));
    }

    /**
     * 同步请求代练游戏列表，失败返回null
     */
    @SuppressWarnings("unchecked")
    private List<LevelingGameInfo> requestAutoPlayGames() {
        HttpURLConnection http = null;
        try {
            URL url = new URL(AUTO_PLAY_GAMES_URL + new BaseRequestInfo().toPrames());
            http = (HttpURLConnection) url.openConnection();
            http.setConnectTimeout(10 * 1000);
            http.setReadTimeout(10 * 1000);
            if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(http.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
            ResultWrapper<List<LevelingGameInfo>> wrapper = (ResultWrapper<List<LevelingGameInfo>>) HttpUtil
                    .dataSwitch(response.toString(), new TypeToken<ResultWrapper<List<LevelingGameInfo>>>() {
                    });
            if (wrapper == null || wrapper.getCode() != 1 || wrapper.getData() == null) {
                return null;
            }
            return wrapper.getData();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (http != null) {
                http.disconnect();
            }
        }
    }

    private static class LazyHolder {
        private static final GameLevelingManager INSTANCE = new GameLevelingManager();
    }
}
