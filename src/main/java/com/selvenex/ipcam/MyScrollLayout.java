/*
 * Lays each child out one layout-width apart and pans between them by scrolling the layout itself.
 * onInterceptTouchEvent takes the gesture once the finger passes the touch slop, and onTouchEvent
 * then follows each move. On release it picks a screen from the position or the fling speed, and
 * snapToScreen animates there through the Scroller, which computeScroll steps each frame.
 * curScreen is shared by the touch and snap code, and the listener hears of it only when it
 * changes.
 */
package com.selvenex.ipcam;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Screens side by side, each as wide as the layout; a horizontal swipe moves to the next or
 * previous screen and reports the new screen index.
 */
public class MyScrollLayout extends ViewGroup {
	public interface OnChangedListener {
		void onChanged(int screen);
	}

	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private float lastX, downX;
	private boolean dragging;
	private int curScreen = 0;
	private OnChangedListener listener;

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child gets the layout's own specs, so every page is offered the full width and
		// height.
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans i*width to (i+1)*width; with width 720, child 2 sits at 1440..2160 and
			// shows when scrollX is 1440.
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		// Once true, the rest of the gesture comes to onTouchEvent; taps and small moves stay with
		// the child.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) scroller.abortAnimation();
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (lastX - event.getX()), 0);
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			// Rounds to the nearest screen: width 720 and scrollX 400 give (400+360)/720 = 1;
			// Math.max avoids dividing by zero before layout.
			int screen = (getScrollX() + getWidth() / 2) / Math.max(getWidth(), 1);
			// A fling faster than 600 px/s overrides the position: rightward goes one screen back
			// from curScreen, leftward one forward.
			if (velocity > 600) screen = curScreen - 1;
			else if (velocity < -600) screen = curScreen + 1;
			snapToScreen(screen);
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}

	private void snapToScreen(int screen) {
		// A fling past either end, e.g. -1 on the first screen, is clamped; with no children the
		// result is 0.
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		int delta = screen * getWidth() - getScrollX();
		// Takes 2 ms per pixel, so 300 px lasts 600 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
		if (screen != curScreen) {
			curScreen = screen;
			if (listener != null) listener.onChanged(screen);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
