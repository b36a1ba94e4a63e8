/*
 * Shows a list of country keys received in the "map" intent extra and lets the user reorder rows
 * by dragging and toggle each row's icon. Rows live in array as maps holding "info" (the country
 * key) and "order" ("0" or "zhang"). MyAdapter is backed by that same list, so drops and deletes
 * change array directly. Either button copies the current order of keys into orderCountryName and
 * sets ordered. Done then returns to LeqalHoliday, while Edit hands the list back as a result and
 * finishes. onPause then serializes the list to a private file.
 */
package com.solvotro.leqalHoliday;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotro.easybox.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderHoliday extends ListActivity {
	// click事件
	private TextView textDone, textEdit;
	/**
	 * Wraps array itself, so adapter.remove and insert reorder array directly.
	 */
	private MyAdapter adapter = null;
	/**
	 * Only the two button handlers add to this list, and nothing clears it. onPause saves it only
	 * once a button has set ordered, so leaving with Back keeps the order saved before.
	 */
	private ArrayList<String> orderCountryName = new ArrayList<String>();
	private boolean ordered = false;
	// 控件拖动，位置交换，list集合存取对象地址
	private ArrayList<Map<String, Object>> array;

	// 监听实现
	private ListViewInterceptor.DropListener onDrop = new ListViewInterceptor.DropListener() {

		@Override
		public void drop(int from, int to) {
			// Moves a row by taking the map at from, removing it, then inserting it at to. For
			// example, from 0 to 2 in [A,B,C,D] gives [B,C,A,D].
			Map<String,Object> item=adapter.getItem(from);
			
			adapter.remove(item);
			adapter.insert(item, to);
		}
	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.leqalholiday_orderholiday);
		// array must be filled before refresh builds MyAdapter over it, and initView must run
		// before setListener uses the two text views.
		array = getData();
		refresh();
		initView();
		setListener();
	}

	public void initView() {
		textDone = (TextView) findViewById(R.id.orderdone);
		textEdit = (TextView) findViewById(R.id.orderedit);
	}

	public void setListener() {
		textDone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Copies each row's info key in current display order, so the saved list matches
				// what the user sees.
				for (int i = 0; i < array.size(); i++) {
					orderCountryName.add(array.get(i).get("info").toString());
				}
				// Setting ordered makes onPause write the list when the activity leaves the
				// screen.
				ordered = true;
				Intent intent = new Intent(OrderHoliday.this,
						LeqalHoliday.class);
				// 以FLAG_ACTIVITY_CLEAR_TOP方式回到LeqalHoliday
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});
		textEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int i = 0; i < array.size(); i++) {
					orderCountryName.add(array.get(i).get("info").toString());
				}
				ordered = true;
				Bundle bundle = new Bundle(); // 创建Bundle对象

				// The caller reads the new order back under the key orderCountryName1.
				bundle.putStringArrayList("orderCountryName1", orderCountryName); // 压入数据
				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
				// 设置结果，并进行传送
				setResult(RESULT_OK, mIntent);
				finish(); // 结束

			}
		});

	}

	public void refresh1() {
		// Unlike refresh, this does not attach the drop listener.
		adapter = new MyAdapter();
		setListAdapter(adapter);
	}

	public void refresh() {
		this.adapter = new MyAdapter();
		setListAdapter(adapter);

		// The layout's list view must be a ListViewInterceptor, or this cast throws
		// ClassCastException.
		ListViewInterceptor tlv = (ListViewInterceptor) this.getListView();
		// 设置拖放监听
		tlv.setDropListener(onDrop);
	}

	@Override
	protected void onResume() {
		super.onResume();
	} // end onResume

	protected void onPause() {
		super.onPause();
		// Saves when leaving by either button; Back leaves the file as it was.
		if (ordered) {
			write();
		}
	}

	// 持久化
	public void write() {
		FileOutputStream outStream;
		try {
			// MODE_PRIVATE replaces any earlier datals.txt with the serialized ArrayList of
			// country keys, which can be read back with ObjectInputStream.
			outStream = this.openFileOutput("datals.txt", Context.MODE_PRIVATE);
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					outStream);
			objectOutputStream.writeObject(orderCountryName);
			objectOutputStream.close();
			outStream.close();
		} catch (FileNotFoundException e) {
			// Failures are printed and otherwise ignored, so the activity carries on.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// 外部的值获取
	private ArrayList<Map<String, Object>> getData() {
		ArrayList<Map<String, Object>> arraylist = new ArrayList<Map<String, Object>>();
		ArrayList<String> inArray = new ArrayList<String>();
		Bundle b = OrderHoliday.this.getIntent().getExtras();// 得到传过来的bundle
		if (b != null) {

			// Each key becomes a row map with order "0", so every row starts with the img icon
			// showing and the delete icon hidden.
			inArray = b.getStringArrayList("map");
			for (int i = 0; i < inArray.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("info", inArray.get(i));
				map.put("order", "0");
				arraylist.add(map);
			}
			return arraylist;
		} else {

			return arraylist;
		}
	}

	class MyAdapter extends ArrayAdapter<java.util.Map<String, Object>> {
		MyAdapter() {
			// Passing array as the backing list means ArrayAdapter's count and items follow
			// array's contents.
			super(OrderHoliday.this, R.layout.leqalholiday_mylist, array); // 当前适配器使用的布局
		}

		public ArrayList<Map<String, Object>> getList() {
			return array;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View row = convertView;// 声明layout控件
			// Rows are reused when convertView is offered, so every setting below must be applied
			// again for each position.
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();// 找到当前
				// activity的
				// LayOutInflater
				row = inflater.inflate(R.layout.leqalholiday_mylist, parent,
						false);
			}
			if (position % 2 == 0) {

				row.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.leqalholiday_z));
			} else {
				row.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.leqalholiday_q));
			}

			TextView info = (TextView) row.findViewById(R.id.info);
			// Known country keys are shown as localized strings. An unknown key leaves the text
			// unchanged, which on a reused row is the previous row's name.
			if (array.get(position).get("info").toString().equals("American")) {
				info.setText(getResources().getString(R.string.American));
			} else if (array.get(position).get("info").toString()
					.equals("Britain")) {
				
				info.setText(getResources().getString(R.string.Britain));
			} else if (array.get(position).get("info").toString()
					.equals("China")) {
				info.setText(getResources().getString(R.string.China));
			} else if (array.get(position).get("info").toString()
					.equals("France")) {
				info.setText(getResources().getString(R.string.France));
			} else if (array.get(position).get("info").toString()
					.equals("Germany")) {
				info.setText(getResources().getString(R.string.Germany));
			} else if (array.get(position).get("info").toString()
					.equals("Japan")) {
				info.setText(getResources().getString(R.string.Japan));
			}
			final ImageView imageView1 = (ImageView) row
					.findViewById(R.id.kongzhi);
			imageView1.setImageResource(R.drawable.leqalholiday_f);

			final ImageView imageView = (ImageView) row.findViewById(R.id.img);
			imageView.setImageResource(R.drawable.leqalholiday_ten);
			final ImageView imageView2 = (ImageView) row
					.findViewById(R.id.delete);
			imageView2.setImageResource(R.drawable.leqalholiday_fork);
			imageView2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// position is the index captured when this row was bound. refresh then
					// rebuilds the adapter so positions are recomputed.
					array.remove(position);
					refresh();
				}
			});
			// order "zhang" shows the delete icon and hides img, and "0" does the reverse. Any
			// other value changes neither view.
			if (array.get(position).get("order").toString().equals("zhang")) {
				imageView2.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
			} else if (array.get(position).get("order").toString()
					.equals("0")) {
				imageView.setVisibility(View.VISIBLE);
				imageView2.setVisibility(View.GONE);
			}
			imageView1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the control icon toggles the row between "0" and "zhang" and stores
					// the new value in the map, so the state survives when the row is rebound.
					if (array.get(position).get("order").toString()
							.equals("0")) {
						imageView2.setVisibility(View.VISIBLE);
						imageView.setVisibility(View.GONE);
						array.get(position).put("order", "zhang");
					} else if (array.get(position).get("order").toString()
							.equals("zhang")) {
						imageView2.setVisibility(View.GONE);
						imageView.setVisibility(View.VISIBLE);
						array.get(position).put("order", "0");
					}
				}
			});

			return row;

		}
	}
}
