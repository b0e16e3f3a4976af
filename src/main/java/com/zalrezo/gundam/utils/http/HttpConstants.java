package com.zalrezo.gundam.utils.http;

/**
 * 接口地址，参数直接拼在后面
 */
public class HttpConstants {

	/**
	 * 福利游戏列表
	 */
	public static final String GET_GAME_WELFARE = "http://app.example/api/GetGameWelfare?";

	/**
	 * 福利游戏详情
	 */
	public static final String FL_GAMES_INFO = "http://app.example/api/GetFLGamesInfo?";

	/**
	 * 云挂机游戏详情
	 */
	public static final String FL_GAMES_INFO_YDL = "http://app.example/api/GetFLGamesInfoYDL?";

	/**
	 * 根据 IP 查询所在省份，后面拼 "myip"
	 */
	public static final String GET_TAOBAOIP_PROVINCE = "http://ip.example/service/getIpInfo.php?ip=";

	/**
	 * QQ 登录获取 unionid
	 */
	public static final String GET_QQ_UNIONID = "https://graph.qq.example/oauth2.0/me?";
}
