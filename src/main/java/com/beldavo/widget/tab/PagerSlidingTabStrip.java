/*
 * A tab strip for a ViewPager: setViewPager builds one equal-width TextView tab per adapter page
 * and hooks a page-change listener to the pager. While the pager scrolls, the listener stores the
 * page position and offset, scrolls the strip to follow, and redraws. onDraw reads those two
 * fields to place an underline that slides from the current tab towards the next. Selecting a page
 * recolours the tabs so only the selected one uses the indicator colour.
 */
package com.beldavo.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager, titled by the adapter's page titles. Tapping a tab shows its
 * page, and an underline follows the pager while it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private static final int INDICATOR_COLOR = Color.parseColor("#037BFF");

	private LinearLayout tabsContainer;
	private ViewPager pager;
	private int currentPosition;
	private float currentOffset;
	private final Paint paint = new Paint();
	private final int indicatorHeight;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
		paint.setColor(INDICATOR_COLOR);
	}

	/**
	 * The pager's adapter must be set before this call.
	 */
	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				currentPosition = position;
				currentOffset = positionOffset;
				View tab = tabsContainer.getChildAt(position);
				if (tab != null) {
					// Keeps the moving tab about a third of the way in from the strip's left edge;
					// e.g. tab left 300, width 120, offset 0.5, strip width 600 gives 300 + 60 -
					// 200 = 160.
					smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 3, 0);
				}
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < tabsContainer.getChildCount(); i++) {
					((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? INDICATOR_COLOR : Color.DKGRAY);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		tabsContainer.removeAllViews();
		int count = pager.getAdapter().getCount();
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, 0, pad, 0);
			tab.setTextColor(i == pager.getCurrentItem() ? INDICATOR_COLOR : Color.DKGRAY);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// Zero width with weight 1 gives every tab an equal share; setFillViewport stretches
			// the container to at least the strip's width.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		currentPosition = pager.getCurrentItem();
		// A zero offset puts the underline exactly under the current tab until the pager reports a
		// scroll.
		currentOffset = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabsContainer.getChildAt(currentPosition);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		// Moves both edges towards the next tab by the scroll fraction; e.g. offset 0.25, left 0,
		// next left 200 gives left 50. The last tab has no next, so its underline stays put.
		if (next != null && currentOffset > 0f) {
			left += currentOffset * (next.getLeft() - left);
			right += currentOffset * (next.getRight() - right);
		}
		int h = getHeight();
		// indicatorHeight is 3 dp in pixels, so the bar sits flush with the bottom edge.
		canvas.drawRect(left, h - indicatorHeight, right, h, paint);
	}
}
