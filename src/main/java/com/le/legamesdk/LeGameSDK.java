/*
 * Holds the login and pay callbacks a game registers and the base address that every gift request
 * is built on, in one shared instance. Pages read the address when they build a request, so it
 * must be set before a gift page is opened.
 */
package com.le.legamesdk;

/**
 * SDK入口：游戏注册的回调和礼包服务器地址（如 http://host:port）
 * 
 */
public class LeGameSDK {

	/**
	 * Created when the class loads, so getInstance never returns null and every caller shares the
	 * same three fields.
	 */
	private static LeGameSDK instance = new LeGameSDK();
	private LoginCallback loginCallback;
	private PayCallback payCallback;
	private String serverUrl;

	public static LeGameSDK getInstance() {
		return instance;
	}

	public void setLoginCallBack(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	public LoginCallback getLoginCallBack() {
		return loginCallback;
	}

	public void setPayCallback(PayCallback payCallback) {
		this.payCallback = payCallback;
	}

	public PayCallback getPayCallback() {
		return payCallback;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public interface LoginCallback {
		void onLoginFailure(int code, String message);
	}

	public interface PayCallback {
		void onPayResult(String status, String message);
	}
}
