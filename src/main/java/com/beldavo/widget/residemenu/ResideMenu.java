package com.beldavo.widget.residemenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Side menu behind the activity's content. attachToActivity moves the window's content into this
 * layout; opening the menu shrinks the content towards the far side so the menu shows beside it.
 * A horizontal swipe opens or closes the menu, a tap on the shrunk content closes it, and every
 * other touch goes on to the views below (the content when closed, the menu or content when open).
 */
public class ResideMenu extends FrameLayout {

	public interface OnMenuListener {
		void openMenu();

		void closeMenu();
	}

	private static final int DIRECTION_LEFT = 0;
	private static final int GESTURE_NONE = 0, GESTURE_PASS = 1, GESTURE_SWIPE = 2,
			GESTURE_CONTENT = 3;

	private ScrollView menuHolder;
	private View content;
	private int menuDirection = DIRECTION_LEFT;
	private boolean[] swipeDisabled = new boolean[2];
	private float scaleValue = 0.5f;
	private boolean opened;
	private OnMenuListener menuListener;

	private int gesture = GESTURE_NONE;
	private float downX, downY, startProgress;
	private final int touchSlop;

	public ResideMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		menuHolder = new ScrollView(context);
		menuHolder.setVisibility(INVISIBLE);
		addView(menuHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Background drawn behind both the menu and the shrunk content.
	 */
	public void setBackground(int drawableRes) {
		setBackgroundResource(drawableRes);
	}

	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeViewAt(0);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		decor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenuListener(OnMenuListener listener) {
		menuListener = listener;
	}

	/**
	 * Scale of the content while the menu is open, e.g. 0.6.
	 */
	public void setScaleValue(float scale) {
		scaleValue = scale;
		requestLayout();
	}

	/**
	 * The menu view and its side: 0 left, 1 right.
	 */
	public void addMenu(View menu, int direction) {
		menuDirection = direction;
		menuHolder.removeAllViews();
		menuHolder.addView(menu);
		((LayoutParams) menuHolder.getLayoutParams()).gravity =
				direction == DIRECTION_LEFT ? Gravity.LEFT : Gravity.RIGHT;
	}

	/**
	 * Stops a swipe from opening the menu on the given side (0 left, 1 right).
	 */
	public void setSwipeDirectionDisable(int direction) {
		swipeDisabled[direction] = true;
	}

	/**
	 * No view is exempt from the swipe here, so there is nothing to clear.
	 */
	public void clearIgnoredViewList() {
	}

	public void openMenu(int direction) {
		if (direction != menuDirection) {
			return;
		}
		opened = true;
		menuHolder.setVisibility(VISIBLE);
		animateTo(1f);
		if (menuListener != null) {
			menuListener.openMenu();
		}
	}

	public void closeMenu() {
		opened = false;
		menuHolder.setVisibility(INVISIBLE);
		animateTo(0f);
		if (menuListener != null) {
			menuListener.closeMenu();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The menu takes the part of the screen the shrunk content leaves free.
		int menuWidth = (int) (getMeasuredWidth() * scaleValue);
		menuHolder.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	/**
	 * 0 = closed (content at full size), 1 = open (content at scaleValue).
	 */
	private float progress() {
		return content == null ? 0f : (1f - content.getScaleX()) / (1f - scaleValue);
	}

	private void pivot() {
		int w = getWidth();
		// A pivot chosen from scaleValue makes the shrunk content's near edge land at
		// w * scaleValue from the menu's side, right where the menu ends.
		float s = scaleValue;
		content.setPivotX(menuDirection == DIRECTION_LEFT ? w * s / (1f - s)
				: w * (1f - 2f * s) / (1f - s));
		content.setPivotY(getHeight() * 0.5f);
	}

	private void setProgress(float p) {
		p = Math.max(0f, Math.min(1f, p));
		content.animate().cancel();
		pivot();
		float scale = 1f - (1f - scaleValue) * p;
		content.setScaleX(scale);
		content.setScaleY(scale);
		menuHolder.setAlpha(p);
	}

	private void animateTo(float p) {
		if (content == null) {
			return;
		}
		pivot();
		float scale = 1f - (1f - scaleValue) * p;
		content.animate().scaleX(scale).scaleY(scale).setDuration(250).start();
		menuHolder.animate().alpha(p).setDuration(250).start();
	}

	/**
	 * True when (x, y) lies on the content as it is drawn now, shrunk or not.
	 */
	private boolean onContent(float x, float y) {
		float s = content.getScaleX();
		float px = content.getPivotX(), py = content.getPivotY();
		float left = px - px * s, right = px + (content.getWidth() - px) * s;
		float top = py - py * s, bottom = py + (content.getHeight() - py) * s;
		return x >= left && x <= right && y >= top && y <= bottom;
	}

	/**
	 * A horizontal move may open the menu when closed (towards the menu's far side) or close it
	 * when open.
	 */
	private boolean canSwipe(float dx) {
		boolean towardsOpen = menuDirection == DIRECTION_LEFT ? dx > 0 : dx < 0;
		return opened ? !towardsOpen : towardsOpen && !swipeDisabled[menuDirection];
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (content == null) {
			return super.dispatchTouchEvent(ev);
		}
		float x = ev.getX(), y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			startProgress = progress();
			// A touch on the shrunk content belongs to the menu: it closes it and reaches nothing.
			gesture = opened && onContent(x, y) ? GESTURE_CONTENT : GESTURE_NONE;
			if (gesture == GESTURE_CONTENT) {
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - downX, dy = y - downY;
			if ((gesture == GESTURE_NONE || gesture == GESTURE_CONTENT)
					&& (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
				if (Math.abs(dx) > Math.abs(dy) && canSwipe(dx)) {
					if (gesture == GESTURE_NONE) {
						// The views below saw the start of this gesture; end it for them.
						MotionEvent cancel = MotionEvent.obtain(ev);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.dispatchTouchEvent(cancel);
						cancel.recycle();
					}
					gesture = GESTURE_SWIPE;
					downX = x;
					menuHolder.setVisibility(VISIBLE);
				} else if (gesture == GESTURE_NONE) {
					gesture = GESTURE_PASS;
				}
			}
			if (gesture == GESTURE_SWIPE) {
				float full = getWidth() * 1.5f * (1f - scaleValue);
				float move = menuDirection == DIRECTION_LEFT ? x - downX : downX - x;
				setProgress(startProgress + move / full);
				return true;
			}
			if (gesture == GESTURE_CONTENT) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int done = gesture;
			gesture = GESTURE_NONE;
			if (done == GESTURE_SWIPE) {
				if (progress() > 0.5f) {
					openMenu(menuDirection);
				} else {
					closeMenu();
				}
				return true;
			}
			if (done == GESTURE_CONTENT) {
				if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
					closeMenu();
				}
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
