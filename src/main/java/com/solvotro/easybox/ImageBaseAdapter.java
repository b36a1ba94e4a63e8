/*
 * Feeds a grid with one cell per position, built from two parallel arrays of resource ids: a
 * drawable and a string. The constructor reads the display height once, and getView scales each
 * cell's top padding from it. Every call builds a new vertical layout with the image above
 * centered white text, without reusing convertView.
 */
package com.solvotro.easybox;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageBaseAdapter extends BaseAdapter {
	private Context context;

	private int[] list;
	private int[] name;
    
	int x;

	/**
	 * The context is cast to Activity to read the display, so any other Context type throws
	 * ClassCastException here.
	 */
	public ImageBaseAdapter(int[] l, int[] n,Context context) {
		list = l;
		this.context = context;
		name = n;

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);

		x = dm.heightPixels;
	}

	public int getCount() {
		return list.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView iv;
		TextView tv;
		LinearLayout li = new LinearLayout(context);

	    // Top padding is 20 pixels per 480 of screen height, truncated; an 800-pixel display gives
	    // 33.
	    li.setPadding(0, (int)(x * 20.0 / 480), 0, 0);
		li.setOrientation(LinearLayout.VERTICAL);
		li.setGravity(Gravity.CENTER);

		iv = new ImageView(context);
		iv.setLayoutParams(new AbsListView.LayoutParams(60, 45));
		iv.setImageResource(list[position]);
		iv.setAdjustViewBounds(true);

		tv = new TextView(context);
		tv.setText(context.getResources().getString(name[position]));
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(16);
		tv.setPadding(3, 0,3,0);

		li.addView(iv);
		li.addView(tv);

		return li;
	}

}
