/*
 * Draws a ruler with a metric scale along one long edge and an inch scale in sixteenths along the
 * other, picking each tick's length and label from its index. Callers set the spacing, count and
 * base-position fields, then pass a drag offset to moveMeter or moveInch. onDraw uses that offset
 * once, adding it to the base position. isLeft mirrors both scales from the right edge, isExchg
 * swaps the edges the scales run along, and isUp makes onDraw ignore the offsets.
 */
package com.solvotro.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Stack;

public class RulerView extends View {
	int width;
	int height;
	float meterOffset;
	float inchOffset;
	int meterCurrent = 0;
	int inchCurrent = 0;
	int meterCount;
	int inchCount;
	/**
	 * Both loops share this field, and every branch sets it before drawing a tick, so no length
	 * carries over from the previous tick.
	 */
	int lineLen;
	int meterPos = 0;
	int inchPos=0;
	boolean isLeft = true;
	boolean isUp = false;
	boolean isExchg = false;
	/**
	 * Pending scroll offsets; each move replaces the one before, and onDraw pops it, so a redraw
	 * shows the newest drag step and never an older one.
	 */
	Stack<Integer> meterStack = new Stack<Integer>();
	Stack<Integer> inchStack = new Stack<Integer>();

	public RulerView(Context context, int w, int h) {
		super(context);
		width = w;
		height = h;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(true);
		// Both offsets are popped even when isUp ignores them, so a pending drag step is thrown
		// away rather than kept for a later draw.
		int j = getMeterMoved();
		int m = getInchMoved();

		// i starts at -3, so three ticks lie beyond the starting edge (negative x when isLeft),
		// while k still counts from the shifted position.
		for (int i = -3; i < meterCount; i++) {
			int k;
			if (isUp) {
				k = i + meterPos;
			} else {
				k = i + j + meterPos;
			}
			// Every tenth index is a long tick labelled k/10, every fifth is medium and the rest
			// are short. The lengths scale with height, so at height 640 they are 80, 60 and 40
			// px. Negative k also matches here, since -10 % 10 == 0 in Java.
			if ((k % 10) == 0) {
				lineLen = (int) (40.0f * height / 320.0f);
				paint.setTextSize(30f);
				if (isLeft) {
					if (!isExchg) {
						canvas.drawText(String.valueOf(k / 10), 5 + i
								* meterOffset, height - lineLen - 5, paint);
					} else {

						canvas.drawText(String.valueOf(k / 10), 5 + i
								* meterOffset, lineLen + 15, paint);

					}
				} else {
					if (!isExchg) {
						canvas.drawText(String.valueOf(k / 10), width
								- (11 + i * meterOffset + 10), height - lineLen
								- 5, paint);
					} else {
						canvas.drawText(String.valueOf(k / 10), width
								- (11 + i * meterOffset + 10), lineLen + 15,
								paint);
					}
				}
			} else if ((k % 5) == 0) {
				lineLen = (int) (30.0f * height / 320.0f);
			} else {
				lineLen = (int) (20.0f * height / 320.0f);
			}
			if (isLeft) {
				if (!isExchg) {
					canvas.drawLine(meterOffset * i, height, meterOffset * i,
							height - lineLen, paint);
				} else {

					canvas.drawLine(meterOffset * i, 0, meterOffset * i,
							lineLen, paint);

				}
			} else {
				if (!isExchg) {
					canvas.drawLine(width - i * meterOffset, height, width - i
							* meterOffset, height - lineLen, paint);
				} else {
					canvas.drawLine(width - i * meterOffset, 0, width - i
							* meterOffset, lineLen, paint);
				}
			}
		}
		// Sixteen steps make one unit: l % 16 gives a labelled 40 px tick, l % 8 a 30 px half
		// mark, even steps 20 and odd steps 15. These lengths are fixed pixels, unlike the metric
		// ones. For l = 24, 24 % 16 = 8, so it is a half mark.
		for (int i = 0; i < inchCount; i++) {
			int l;
			if (isUp) {
				l = i + inchPos;
			} else {
				l = i + m + inchPos;
			}
			if ((l % 16) == 0) {
				lineLen = 40;
				paint.setTextSize(30f);
				if (isLeft) {
					if (!isExchg) {
						canvas.drawText(String.valueOf(l / 16), 1 + i
								* inchOffset + 4, lineLen + 15, paint);
					} else {

						canvas.drawText(String.valueOf(l / 16), 1 + i
								* inchOffset + 4, height - lineLen - 5, paint);

					}
				} else {
					if (!isExchg) {
						canvas.drawText(String.valueOf(l / 16), width
								- (11 + i * inchOffset + 5), lineLen + 15,
								paint);
					} else {
						canvas.drawText(String.valueOf(l / 16), width
								- (11 + i * inchOffset + 5), height - lineLen
								- 5, paint);
					}
				}
			} else if ((l % 8) == 0) {
				lineLen = 30;
			} else if ((l % 2) == 0) {
				lineLen = 20;
			} else {
				lineLen = 15;
			}
			// Without isExchg the inch ticks hang from the top edge while the metric ticks rise
			// from the bottom; isExchg swaps the two.
			if (isLeft) {
				if (!isExchg) {
					canvas.drawLine(0 + i * inchOffset, 0, 0 + i * inchOffset,
							lineLen, paint);
				} else {
					canvas.drawLine(0 + i * inchOffset, height, 0 + i
							* inchOffset, height - lineLen, paint);
				}
			} else {
				if (!isExchg) {
					canvas.drawLine(width - i * inchOffset, 0, width - i
							* inchOffset, lineLen, paint);
				} else {
					canvas.drawLine(width - i * inchOffset, height, width - i
							* inchOffset, height - lineLen, paint);
				}
			}
		}
	}

	public void moveMeter(int offset) {
		meterStack.clear();
		meterStack.push(offset);
	}

	public void moveInch(int offset) {
		inchStack.clear();
		inchStack.push(offset);
	}

	/**
	 * Returns 0 when no move is pending, so a redraw with no new drag draws at meterPos alone.
	 */
	private int getMeterMoved() {
		return !meterStack.isEmpty() ? meterStack.pop() : 0;
	}

	private int getInchMoved() {
		return !inchStack.isEmpty() ? inchStack.pop() : 0;
	}

}
