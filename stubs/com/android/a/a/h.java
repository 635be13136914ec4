// Stand-in for the Bmob SDK's obfuscated Volley (com.android.a.a.h, HurlStack).
package com.android.a.a;

import com.android.a.l;
import com.android.a.o;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The default stack, over HttpURLConnection.
 */
public class h implements k {
	@Override
	public l a(o<?> request) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		try {
			c.setConnectTimeout(request.getTimeoutMs());
			c.setReadTimeout(request.getTimeoutMs());
			c.setUseCaches(false);
			for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
				c.setRequestProperty(e.getKey(), e.getValue());
			}
			c.setRequestMethod(request.getMethod() == 1 ? "POST" : "GET");
			byte[] body = request.getBody();
			if (request.getMethod() == 1 && body != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", request.getBodyContentType());
				try (OutputStream out = c.getOutputStream()) {
					out.write(body);
				}
			}
			int status = c.getResponseCode();
			InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
			return new l(status, in == null ? new byte[0] : readAll(in));
		} finally {
			c.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream input = in) {
			return input.readAllBytes();
		}
	}
}
