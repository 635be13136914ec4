package com.ixleren.out.processbutton.iml;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that shows the state of a piece of work by its colour: progress 0 normal, 100 done, below 0 error,
 * any other value working. Its text is what the code sets.
 */
public class ActionProcessButton extends Button {

	public enum Mode {
		/** the working state fills the part of the button that the progress gives */
		PROGRESS,
		/** the working state fills the whole button */
		ENDLESS
	}

	private static final int COLOR_NORMAL = 0xFF2196F3;
	private static final int COLOR_WORKING = 0xFF90A4AE;
	private static final int COLOR_DONE = 0xFF4CAF50;
	private static final int COLOR_ERROR = 0xFFE53935;

	private final GradientDrawable mBackground = new GradientDrawable();
	private final Paint mProgressPaint = new Paint();
	private Mode mMode = Mode.ENDLESS;
	private int mProgress;

	public ActionProcessButton(Context context) {
		this(context, null);
	}

	public ActionProcessButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The corner radius is 4 dp.
		mBackground.setCornerRadius(getResources().getDisplayMetrics().density * 4);
		mProgressPaint.setColor(COLOR_WORKING);
		setBackground(mBackground);
		setTextColor(Color.WHITE);
		// Runs after the background is set, so the first colour shown is the normal one.
		setProgress(0);
	}

	/**
	 * The colour is not recomputed here, so call setProgress again after a mode change.
	 */
	public void setMode(Mode mode) {
		mMode = mode;
		invalidate();
	}

	public void setProgress(int progress) {
		mProgress = progress;
		int color;
		if (progress < 0) {
			color = COLOR_ERROR;
		} else if (progress == 0) {
			color = COLOR_NORMAL;
		} else if (progress == 100) {
			color = COLOR_DONE;
		} else {
			// In PROGRESS mode the background stays normal and onDraw paints the filled part.
			color = mMode == Mode.ENDLESS ? COLOR_WORKING : COLOR_NORMAL;
		}
		mBackground.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mMode == Mode.PROGRESS && mProgress > 0 && mProgress < 100) {
			// A 300 px button at 40 gets a 120 px bar. The bar is drawn before super, so the text
			// stays above it.
			canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mProgressPaint);
		}
		super.onDraw(canvas);
	}
}
