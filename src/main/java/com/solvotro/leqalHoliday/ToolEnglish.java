/*
 * Provides static text converters used by the holiday adapter: a month number to an English
 * three-letter abbreviation, a Chinese weekday name to an English abbreviation or a Japanese name,
 * and removal of one leading zero from a day string. Each lookup returns null when the input
 * matches none of its cases.
 */
package com.solvotro.leqalHoliday;

public class ToolEnglish {
	public static String selectMonth(String month){
	    	String ma=null;
	    	// parseInt reads "05" as 5, and a non-numeric string throws NumberFormatException.
	    	switch (Integer.parseInt(month)) {
			case 1:
				ma="Jan";
				break;
			case 2:
				ma="Feb";
				break;
			case 3:
				ma="Mar";
				break;
			case 4:
				ma="Apr";
				break;
			case 5:
				ma="May";
				break;
			case 6:
				ma="Jun";
				break;
			case 7:
				ma="Jul";
				break;
			case 8:
				ma="Aug";
				break;
			case 9:
				ma="Sep";
				break;
			case 10:
				ma="Oct";
				break;
			case 11:
				ma="Nov";
				break;
			case 12:
				ma="Dec";
				break;
			}
	    	return ma;
	    	
	    }
	 public static String selectWeekend(String week){//把中文的星期几转换为英文缩写
	    	String result = null;
	    	// Matches the exact weekday text only, so surrounding spaces or any other wording fall
	    	// through to null.
	    	if (week.equals("星期一")) {
	    		result="Mon";
	    	}else if(week.equals("星期二")) {
	    		result="Tue";
	    	}else if(week.equals("星期三")) {
	    		result="Wed";
	    	}else if(week.equals("星期四")) {
	    		result="Thu";
	    	}else if(week.equals("星期五")) {
	    		result="Fri";
	    	}else if(week.equals("星期六")) {
	    		result="Sat";
	    	}else if(week.equals("星期日")) {
	    		result="Sun";
	    	}
	    	return result;
	    	
	    }
	 public static String seleJAWeekend(String week){
	    	String result = null;
	    	if (week.equals("星期一")) {
	    		result="月曜日";
	    	}else if(week.equals("星期二")) {
	    		result="火曜日";
	    	}else if(week.equals("星期三")) {
	    		result="水曜日";
	    	}else if(week.equals("星期四")) {
	    		result="木曜日";
	    	}else if(week.equals("星期五")) {
	    		result="金曜日";
	    	}else if(week.equals("星期六")) {
	    		result="土曜日";
	    	}else if(week.equals("星期日")) {
	    		result="日曜日";
	    	}
	    	return result;
	    	
	    }
	
	public static String outling (String data){
		
		String s = data;
		
		// Only one zero is removed: "05" becomes "5" and "007" becomes "07".
		if (data.startsWith("0")) {
			s=data.substring(1);
		}
		
		return s;
	
	}

}
