/*
 * Holds one list answer: every gift in gifts and the player's own gifts in mygifts. The latter
 * reuse the single-gift detail type, so each carries its code and validity window.
 */
package com.le.legamesdk.datamodel;

import java.util.List;

/**
 * 服务器返回的礼包列表：全部礼包和我的礼包
 * 
 */
public class GameGiftLisDataModel {

	public List<DetailsGiftItemModel> gifts;
	public List<GameGiftBaseModel.GiftBagDetail> mygifts;

	/**
	 * 礼包（status 0 可领取，-1 已领取，1 已领完）
	 */
	public static class DetailsGiftItemModel {
		public int id;
		public String name;
		public int left;
		public String content;
		public int status;
		public GameGiftBaseModel.Icon icon;
	}
}
