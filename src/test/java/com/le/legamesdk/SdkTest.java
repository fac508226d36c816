/*
 * Drives the SDK's pages under Robolectric against a local gift server seeded in setUp. Helpers
 * start activities with string extras, find views by resource name and flatten visible text into
 * one string. They also poll while running the main looper until background requests have posted
 * their answers. The tests check the about page, the closure pages and what they report to the
 * game's callbacks. They also cover loading and robbing gifts, failure toasts, copying codes and
 * the detail page. setUp replaces the singleton's callbacks and address before each test, and
 * stopServer frees the port after it.
 */
package com.le.legamesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.*;

import com.le.gameserver.GiftBagServer;
import com.le.legamesdk.activity.aboutus.AboutUsActivity;
import com.le.legamesdk.activity.closure.*;
import com.le.legamesdk.activity.giftbag.*;
import com.le.legamesdk.datamodel.*;
import com.le.legamesdk.utils.ResourceUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
	/**
	 * Resource names of the all-gifts and my-gifts lists, passed to the view helpers.
	 */
	static final String ALL = "sdk_giftbag_all_list", MINE = "sdk_giftbag_my_list";
	/**
	 * Collects what the login and pay callbacks report, in call order, for
	 * closurePagesAnswerTheGame.
	 */
	private final List<String> results = new ArrayList<>();
	private GiftBagServer server;

	@Before
	public void setUp() throws Exception {
		// Both callbacks append to the same list, so one assertion checks which callbacks ran and
		// in what order.
		LeGameSDK.getInstance().setLoginCallBack((code, message) -> results.add(code + " " + message));
		LeGameSDK.getInstance().setPayCallback((status, message) -> results.add(status + " " + message));
		server = new GiftBagServer();
		// Gift 1 has two left and a validity window still open. Gift 2 has one left, but its
		// window has ended, so a code robbed from it shows as expired. Gift 3 has one left.
		server.addGift(1, "新手礼包", "金币x100", 2, "2026-01-01", "2099-12-31");
		server.addGift(2, "旧礼包", "钻石x5", 1, "2020-01-01", "2020-12-31");
		server.addGift(3, "限量礼包", "坐骑", 1, "2026-01-01", "2099-12-31");
		// The address is set only once the server has started and its port is known.
		LeGameSDK.getInstance().setServerUrl(server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * The extras are name and value pairs in turn; an odd count throws
	 * ArrayIndexOutOfBoundsException on the last name. setup() takes the activity through create,
	 * start, resume and visible.
	 */
	static <T extends Activity> ActivityController<T> start(Class<T> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(type, intent).setup();
	}

	/**
	 * Accepts either an activity or a view, so the same helpers work on a whole page and on a
	 * single row.
	 */
	static View root(Object parent) {
		return parent instanceof Activity ? ((Activity) parent).getWindow().getDecorView() : (View) parent;
	}

	/**
	 * The cast is unchecked, so T is set by what the caller assigns to. A wrong type fails with
	 * ClassCastException there, and a name that is not found gives null.
	 */
	static <T extends View> T view(Object parent, String name) {
		return (T) root(parent).findViewById(ResourceUtil.getIdResource(root(parent).getContext(), name));
	}

	/**
	 * Walks the tree depth first, adding each visible TextView's text plus a space and then its
	 * children in order. A hidden view drops its whole subtree. Buttons are TextViews, so their
	 * labels appear, which is why a gift row reads as name, count, content, then button label.
	 */
	static String show(Object parent) {
		View view = root(parent);
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		String text = view instanceof TextView ? ((TextView) view).getText() + " " : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += show(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}

	/**
	 * Runs up to 999 rounds of a 10 ms sleep followed by idling the main looper. That gives
	 * background requests about ten seconds to post their answers, and the final assert reports a
	 * timeout.
	 */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 999 && !done.call(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.call());
	}

	static int count(Activity page, String list) {
		return ((ListView) view(page, list)).getCount();
	}

	/**
	 * Builds a new row view from the adapter instead of reading one on screen, so the result
	 * always reflects the adapter's current data.
	 */
	static View row(Activity page, String list, int position) {
		return ((ListView) view(page, list)).getAdapter().getView(position, null, null);
	}

	static Button button(Activity page, String list, int position) {
		return view(row(page, list, position), "sdk_giftbag_item_get_bt");
	}

	/**
	 * Compares only the latest toast, so an earlier toast with the same text does not satisfy it.
	 */
	static boolean toast(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Returns only once the first list load has filled the all-gifts list, so each test starts
	 * with the server's gifts shown.
	 */
	static GiftBagActivity open(String account) throws Exception {
		GiftBagActivity page = start(GiftBagActivity.class, "account", account, "channelno", "c1").get();
		await(() -> count(page, ALL) > 0);
		return page;
	}

	@Test
	public void aboutPage() {
		ActivityController<AboutUsActivity> controller = start(AboutUsActivity.class, "USER_ID", "u42");
		AboutUsActivity about = controller.get();
		view(about, "online_service_bt").performClick();
		Intent web = shadowOf(about).getNextStartedActivity();
		// The started page must get the user id from USER_ID in its URL and be asked to hide its
		// title bar.
		assertTrue(web.getStringExtra("URL").endsWith("?queue=6&userid=u42&password=&urlFrom=4")
				&& web.getBooleanExtra("IS_HIDDEN_TITLE_BAR", false));
		view(about, "hotline_service_value").performClick();
		assertEquals("tel:5550100", shadowOf(about).getNextStartedActivity().getDataString());

		// Recreating the page in landscape checks that its visible text survives the configuration
		// change and that the view named le_main_view_action_bar_line is GONE.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertEquals(" 关闭 SDK版本：2.3.1 在线客服 5550100 ", show(about));
		assertEquals(View.GONE, view(about, "le_main_view_action_bar_line").getVisibility());
		((ViewGroup) view(about, "le_main_view_action_bar")).getChildAt(0).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void closurePagesAnswerTheGame() {
		Activity page = start(ClosureLoginActivity.class, "CONTENT", "账号违规").get();
		assertEquals("账号违规 ", show(page));
		view(page, "sdk_closure_close").performClick();
		assertTrue(page.isFinishing());
		// An empty CONTENT must fall back to the default ban message.
		page = start(ClosureLoginActivity.class, "CONTENT", "").get();
		assertEquals("您的账号已被封停，暂时无法登录 ", show(page));
		page.onBackPressed();
		assertTrue(page.isFinishing());
		page = start(ClosurePayActivity.class, "CONTENT", "充值已封停", "FROMTYPE", "LeGameSDK").get();
		assertEquals("充值已封停 关闭 ", show(page));
		view(page, "sdk_closure_paycolse").performClick();
		page = start(ClosurePayActivity.class, "FROMTYPE", "GameCenter").get();
		page.onBackPressed();
		assertTrue(page.isFinishing());
		// Each login page reports once on closing, whether by button or by back. Of the two pay
		// pages, only the one opened with FROMTYPE LeGameSDK reports.
		assertEquals(Arrays.asList("2010 登录被封停", "2010 登录被封停", "CLOSURE 支付被封停"), results);
	}

	@Test
	public void giftBagLoadsRobsAndReloads() throws Exception {
		GiftBagActivity page = open("p1");
		View first = row(page, ALL, 0);
		assertEquals("新手礼包 剩余  2  个 金币x100 领取 ", show(first));
		// The icon comes from the server's icon URL in the background, hence the wait before
		// checking the drawable.
		await(() -> ((ImageView) view(first, "sdk_giftbag_item_gifticon_ic")).getDrawable() != null);
		ListAdapter all = ((ListView) view(page, ALL)).getAdapter();
		((GameGiftLisDataModel.DetailsGiftItemModel) all.getItem(1)).status = 2;
		assertEquals("旧礼包 剩余  1  个 钻石x5 ", show(all.getView(1, first, null)));
		// Robbing gift 1 must open the code dialog and also trigger a reload, so that my-gifts
		// holds one row.
		button(page, ALL, 0).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && count(page, MINE) == 1);
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The message holds the decrypted code, which is LE, the gift id, a dash and eight word
		// characters, followed by the validity window.
		assertTrue(message, message.matches("礼包码：LE1-\\w{8}\n有效时间：2026-01-01 - 2099-12-31"));
		assertEquals("新手礼包 剩余  1  个 金币x100 已领取 ", show(row(page, ALL, 0)));
	}

	@Test
	public void robAndOpenFailWhenEmptyUnreachableOrOffline() throws Exception {
		GiftBagActivity page = open("p1");
		// Re-adding gift 3 with none left replaces it on the server while the page still shows it
		// as available, so the rob comes back as all taken.
		server.addGift(3, "限量礼包", "坐骑", 0, "2026-01-01", "2099-12-31");
		button(page, ALL, 2).performClick();
		await(() -> button(page, ALL, 2).getText().equals("已领完"));
		assertTrue(toast("礼包已被领完"));
		assertFalse(button(page, ALL, 2).isEnabled());
		// With the server stopped, the rob request fails and gives the failure toast.
		server.stop();
		button(page, ALL, 0).performClick();
		await(() -> toast("获取礼包失败"));
		// With no active network, the click fails at once without a request, so the toast is
		// checked without waiting.
		shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		button(page, ALL, 0).performClick();
		assertTrue(toast("网络连接失败，请检查网络"));
		// A row click while offline must start no detail page.
		row(page, ALL, 0).performClick();
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void myGiftsCopyRowsOpenTheDetailAboutClosesAll() throws Exception {
		GiftBagActivity page = open("p1");
		// Robs gifts 1 and 2. Gift 2's window has ended, so its my-gifts button must read expired
		// and be disabled.
		button(page, ALL, 0).performClick();
		button(page, ALL, 1).performClick();
		await(() -> count(page, MINE) == 2);
		View mine = row(page, MINE, 0);
		assertTrue(show(mine).matches("新手礼包 礼包码： LE1-\\w{8} 有效时间：2026-01-01 - 2099-12-31 复制 "));
		assertEquals("已过期false", button(page, MINE, 1).getText() + "" + button(page, MINE, 1).isEnabled());
		button(page, MINE, 0).performClick();
		ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copy button must put exactly the row's code text on the clipboard.
		assertEquals(((TextView) view(mine, "sdk_giftbag_item_beleft")).getText(), clipboard.getPrimaryClip().getItemAt(0).getText());
		assertTrue(toast("礼包码已复制"));

		// A click on an all-gifts row starts the detail page with that gift's id in
		// sdk_giftbag_appid.
		row(page, ALL, 2).performClick();
		assertEquals("3", shadowOf(page).getNextStartedActivity().getStringExtra("sdk_giftbag_appid"));
		mine.performClick();
		// Building the detail activity from the intent the my-gifts row started runs its detail
		// request.
		Activity detail = Robolectric.buildActivity(GameGiftBagDetailActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		// The title view exists only after the answer has set the page content, so its presence
		// means the request has finished.
		await(() -> view(detail, "sdk_giftbag_item_title") != null);
		assertEquals("新手礼包 剩余  1  个 金币x100 已领取 ", show(detail));
		// A gift id the server does not know must end in the failure toast.
		start(GameGiftBagDetailActivity.class, "sdk_giftbag_appid", "99");
		await(() -> toast("获取礼包失败"));
		AboutUsActivity about = start(AboutUsActivity.class).get();
		((ViewGroup) view(about, "le_main_view_action_bar")).getChildAt(2).performClick();
		// Closing from the about page must also finish the gift page opened earlier in this test.
		assertTrue(about.isFinishing() && page.isFinishing());
	}

	/** A game's part, run by mvn -B test -Dtest='SdkTest$GameExample' (not by the test run). */
	@RunWith(RobolectricTestRunner.class)
	public static class GameExample {

		@Test
		public void game() throws Exception {
			GiftBagServer server = new GiftBagServer();
			server.addGift(1, "新手礼包", "金币x100", 10, "2026-01-01", "2099-12-31");
			server.addGift(2, "节日礼包", "钻石x20", 1, "2026-12-01", "2027-01-31");
			LeGameSDK.getInstance().setServerUrl(server.getUrl());
			LeGameSDK.getInstance().setLoginCallBack((code, message) -> System.out.println("LoginCallback " + code + message));

			GiftBagActivity gifts = open("player1");
			button(gifts, ALL, 0).performClick();
			await(() -> count(gifts, MINE) == 1);
			// Prints the latest dialog's text, which holds the decrypted code and its validity
			// window.
			System.out.println("抢号: " + show(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
			System.out.println("礼包: " + show(gifts));
			button(gifts, MINE, 0).performClick();
			System.out.println(ShadowToast.getTextOfLatestToast() + ": " + ((ClipboardManager) gifts
					.getSystemService(Activity.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
			System.out.println("关于: " + show(start(AboutUsActivity.class, "USER_ID", "player1").get()));
			Activity closure = start(ClosureLoginActivity.class, "CONTENT", "账号因违规被封停").get();
			System.out.println("登录封停: " + show(closure));
			closure.onBackPressed();
			// This class has no @After, so the server is stopped here to free its port.
			server.stop();
		}
	}
}
