/*
 * A press reaches onInterceptTouchEvent first. If it hits a visible handle, mDragPos records the
 * row and the whole gesture is taken over, so onTouchEvent gets the moves and the release. Moves
 * are consumed without scrolling or moving anything, and the target row is judged only where the
 * finger is lifted.
 */
package com.solvotro.leqalHoliday;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.solvotro.easybox.R;

/**
 * A ListView whose rows are dragged by their handle (the row's "img" view) and dropped on another
 * row. The drop listener is told the row's old and new positions and moves the data itself.
 */
public class ListViewInterceptor extends ListView {
	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener mDropListener;
	// The row being dragged, or INVALID_POSITION.
	private int mDragPos = INVALID_POSITION;

	public ListViewInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A press on a shown handle starts a drag; other presses reach the row's own views.
		if (mDropListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int pos = pointToPosition(x, (int) ev.getY());
			if (pos != INVALID_POSITION) {
				// pos - getFirstVisiblePosition() turns the adapter position into an index among
				// the children on screen.
				View handle = getChildAt(pos - getFirstVisiblePosition()).findViewById(R.id.img);
				if (handle != null && handle.getVisibility() == View.VISIBLE
						&& x >= handle.getLeft() && x < handle.getRight()) {
					mDragPos = pos;
					return true;
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDragPos == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP) {
			// The row under the finger: the last one whose top is above it, so a drop past the
			// last row goes to the end and one above the first to the start.
			int to = getFirstVisiblePosition();
			for (int i = 1; i < getChildCount(); i++) {
				if (ev.getY() >= getChildAt(i).getTop()) {
					to = getFirstVisiblePosition() + i;
				}
			}
			// Dropping a row on itself calls no listener.
			if (to != mDragPos) {
				mDropListener.drop(mDragPos, to);
			}
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// mDragPos is cleared on release or cancel, so the next press starts fresh; a cancel
			// ends the drag without calling the listener.
			mDragPos = INVALID_POSITION;
		}
		// Returning true keeps the gesture in this view until it ends.
		return true;
	}
}
