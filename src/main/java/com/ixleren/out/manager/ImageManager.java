package com.ixleren.out.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads pictures into ImageViews: app resources, resources cropped round, and pictures at a URL
 */
public class ImageManager {

	private final Context mContext;
	/**
	 * Bound to the main looper so that posted work may touch views.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public ImageManager(Context context) {
		mContext = context;
	}

	public void loadResImage(int resId, ImageView imageView) {
		imageView.setImageResource(resId);
	}

	/** Shows the drawable cut to a circle (centred, of the shorter side) */
	public void loadCircleResImage(int resId, ImageView imageView) {
		Drawable drawable = mContext.getResources().getDrawable(resId, mContext.getTheme());
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		int size = Math.min(w, h);
		if (size <= 0) {
			// drawables without a size of their own (colours, shapes)
			size = w = h = Math.max(Math.max(w, h), 96);
		}
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Path circle = new Path();
		circle.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
		canvas.clipPath(circle);
		// Centres the drawable. For 120 by 80, size is 80 and left is -20, so 20 px is cut from
		// each side.
		int left = (size - w) / 2;
		int top = (size - h) / 2;
		drawable.setBounds(left, top, left + w, top + h);
		drawable.draw(canvas);
		imageView.setImageBitmap(bitmap);
	}

	/** Downloads the picture on a worker thread and shows it on the main thread */
	public void loadUrlImage(final String url, final ImageView imageView) {
		new Thread(() -> {
			// try-with-resources closes the stream on every path.
			try (InputStream in = new URL(url).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				// decodeStream returns null for data it cannot decode; the view is then left
				// unchanged.
				if (bitmap != null) {
					mHandler.post(() -> imageView.setImageBitmap(bitmap));
				}
			} catch (Exception e) {
				// the view keeps what it shows
			}
		}).start();
	}
}
