/*
 * Builds one list row per entry of five parallel string arrays, with the number of rows taken from
 * name.length. Each row shows the name, then a day offset computed as days[position] + xday. The
 * layout for the rest of the row depends on the device's default language. English, French and
 * German show a single line: the offset, an English weekday, and the date reformatted by getV.
 * Other languages show the offset on its own line, then the date text, the weekday (converted to
 * Japanese for "ja") and nameDatenone in small text. The row views are rebuilt on every getView
 * call.
 */
package com.solvotro.leqalHoliday;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotro.easybox.R;

import java.util.Locale;

//自定义adapter适配器
public class HolidayAdapter extends BaseAdapter {

	/**
	 * These are parallel arrays indexed by row position. Only name.length sets the count, so days,
	 * nameDateyang, nameDatenone and weekend need at least as many entries, or getView throws.
	 */
	String[] name;
	String[] days;
	String[] nameDateyang;
	String[] nameDatenone;
	Context context;
	String[] weekend;
	/**
	 * Added to every parsed days entry before display, shifting all rows' offsets by the same
	 * amount.
	 */
	int xday;
	public HolidayAdapter(Context context, String[] name, String[] days,
			String[] nameDateyang, String[] nameDatenone,String[]weekend,int xday) {
		this.name = name;
		this.days = days;
		this.nameDateyang = nameDateyang;
		this.nameDatenone = nameDatenone;
		this.context = context;
		this.weekend=weekend;
		this.xday = xday;
	}

	@Override
	public int getCount() {
		return name.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than any row data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is built on every call; convertView is never reused.
		LinearLayout linear = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 30);
		// Even positions get the background drawable and odd ones keep none, giving alternating
		// stripes.
		if (position % 2 == 0) {
			linear.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.leqalholiday_q));
			
		}
		linear.setOrientation(LinearLayout.VERTICAL);
		TextView text1 = new TextView(context);
		text1.setText(name[position]);
		text1.setTextColor(Color.WHITE);
		linear.addView(text1);
		// The branch is picked by language code: "en" takes the one-line layout, while "zh" or
		// "ja" take the two-line one.
		String loc = Locale.getDefault().getLanguage();
		
		if(loc.equals("en")||loc.equals("fr")||loc.equals("de")) {
			linear.setPadding(10, 5, 10, 5);
			RelativeLayout rel = new RelativeLayout(context);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
	        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
	        TextView text2 = new TextView(context);
			 // Offset = parsed days + xday. For example, days "-3" with xday 5 gives 2, shown as
			 // "D+2". With xday 1 it gives -2, shown as "D-2" in green, because the number's own
			 // minus sign supplies the dash. A non-numeric entry makes parseInt throw.
			 if(Integer.parseInt(days[position]) + xday>=0 ){
		        	text2.setText("D+"+ (Integer.parseInt(days[position]) + xday));
		        	text2.setTextColor(Color.parseColor("#D6E7FF"));
		        }else {
		        	text2.setText("D"+ (Integer.parseInt(days[position]) + xday));
		        	text2.setTextColor(Color.GREEN);
		        }
			 rel.addView(text2,params1);
		        
			 RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(30, ViewGroup.LayoutParams.WRAP_CONTENT);  
		        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);  
		        TextView text4 = new TextView(context);
		        // Id 1 lets the date view added below be placed LEFT_OF this weekday view.
		        text4.setId(1);
			    text4.setGravity(Gravity.RIGHT);
		        // selectWeekend returns null for any text other than the seven Chinese weekday
		        // names.
		        text4.setText(ToolEnglish.selectWeekend(weekend[position]));
		        text4.setTextColor(Color.parseColor("#C07D42"));
		        rel.addView(text4,params2);
		        
		        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
		        param2.addRule(RelativeLayout.LEFT_OF,1);
		        param2.setMargins(10, 0, 0, 0); 
		        // getV splits a yyyy-MM-dd date into month, day and year views, placed to the left
		        // of the weekday.
		        rel.addView(getV(nameDateyang[position]),param2);
			linear.addView(rel);
		}else {
		
		// Here the offset stands alone on the line under the name, and a second row below it holds
		// the date, the weekday and nameDatenone.
		linear.setPadding(10, 0, 0, 0);
		TextView text2 = new TextView(context);
		 if(Integer.parseInt(days[position]) + xday>=0 ){
	        	text2.setText("D+"+ (Integer.parseInt(days[position]) + xday));
	        	text2.setTextColor(Color.parseColor("#D6E7FF"));
	        }else {
	        	text2.setText("D"+ (Integer.parseInt(days[position]) + xday));
	        	text2.setTextColor(Color.GREEN);
	        }
		
		linear.addView(text2);
		RelativeLayout linear1 = new RelativeLayout(context);
		   RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
	        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
	        TextView text3=new TextView(context);
	        // Id 1 is the anchor for the weekday view, which is placed RIGHT_OF this date.
	        text3.setId(1);
	        text3.setText(nameDateyang[position]+"");
	        text3.setTextColor(Color.parseColor("#C07D42"));
	        linear1.addView(text3,params1);
	        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
	        params2.addRule(RelativeLayout.RIGHT_OF, 1);  
	        params2.setMargins(5, 0, 0, 0); 
	        TextView text4 = new TextView(context);
		    // Only Japanese converts the weekday; other languages show the stored text unchanged.
		    if (loc.equals("ja")){
		    	text4.setText(ToolEnglish.seleJAWeekend(weekend[position]));
		    }else {
			text4.setText(weekend[position]+"");
		    }
		text4.setTextColor(Color.parseColor("#C07D42"));
       
		linear1.addView(text4,params2);
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
        // nameDatenone sits at the right edge, 10 px in, in 12sp text.
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);  
       params3.setMargins(0, 0, 10, 0); 
       TextView text5 = new TextView(context);
       text5.setTextSize(12);
       text5.setText(nameDatenone[position]+"");
        linear1.addView(text5,params3);
		linear.addView(linear1);
		}
		
		
		return linear;
	}
   //自定义view组件
	public View getV(String d){
		// d needs at least 10 characters in yyyy-MM-dd shape: characters 5-6 are the month, 8-9
		// the day and 0-3 the year. A shorter string makes substring throw. For example,
		// "2014-01-05" shows "Jan", "5," and "2014".
		LinearLayout li =new LinearLayout(context);
		TextView te1=new TextView(context);
		TextView te2=new TextView(context);
		TextView text3=new TextView(context);
		te1.setGravity(Gravity.LEFT);
		te2.setGravity(Gravity.LEFT);
		text3.setGravity(Gravity.CENTER);
		
		te1.setTextColor(Color.parseColor("#C07D42"));
		te2.setTextColor(Color.parseColor("#C07D42"));
		text3.setTextColor(Color.parseColor("#C07D42"));
	/*把 年-月-日 格式的日期重新组合为 月 日, 年 显示*/	
		ViewGroup.LayoutParams  t1=new ViewGroup.LayoutParams(35, ViewGroup.LayoutParams.WRAP_CONTENT) ; 
		// Month and day views get fixed pixel widths of 35 and 25 so the year lines up after them.
		ViewGroup.LayoutParams  t2=new ViewGroup.LayoutParams(25, ViewGroup.LayoutParams.WRAP_CONTENT) ; 
		te1.setLayoutParams(t1);
		te2.setLayoutParams(t2);
		// selectMonth gives null for a month outside 1-12.
		te1.setText(ToolEnglish.selectMonth(d.substring(5, 7))); 
		// outling strips one leading zero, so "05" becomes "5" before the comma is appended.
		te2.setText(ToolEnglish.outling((d.substring(8, 10)))+ ",");
		text3.setText(d.substring(0, 4));
		li.addView(te1);
		li.addView(te2);
		li.addView(text3);
		return li;
		
	}
}
