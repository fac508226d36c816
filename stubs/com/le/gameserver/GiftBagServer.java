/* Stand-in for the SDK's gift bag server (a game's server, not rebuilt) on a loopback port: /gift/list, /gift/detail, /gift/rob, /icon.png. */
package com.le.gameserver;

import com.google.gson.Gson;
import com.le.legamesdk.activity.giftbag.decrypt.DES;
import com.le.legamesdk.datamodel.GameGiftBaseModel;
import com.le.legamesdk.datamodel.GameGiftBaseModel.GiftBagDetail;
import com.le.legamesdk.datamodel.GameGiftLisDataModel;
import com.le.legamesdk.datamodel.GameGiftLisDataModel.DetailsGiftItemModel;
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.util.*;

import javax.crypto.Cipher;

public class GiftBagServer implements HttpHandler {
	private static final String ICON = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mP4v4ABAARBAaDvn2CeAAAAAElFTkSuQmCC";
	private final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
	private final Map<String, DetailsGiftItemModel> gifts = new LinkedHashMap<>();
	private final Map<String, String[]> times = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>(); // account/giftid: DES-encrypted code

	public GiftBagServer() throws IOException {
		server.createContext("/", this);
		server.start();
	}

	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	public synchronized void addGift(int id, String name, String content, int left, String starttime, String endtime) {
		DetailsGiftItemModel gift = new DetailsGiftItemModel();
		gift.id = id;
		gift.name = name;
		gift.content = content;
		gift.left = left;
		gift.icon = new GameGiftBaseModel.Icon();
		gift.icon.url = getUrl() + "/icon.png";
		gifts.put(id + "", gift);
		times.put(id + "", new String[] { starttime, endtime });
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath(), account = exchange.getRequestHeaders().getFirst("account") + "/";
		Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
		DetailsGiftItemModel gift = gifts.get(in.hasNext() ? in.next().replace("giftid=", "") : "");
		GameGiftLisDataModel lists = new GameGiftLisDataModel();
		lists.gifts = new ArrayList<>(gifts.values());
		lists.mygifts = new ArrayList<>();
		for (DetailsGiftItemModel each : lists.gifts) {
			each.status = codes.containsKey(account + each.id) ? -1 : each.left == 0 ? 1 : 0;
			if (each.status == -1 && path.equals("/gift/list")) {
				lists.mygifts.add(detail(each, account));
			}
		}
		if (path.equals("/gift/rob") && gift != null && gift.status == 0) {
			gift.left--;
			try {
				codes.put(account + gift.id, Base64.getEncoder().encodeToString(DES.getCipher(Cipher.ENCRYPT_MODE)
						.doFinal(("LE" + gift.id + "-" + UUID.randomUUID().toString().substring(0, 8)).getBytes("UTF-8"))));
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
		Object entity = path.equals("/gift/list") ? lists : gift == null ? null
				: path.equals("/gift/detail") ? gift : path.equals("/gift/rob") ? detail(gift, account) : null;
		byte[] body = path.equals("/icon.png") ? Base64.getDecoder().decode(ICON)
				: new Gson().toJson(entity).getBytes("UTF-8");
		exchange.sendResponseHeaders(entity == null && !path.equals("/icon.png") ? 404 : 200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private GiftBagDetail detail(DetailsGiftItemModel gift, String account) {
		GiftBagDetail detail = new GiftBagDetail();
		String[] time = times.get(gift.id + "");
		detail.giftid = gift.id;
		detail.name = gift.name;
		detail.icon = gift.icon;
		detail.code = codes.get(account + gift.id);
		detail.starttime = time[0];
		detail.endtime = time[1];
		detail.status = detail.code == null ? 1 : time[1].compareTo(String.format("%tF", new Date())) < 0 ? 2 : -1;
		return detail;
	}
}
