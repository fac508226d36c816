package com.le.legamesdk;

import static com.le.legamesdk.SdkTest.*;

import android.app.Activity;
import android.content.ClipboardManager;

import com.le.gameserver.GiftBagServer;
import com.le.legamesdk.activity.aboutus.AboutUsActivity;
import com.le.legamesdk.activity.closure.ClosureLoginActivity;
import com.le.legamesdk.activity.giftbag.GiftBagActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** A game's part, run by mvn -B test -Dtest=GameExample (not by the test run). */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void game() throws Exception {
		GiftBagServer server = new GiftBagServer();
		server.addGift(1, "新手礼包", "金币x100", 10, "2026-01-01", "2099-12-31");
		server.addGift(2, "节日礼包", "钻石x20", 1, "2026-12-01", "2027-01-31");
		LeGameSDK.getInstance().setServerUrl(server.getUrl());
		LeGameSDK.getInstance().setLoginCallBack((code, message) -> System.out.println("LoginCallback " + code + message));
		LeGameSDK.getInstance().setPayCallback((status, message) -> System.out.println("PayCallback " + status + message));

		GiftBagActivity gifts = open("player1");
		System.out.println("礼包: " + show(gifts));
		button(gifts, ALL, 0).performClick();
		await(() -> count(gifts, MINE) == 1);
		System.out.println("抢号: " + show(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
		System.out.println("礼包: " + show(gifts));
		button(gifts, MINE, 0).performClick();
		System.out.println(ShadowToast.getTextOfLatestToast() + ": " + ((ClipboardManager) gifts
				.getSystemService(Activity.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
		System.out.println("关于: " + show(start(AboutUsActivity.class, "USER_ID", "player1").get()));
		Activity closure = start(ClosureLoginActivity.class, "CONTENT", "账号因违规被封停").get();
		System.out.println("登录封停: " + show(closure));
		view(closure, "sdk_closure_close").performClick();
		server.stop();
	}
}
