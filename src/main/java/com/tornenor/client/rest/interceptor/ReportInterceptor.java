/*
 * Calls every registered listener with each request just before passing the request on unchanged,
 * so other code can observe outgoing requests.
 */
package com.tornenor.client.rest.interceptor;

import com.tornenor.client.util.ListUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * rest请求拦截器
 */
public class ReportInterceptor implements Interceptor {

	private List<OnBeforeProceedListener> listeners = new ArrayList<>();
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		// Listeners run in the order they were added, over an array copy, so one that adds or
		// removes listeners during its callback does not disturb this loop; null entries are
		// skipped.
		OnBeforeProceedListener[] listenerArray = new OnBeforeProceedListener[listeners.size()];
		OnBeforeProceedListener[] onBeforeProceedListeners = listeners.toArray(listenerArray);
		for (OnBeforeProceedListener listener : onBeforeProceedListeners){
			if (null != listener){
				listener.onBefore(request);
			}
		}
		return chain.proceed(request);
	}

	public interface OnBeforeProceedListener {

		void onBefore(Request request);
	}

	public void addOnBeforeProceedListener(OnBeforeProceedListener listener){
		synchronized (listeners){
			listeners.add(listener);
		}
	}

	public void removeOnBeforeProceedListener(OnBeforeProceedListener listener){
		synchronized (listeners){
			if (!ListUtils.listIsEmpty(listeners)){
				// Only the first matching entry is removed, so a listener added twice is still
				// called once per request afterwards.
				listeners.remove(listener);
			}
		}
	}

}
