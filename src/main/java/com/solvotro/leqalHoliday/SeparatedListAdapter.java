/*
 * Joins several child adapters into one list, each section preceded by a header TextView. A
 * section occupies its adapter's count plus one position. Every position lookup walks sections in
 * insertion order, subtracting each section's size until the position falls inside one. The header
 * views are kept in list in the order addSection added them, and getView pairs them with sections
 * by a running index.
 */
package com.solvotro.leqalHoliday;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvotro.easybox.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

//自定义list组
public class SeparatedListAdapter extends BaseAdapter {

	public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
	/**
	 * Holds one header per addSection call, in call order, which getView matches to sections by
	 * index.
	 */
	public ArrayList<TextView> list = new ArrayList<TextView>();


	public static final int TYPE_SECTION_HEADER = 0;
	private Context mContext;

	public SeparatedListAdapter(Context context) {
		mContext = context;
	}

	private TextView textView;

	public void addSection(String section, Adapter adapter) {
		textView = new TextView(mContext);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.leqalholiday_j));
		// A section key other than these six gets a header with no text.
		if (section.equals("American")) {
			textView.setText(mContext.getResources()
					.getString(R.string.American));
		} else if (section.equals("Britain")) {
			textView.setText(mContext.getResources()
					.getString(R.string.Britain));
		} else if (section.equals("China")) {
			textView.setText(mContext.getResources().getString(R.string.China));
		} else if (section.equals("France")) {
			textView
					.setText(mContext.getResources().getString(R.string.France));
		} else if (section.equals("Germany")) {
			textView.setText(mContext.getResources()
					.getString(R.string.Germany));
		} else if (section.equals("Japan")) {
			textView.setText(mContext.getResources().getString(R.string.Japan));
		}
		list.add(textView);
		sections.put(section, adapter);
	
	}

	@Override
	public Object getItem(int position) {
		// For example, with sections of 2 and 3 items, positions 0 and 3 are headers. Positions
		// 1-2 map to the first adapter's 0-1, and 4-6 to the second's 0-2. Any position past the
		// end returns null.
		for (Object section : sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;

			if (position == 0) {
				return (section);
			}

			if (position < size) {
				return (adapter.getItem(position - 1));
			}

			// otherwise jump into next section
			position -= size;
		}
		return null;
	}

	@Override
	public int getCount() {
		int total = 0;
		for (Adapter adapter : sections.values()) {
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public int getViewTypeCount() {
		// One type for headers plus each child's own type count.
		int total = 1;
		for (Adapter adapter : sections.values()) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		// Child types are offset so they never collide with the header type or each other. The
		// first adapter's types start at 1, and the next adapter's start after the first's count.
		int type = 1;
		for (Object section : sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;

			if (position == 0) {
				return TYPE_SECTION_HEADER;
			}
			if (position < size) {
				return type + adapter.getItemViewType(position - 1);
			}

			// otherwise jump into next section
			position -= size;
			type += adapter.getViewTypeCount();
		}
		return -1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Headers report as disabled, so they can't be clicked.
		return (getItemViewType(position) != TYPE_SECTION_HEADER);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionnum = 0;
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;

			if (position == 0) {

				// Headers are the same TextView instances every time, taken from list by section
				// index.
				return list.get(sectionnum);
			}
			if (position < size) {
				// ListView recycles by view type, so a child adapter is handed back only views of
				// its own types.
				return adapter.getView(position - 1, convertView, parent);
			}

			// otherwise jump into next section
			position -= size;
			sectionnum++;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
