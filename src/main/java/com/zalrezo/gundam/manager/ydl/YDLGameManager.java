package com.zalrezo.gundam.manager.ydl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 云挂机游戏与本机已安装游戏的匹配。
 * 应用的包名包含游戏 Package 里 "|" 分隔的某一段，且应用名包含 MatchKey 里 "|" 分隔的某一个词时算匹配；
 * MatchKey 为空时只看包名。匹配在 io 线程进行，结果在主线程交给 observer。
 */
public class YDLGameManager {

	/**
	 * 本机装了的可挂机游戏
	 */
	public static void YDLMatchLocalGameMethod(Observer<List<CloudHookChooseGameInfo>> observer, final List<CloudHookChooseGameInfo> gameInfos) {
		Observable.fromCallable(() -> getLocalMatchGames(gameInfos))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	/**
	 * 最近挂机的游戏：先是下过单的游戏，再是本机装了的可挂机游戏，不重复
	 */
	public static void YDLMatchLocalRecentGameMethod(Observer<List<CloudHookChooseGameInfo>> observer, final List<CloudHookChooseGameInfo> gameInfos,
			final List<CloudHookChooseGameInfo> orderGames) {
		Observable.fromCallable(() -> {
			List<CloudHookChooseGameInfo> result = new ArrayList<CloudHookChooseGameInfo>();
			if (orderGames != null) {
				result.addAll(orderGames);
			}
			for (CloudHookChooseGameInfo info : getLocalMatchGames(gameInfos)) {
				if (!contains(result, info.ID)) {
					result.add(info);
				}
			}
			return result;
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	private static boolean contains(List<CloudHookChooseGameInfo> list, long id) {
		for (CloudHookChooseGameInfo info : list) {
			if (info.ID == id) {
				return true;
			}
		}
		return false;
	}

	private static List<CloudHookChooseGameInfo> getLocalMatchGames(List<CloudHookChooseGameInfo> gameInfos) {
		List<CloudHookChooseGameInfo> matchGames = new ArrayList<CloudHookChooseGameInfo>();
		if (gameInfos == null || gameInfos.isEmpty()) {
			return matchGames;
		}
		Context context = BaseApplication.getInstance();
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> localApps = PackageUtil.getUserApp(context);
		if (localApps == null) {
			return matchGames;
		}
		for (CloudHookChooseGameInfo gameInfo : gameInfos) {
			if (TextUtils.isEmpty(gameInfo.Package)) {
				continue;
			}
			for (PackageInfo app : localApps) {
				String label = app.applicationInfo != null ? String.valueOf(app.applicationInfo.loadLabel(pm)) : "";
				if (matchAny(app.packageName, gameInfo.Package)
						&& (TextUtils.isEmpty(gameInfo.MatchKey) || matchAny(label, gameInfo.MatchKey))) {
					matchGames.add(gameInfo);
					break;
				}
			}
		}
		return matchGames;
	}

	private static boolean matchAny(String text, String keys) {
		for (String key : keys.split("\\|")) {
			if (!TextUtils.isEmpty(key) && text.contains(key)) {
				return true;
			}
		}
		return false;
	}
}
