package com.le.legamesdk;

/**
 * SDK入口：保存游戏注册的回调和服务器地址
 * 
 */
public class LeGameSDK {

	private static LeGameSDK instance;
	private LoginCallback loginCallback;
	private PayCallback payCallback;
	private String serverUrl;

	public static synchronized LeGameSDK getInstance() {
		if (instance == null) {
			instance = new LeGameSDK();
		}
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

	/**
	 * 礼包服务器地址，如 http://host:port
	 */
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
