/*
 * Rebuilds all its child rows from the adapter whenever the data, the current index, the cyclic
 * flag or the visible count changes. It lays out visibleItems/2 rows on each side of the current
 * item and dims all rows but the middle one. indexAt maps a row offset to an adapter index,
 * wrapping when cyclic and leaving empty rows past either end otherwise. Touch handling takes the
 * gesture from the parent and starts scrolling once the drag passes the touch slop. It then steps
 * setCurrentItem by whole item heights and tells the scroll listeners when scrolling starts and
 * finishes.
 */
package com.beldavo.widget.datetime;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.beldavo.widget.datetime.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing the visible items around the current one, which sits in the middle.
 * Dragging moves the current item one row per item height. A new
 * adapter keeps the current index as it is, even when it lies past the new adapter's end.
 */
public class WheelView extends LinearLayout {

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean cyclic;

	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private float lastY;
	private boolean scrolling;
	private int touchSlop;

	/**
	 * This observer is registered only with the current adapter. setViewAdapter moves it from the
	 * old adapter to the new one, so a replaced adapter no longer triggers rebuilds here.
	 */
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		rebuild();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		rebuild();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index out of range wraps round on a cyclic wheel and is ignored otherwise.
	 */
	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// The double modulo keeps the result non-negative: with 10 items, -1 becomes 9 and 12
			// becomes 2.
			index = ((index % count) + count) % count;
		}
		// An equal index skips the rebuild, for example when a single-item cyclic wheel wraps back
		// onto item 0.
		if (index != currentItem) {
			currentItem = index;
			rebuild();
		}
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int itemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/**
	 * Index shown at the given offset from the middle row, or -1 for an empty row.
	 */
	private int indexAt(int offset) {
		int count = itemsCount();
		int index = currentItem + offset;
		if (count == 0) {
			return -1;
		}
		if (cyclic) {
			return ((index % count) + count) % count;
		}
		return index >= 0 && index < count ? index : -1;
	}

	private void rebuild() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		// An even count shows one row more than asked: 4 gives half 2, offsets -2 to 2 and five
		// rows.
		int half = visibleItems / 2;
		for (int offset = -half; offset <= half; offset++) {
			int index = indexAt(offset);
			// A fresh view is requested on every rebuild. A row the adapter can't fill falls back
			// to its empty item, and a row with neither view is left out.
			View item = index < 0 ? null : viewAdapter.getItem(index, null, this);
			if (item == null) {
				item = viewAdapter.getEmptyItem(null, this);
			}
			if (item == null) {
				continue;
			}
			item.setAlpha(offset == 0 ? 1f : 0.4f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private int itemHeight() {
		int h = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
		// Before the first layout the child's height is 0, so a 40dp step is used instead.
		return h > 0 ? h : (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			scrolling = false;
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - lastY;
			if (!scrolling && Math.abs(dy) > touchSlop) {
				scrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			if (scrolling) {
				int step = itemHeight();
				// Dragging down brings the earlier items into the middle.
				while (dy >= step) {
					setCurrentItem(currentItem - 1);
					// lastY moves only by whole steps, so the rest of the drag carries over to the
					// next move. For example, a 100px drag with 40px items moves two items and
					// keeps 20px.
					lastY += step;
					dy -= step;
				}
				while (dy <= -step) {
					setCurrentItem(currentItem + 1);
					lastY -= step;
					dy += step;
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
