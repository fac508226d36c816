/* Stand-in for the maker's HTTP library: a request, its address and its form-encoded parameters. */
package com.le.lehttp;

public class LeRequest {
	public final String url;
	public final String params;

	public LeRequest(String url, String params) {
		this.url = url;
		this.params = params;
	}
}
