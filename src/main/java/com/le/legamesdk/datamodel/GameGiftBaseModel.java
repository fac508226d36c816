/*
 * Plain public-field holders for the data the server returns about a player's gift and its icon;
 * they have no behaviour of their own.
 */
package com.le.legamesdk.datamodel;

/**
 * 服务器返回的礼包数据
 * 
 */
public class GameGiftBaseModel {

	/**
	 * 我的礼包，或一次抢号的结果（status -1 已领取，1 已领完，2 已过期）
	 */
	public static class GiftBagDetail {
		public int giftid;
		public String name;
		public String code;
		public String starttime;
		public String endtime;
		public int status;
		public Icon icon;
	}

	public static class Icon {
		public String url;
	}
}
