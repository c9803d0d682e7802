/*
 * Holds compile-time settings and channel parameters for the game client. The cp, game id, key and
 * name strings are passed to the payment/login SDK's init calls, and CHANNEL_NAME is appended as
 * the last field of each payment custom string.
 */
package com.belnetia;

public class Constant {
	/**
	 * true-开启充值测试 false-关闭
	 */
	public static final boolean DEBUG_RECHARGE = false;

	/**
	 * 积分充值的比例
	 */
	public static final String askMoney = "1";

	public static final boolean askPay = false;
	public static final boolean askLog = false;

	/** 用户ID节点值 */
	public static final int CHANNEL_ID_NODE = 1;
	
	// msg handler message
	public static final int HANDLE_MESSAGE_LOGIN = 100;
	/**
	 * The message codes run in sequence from 100 (login) to 105 (init), one per SDK action.
	 */
	public static final int HANDLE_MESSAGE_PAY = 101;
	public static final int HANDLE_MESSAGE_SWITCH = 102;
	public static final int HANDLE_MESSAGE_LOGOUT = 103;
	public static final int HANDLE_MESSAGE_USERINFO = 104;
	public static final int HANDLE_MESSAGE_INIT = 105;
	
	/** 渠道参数 游戏对应*/
	public static String cpid = "YOUR_CP_ID";
	/**
	 * These fields are not final, so code can replace them at runtime before the SDK init calls
	 * read them.
	 */
	public static String gameid = "YOUR_GAME_ID";
	public static String gamekey = "YOUR_GAME_KEY";
	public static String gamename = "勇士之路";
	public static String game_secret = "YOUR_GAME_SECRET";
	public static  String gameabbr = "hayxw";
	public static final String CHANNEL_NAME_NODE = "guopan";
	/** 渠道标志*/
	public static final String CHANNEL_NAME = "askdfw";
	/** 渠道支付类型*/
	public static final String CHANNEL_PAY_TYPE = "default";
}
