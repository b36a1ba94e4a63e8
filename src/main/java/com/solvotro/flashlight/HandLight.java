/*
 * Runs a full-screen activity that lights the display, with background colour and window
 * brightness driven by two sliders, a popup of seven timed colour patterns, and a toggle that
 * calls FlashlightManager for LED mode. Toolbar buttons track whether they are open through the
 * shared highlight drawable or through slider visibility, and cancel() closes every panel before
 * another opens. A pattern runs as a chain of delayed messages. setTextViewpopListener sets Flag
 * and SHOOT and resets the indices x and y; updateScreen schedules the next tick from that mode's
 * delay table; PatternHandler paints the next colour and calls updateScreen again. Setting SHOOT
 * to 0, which the toolbar buttons and onDestroy do, ends the chain at its next tick.
 */
package com.solvotro.flashlight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvotro.easybox.R;

public class HandLight extends Activity{

	private PopupWindow pop;
	
	private LinearLayout mLinearLayout;
	 
	private RelativeLayout relativeLayout;
	
	private View view;
	
	private SeekBar seekBarColor,seekBarLight;
	
	/**
	 * imageViewPop is found in the activity layout, not in the popup view.
	 */
	private ImageView imageViewBack,imageViewColor,imageViewLight,imageViewPop;
	
	private TextView imageViewLED;
	
	private TextView  textView1,textView2,textView3,textView4,textView5,
	textView6,textView7,textView8;
	
	/**
	 * One drawable is shared by the colour, brightness and popup buttons. Its presence marks a
	 * button as open, and cancel() clears it from all of them.
	 */
	private Drawable drawableSeven;
	
	/**
	 * Delay table for mode 2, indexed by y. It has 7 entries against 6 colours, so delays and
	 * colours do not stay paired.
	 */
	private int[] time = {300,800,900,400,500,100,300};
	
	/**
	 * color[5] is the default background, set at start and when LED mode is left.
	 */
	private int[] color = {R.drawable.blue,R.drawable.pink,R.drawable.green,R.drawable.orange,
	R.drawable.yellow,R.drawable.white};
	
	/**
	 * Mode 1 alternates two drawables over 18 delays. The y index wraps on its own, so the delay
	 * sequence does not restart with the colours.
	 */
	private int[] SOStime = {300,300,300,300,300,600,900,300,600,300,600,600,300,300,300,300,300,300};

	private int[] SOSColor = {R.drawable.black,R.drawable.white};
	
	private int[] RGBcolor = {R.drawable.green,R.drawable.blue,R.drawable.red};
	/**
	 * RGBtime has 4 delays for 3 colours. As with the other modes, x and y advance separately.
	 */
	private int[] RGBtime = {300,300,100,300};
	
	private int[] POLICEtime = {300,300};
	private int[] POLICEcolor = {R.drawable.blue,R.drawable.red};
	
	private int[] FIREtime = {100,400,100,400,100,100};
	private int[] FIREcolor = {R.drawable.red,R.drawable.black};
	
	private int[] NOTICEtime = {100,400};
	private int[] NOTICEcolor = {R.drawable.yellow,R.drawable.black};
	
	private int[] TRAFFICtime = {300,300,300};
	private int[] TRAFFICcolor = {R.drawable.red,R.drawable.yellow,R.drawable.green}; 
	
	/**
	 * x indexes the current mode's colour table and y its delay table. Both are reset to 0 when a
	 * pattern starts.
	 */
	private int x = 0;
	private int y = 0;
	/**
	 * Selects the pattern: 1 SOS, 2 time/color, 3 RGB, 4 POLICE, 5 FIRE, 6 NOTICE, 7 TRAFFIC. Any
	 * other value schedules nothing.
	 */
	private int Flag = 0;
	
	private static int CALLHELP = 1;
	/**
	 * A pattern keeps rescheduling only while SHOOT equals CALLHELP. Writing 0 lets the pending
	 * tick run without painting or rescheduling.
	 */
	private int SHOOT = 0;
	
	private PatternHandler handle;
	
	/**
	 * CLICK_LED is static, so it is shared by every instance of this activity in the process. 0
	 * means screen mode and 1 means LED mode.
	 */
	public static int CLICK_LED = 0;
	
	 final int ID_LED = 19871103; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);     
		setContentView(R.layout.flashlight_main);
		// The display stays on while this window is visible, so the screen light does not time
		// out.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		
		@SuppressWarnings("deprecation")
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// This local x shadows the pattern index field, and the field is not touched here.
		int x = dm.widthPixels;
		
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayoutCenter);
		// Padding scales with screen width, 65px at a 320px width. Multiplying before dividing
		// keeps precision: width 720 gives 65*720/320 = 146.
		relativeLayout.setPadding(65*x/320, 0, 65*x/320, 0);
		
		
		// init must run first, because the background call below and every listener use the fields
		// it assigns.
		init();
		mLinearLayout.setBackgroundResource(color[5]);
		setBrightness(0.49215686f);
		viewClickListener();
		
	}
	@SuppressWarnings("deprecation")
	public void init() 
	{
		mLinearLayout = (LinearLayout)findViewById(R.id.linearLyout1);
		
		// The popup layout is inflated with no parent, so its eight entries are looked up in view,
		// not through the activity.
		view = getLayoutInflater().inflate(R.layout.flashlight_pop, null);
		
		pop = new PopupWindow(view,LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
	
		imageViewPop = (ImageView) findViewById(R.id.imageViewSign);
		
		seekBarColor = (SeekBar) findViewById(R.id.seekBarColor);
		
		seekBarLight = (SeekBar) findViewById(R.id.seekBarLight);
		
		// The sliders are shown without a thumb.
		seekBarColor.setThumb(null);
		
		seekBarLight.setThumb(null);
		
		textView1 = (TextView)view.findViewById(R.id.textView1);
		textView2 = (TextView)view.findViewById(R.id.textView2);
		textView3 = (TextView)view.findViewById(R.id.textView3);
		textView4 = (TextView)view.findViewById(R.id.textView4);
		textView5 = (TextView)view.findViewById(R.id.textView5);
		textView6 = (TextView)view.findViewById(R.id.textView6);
		textView7 = (TextView)view.findViewById(R.id.textView7);
		textView8 = (TextView)view.findViewById(R.id.textView8);
		
		drawableSeven = getResources().getDrawable(R.drawable.flashlight_seven);
		
		imageViewColor = (ImageView) findViewById(R.id.imageViewColor);
		imageViewLight = (ImageView) findViewById(R.id.imageViewLight);
		imageViewLED = (TextView) findViewById(R.id.imageViewLED);
		imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
	}
	
	public void viewClickListener()
	{
	
		
		imageViewBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
		
		imageViewLED.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
		        // Entering LED mode first clears panels and the pattern (cancel, SHOOT = 0), then
		        // shows " SCREEN" as the label for switching back.
		        if(CLICK_LED == 0){	
		        	cancel();
					SHOOT = 0;
					imageViewLED.setText(" SCREEN");	
					imageViewLED.setTextColor(Color.BLACK);	
					imageViewLED.setBackgroundResource(R.drawable.flashlight_d);
					
					mLinearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.flashlight_eleven));
					// With these three listeners removed, patterns, colour and brightness cannot
					// change while LED mode is on.
					imageViewPop.setOnClickListener(null);
					imageViewColor.setOnClickListener(null);
					imageViewLight.setOnClickListener(null);
		        	
					FlashlightManager.setFlashlight(true);
					CLICK_LED = 1;
				}
				else{
	
					CLICK_LED = 0;
					imageViewLED.setTextColor(Color.WHITE);
					imageViewLED.setText("   LED");	
					imageViewLED.setBackgroundDrawable(null);
					mLinearLayout.setBackgroundResource(color[5]);
					// Re-registering every listener restores the three removed above. Each
					// setOnClickListener call replaces the previous listener, so nothing is
					// duplicated.
					viewClickListener();
					FlashlightManager.setFlashlight(false);
				}
			}
		});
		
		imageViewColor.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) 
			{
				// Touching the colour button stops a running pattern whether the slider opens or
				// closes.
				SHOOT = 0;
				// The slider's visibility is the open/closed state. Opening calls cancel() first,
				// so only one panel is open at a time.
				if (seekBarColor.getVisibility()==View.VISIBLE) {
					
					seekBarColor.setVisibility(View.GONE);
					imageViewColor.setBackgroundDrawable(null);
					
				}else{
					
					// cancel() clears every highlight, so the highlight must be set after it, not
					// before.
					cancel();
					seekBarColor.setVisibility(View.VISIBLE);
					imageViewColor.setBackgroundDrawable(drawableSeven);
					
				}
			}
		});
		
		
		imageViewLight.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) 
			{
				SHOOT = 0;
				if (seekBarLight.getVisibility()==View.VISIBLE) 
				{
					seekBarLight.setVisibility(View.GONE);
					imageViewLight.setBackgroundDrawable(null);
					
				}
				else{

					cancel();
					seekBarLight.setVisibility(View.VISIBLE);
					imageViewLight.setBackgroundDrawable(drawableSeven);
					
				}
			}
		});
		
		imageViewPop.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v)
			{
				SHOOT = 0;
				// A null background means the popup is closed. cancel(), the close branch and
				// textView8 all clear it, so the state stays consistent.
				if (imageViewPop.getBackground()==null) 
				{
					cancel();
					pop.showAsDropDown(v);
					imageViewPop.setBackgroundDrawable(drawableSeven);
					
				}else{

					pop.dismiss();
					imageViewPop.setBackgroundDrawable(null);
					// Closing the popup resets to plain white, not to the color[5] resource.
					mLinearLayout.setBackgroundColor(Color.WHITE);
				}
			}
		});
		
		seekBarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) 
			{
				// This reduces to 1 - progress/255. Progress 0 gives full brightness 1.0, 51 gives
				// 0.8, and 255 gives 0.0.
				float c = 1.1f - (progress/255f + 0.1f);
				setBrightness(c);
				
				// The band bounds overlap at their ends, so the first matching branch wins:
				// progress 17 gives #FFFFFF, not #EEEEEE. A progress outside 0..255 leaves the
				// background unchanged.
				if (progress>=0&&progress<=17) 
				{
					mLinearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
					
				}else if(progress>=17&&progress<=34){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
					
				}else if(progress>=34&&progress<=51){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#DDDDDD"));
					
				}else if(progress>=51&&progress<=68){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#CCCCCC"));
					
				}else if(progress>=68&&progress<=85){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#BBBBBB"));
					
				}else if(progress>=85&&progress<=102){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#AAAAAA"));
					
				}else if(progress>=102&&progress<=119){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#999999"));
					
				}else if(progress>=119&&progress<=126){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#888888"));
					
				}else if(progress>=126&&progress<=143){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#777777"));
					
				}else if(progress>=143&&progress<=170){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#666666"));
					
				}else if(progress>=170&&progress<=187){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#555555"));
					
				}else if(progress>=187&&progress<=221){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#444444"));
					
				}else if(progress>=221&&progress<=238){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#333333"));
					
				}else if(progress>=238&&progress<=255){
					
					mLinearLayout.setBackgroundColor(Color.parseColor("#222222"));
					
				}
				
			}
		});
		

		seekBarColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) 
			{
				// Only the background colour follows this slider. Window brightness stays where
				// the other slider left it.
				setColor(progress);
			}
		});
		
		
		textView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Entries 1 to 7 each start the pattern with that number.
				setTextViewpopListener(1);
			}
		});
		
		textView2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				setTextViewpopListener(2);
			}
		});
		
		textView3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				setTextViewpopListener(3);
			}
		});
		
		textView4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				setTextViewpopListener(4);
			}
		});
		
		textView5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				setTextViewpopListener(5);
			}
		});
		
		textView6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				setTextViewpopListener(6);
			}
		});
		
		textView7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				setTextViewpopListener(7);
			}
		});
		
		textView8.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) 
			{
				// Entry 8 starts no pattern. It closes the popup and returns to a white screen.
				imageViewPop.setBackgroundDrawable(null);
				pop.dismiss();
				mLinearLayout.setBackgroundColor(Color.WHITE);
			}
		});

		
	}	
	
	public void setTextViewpopListener(int flag)
	{
		// Starting a pattern: close the popup, pick the mode, arm SHOOT, restart both indices at
		// the first colour and delay, then schedule the first tick.
		pop.dismiss();
		Flag = flag;
		SHOOT = CALLHELP;
		x = 0;
		y = 0;
		// A new handler is created for each start. updateScreen always schedules on the handler
		// stored in handle.
		handle = new PatternHandler();
		updateScreen();
	}
	@SuppressWarnings("deprecation")
	public void cancel() 
	{
		// Closes every panel: hides both sliders, dismisses the popup and clears all highlight
		// backgrounds, including the LED label's.
		imageViewLED.setBackgroundDrawable(null);
		seekBarLight.setVisibility(View.GONE);
		imageViewLight.setBackgroundDrawable(null);
		seekBarColor.setVisibility(View.GONE);
		imageViewColor.setBackgroundDrawable(null);
		imageViewPop.setBackgroundDrawable(null);
		pop.dismiss();
		
	}
	public void cancelOthers() 
	{
		// Like cancel(), but limited to the two sliders and their buttons. The popup and the LED
		// label are left alone.
		seekBarLight.setVisibility(View.GONE);
		imageViewLight.setBackgroundDrawable(null);
		seekBarColor.setVisibility(View.GONE);
		imageViewColor.setBackgroundDrawable(null);
	}
	
	public void setBackGround(int color)
	{
		mLinearLayout.setBackgroundResource(color);
		pop.dismiss();
	}
	private void setBrightness(float brightness)
	{
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// screenBrightness is the window's own brightness, from 0 to 1, and it overrides the
		// system setting only while this window is shown.
		lp.screenBrightness = brightness;
		getWindow().setAttributes(lp);
		
	}
	
	public  void setColor(int progress)
	{
		
		
		// The ranges are half-open, so every progress falls in at most one band. For example, 125
		// falls in 120..129 and gives #25FF87, the same as 110..119. A value below 0 or from 280
		// up leaves the colour unchanged.
		if (progress>=0&&progress<15) 
		{
			mLinearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
			
		}else if(progress>=15&&progress<20){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#FF0A00"));
			
		}else if(progress>=20&&progress<30){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#FF4A01"));
			
		}else if(progress>=30&&progress<40){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#FF8700"));
			
		}else if(progress>=40&&progress<50){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#FFCA00"));
			
		}else if(progress>=50&&progress<60){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#FFFB00"));
			
		}else if(progress>=60&&progress<70){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#D4FF00"));
			
		}else if(progress>=70&&progress<80){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#96FF00"));
			
		}else if(progress>=80&&progress<90){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#5CFF00"));
			
		}else if(progress>=90&&progress<100){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#3FF927"));
			
		}else if(progress>=100&&progress<110){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#00FF08"));
			
		}else if(progress>=110&&progress<120){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#25FF87"));
			
		}else if(progress>=120&&progress<130){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#25FF87"));
			
		}else if(progress>=130&&progress<140){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#00FFE7"));
			
		}else if(progress>=140&&progress<150){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#01E0FF"));
			
		}else if(progress>=150&&progress<160){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#01ACFF"));
			
		}else if(progress>=160&&progress<170){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#0065FF"));
			
		}else if(progress>=170&&progress<180){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#0023FF"));
			
		}else if(progress>=180&&progress<190){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#0900FF"));
			
		}else if(progress>=190&&progress<200){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#5901FF"));
			
		}else if(progress>=200&&progress<210){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#8200FF"));
			
		}else if(progress>=210&&progress<220){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#AC00FF"));
			
		}else if(progress>=220&&progress<230){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#E401FF"));
			
		}else if(progress>=230&&progress<240){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#FF00FA"));
			
		}else if(progress>=240&&progress<250){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#FF01BF"));
			
		}else if(progress>=250&&progress<260){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#FF0167"));
			
		}else if(progress>=260&&progress<265){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#FF0019"));
			
		}else if(progress>=265&&progress<280){
			
			mLinearLayout.setBackgroundColor(Color.parseColor("#000000"));
			
		}
	}

	public void updateScreen()
	{
			
			// Schedules one tick using the current mode's delay at index y. handle must be set
			// first, which setTextViewpopListener does before its first call.
			if (Flag==1) 
				handle.sleep(SOStime[y]);
			if (Flag==2) 
				handle.sleep(time[y]);
			if (Flag==3) 
				handle.sleep(RGBtime[y]);
			if (Flag==4) 
				handle.sleep(POLICEtime[y]);
			if (Flag==5) 
				handle.sleep(FIREtime[y]);
			if (Flag==6) 
				handle.sleep(NOTICEtime[y]);
			if (Flag==7) 
				handle.sleep(TRAFFICtime[y]);
		
	}
	
	  @Override
	  protected void onStop() 
	  {
	    	super.onStop();
	    	// The torch is switched off and the flag reset whenever the activity leaves the
	    	// screen, so the next start begins in screen mode. With the LED on, the LED toggle
	    	// itself puts the screen mode back.
	    	if (CLICK_LED == 1)
	    		imageViewLED.performClick();
	    	CLICK_LED = 0;
			FlashlightManager.setFlashlight(false);
	  }

	  @Override
	  protected void onDestroy()
	  {
	    	super.onDestroy();
	    	// A running pattern stops with its activity: the next pending tick schedules no other.
	    	SHOOT = 0;
	  }

	  // Steps through the colours of the selected mode, one per delayed message.
	  public class PatternHandler extends Handler
		{
			 @Override
				public void handleMessage(Message msg) 
			    {
					super.handleMessage(msg);	 
					// A tick paints the next step and schedules the following one only while SHOOT
					// is armed, so the loop continues itself until SHOOT changes.
					if (SHOOT==CALLHELP) 
					{ 
					  if (Flag==1) 
						setTimeColor(SOStime,SOSColor);
					  if (Flag==2) 
						setTimeColor(time,color);
					  if (Flag==3) 
						setTimeColor(RGBtime,RGBcolor);
					  if (Flag==4) 
						setTimeColor(POLICEtime,POLICEcolor);
					  if (Flag==5) 
						setTimeColor(FIREtime,FIREcolor);
					  if (Flag==6) 
						setTimeColor(NOTICEtime,NOTICEcolor);
					  if (Flag==7) 
						setTimeColor(TRAFFICtime,TRAFFICcolor);
				        updateScreen();
					}
			    
			}
			 
			 /**
			  * These parameters shadow the time and color fields. Once x passes the last colour, a
			  * tick only resets x to 0, holding the last colour for one more delay. For POLICE,
			  * the ticks go blue (300ms), red, then a reset tick, so red stays for 600ms.
			  */
			 public void setTimeColor(int [] time, int[] color)
			 {
					if (x<color.length)
					{
						mLinearLayout.setBackgroundResource(color[x]);
						x = x+1;
						
						// y wraps at the end of the delay table, separately from x.
						if (y<time.length-1)
						  y = y+1;
						else
						  y=0;
					}
						
					else
					{
						x = 0;
						 
					}
			 }
			
			public void sleep(int delayMillis)
			{
				// Removing any queued message first leaves at most one pending tick on this
				// handler, so repeated calls do not speed up the pattern.
				this.removeMessages(0);
				sendMessageDelayed(obtainMessage(0),delayMillis);
			}
		}
}
