/*
 * Pairs one GameSpecialTopcs with one SingleAPP behind plain accessors. Both are null until set,
 * and each setter stores the given reference without copying it.
 */
package com.zalrezo.gundam.fengwo.bean;

public class AppMarketHearInfo {
	private GameSpecialTopcs GameSpecialTopics;
	private SingleAPP SingleAPP;

	public GameSpecialTopcs getGameSpecialTopics() {
		return GameSpecialTopics;
	}

	public void setGameSpecialTopics(GameSpecialTopcs gameSpecialTopics) {
		GameSpecialTopics = gameSpecialTopics;
	}

	public SingleAPP getSingleAPP() {
		return SingleAPP;
	}

	public void setSingleAPP(SingleAPP singleAPP) {
		SingleAPP = singleAPP;
	}
	
}
