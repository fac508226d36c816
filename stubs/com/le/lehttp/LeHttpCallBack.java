/* Stand-in for the maker's HTTP library: the callback that LeHttp.post answers on the main thread. */
package com.le.lehttp;

public interface LeHttpCallBack<T> {
	void onFailure(int statusCode, String error_msg);

	void onSuccess(LeResponse<T> leResponse);
}
