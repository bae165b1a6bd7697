/*
 * Adds pull-to-refresh and pull-to-load to a ListView by following vertical drags in onTouchEvent.
 * A downward drag at the top grows the header row's height. Releasing it past mHeaderHeight sets
 * mPullRefreshing, holds the header at that height and calls onRefresh; stopRefresh later
 * collapses it. An upward drag at the bottom grows the footer's bottom padding. Releasing it past
 * mLoadDelta, or tapping the footer, calls startLoadMore, which shows the loading footer until
 * stopLoadMore. Every drag distance is divided by OFFSET_RADIO, so the header and footer move
 * slower than the finger.
 */
package com.ixtezo.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;

/**
 * ListView with pull-down refresh (header) and pull-up load (footer). The listener's onLoadMore
 * is also the first load of a list: startLoadMore calls it at once, even with pull-up off.
 */
public class PullListView extends ListView {
	/**
	 * Divisor applied to each finger move before it changes the header height or footer padding: a
	 * 36 px drag moves them 20 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;
	/**
	 * Header and footer states: NORMAL shows the idle hint, READY the release hint, and LOADING
	 * the progress bar with the loading hint.
	 */
	private static final int NORMAL = 0;
	private static final int READY = 1;
	private static final int LOADING = 2;

	private IXListViewListener mListener;
	/**
	 * -1 means no gesture is being tracked; ACTION_UP and ACTION_CANCEL set it back to -1.
	 */
	private float mLastY = -1;

	// 头部：its height is how far the list is pulled down
	private LinearLayout mHeaderView;
	private TextView mHeaderHint;
	private ProgressBar mHeaderProgress;
	/**
	 * Release threshold for a refresh, and also the height the header holds while refreshing; it
	 * is 60 dp converted to px.
	 */
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	/**
	 * True from a release past the threshold until stopRefresh; while set, drags no longer move
	 * the header.
	 */
	private boolean mPullRefreshing;

	// 底部：its bottom padding is how far the list is pulled up
	private LinearLayout mFooterView;
	private LinearLayout mFooterContent;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	/**
	 * Current bottom padding of the footer in px; setFooterPull clamps it so it is never negative.
	 */
	private int mFooterPull;
	/**
	 * Release threshold for a load, and also the footer content's minimum height; it is 50 dp
	 * converted to px.
	 */
	private int mLoadDelta;
	/**
	 * Starts false, so the footer content stays hidden until setPullLoadEnable(true), except while
	 * a load runs.
	 */
	private boolean mEnablePullLoad;
	/**
	 * True from startLoadMore until stopLoadMore; the tap and release paths check it so a second
	 * load does not start.
	 */
	private boolean mPullLoading;

	/**
	 * onRefresh comes from a header release past the threshold; onLoadMore comes only through
	 * startLoadMore.
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	/**
	 * Builds the header and footer in code. At density 2.0, mHeaderHeight becomes 120 px and
	 * mLoadDelta 100 px.
	 */
	private void initWithContext(Context context) {
		float density = getResources().getDisplayMetrics().density;
		mHeaderHeight = (int) (60 * density);
		mLoadDelta = (int) (50 * density);

		mHeaderView = new LinearLayout(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeaderHint = new TextView(context);
		mHeaderView.addView(mHeaderProgress);
		mHeaderView.addView(mHeaderHint);
		// A list row of height 0 would be measured to its content, so the pulled part sits in a
		// wrapping row, where 0 stays 0.
		LinearLayout header = new LinearLayout(context);
		header.addView(mHeaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// The header row is added as not selectable, so the list does not treat it as a clickable
		// item.
		addHeaderView(header, null, false);
		setHeaderState(NORMAL);

		mFooterView = new LinearLayout(context);
		mFooterContent = new LinearLayout(context);
		mFooterContent.setGravity(Gravity.CENTER);
		// Keeps the footer row at least as tall as the load threshold, whatever the hint text
		// holds.
		mFooterContent.setMinimumHeight(mLoadDelta);
		mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFooterHint = new TextView(context);
		mFooterContent.addView(mFooterProgress);
		mFooterContent.addView(mFooterHint);
		mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Tapping the footer is another way to load, and it uses the same guard as a release.
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mEnablePullLoad && !mPullLoading) {
					startLoadMore();
				}
			}
		});
		addFooterView(mFooterView, null, false);
		setFooterState(NORMAL);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/**
	 * Turning refresh off collapses the header at once unless a refresh is running; that header
	 * collapses later in stopRefresh.
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable && !mPullRefreshing) {
			setHeaderHeight(0);
		}
	}

	/**
	 * Re-applies NORMAL so the footer's visibility follows the new flag. During a load the LOADING
	 * state is left alone, and stopLoadMore re-applies NORMAL afterwards.
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!mPullLoading) {
			setFooterState(NORMAL);
		}
	}

	/**
	 * Shows the footer loading and asks the listener for data now.
	 */
	public void startLoadMore() {
		// The flag is set before the listener runs, so a stopLoadMore called from inside
		// onLoadMore clears it. No guard is made here: the tap and release paths check
		// mPullLoading themselves.
		mPullLoading = true;
		setFooterState(LOADING);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	/**
	 * Does nothing unless a load is running, so extra calls are harmless.
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(NORMAL);
		}
	}

	/**
	 * Does nothing unless a refresh is running; otherwise it folds the header to 0 and restores
	 * the idle hint.
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderHeight(0);
			setHeaderState(NORMAL);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Rows take ACTION_DOWN, so the list may see a gesture first at a MOVE.
		if (mLastY == -1) {
			// Seeding mLastY here makes the first MOVE seen produce a deltaY of 0 rather than a
			// jump.
			mLastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// deltaY is positive when the finger moves down. Raw screen Y is used so that the
			// list's own scrolling does not change it.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int shown = getHeaderHeight();
			// The header takes the move when the list is at the top and the header is already open
			// or the finger moves down. An open header therefore shrinks on an upward move: shown
			// 100 with deltaY -36 gives 80.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (shown > 0 || deltaY > 0)) {
				setHeaderHeight(shown + (int) (deltaY / OFFSET_RADIO));
				// READY appears only past the threshold; with mHeaderHeight 120, a height of 130
				// is READY and 110 is NORMAL.
				setHeaderState(getHeaderHeight() > mHeaderHeight ? READY : NORMAL);
				// Keeps the list scrolled to its first row while the header grows.
				setSelection(0);
			} else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
					&& (mFooterPull > 0 || deltaY < 0)) {
				// Upward moves are negative, so subtracting them adds padding: deltaY -18 gives
				// +10. The header branch always takes precedence.
				setFooterPull(mFooterPull - (int) (deltaY / OFFSET_RADIO));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Cleared so the next gesture seeds mLastY afresh.
			mLastY = -1;
			// Only an open header that is not already refreshing is settled here; during a refresh
			// the header stays at mHeaderHeight.
			if (!mPullRefreshing && getHeaderHeight() > 0) {
				if (mEnablePullRefresh && getHeaderHeight() > mHeaderHeight) {
					mPullRefreshing = true;
					// Snaps to the exact refresh height; a release at 130 settles at 120.
					setHeaderHeight(mHeaderHeight);
					setHeaderState(LOADING);
					if (mListener != null) {
						mListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			if (mFooterPull > 0) {
				// Decided before setFooterPull(0) clears the padding. With mLoadDelta 100, a pull
				// of 110 loads and a pull of 90 only springs back.
				boolean load = mFooterPull > mLoadDelta;
				setFooterPull(0);
				if (load && mEnablePullLoad && !mPullLoading) {
					startLoadMore();
				}
			}
			break;
		}
		// Every event is still passed to ListView, so scrolling and row clicks keep working
		// alongside the pull.
		return super.onTouchEvent(ev);
	}

	private int getHeaderHeight() {
		// The header's layout height is the pull distance; it starts at 0 from the LayoutParams
		// set in initWithContext.
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		// Clamped so an upward drag past closed leaves the height at 0.
		lp.height = Math.max(0, height);
		mHeaderView.setLayoutParams(lp);
	}

	private void setHeaderState(int state) {
		mHeaderProgress.setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
		mHeaderHint.setText(state == LOADING ? R.string.pull_list_header_loading
				: state == READY ? R.string.pull_list_header_ready : R.string.pull_list_header_normal);
	}

	private void setFooterPull(int pull) {
		mFooterPull = Math.max(0, pull);
		mFooterView.setPadding(0, 0, 0, mFooterPull);
		// Keeps the hint in step with the padding on every change.
		setFooterState(mFooterPull > mLoadDelta ? READY : NORMAL);
	}

	private void setFooterState(int state) {
		// The content shows while pull-up is enabled or a load runs; this is why startLoadMore
		// shows the loading footer even with pull-up off.
		mFooterContent.setVisibility(mEnablePullLoad || state == LOADING ? View.VISIBLE : View.GONE);
		mFooterProgress.setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
		mFooterHint.setText(state == LOADING ? R.string.pull_list_footer_loading
				: state == READY ? R.string.pull_list_footer_ready : R.string.pull_list_footer_normal);
	}
}
