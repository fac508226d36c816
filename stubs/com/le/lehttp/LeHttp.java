/* Stand-in for the maker's HTTP library: a real POST off the main thread, answered on it, parsed by Gson into T. */
package com.le.lehttp;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;

public class LeHttp {

	public static <T> void post(Context context, final LeRequest request, final LeHttpCallBack<T> callBack,
			final HashMap<String, String> headers) {
		final Type type = ((ParameterizedType) callBack.getClass().getGenericInterfaces()[0])
				.getActualTypeArguments()[0];
		new AsyncTask<Void, Void, T>() {
			private int statusCode = -1;
			private String message;

			@Override
			protected T doInBackground(Void... params) {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
					connection.setDoOutput(true);
					for (Map.Entry<String, String> header : headers.entrySet()) {
						connection.setRequestProperty(header.getKey(), header.getValue());
					}
					connection.getOutputStream().write(request.params.getBytes("UTF-8"));
					statusCode = connection.getResponseCode();
					message = connection.getResponseMessage();
					if (statusCode == HttpURLConnection.HTTP_OK) {
						return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
					}
				} catch (Exception e) {
					message = e.toString();
				}
				return null;
			}

			@Override
			protected void onPostExecute(T entity) {
				if (entity != null) {
					callBack.onSuccess(new LeResponse<T>(entity));
				} else {
					callBack.onFailure(statusCode, message);
				}
			}
		}.execute();
	}
}
