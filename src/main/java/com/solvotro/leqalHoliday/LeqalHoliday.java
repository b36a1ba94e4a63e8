/*
 * Shows a year's holidays for one or more countries as a sectioned list, with a five-year strip
 * for picking a year from 1950 to 2048. Each country's data for all years is deserialized from a
 * raw resource into a static list that all instances share, and a year is read at index year minus
 * 1950. onCreate picks the countries (a locale default or a saved file) and the starting year.
 * onResume loads data and builds the adapter on worker threads, then a broadcast lets the receiver
 * attach it. Year and arrow clicks rebuild the adapter on the UI thread, and the edit and add
 * buttons save the year to preferences.
 */
package com.solvotro.leqalHoliday;

import android.app.Activity;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotro.easybox.R;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Locale;

public class LeqalHoliday extends ListActivity{
	
	/**
	 * Action of the broadcast that refreshListView's worker sends once the adapter is built; the
	 * receiver registered in onCreate listens for it.
	 */
	private static final String ACTION_LOADFINISH = "com.zhiyi.leqalholiday.ACTION_LOADFINISH";
	static final int REQUEST_CODE = 1;
	/**
	 * Preferences file name and key; YEAR holds the chosen year as an offset from 1950, e.g. 61
	 * for 2011.
	 */
	public static final String SETTING_INFOS = "name";
	public static final String YEAR = "year";
	
	/**
	 * Per-country data with one entry per year starting at 1950, shared by every instance. An
	 * empty list means not loaded yet, and loading replaces the list object rather than filling
	 * it.
	 */
	static ArrayList<ChinaString> chinalist = new ArrayList<ChinaString>();
	static ArrayList<ChinaString> americanlist = new ArrayList<ChinaString>();
	static ArrayList<ChinaString> japanlist = new ArrayList<ChinaString>();
	static ArrayList<ChinaString> francelist = new ArrayList<ChinaString>();
	static ArrayList<ChinaString> germanylist = new ArrayList<ChinaString>();
	static ArrayList<ChinaString> britainlist = new ArrayList<ChinaString>();
	
	ArrayList<ChinaString> list = new ArrayList<ChinaString>();
	ArrayList<ChinaString> list1 = new ArrayList<ChinaString>();
	/**
	 * Keys of the countries to show, in section order; refresh1 and refresh2 act only on American,
	 * China, Japan, France, Germany and Britain and skip any other string.
	 */
	ArrayList<String> listCountry = new ArrayList<String>();
	
	/**
	 * Rebuilt as a new object by every refresh2 call, so the list view only shows it after
	 * setAdapter is called again.
	 */
	SeparatedListAdapter separadapter;
	/**
	 * Scratch holder for the year entry that refresh2 is currently turning into a section.
	 */
	ChinaString cs;
	ChinaString cs1;
	DateCal dc = new DateCal();
	
	RelativeLayout rl;
	private ImageView  imageViewDown,imageViewUp;
	private TextView textView1,textView2,textView3,textView4,textView5,textAdd,textEdit;
	/**
	 * Integer copies of the five year labels, filled by getData and stepped by the arrow buttons;
	 * text5 is the selected year.
	 */
	private int text1,text2,text3,text4,text5;
	/**
	 * Selected year minus 1950, used as the index into each country list; it runs from 0 for 1950
	 * to 98 for 2048.
	 */
	private int position;
	private BroadcastReceiver loadFinish = new LoadFinishReceiver();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the platform rejects window feature requests
		// made after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
           getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.leqalholiday_leqalholiday);
		// read fills listCountry before anything builds sections from it.
		read();
		initView();
		setClickListener();
		// A missing preference gives 0, and so does a saved 1950; both become 61, which is 2011.
		position = getSharedPreferences(SETTING_INFOS,MODE_PRIVATE).getInt(YEAR, 0);
           if(position==0){
           	position = 61;
           }
           // The labels must be set before getData, which parses them back into text1 to text5.
           setTitleData(position+1950);
		getData();
		getListView().setAdapter(separadapter);
		
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		IntentFilter filter = new IntentFilter(ACTION_LOADFINISH);  
        registerReceiver(loadFinish, filter); 
	}
	/**
	 * Lays out the strip with the selected year in textView5, the two years before it in textView1
	 * and textView2 and the two after it in textView3 and textView4, wrapping within 1950 to 2048.
	 * The four special cases handle the wrap: 2047 gives 2045, 2046, 2048, 1950, and 1950 gives
	 * 2047, 2048, 1951, 1952.
	 */
	public void setTitleData(int te){
		if(te==2048){
			textView1.setText(te-2+"");
			textView2.setText(te-1+"");
			textView3.setText(1950+"");
			textView4.setText(1951+"");
			textView5.setText(te+"");
		}else if(te==2047){
			textView1.setText(te-2+"");
			textView2.setText(te-1+"");
			textView3.setText(2048+"");
			textView4.setText(1950+"");
			textView5.setText(te+"");
		}else if(te==1950){
			textView1.setText(2047+"");
			textView2.setText(2048+"");
			textView3.setText(te+1+"");
			textView4.setText(te+2+"");
			textView5.setText(te+"");
		}else if(te==1951){
			textView1.setText(2048+"");
			textView2.setText(1950+"");
			textView3.setText(te+1+"");
			textView4.setText(te+2+"");
			textView5.setText(te+"");
		}else{
			textView1.setText(te-2+"");
			textView2.setText(te-1+"");
			textView3.setText(te+1+"");
			textView4.setText(te+2+"");
			textView5.setText(te+"");
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
		// throws, so the two calls must stay matched.
		unregisterReceiver(loadFinish);
	}
	/**
	 * Picks one default country from the default locale's language and region, then replaces the
	 * whole list with the one serialized in the private file datals.txt if that file can be read.
	 * Any failure, such as a missing file, is swallowed and the locale default stays. When there
	 * is no file, a language other than en, zh, ja, fr and de leaves the list empty.
	 */
	public void read(){
           String loc = Locale.getDefault().getLanguage();
		String locC = Locale.getDefault().getCountry();
		try{
			if(listCountry.size() == 0){
				// English outside GB maps to American; en-GB falls through to the Britain check
				// below, and each later check fires only while the list is still empty.
				if(loc.equals("en") && !locC.equals("GB")){
					listCountry.add("American");
				}
				if(listCountry.size() == 0 && loc.equals("zh")){
					listCountry.add("China");
				}
				if(listCountry.size() == 0 && loc.equals("ja")){
					listCountry.add("Japan");
				}
				if(listCountry.size() == 0 && loc.equals("fr")){
					listCountry.add("France");
				}
				if(listCountry.size() == 0 && loc.equals("de")){
					listCountry.add("Germany");
				}
				if(listCountry.size() == 0 && loc.equals("en") && locC.equals("GB")){
					listCountry.add("Britain");
				}
			}
			FileInputStream inStream = openFileInput("datals.txt");  
	         ObjectInputStream objectInputStream = new ObjectInputStream(inStream);  
	         // The cast is unchecked, so the file must hold a serialized ArrayList of String, or
	         // the mismatch only shows when an element is used.
	         listCountry = (ArrayList<String>) objectInputStream.readObject();
	         objectInputStream.close();
	         inStream.close();
		}catch(Exception e){}
	}
	@Override
	protected void onResume(){
		super.onResume();
		readTxt();
		refreshListView();
	}
	/**
	 * Builds the adapter off the UI thread and does not attach it; LoadFinishReceiver attaches it
	 * once the broadcast arrives.
	 */
	public void refreshListView(){
		Thread t = new Thread(new Runnable() {  
            public void run() { 
            	// refresh1 runs first so that the lists refresh2 indexes by position are loaded.
            	refresh1();
				refresh2();
				Intent in=new Intent(ACTION_LOADFINISH);   
				// Sent from the worker thread; the receiver then attaches separadapter on the main
				// thread.
				sendBroadcast(in);
            }  
		});
		t.start();
	}
	@Override
	protected void onRestart(){
		super.onRestart();
	}
	/**
	 * Starts a thread that calls refreshAll when any of the six country lists is still empty;
	 * refreshAll skips the lists that are already loaded.
	 */
	public void readTxt(){
           Thread t = new Thread(new Runnable() {  
               public void run() {  
            	if(chinalist.size() == 0 || americanlist.size() == 0 || 
            			japanlist.size() == 0 || francelist.size() == 0 ||
            					germanylist.size() == 0 || britainlist.size() == 0){
            		refreshAll();
            	}
               }  
           });
           t.start();
	}
	/**
	 * Deserializes each empty static list from its raw resource, reusing one stream variable for
	 * each resource in turn. An exception stops the remaining loads and is only printed, while
	 * lists loaded before it keep their data.
	 */
	public void refreshAll(){
		try {
			Resources myResources = getResources();          
			InputStream myFile = null;

			ObjectInputStream objectInputStream = null;
			if(chinalist.size() == 0){
				myFile = myResources.openRawResource(R.raw.china);   
				objectInputStream = new ObjectInputStream(myFile);  
	            chinalist = (ArrayList<ChinaString>) objectInputStream.readObject(); 
			}
			if(americanlist.size() == 0){
				myFile = myResources.openRawResource(R.raw.american);      
	            objectInputStream = new ObjectInputStream(myFile);  
	            americanlist = (ArrayList<ChinaString>) objectInputStream.readObject();
			}
			if(japanlist.size() == 0){
				myFile = myResources.openRawResource(R.raw.japan);   
				objectInputStream = new ObjectInputStream(myFile);  
	            japanlist = (ArrayList<ChinaString>) objectInputStream.readObject(); 
			}
			if(francelist.size() == 0){
				myFile = myResources.openRawResource(R.raw.france);
				objectInputStream = new ObjectInputStream(myFile);  
	            francelist = (ArrayList<ChinaString>) objectInputStream.readObject();
			}
			if(germanylist.size() == 0){
				myFile = myResources.openRawResource(R.raw.germany);
				objectInputStream = new ObjectInputStream(myFile);  
	            germanylist = (ArrayList<ChinaString>) objectInputStream.readObject();
			}
			if(britainlist.size() == 0){
				myFile = myResources.openRawResource(R.raw.britain);   
				objectInputStream = new ObjectInputStream(myFile);  
	            britainlist = (ArrayList<ChinaString>) objectInputStream.readObject();
			}
            if(objectInputStream != null)
	            objectInputStream.close();
	        if(myFile != null)
	       		myFile.close();
		} catch (Exception e) {             
			e.printStackTrace();          
		} 
	}
	/**
	 * Loads only the still-empty lists of the countries named in listCountry. Each country gets
	 * its own try block, so one failing resource does not stop the others.
	 */
	public void refresh1(){
		for(int i =0; i < listCountry.size();i ++){			
			try {
				Resources myResources = getResources();          
				InputStream myFile = null;
				
				ObjectInputStream objectInputStream = null;
				if(listCountry.get(i).equals("China") && chinalist.size() == 0){
					myFile = myResources.openRawResource(R.raw.china);   
					objectInputStream = new ObjectInputStream(myFile);  
		            chinalist = (ArrayList<ChinaString>) objectInputStream.readObject(); 
				}
				if(listCountry.get(i).equals("American") && americanlist.size() == 0){
					myFile = myResources.openRawResource(R.raw.american);      
		            objectInputStream = new ObjectInputStream(myFile);  
		            americanlist = (ArrayList<ChinaString>) objectInputStream.readObject();
				}
				if(listCountry.get(i).equals("Japan") && japanlist.size() == 0){
					myFile = myResources.openRawResource(R.raw.japan);   
					objectInputStream = new ObjectInputStream(myFile);  
		            japanlist = (ArrayList<ChinaString>) objectInputStream.readObject(); 
				}
				if(listCountry.get(i).equals("France") && francelist.size() == 0){
					myFile = myResources.openRawResource(R.raw.france);
					objectInputStream = new ObjectInputStream(myFile);  
		            francelist = (ArrayList<ChinaString>) objectInputStream.readObject();
				}
				if(listCountry.get(i).equals("Germany") && germanylist.size() == 0){
					myFile = myResources.openRawResource(R.raw.germany);
					objectInputStream = new ObjectInputStream(myFile);  
		            germanylist = (ArrayList<ChinaString>) objectInputStream.readObject();
				}
				if(listCountry.get(i).equals("Britain") && britainlist.size() == 0){
					myFile = myResources.openRawResource(R.raw.britain);   
					objectInputStream = new ObjectInputStream(myFile);  
		            britainlist = (ArrayList<ChinaString>) objectInputStream.readObject();
				}
	            if(objectInputStream != null)
		            objectInputStream.close();
		        if(myFile != null)
		       		myFile.close();
			} catch (Exception e) {             
				e.printStackTrace();          
			} 
		}
	}
	/**
	 * Builds a new SeparatedListAdapter with one section for each entry in listCountry, in list
	 * order, titled by the country key. Each section is built from the entry at position in that
	 * country's list.
	 */
	public void refresh2(){
	String loc = Locale.getDefault().getLanguage();
	String locC = Locale.getDefault().getCountry();
	separadapter = new SeparatedListAdapter(this);
	// DateCal is given a fixed date here, and the parsed count is passed unchanged to every
	// HolidayAdapter.
	int xday = Integer.parseInt(dc.getDays("2010-12-21"));
	for(int i = 0;i < listCountry.size();i ++){
		if(listCountry.get(i).equals("China")){
			// position is the year offset, so each country list needs an entry for every year up
			// to the selected one; e.g. 2011 reads index 61.
			cs = chinalist.get(position);
			HolidayAdapter adapter;
               // Names come from the built-in arrays for en, zh-TW, ja, fr and de; any other
               // locale, including zh outside TW, uses the names stored in the entry. en is tested
               // first, so en-GB also gets English names.
               if(loc.equals("en")){
               	// Every column goes through the same reorder method, so names, days, dates and
               	// weekend values stay aligned row by row.
               	adapter = new HolidayAdapter(this, getChinaOrder(chinayinyu), getChinaOrder(cs.getDays()), 
                		getChinaOrder(cs.getNameDateyang()), getChinaOrder(cs.getNameDatenone()), getChinaOrder(cs.getWeekend()),xday);
               }else if(loc.equals("zh") && locC.equals("TW")){
            	   adapter = new HolidayAdapter(this, getChinaOrder(chinazwjt), getChinaOrder(cs.getDays()), 
                   		getChinaOrder(cs.getNameDateyang()), getChinaOrder(cs.getNameDatenone()), getChinaOrder(cs.getWeekend()),xday);
               }else if(loc.equals("ja")){
            	   adapter = new HolidayAdapter(this, getChinaOrder(chinarw), getChinaOrder(cs.getDays()), 
                   		getChinaOrder(cs.getNameDateyang()), getChinaOrder(cs.getNameDatenone()), getChinaOrder(cs.getWeekend()),xday);
               }else if(loc.equals("fr")){
            	   adapter = new HolidayAdapter(this, getChinaOrder(chinafw), getChinaOrder(cs.getDays()), 
                   		getChinaOrder(cs.getNameDateyang()), getChinaOrder(cs.getNameDatenone()), getChinaOrder(cs.getWeekend()),xday);
               }else if(loc.equals("de")){
            	   adapter = new HolidayAdapter(this, getChinaOrder(chinadew), getChinaOrder(cs.getDays()), 
                   		getChinaOrder(cs.getNameDateyang()), getChinaOrder(cs.getNameDatenone()), getChinaOrder(cs.getWeekend()),xday);
               }else{
            	   adapter = new HolidayAdapter(this, getChinaOrder(cs.getName()), getChinaOrder(cs.getDays()), 
                   		getChinaOrder(cs.getNameDateyang()), getChinaOrder(cs.getNameDatenone()), getChinaOrder(cs.getWeekend()),xday);
               }
			// Sections are added in listCountry order, so reordering that list reorders the
			// sections.
			separadapter.addSection(listCountry.get(i), adapter);
		}
		if(listCountry.get(i).equals("American")){
			// Same pattern as China, using the American arrays and getAmericanOrder, which reads
			// 16 entries from each column.
			cs = americanlist.get(position);
			HolidayAdapter adapter;
               if(loc.equals("en")){
               	adapter = new HolidayAdapter(this, getAmericanOrder(americanyinyu), getAmericanOrder(cs.getDays()), 
                		getAmericanOrder(cs.getNameDateyang()), getAmericanOrder(cs.getNameDatenone()), getAmericanOrder(cs.getWeekend()),xday);
               }else if(loc.equals("zh") && locC.equals("TW")){
            	   adapter = new HolidayAdapter(this, getAmericanOrder(americanzwjt), getAmericanOrder(cs.getDays()), 
                   		getAmericanOrder(cs.getNameDateyang()), getAmericanOrder(cs.getNameDatenone()), getAmericanOrder(cs.getWeekend()),xday);
               }else if(loc.equals("ja")){
            	   adapter = new HolidayAdapter(this, getAmericanOrder(americanrw), getAmericanOrder(cs.getDays()), 
                   		getAmericanOrder(cs.getNameDateyang()), getAmericanOrder(cs.getNameDatenone()), getAmericanOrder(cs.getWeekend()),xday);
               }else if(loc.equals("fr")){
            	   adapter = new HolidayAdapter(this, getAmericanOrder(americanfw), getAmericanOrder(cs.getDays()), 
                   		getAmericanOrder(cs.getNameDateyang()), getAmericanOrder(cs.getNameDatenone()), getAmericanOrder(cs.getWeekend()),xday);
               }else if(loc.equals("de")){
            	   adapter = new HolidayAdapter(this, getAmericanOrder(americandew), getAmericanOrder(cs.getDays()), 
                   		getAmericanOrder(cs.getNameDateyang()), getAmericanOrder(cs.getNameDatenone()), getAmericanOrder(cs.getWeekend()),xday);
               }else{
            	   adapter = new HolidayAdapter(this, getAmericanOrder(cs.getName()), getAmericanOrder(cs.getDays()), 
                   		getAmericanOrder(cs.getNameDateyang()), getAmericanOrder(cs.getNameDatenone()), getAmericanOrder(cs.getWeekend()),xday);
               }
			separadapter.addSection(listCountry.get(i), adapter);
		}
		if(listCountry.get(i).equals("Japan")){
			// Same pattern, using the Japan arrays and getJapanOrder, which reads 13 entries from
			// each column.
			cs = japanlist.get(position);
			HolidayAdapter adapter;
               if(loc.equals("en")){
               	adapter = new HolidayAdapter(this, getJapanOrder(japanyingyu), getJapanOrder(cs.getDays()), 
                		getJapanOrder(cs.getNameDateyang()), getJapanOrder(cs.getNameDatenone()), getJapanOrder(cs.getWeekend()),xday);
               }else if(loc.equals("zh") && locC.equals("TW")){
            	   adapter = new HolidayAdapter(this, getJapanOrder(japanzwjt), getJapanOrder(cs.getDays()), 
                   		getJapanOrder(cs.getNameDateyang()), getJapanOrder(cs.getNameDatenone()), getJapanOrder(cs.getWeekend()),xday);
               }else if(loc.equals("ja")){
            	   adapter = new HolidayAdapter(this, getJapanOrder(japanrw), getJapanOrder(cs.getDays()), 
                   		getJapanOrder(cs.getNameDateyang()), getJapanOrder(cs.getNameDatenone()), getJapanOrder(cs.getWeekend()),xday);
               }else if(loc.equals("fr")){
            	   adapter = new HolidayAdapter(this, getJapanOrder(japanfw), getJapanOrder(cs.getDays()), 
                   		getJapanOrder(cs.getNameDateyang()), getJapanOrder(cs.getNameDatenone()), getJapanOrder(cs.getWeekend()),xday);
               }else if(loc.equals("de")){
            	   adapter = new HolidayAdapter(this, getJapanOrder(japandew), getJapanOrder(cs.getDays()), 
                   		getJapanOrder(cs.getNameDateyang()), getJapanOrder(cs.getNameDatenone()), getJapanOrder(cs.getWeekend()),xday);
               }else{
            	   adapter = new HolidayAdapter(this, getJapanOrder(cs.getName()), getJapanOrder(cs.getDays()), 
                   		getJapanOrder(cs.getNameDateyang()), getJapanOrder(cs.getNameDatenone()), getJapanOrder(cs.getWeekend()),xday);
               }
               separadapter.addSection(listCountry.get(i), adapter);
		}
		if(listCountry.get(i).equals("France")){
			// Same pattern, using the France arrays and getFranceOrder, which reads 18 entries
			// from each column.
			cs = francelist.get(position);
			HolidayAdapter adapter;
               if(loc.equals("en")){
               	adapter = new HolidayAdapter(this, getFranceOrder(franceyingyu), getFranceOrder(cs.getDays()), 
                		getFranceOrder(cs.getNameDateyang()), getFranceOrder(cs.getNameDatenone()), getFranceOrder(cs.getWeekend()),xday);
               }else if(loc.equals("zh") && locC.equals("TW")){
            	   adapter = new HolidayAdapter(this, getFranceOrder(francezwjt), getFranceOrder(cs.getDays()), 
                   		getFranceOrder(cs.getNameDateyang()), getFranceOrder(cs.getNameDatenone()), getFranceOrder(cs.getWeekend()),xday);
               }else if(loc.equals("ja")){
            	   adapter = new HolidayAdapter(this, getFranceOrder(francerw), getFranceOrder(cs.getDays()), 
                   		getFranceOrder(cs.getNameDateyang()), getFranceOrder(cs.getNameDatenone()), getFranceOrder(cs.getWeekend()),xday);
               }else if(loc.equals("fr")){
            	   adapter = new HolidayAdapter(this, getFranceOrder(francefw), getFranceOrder(cs.getDays()), 
                   		getFranceOrder(cs.getNameDateyang()), getFranceOrder(cs.getNameDatenone()), getFranceOrder(cs.getWeekend()),xday);
               }else if(loc.equals("de")){
            	   adapter = new HolidayAdapter(this, getFranceOrder(francedew), getFranceOrder(cs.getDays()), 
                   		getFranceOrder(cs.getNameDateyang()), getFranceOrder(cs.getNameDatenone()), getFranceOrder(cs.getWeekend()),xday);
               }else{
            	   adapter = new HolidayAdapter(this, getFranceOrder(cs.getName()), getFranceOrder(cs.getDays()), 
                   		getFranceOrder(cs.getNameDateyang()), getFranceOrder(cs.getNameDatenone()), getFranceOrder(cs.getWeekend()),xday);
               }
			separadapter.addSection(listCountry.get(i), adapter);
		}
		if(listCountry.get(i).equals("Germany")){
			// Same pattern, using the Germany arrays and getGermanyOrder, which reads 29 entries
			// from each column.
			cs = germanylist.get(position);
			HolidayAdapter adapter;
			if(loc.equals("en")){
               	adapter = new HolidayAdapter(this, getGermanyOrder(germanyyingyu), getGermanyOrder(cs.getDays()), 
                		getGermanyOrder(cs.getNameDateyang()), getGermanyOrder(cs.getNameDatenone()), getGermanyOrder(cs.getWeekend()),xday);
               }else if(loc.equals("zh") && locC.equals("TW")){
            	   adapter = new HolidayAdapter(this, getGermanyOrder(germanyzwjt), getGermanyOrder(cs.getDays()), 
                   		getGermanyOrder(cs.getNameDateyang()), getGermanyOrder(cs.getNameDatenone()), getGermanyOrder(cs.getWeekend()),xday);
               }else if(loc.equals("ja")){
            	   adapter = new HolidayAdapter(this, getGermanyOrder(germanyrw), getGermanyOrder(cs.getDays()), 
                   		getGermanyOrder(cs.getNameDateyang()), getGermanyOrder(cs.getNameDatenone()), getGermanyOrder(cs.getWeekend()),xday);
               }else if(loc.equals("fr")){
            	   adapter = new HolidayAdapter(this, getGermanyOrder(germanyfw), getGermanyOrder(cs.getDays()), 
                   		getGermanyOrder(cs.getNameDateyang()), getGermanyOrder(cs.getNameDatenone()), getGermanyOrder(cs.getWeekend()),xday);
               }else if(loc.equals("de")){
            	   adapter = new HolidayAdapter(this, getGermanyOrder(germanydew), getGermanyOrder(cs.getDays()), 
                   		getGermanyOrder(cs.getNameDateyang()), getGermanyOrder(cs.getNameDatenone()), getGermanyOrder(cs.getWeekend()),xday);
               }else{
            	   adapter = new HolidayAdapter(this, getGermanyOrder(cs.getName()), getGermanyOrder(cs.getDays()), 
                   		getGermanyOrder(cs.getNameDateyang()), getGermanyOrder(cs.getNameDatenone()), getGermanyOrder(cs.getWeekend()),xday);
               }
			separadapter.addSection(listCountry.get(i), adapter);
		}
		if(listCountry.get(i).equals("Britain")){
			// Same pattern, using the Britain arrays and getBritainOrder, which reads 14 entries
			// from each column.
			cs = britainlist.get(position);
			HolidayAdapter adapter;
               if(loc.equals("en")){
               	adapter = new HolidayAdapter(this, getBritainOrder(britainyingyu), getBritainOrder(cs.getDays()), 
                		getBritainOrder(cs.getNameDateyang()), getBritainOrder(cs.getNameDatenone()), getBritainOrder(cs.getWeekend()),xday);
               }else if(loc.equals("zh") && locC.equals("TW")){
            	   adapter = new HolidayAdapter(this, getBritainOrder(britainzwjt), getBritainOrder(cs.getDays()), 
                   		getBritainOrder(cs.getNameDateyang()), getBritainOrder(cs.getNameDatenone()), getBritainOrder(cs.getWeekend()),xday);
               }else if(loc.equals("ja")){
            	   adapter = new HolidayAdapter(this, getBritainOrder(britainrw), getBritainOrder(cs.getDays()), 
                   		getBritainOrder(cs.getNameDateyang()), getBritainOrder(cs.getNameDatenone()), getBritainOrder(cs.getWeekend()),xday);
               }else if(loc.equals("fr")){
            	   adapter = new HolidayAdapter(this, getBritainOrder(britainfw), getBritainOrder(cs.getDays()), 
                   		getBritainOrder(cs.getNameDateyang()), getBritainOrder(cs.getNameDatenone()), getBritainOrder(cs.getWeekend()),xday);
               }else if(loc.equals("de")){
            	   adapter = new HolidayAdapter(this, getBritainOrder(britaindew), getBritainOrder(cs.getDays()), 
                   		getBritainOrder(cs.getNameDateyang()), getBritainOrder(cs.getNameDatenone()), getBritainOrder(cs.getWeekend()),xday);
               }else{
            	   adapter = new HolidayAdapter(this, getBritainOrder(cs.getName()), getBritainOrder(cs.getDays()), 
                   		getBritainOrder(cs.getNameDateyang()), getBritainOrder(cs.getNameDatenone()), getBritainOrder(cs.getWeekend()),xday);
               }
			separadapter.addSection(listCountry.get(i), adapter);
		}
	}
}
	// The get*Order methods rearrange a country's holiday entries into display order
	public String[] getGermanyOrder(String[] n){
		// Reads indices 0 to 28, so the input needs at least 29 entries, and each index is used
		// once; e.g. the third row is entry 22, which in germanyyingyu is Valentine's Day.
		String[] name = {n[0],n[1],n[22],n[24],n[23],n[25],n[2],n[18],n[3],n[4],n[20],
				n[5],n[26],n[6],n[7],n[8],n[9],n[19],n[10],n[11],n[27],n[12],n[13],n[16],
				n[17],n[21],n[14],n[15],n[28]};
		return name;
	}
	public String[] getBritainOrder(String[] n){
		// Needs 14 entries and uses each once; entry 13, New Year's Day in britainyingyu, comes
		// first and entry 7, St David's Day, comes second.
		String[] name = {n[13],n[7],n[2],n[9],n[11],n[4],n[10],n[0],n[3],n[1],n[12],n[6],
				n[8],n[5]};
		return name;
	}
	public String[] getFranceOrder(String[] n){
		// Needs 18 entries; entries 14 and 13, Valentine's Day and Grandma's Day in franceyingyu,
		// move up to second and third place.
		String[] name = {n[0],n[14],n[13], n[1],n[11],n[2],n[3],n[4],n[15],n[16],n[12],n[10],n[5],n[6],
				n[17],n[7],n[8],n[9]};
		return name;
	}
	public String[] getChinaOrder(String[] n){
		// Needs 15 entries; Lantern festival (13) and International Women's Day (8) move up to
		// third and fourth place after Chinese New Year.
		String[] name = {n[0],n[1],n[13],n[8],n[12],n[2],n[3],n[7],n[4],n[9],n[10],n[14],
				n[11],n[6],n[5]};
		return name;
	}
	public String[] getJapanOrder(String[] n){
		// Needs 13 entries and keeps the input order, except that entry 11 (Arbor Day) goes after
		// entry 4 and entry 12 (Oceans Day) goes after entry 5.
		String[] name = {n[0],n[1],n[2],n[3],n[4],n[11],n[5],n[12],n[6],n[7],n[8],n[9],n[10]};
		return name;
	}
	public String[] getAmericanOrder(String[] n){
		// Needs 16 entries; Valentine's Day (11) goes after Martin Luther King Day, and Easter
		// (13) and Mother's Day (12) go after President's Day.
		String[] name = {n[0],n[1],n[11],n[2],n[13],n[12],n[3],n[14],n[4],n[5],n[6],n[10],n[7],n[8],n[15],
				n[9]};
		return name;
	}
	public void initView(){
		// Must run after setContentView, and before any other method here touches these views.
		rl = (RelativeLayout)this.findViewById(R.id.rl);
		imageViewDown = (ImageView)this.findViewById(R.id.imageViewDown);
		imageViewUp = (ImageView)this.findViewById(R.id.imageViewUp);
		textView1 = (TextView)this.findViewById(R.id.textView1);
		textView2 = (TextView)this.findViewById(R.id.textView2);
		textView3 = (TextView)this.findViewById(R.id.textView3);
		textView4 = (TextView)this.findViewById(R.id.textView4);
		textView5 = (TextView)this.findViewById(R.id.textView5);
		textAdd = (TextView)this.findViewById(R.id.textAdd);
		textEdit = (TextView)this.findViewById(R.id.textEdit);
	}
	public void getData(){
		// Parses the five labels back into text1 to text5, so it must follow setTitleData or
		// setTextView; a label that is not a number throws NumberFormatException.
		text1 = Integer.parseInt((String)textView1.getText());
		text2 = Integer.parseInt((String)textView2.getText());
		text3 = Integer.parseInt((String)textView3.getText());
		text4 = Integer.parseInt((String)textView4.getText());
		text5 = Integer.parseInt((String)textView5.getText());
	}
	/**
	 * Uses the same strip layout as setTitleData, then syncs text1 to text5 and position and
	 * rebuilds the adapter synchronously on the UI thread. Callers still have to set the new
	 * adapter on the list view.
	 */
	public void setTextView(int te){
		if(te==2048){
			textView1.setText(te-2+"");
			textView2.setText(te-1+"");
			textView3.setText(1950+"");
			textView4.setText(1951+"");
			textView5.setText(te+"");
		}else if(te==2047){
			textView1.setText(te-2+"");
			textView2.setText(te-1+"");
			textView3.setText(2048+"");
			textView4.setText(1950+"");
			textView5.setText(te+"");
		}else if(te==1950){
			textView1.setText(2047+"");
			textView2.setText(2048+"");
			textView3.setText(te+1+"");
			textView4.setText(te+2+"");
			textView5.setText(te+"");
		}else if(te==1951){
			textView1.setText(2048+"");
			textView2.setText(1950+"");
			textView3.setText(te+1+"");
			textView4.setText(te+2+"");
			textView5.setText(te+"");
		}else{
			textView1.setText(te-2+"");
			textView2.setText(te-1+"");
			textView3.setText(te+1+"");
			textView4.setText(te+2+"");
			textView5.setText(te+"");
		}
		getData();
		// Keeps position in step with the new centre year; e.g. 1975 gives 25.
		position = te - 1950;
		refresh1();
		refresh2();
	}
	public void setClickListener(){
		// Clicking one of the four side years makes it the selected year; textView5 gets no
		// listener.
		textView1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				setTextView(Integer.parseInt(textView1.getText().toString()));
				// setTextView replaced separadapter with a new object, so it has to be attached
				// again.
				getListView().setAdapter(separadapter);
			}
		});
		textView2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				setTextView(Integer.parseInt(textView2.getText().toString()));
				getListView().setAdapter(separadapter);
			}
		});
		textView3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				setTextView(Integer.parseInt(textView3.getText().toString()));
				getListView().setAdapter(separadapter);
			}
		});
		textView4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				setTextView(Integer.parseInt(textView4.getText().toString()));
				getListView().setAdapter(separadapter);
			}
		});
		textEdit.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Stores the selected year as an offset from 1950 for the next onCreate, then
				// closes the screen.
				SharedPreferences settings = getSharedPreferences(SETTING_INFOS, MODE_PRIVATE);  
	            settings.edit().putInt(YEAR, text5-1950).commit();
				finish();
			}
		});
		textAdd.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				SharedPreferences settings = getSharedPreferences(SETTING_INFOS, MODE_PRIVATE);  
	            settings.edit().putInt(YEAR, text5-1950).commit();
				Bundle bundle = new Bundle();  
				// AddHoliday receives the current country keys under list; onActivityResult reads
				// the new selection from the store extra.
				bundle.putStringArrayList("list",listCountry);	
				Intent intent = new Intent();  
				intent.putExtras(bundle);
				intent.setClass(LeqalHoliday.this, AddHoliday.class);
				startActivityForResult(intent, REQUEST_CODE);
			}
		});
		imageViewDown.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				// A slot at 1950 is set to 2049 so the decrement below wraps it to 2048; e.g.
				// text5 at 1950 becomes 2048 and position becomes 98.
				if(text1==1950){
					text1 = 2049;
				}
				if(text2==1950){
					text2 = 2049;
				}
				if(text3==1950){
					text3 = 2049;
				}
				if(text4==1950){
					text4 = 2049;
				}
				if(text5==1950){
					text5 = 2049;
				}
				text1 = text1 - 1;
				text2 = text2 - 1;
				text3 = text3 - 1;
				text4 = text4 - 1;
				text5 = text5 - 1;
				textView1.setText(text1+"");
				textView2.setText(text2+"");
				textView3.setText(text3+"");
				textView4.setText(text4+"");
				textView5.setText(text5+"");
				position = text5 - 1950;
				refresh1();
				refresh2();
				getListView().setAdapter(separadapter);
			}
		});
	                imageViewUp.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				// A slot at 2048 is set to 1949 so the increment below wraps it to 1950; e.g.
				// text5 at 2048 becomes 1950 and position becomes 0.
				if(text1>2047){
					text1 = 1949;
				}
				if(text2>2047){
					text2 = 1949;
				}
				if(text3>2047){
					text3 = 1949;
				}
				if(text4>2047){
					text4 = 1949;
				}
				if(text5>2047){
					text5 = 1949;
				}
				text1 = text1 + 1;
				text2 = text2 + 1;
				text3 = text3 + 1;
				text4 = text4 + 1;
				text5 = text5 + 1;
				position = text5 - 1950;
				textView1.setText(text1+"");
				textView2.setText(text2+"");
				textView3.setText(text3+"");
				textView4.setText(text4+"");
				textView5.setText(text5+"");
				refresh1();
				refresh2();
				getListView().setAdapter(separadapter);
			}
		});
	}

	 @Override
	 protected void onActivityResult(int requestCode, int resultCode,Intent data){         
		 // Only a RESULT_OK answer from the add screen replaces listCountry; onResume, which runs
		 // after this, rebuilds the sections from it.
		 if(requestCode == REQUEST_CODE&&resultCode == Activity.RESULT_OK){
			 Bundle extras = data.getExtras();  
			 if (extras != null) { 
				 listCountry = extras.getStringArrayList("store");   
	         }           
		 }     
	 }
	 /**
	  * Registered in onCreate without a handler, so onReceive runs on the main thread, where it
	  * may touch views and attach the adapter built by the worker.
	  */
	 private class LoadFinishReceiver extends BroadcastReceiver {
         	@Override
        	public void onReceive(Context ctx, Intent intent) {
         		// Hides the rl layout once the data is ready.
         		rl.setVisibility(View.GONE);
			getListView().setAdapter(separadapter);
        	}
     	}
	/**
	 * The arrays ending in yinyu or yingyu hold English names, zwjt traditional Chinese, rw
	 * Japanese, fw French and dew German. The arrays for one country are index-aligned across
	 * languages, e.g. index 13 of every Britain array is New Year's Day, and each must keep the
	 * length its reorder method reads.
	 */
	private String[] chinayinyu = new String[]{"New Year's Day","Chinese New Year","Ching Ming Festival","May Day","Dragon Boat Festival","National Day",
		"Mid-Autumn Festival","Children's Day","International Women's Day","Party Day","Army Day","Teacher's Day",
		"Arbor Day","Lantern festival","Tanabata"};
	private String[] americanyinyu = new String[]{"New Year's Day","Martin Luther King Day","President's Day","Memorial Day","Independence Day","May Day",
		"Columbus Day","Veterans\u2019 Day","Thanksgiving Day","Christmas Day","Hallowmas","Valentine\u2019s Day",
		"Mother\u2019s Day","Easter","Father\u2019s Day","Pearl Harbor Day"};
	private String[] germanyyingyu = new String[]{"New Year's Day", "Epiphany", "Good Friday","Easter Monday","May Day","Ascension Day","Whit Monday","Corpus Christi",
		"Peace Festival", "Assumption", "German Unity Day", "Reformation Day", "Halloweens", "Days of repentance", "Christmas Day1",
		"Christmas Day2", "Barbara", "St Nicholas", "Easter","Thanksgiving", "Mother's Day", "Christmas Eve","Valentine's Day", "Carnival","Carnival Monday",
		"Ash Wednesday", "Pentecost", "Halloween", "New Year's Eve"};
	private String[] japanyingyu = new String[]{"New Year's Day", "Age Day", "Independence Day", "Showa Day", "Constitution Day",
		"Children's Day", "Elderly Day", "Health and Sports Day", "Cultural Festival",
		"Labor Thanksgiving Day", "Emperor's Birthday", "Arbor Day", "Oceans Day"};
	private String[] britainyingyu = new String[]{"Leave in early May", "Orange Day campaign", "Mothering Sunday", "Father\u2019s Day", "Easter Monday", 
		"Boxing Day", "St. Andrew's Day","St David's Day", "Christmas Day", "St. Patrick's Day", "St. George's Day",
		"Good Friday", "Summer public holidays", "New Year's Day"};
	private String[] franceyingyu = new String[]{"New Year's Day", "Easter", "May Day", "Allied victory at the end of the war in Europe","Ascension Day", 
		"Fete Nationale", "Assumption", "Halloween", "Armistice Day", "Christmas Day", "Father's Day", "Easter Monday", "Mother's Day",
		"Grandma's Day", "Valentine's Day","Pentecost", "Whit Monday", "Grandpa's Day"};
	
	/**
	 * Some entries stay in English, such as the last American name; the index, not the text,
	 * decides which row an entry labels.
	 */
	private String[] americanzwjt = new String[]{"元旦", "馬丁.路德.金的生日紀念日","總統日","陣亡將士紀念日", "獨立紀念日", "勞動節",
		"哥倫布日","退伍軍人節","感恩節", "聖誕節", "萬聖節前夕", "情人節", "母親節","復活節", "父親節","Pearl Harbor Day"};
	private String[] francezwjt = new String[]{"元旦", "復活節","勞動節","盟國結束歐戰勝利日","耶穌升天節","法國革命紀念日", "聖母升天節", "萬聖節",
		"休戰紀念日","聖誕節", "父親節","復活節星期一", "母親節","奶奶節","情人節", "聖靈降臨節","聖靈降臨節星期一", "爺爺節"};
	private String[] chinazwjt = new String[]{"元旦","春節","清明節","勞動節","端午節", "國慶節","中秋節", "兒童節",
		"國際婦女節", "建黨節","建軍節", "教師節","植樹節","元宵節", "七夕"};
	private String[] germanyzwjt = new String[]{"元旦", "主顯節","受難日","復活節的星期一","勞動節", "耶穌升天節","聖靈節星期一","聖體節", "和平節日",
		"聖母升天節", "German Unity Day","宗教改革紀念日","萬聖節", "悔悟天", "Christmas Day1","Christmas Day2", "Barbara", "St Nicholas",
		"復活節", "感恩節", "母親節","平安夜","情人節", "狂歡節","狂歡節星期一", "聖灰星期三","聖靈將臨節", "萬聖節前夕","新年除夕"};
	private String[] japanzwjt = new String[]{"元旦", "日本成人節", "建國紀念日", "昭和日",
		"憲法日", "兒童節","敬老日", "健康和體育節", "文化節",
		"勞動感恩節","天皇誕辰","植樹節","海洋日"};
	private String[] britainzwjt = new String[]{"五月初假","奧蘭治節戰役", "拜望雙親日","父親節",
		"復活節的星期一", "節禮日","聖安德魯日", "聖大衛日","聖誕節", "聖帕特裏克節","聖喬治日",
		"受難日", "夏天公共假期","元旦" };
	private String[] japanrw = new String[]{"元旦","成人の日", "インデペンデンスデイ", "昭和の日", "憲法記念日", "こどもの日",
		"高齢者の日", "体育の日", "文化祭","勤労感謝の日", "天皇誕生日", "植樹祭","海洋デー"};
	private String[] britainrw = new String[]{"月上旬にコメントを残す", "オレンジ色の日キャンペーン", "育児日曜日", "父の日",
		"イースター月曜日", "ボクシングデー", "聖アンドリューの日","聖さんのを見る日", "クリスマス","聖パトリックの日", "聖ジョージの日", "聖金曜日",
		"夏の祝日", "元旦"  };
	private String[] francerw = new String[]{"元旦","イースター", "メーデー", "ヨーロッパでは戦争の終わりに連合軍の勝利", "昇天日", "フランス革命記念日",
		"仮定", "ハロウィーン", "休戦記念日", "クリスマス", "父の日", "イースター月曜日", "母の日", "おばあちゃん日", "バレンタインデー",
		"聖霊降臨祭", "聖霊降臨祭の月曜日","おじいちゃんの日" };
	private String[] chinarw = new String[]{"元旦", "チャイニーズニューイヤー","明祭チング", "メーデー", "ドラゴンボートフェスティバル",
		"ナショナルデー","中秋節", "こどもの日", "国際女性の日", "パーティーの日","陸軍記念日", "先生の日","植樹祭", "ランタンフェスティバル","七夕"  };
	private String[] americanrw = new String[]{"元旦", "馬鼎リュドKingさんの誕生日記念日", "大統領の日", "メモリアルデー",
		"インデペンデンスデイ", "メーデー","コロンブス記念日","ベテランズデー", "感謝祭", "クリスマス", "ハロウィーン","バレンタインデー",
		"母の日", "イースター","父の日","Pearl Harbor Day"};
	private String[] germanyrw = new String[]{"元旦", "エピファニー", "聖金曜日","イースター月曜日", "メーデー", "昇天日", "聖霊降臨祭の月曜日",
		"コーパスクリスティ","平和祭", "仮定", "German Unity Day", "宗教改革記念日","ハロウィーン", "後悔の日々", "Christmas Day1",
		"Christmas Day2", "バーバラ", "St Nicholas", "イースター","感謝祭", "母の日", "クリスマスイブ","バレンタインデー", "カーニバル",
		"カーニバル月曜日","灰の水曜日", "聖霊降臨祭", "ハロウィーン","大晦日"};
	private String[] chinafw = new String[]{"Jour de l'An", "Nouvel An chinois","Ching Ming Festival", "May Day", "Festival de bateaux-dragons",
		"Journée nationale","La mi-automne", "Journée des Enfants", "Journée internationale des femmes", "Party Day",
		"Jour de l'Armée", "Teacher's Day","Arbor Day", "Fête des Lanternes", "Tanabata" };
	private String[] americanfw = new String[]{"Jour de l'An", "Journée Martin Luther King", "President's Day", "Memorial Day",
		"Jour de l'Indépendance", "May Day", "Columbus Day","Jour des Vétérans", "Action de graces", "Le jour de Noel","Hallowmas", 
		"Saint Valentin", "Fête des mères", "Paques", "Fête des Pères","Journée Pearl Harbor" };
	private String[] germanyfw = new String[]{"Jour de l'An", "Epiphanie", "Vendredi Saint", "Le lundi de Paques", "May Day",
		"Jour de l'Ascension", "Lundi de Pentecote","Fête-Dieu", "Festival de la paix", "Assomption", "Journée de l'Unité allemande", "Fête de la Réformation",
		"Halloweens", "Jours de repentir", "Christmas Day1","Christmas Day2", "Barbara", "Saint-Nicolas", "Paques", "Action de Grace", "Fête des mères",
		"La veille de Noel","Saint Valentin", "Carnival","Lundi de carnaval", "Mercredi des Cendres", "Pentecote", "Halloween", "Saint-Sylvestre" };
	private String[] japanfw = new String[]{"Jour de l'An", "Age Jour", "Jour de l'Indépendance", "Showa Day", "Jour de la Constitution",
		"Journée des Enfants", "Journée des personnes âgées", "Journée de la Santé et des Sports", "Festival culturel",
		"Fête du travail", "Anniversaire de l'Empereur", "Arbor Day", "Journée des océans" };
	private String[] britainfw = new String[]{"Laissez au début de mai", "Orange campagne de la Journée", "Mothering Sunday", "Fête des Pères",
		"Le lundi de Paques", "Le lendemain de Noel","St. Andrew's Day", "St David's Day", "Le jour de Noel", "St. Patrick's Day", "St. George's Day",
		"Vendredi Saint", "Vacances d'été du public", "Jour de l'An" };
	private String[] francefw = new String[]{"Jour de l'An", "Paques", "May Day", "Victoire 1945", "Jour de l'Ascension",
		"Fête Nationale", "Assumption","Halloween", "Jour de l'Armistice", "Le jour de Noel", "Fête des Pères",
		"Le lundi de Paques", "Fête des mères","Grandma's Day", "Saint Valentin", "Pentecote", "Lundi de Pentecote", "Grandpa's Day"};
	private String[] americandew  = new String[]{"Neujahr", "Martin Luther King Day", "President's Day", "Volkstrauertag", "Independence Day",
		"May Day", "Columbus Day", "Veterans\u2019 Day", "Erntedankfest","Weihnachten", "Hallowmas", "Valentinstag", 
		"Muttertag", "Ostern", "Vatertag", "Pearl Harbor Day"};
	/**
	 * The trailing comma is allowed in Java and adds no element, so this array still has 15 names.
	 */
	private String[] chinadew = new String[]{"Neujahr", "Chinese New Year", "Ching Ming Festival", "May Day", "Drachenbootfest",
		"Nationalfeiertag", "Mid-Autumn Festival","Children's Day", "International Women's Day", "Parteitag", "Tag der Armee",
		"Lehrer Day","Arbor Day", "Lantern Festival", "Tanabata",};
	private String[] francedew = new String[]{"Neujahr", "Ostern", "May Day", "Sieg der Alliierten am Ende des Krieges in Europa",
		"Christi Himmelfahrt", "Fête Nationale","Maria Himmelfahrt", "Halloween", "Tag des Waffenstillstands", "Weihnachten",
		"Vatertag", "Ostermontag","Muttertag", "Grandma's Day", "Valentinstag", "Pfingsten", 
		"Pfingstmontag","Grandpa's Day"};
	private String[] japandew = new String[] {"Neujahr", "Alter Day", "Independence Day", "Showa Day", "Tag der Verfassung",
		"Children's Day", "Altere Day","Gesundheit und des Sports", "Kulturfestival", "Labor Thanksgiving Day", "Geburtstag des Kaisers",
		"Arbor Day", "Oceans Day"};
	private String[] britaindew = new String[]{"Lassen Anfang Mai", "Orange Day Kampagne", "Mothering Sunday", "Vatertag",
		"Ostermontag", "Boxing Day","St. Andrew's Day", "St David's Day", "Weihnachten", "St. Patrick's Day", 
		"St. George's Day","Karfreitag", "Summer public holidays", "Neujahr"};
	private String[] germanydew = new String[]{"Neujahr", "Dreikonigsfest", "Karfreitag", "Ostermontag", "May Day",
		"Christi Himmelfahrt","Pfingstmontag", "Fronleichnam", "Peace Festival", "Maria Himmelfahrt", "Deutsch Tag der Einheit", "Reformationstag",
		"Halloweens", "Tage der BuBe", "Christmas Day1","Christmas Day2", "Barbara", "St. Nikolaus", "Ostern", "Danksagung", "Muttertag", 
		"Heiligabend","Valentinstag", "Carnival","Rosenmontag", "Aschermittwoch", "Pfingsten", "Halloween", "Silvester"};
}
