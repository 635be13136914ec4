// Stand-in for the Bmob SDK's obfuscated Volley (com.android.a.s, RequestQueue).
package com.android.a;

import android.os.Handler;
import android.os.Looper;

import com.android.a.a.k;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A request queue: each request runs through the stack on a worker thread; its reply or error is
 * delivered on the main looper.
 */
public class s {
	private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "volley-worker");
		t.setDaemon(true);
		return t;
	});

	private final k stack;

	public s(k stack) {
		this.stack = stack;
	}

	/** Adds the request: it starts at once. */
	public o<?> a(o<?> request) {
		WORKERS.execute(() -> run(request));
		return request;
	}

	private <T> void run(o<T> request) {
		ab error;
		try {
			l response = stack.a(request);
			if (response.a >= 300) {
				error = new ab(response);
			} else {
				T parsed = request.parseNetworkResponse(response);
				post(() -> request.deliverResponse(parsed));
				return;
			}
		} catch (SocketTimeoutException e) {
			error = new aa(e);
		} catch (ConnectException | UnknownHostException | NoRouteToHostException e) {
			error = new n(e);
		} catch (Exception e) {
			error = new ab(e);
		}
		ab failure = error;
		post(() -> request.deliverError(failure));
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
