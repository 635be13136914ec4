package com.ixleren.out.view.SmoothListView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixleren.out.util.DensityUtil;

/**
 * A ListView with a pull-to-refresh header and a load-more footer.
 * The header, pulled down at the top of the list past its height and let go, calls onRefresh (when enabled);
 * the footer, tapped or reached by scrolling, calls onLoadMore (unless disabled).
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	/** pulled distance divided by this is how far the header opens */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * Releasing the header beyond this height triggers a refresh, and the header is held at this
	 * height while refreshing.
	 */
	private final int mHeaderHeight;
	private final LinearLayout mHeaderContainer;
	private final LinearLayout mHeaderContent;
	private final TextView mHeaderHint;
	private final TextView mHeaderTime;
	private final TextView mFooterHint;

	/**
	 * -1 means no gesture is being tracked.
	 */
	private float mLastY = -1;
	private boolean mEnableRefresh;
	private boolean mRefreshing;
	private boolean mEnableLoadMore = true;
	private boolean mLoadingMore;
	private int mScrollState = SCROLL_STATE_IDLE;
	private OnScrollListener mScrollListener;
	private ISmoothListViewListener mListener;

	public SmoothListView(Context context) {
		this(context, null);
	}

	public SmoothListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The list's own listener is this view, so that setOnScrollListener can keep a second
		// listener without losing load-more detection.
		super.setOnScrollListener(this);
		mHeaderHeight = DensityUtil.dip2px(context, 60);

		// header: a container as high as the pull, showing the bottom of a content of fixed height
		mHeaderContent = new LinearLayout(context);
		mHeaderContent.setOrientation(LinearLayout.VERTICAL);
		mHeaderContent.setGravity(Gravity.CENTER);
		mHeaderHint = hint(context, "下拉刷新");
		mHeaderTime = hint(context, "");
		mHeaderTime.setTextSize(12);
		mHeaderContent.addView(mHeaderHint);
		mHeaderContent.addView(mHeaderTime);
		// The content stays hidden until refresh is enabled.
		mHeaderContent.setVisibility(INVISIBLE);
		mHeaderContainer = new LinearLayout(context);
		// Bottom gravity with fixed-height content makes the hint rise into view as the container
		// grows.
		mHeaderContainer.setGravity(Gravity.BOTTOM);
		mHeaderContainer.addView(mHeaderContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
		LinearLayout header = new LinearLayout(context);
		// Height 0 keeps the header closed until it is pulled.
		header.addView(mHeaderContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header);

		// footer: hiding its hint leaves it without height
		mFooterHint = hint(context, "点击加载更多");
		int pad = DensityUtil.dip2px(context, 12);
		mFooterHint.setPadding(0, pad, 0, pad);
		mFooterHint.setOnClickListener(this);
		LinearLayout footer = new LinearLayout(context);
		footer.addView(mFooterHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addFooterView(footer);
	}

	private static TextView hint(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextSize(14);
		view.setTextColor(Color.GRAY);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	public void setSmoothListViewListener(ISmoothListViewListener listener) {
		mListener = listener;
	}

	public void setRefreshEnable(boolean enable) {
		mEnableRefresh = enable;
		mHeaderContent.setVisibility(enable ? VISIBLE : INVISIBLE);
		if (!enable) {
			// Disabling refresh also closes an open header.
			setHeaderHeight(0);
		}
	}

	public void setLoadMoreEnable(boolean enable) {
		mEnableLoadMore = enable;
		// GONE collapses the footer, since the hint is its only child.
		mFooterHint.setVisibility(enable ? VISIBLE : GONE);
	}

	/** Shown under the header's hint, e.g. "刚刚" */
	public void setRefreshTime(String time) {
		mHeaderTime.setText("最近更新：" + time);
	}

	/** Closes the refresh header */
	public void stopRefresh() {
		mRefreshing = false;
		mHeaderHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	/** Puts the footer back to its tap state */
	public void stopLoadMore() {
		mLoadingMore = false;
		mFooterHint.setText("点击加载更多");
	}

	private int getHeaderHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
		// Heights below 0 are clamped, so pulling back up stops at closed.
		params.height = Math.max(height, 0);
		mHeaderContainer.setLayoutParams(params);
		// While refreshing, the hint keeps 正在刷新....
		if (!mRefreshing) {
			mHeaderHint.setText(params.height > mHeaderHeight ? "松开刷新" : "下拉刷新");
		}
	}

	private void startLoadMore() {
		// Blocks a second onLoadMore until stopLoadMore runs.
		if (!mEnableLoadMore || mLoadingMore) {
			return;
		}
		mLoadingMore = true;
		mFooterHint.setText("正在加载...");
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// An event arriving without a prior DOWN starts tracking from its own position.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// This only applies at the top of the list. Once the header is open, upward moves
			// shrink it.
			if (mEnableRefresh && !mRefreshing && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				// The pull is divided by 1.8, so a 90 px finger move opens the header by 50 px.
				setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
				if (mScrollListener instanceof OnSmoothScrollListener) {
					((OnSmoothScrollListener) mScrollListener).onSmoothScrolling(this);
				}
			}
			break;
		// Every action other than DOWN and MOVE, including UP and CANCEL, ends the gesture.
		default: // up, cancel
			mLastY = -1;
			if (mEnableRefresh && !mRefreshing) {
				// Releasing beyond mHeaderHeight refreshes and snaps the header to that height;
				// otherwise the header closes.
				if (getHeaderHeight() > mHeaderHeight) {
					mRefreshing = true;
					mHeaderHint.setText("正在刷新...");
					setHeaderHeight(mHeaderHeight);
					if (mListener != null) {
						mListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		// The event still reaches ListView, so the list scrolls as well.
		return super.onTouchEvent(ev);
	}

	/** The given listener still receives the scroll events */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Not passed to super: this view stays the real listener and forwards each event.
		mScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// the user scrolled the list down to its footer
		if (mScrollState != SCROLL_STATE_IDLE && firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
	}

	/** A scroll listener that is also told while the refresh header is pulled */
	public interface OnSmoothScrollListener extends OnScrollListener {
		void onSmoothScrolling(View view);
	}

	public interface ISmoothListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
