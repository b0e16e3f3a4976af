/*
 * Gson target for a default page response: a list of TouTiao entries and a ReservationGame wrapper
 * whose Games list holds the reservation entries.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import com.zalrezo.gundam.fengwo.bean.ReservationInfo;
import com.zalrezo.gundam.fengwo.bean.TouTiao;

import java.util.List;

public class DefaultPageResultInfo {

	public List<TouTiao> TouTiao;
	public ReservationGame ReservationGames;

	public class ReservationGame {
		public List<ReservationInfo> Games;
	}

}
