/*
 * Runs a full-screen on-screen ruler. It turns a chosen screen diagonal into pixels per millimetre
 * and pixels per sixteenth inch, passes those to a RulerView, and shows a reading for a draggable
 * marker image. Each reading adds two parts: the marker's distance from the zero edge (num) and
 * the number of ticks the scale has been scrolled (meterPos or inchPos), so every control that
 * resets one also resets the other. The chosen diagonal is saved in a private file so the next
 * launch starts calibrated. init must run before addEvent because the listeners use rv and the
 * layout params that init sets up.
 */
package com.solvotro.ruler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotro.easybox.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Ruler extends Activity {
	/**
	 * Screen size in pixels. The left or right edge is the scale's zero point, depending on
	 * rv.isLeft.
	 */
	int width;
	int height;//屏幕宽度与高度
	/**
	 * Ratios of this screen to a 480 by 320 reference layout. Every hard-coded padding and
	 * position below is in reference units and is multiplied by one of these.
	 */
	float scaleX;
	float scaleY;
	RulerView rv;
	RelativeLayout releft;
	RelativeLayout relright;//标尺的左边与右边
	Button btnCorr;//校正按钮
	TextView posText;//距离显示
	TextView uniText;
	ImageView backImg;//退出按钮
	ImageView clearImg;//清零按钮
	ImageView plusImg;//读取按钮
	ImageView upDownImg;//转换单位
	ImageView leftRightImg;//变换放置位置
	ImageView circleImg;//圆圈图像
	int[] coordinates;//拖动时各个坐标点
	int[] imgId;
	int[] picId;//图片ID
	/**
	 * Tentative tick position during a scale drag. A negative value while dragging toward zero
	 * cancels that move.
	 */
	int isZero;//判断拖动时是否为负数
	/**
	 * Marker distance from the zero edge in the current unit, already rounded to one decimal
	 * through getFormat.
	 */
	float num=0;
	/**
	 * Lets redrawComp put the marker at 40 mm on its first call only.
	 */
	boolean isfirst = true;
	/**
	 * Stays false until the marker is dragged or a reset happens. While it is false, the cm
	 * reading adds 4.0 for the marker's starting spot, because num is still 0.
	 */
	boolean isSlide = false;
	ImageView moveImg;//滑动标尺图片
	AbsoluteLayout.LayoutParams moveImgParam;
	AbsoluteLayout.LayoutParams circleImgParam;
	int[] tmpCoord;
	String inch;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();					// 创建主界面
		addEvent();				// 添加监听
	}
	public void init(){
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			      WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
		setContentView(R.layout.ruler_main);
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AbsoluteLayout abs = (AbsoluteLayout) findViewById(R.id.abs);
		releft = (RelativeLayout) findViewById(R.id.releft);
		relright = (RelativeLayout) findViewById(R.id.reright);
		moveImg = (ImageView) findViewById(R.id.img7);
        clearImg = (ImageView) findViewById(R.id.img3);
        plusImg = (ImageView) findViewById(R.id.img2);
        backImg = (ImageView) findViewById(R.id.img4);
        upDownImg = (ImageView) findViewById(R.id.img6);
        leftRightImg = (ImageView) findViewById(R.id.img5);
        circleImg = (ImageView) findViewById(R.id.img8);
        posText = (TextView) findViewById(R.id.postxt);
        uniText = (TextView) findViewById(R.id.unitxt);
 		btnCorr = (Button) findViewById(R.id.ibtn);
 		btnCorr.setText(R.string.ruler_jz);
 		
 		
 		width = dm.widthPixels;
 		height = dm.heightPixels;
 		scaleX = (float) width / 480;
		scaleY = (float) height / 320;
 		
 		rv = new RulerView(this,width,height);
 		// getData yields 0 when nothing has been saved, and 3.2 inches is then used as the default
 		// diagonal.
 		double data = getData();
 		if(data==0){
 			// meterOffset is pixels per millimetre and inchOffset is pixels per sixteenth inch.
 			// For 480 by 320 at 3.2 inches the screen is about 2.66 inches wide, so 480 / 67.6
 			// gives about 7.10 px/mm and 480 / 42.6 gives about 11.27 px per sixteenth.
 			rv.meterOffset = (float) (width/(translate(width,height,3.2)*25.4));
 			rv.inchOffset = (float) (width/(translate(width,height,3.2)*16));
 		}
 		else{
 			rv.meterOffset = (float) (width/(translate(width,height,data)*25.4));
 			rv.inchOffset = (float) (width/(translate(width,height,data)*16));
 		}
		// Whole ticks that fit across the screen, which is the step the plus button scrolls by. At
		// 7.10 px/mm on 480 px this is 67 mm, and 42 sixteenths.
		rv.meterCount = (int) (width/rv.meterOffset);
		rv.inchCount = (int) (width/rv.inchOffset);
		abs.addView(rv,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		uniText.setGravity(Gravity.CENTER_VERTICAL);
		uniText.setTextColor(Color.rgb(255, 140, 0));
		uniText.setTextSize(30.0f);
		posText.setTextSize(50.0f);
		posText.setTextColor(Color.rgb(255, 140, 0));
		// Matches the marker's first position, 40 mm from the left edge, set by redrawComp.
		posText.setText("4.0");
		moveImgParam = (AbsoluteLayout.LayoutParams)moveImg.getLayoutParams();
		circleImgParam = (AbsoluteLayout.LayoutParams)circleImg.getLayoutParams();
		// The marker's size comes from its drawable, so its centre is x plus half the width.
		Drawable bdMain = this.getResources().getDrawable(R.drawable.ruler_pic5);
		moveImgParam.width = bdMain.getIntrinsicWidth();
 		moveImgParam.height = bdMain.getIntrinsicHeight();
 		// Runs last because it reads rv.meterOffset and moveImgParam, both set above.
 		redrawComp();
	}
	/**
	 * Returns the physical screen width in inches: pixel width over pixel diagonal, times the
	 * diagonal in inches. For 480 by 320 at 3.2: 480 / 576.9 * 3.2 ≈ 2.66.
	 */
	double translate(int w,int h,double size){
		
		return w/Math.sqrt(Math.pow(w, 2)+Math.pow(h, 2))*size;
	}
	public void addEvent(){
		moveImg.bringToFront();
		moveImg.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_MOVE){
					isSlide = true;
					// Centres the marker on the finger and keeps its current row.
					moveImgParam.x = (int)event.getRawX()-moveImgParam.width/2;
					moveImgParam.y = moveImg.getTop();
					moveImg.setLayoutParams(moveImgParam);
					// Once the marker's centre passes the right edge, it is pinned there and the
					// reading is not updated.
					if((moveImgParam.x)>=(width-moveImgParam.width/2)){
						moveImgParam.x = width-moveImgParam.width/2;
					}
					else{
						if(rv.isLeft){
							if(rv.isExchg){
								// Pixels divided by pixels per sixteenth give sixteenths, and
								// dividing by 16 gives inches. The value is rounded and parsed
								// back, so num keeps one decimal.
								num = Float.parseFloat(getFormat(event.getRawX()/16/rv.inchOffset));
								posText.setText(getFormat(num+rv.inchPos/16.0));
							}
							else{
								// Pixels divided by px/mm give millimetres, and dividing by 10
								// gives cm. Example: rawX 213 at 7.10 px/mm is 3.0 cm, and with
								// meterPos 67 the display shows 9.7.
								num = Float.parseFloat(getFormat(event.getRawX()/10/rv.meterOffset));
								posText.setText(getFormat(num+rv.meterPos/10.0));
							}
						}
						else{
							if(rv.isExchg){
								// With the zero on the right edge, distance is measured back from
								// width.
								num = Float.parseFloat(getFormat((width-event.getRawX())/16/rv.inchOffset));
								posText.setText(getFormat(num+rv.inchPos/16.0));
							}
							else{
								num = Float.parseFloat(getFormat((width-event.getRawX())/10/rv.meterOffset));
								posText.setText(getFormat(num+rv.meterPos/10.0));
							}
						}
					}
				}
		    	// Consuming every event, ACTION_DOWN included, is what lets this view receive the
		    	// ACTION_MOVE events that follow.
		    	return true;
			}
		});
		clearImg.setClickable(true);
		clearImg.bringToFront();
		clearImg.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				isSlide = true;
				// Puts the marker's centre exactly on the zero edge, which matches num being 0.
				if(rv.isLeft)
					moveImgParam.x = -moveImgParam.width/2;
				else
					moveImgParam.x = (width-moveImgParam.width/2);
				num = 0.0f;
				rv.meterPos = 0;
				rv.inchPos = 0;
				rv.invalidate();
				moveImg.setLayoutParams(moveImgParam);
				posText.setText("0.0");
			}
		});
		plusImg.setClickable(true);
		plusImg.bringToFront();
		plusImg.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				// Scrolls one full screen in both units together, so switching units later starts
				// from matching positions.
				rv.meterPos +=rv.meterCount;
				rv.inchPos +=rv.inchCount;
				if(!rv.isExchg){
					if(!isSlide)
						posText.setText(getFormat(4.0+num+rv.meterPos/10.0));
					else
						posText.setText(getFormat(num+rv.meterPos/10.0));
				}
				else
					posText.setText(getFormat(num+rv.inchPos/16.0));
				rv.invalidate();
			}
		});
		backImg.setClickable(true);
		backImg.bringToFront();
		backImg.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		upDownImg.setClickable(true);
		upDownImg.bringToFront();
		upDownImg.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				// Switching units discards the reading, because offsets measured in one unit do
				// not carry over to the other.
				isSlide = true;
				num = 0.0f;
				rv.meterPos = 0;
				rv.inchPos = 0;
				rv.invalidate();
				if(!rv.isExchg){
					rv.isExchg = true;
					if(rv.isLeft){
						moveImgParam.x = -moveImgParam.width/2;
					}
					else{
						moveImgParam.x = (width-moveImgParam.width/2);
					}
					uniText.setText("INCH");
					posText.setText("0.0");
				}
				else{
					rv.isExchg = false;
					if(rv.isLeft){
						moveImgParam.x = -moveImgParam.width/2;
					}
					else{
						moveImgParam.x = (width-moveImgParam.width/2);
					}
					uniText.setText("CM");
					posText.setText("0.0");
				}
				moveImg.setLayoutParams(moveImgParam);
				rv.invalidate();
			}
		});
		leftRightImg.setClickable(true);
		leftRightImg.bringToFront();
		leftRightImg.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				isSlide = true;
				num = 0.0f;
				rv.meterPos = 0;
				rv.inchPos = 0;
				rv.invalidate();
				posText.setText("0.0");
				if(rv.isLeft){
					rv.isLeft = false;
					// Mirrors the layout for a zero on the right edge, using reference-layout
					// numbers scaled to this screen.
					releft.setPadding((int)(160*scaleX), (int)(60*scaleY), 0, 0);
					relright.setPadding((int)(20*scaleX), (int)(100*scaleY), 0, 0);
					moveImgParam.x = width-moveImgParam.width/2;
					moveImgParam.y = (int)(215*scaleY);
					circleImgParam.x = (int)(405*scaleX);
					circleImgParam.y = (int)(135*scaleY);
					moveImg.setLayoutParams(moveImgParam);
					circleImg.setLayoutParams(circleImgParam);
				}
				else{
					rv.isLeft = true;
					releft.setPadding((int)(70*scaleX), (int)(60*scaleY), 0, 0);
					relright.setPadding((int)(320*scaleX), (int)(100*scaleY), 0, 0);
					moveImgParam.x = -moveImgParam.width/2;
					moveImgParam.y = (int)(215*scaleY);
					circleImgParam.x = (int)(15*scaleX);
					circleImgParam.y = (int)(135*scaleY);
					moveImg.setLayoutParams(moveImgParam);
					circleImg.setLayoutParams(circleImgParam);
				}
			}
		});
		// 标尺控件拖动监听器
		rv.setOnTouchListener(new View.OnTouchListener() {
			
			float srcX = 0f;
			float desX = 0f;
			boolean isMove = false;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only touches within 60 raw pixels of the top or bottom edge scroll the scale;
				// any other touch returns false. The 60 is not scaled.
				if((height-60 <= event.getRawY() && event.getRawY() <= height)
						|| (0f <= event.getRawY() && event.getRawY() <= 60f)) {
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						srcX = event.getRawX();
					}
					if(event.getAction()==MotionEvent.ACTION_MOVE){
						rv.isUp = false;
						isMove = true;
						desX = event.getRawX();
						
						if(rv.isLeft){
							// With the zero on the left, dragging left scrolls forward. The pixel
							// distance divided by the pixels per tick gives whole ticks, truncated
							// toward zero; for example, 50 px at 7.10 px/mm is 7 mm.
							rv.meterCurrent = (int) ((srcX-desX)/rv.meterOffset);
							rv.inchCurrent = (int) ((srcX-desX)/rv.inchOffset);
							isZero = rv.meterPos+rv.meterCurrent;
							
							// Refuses a drag that would move the scale before zero; rv.moveMeter
							// is not called for this event.
							if(isZero<0&&(desX-srcX)>0){
								isZero = 0;
								return false;
							}
							rv.moveMeter(rv.meterCurrent);
							rv.moveInch(rv.inchCurrent);
						}
						else{
							// Mirrored for a zero on the right: dragging right scrolls forward.
							rv.meterCurrent = (int) ((desX-srcX)/rv.meterOffset);
							rv.inchCurrent = (int) ((desX-srcX)/rv.inchOffset);
							isZero = rv.meterPos+rv.meterCurrent;
							
							if(isZero<0&&(desX-srcX)<0){
								isZero = 0;
								return false;
							}
							rv.moveMeter(rv.meterCurrent);
							rv.moveInch(rv.inchCurrent);
						}	
						rv.invalidate();
					}
					else if(event.getAction()==MotionEvent.ACTION_UP){
						rv.isUp = true;
						// A tap with no movement commits nothing, so meterCurrent left over from
						// the previous drag is not added a second time.
						if(!isMove)
							return false;
						// Commits the drag. If either unit ends below zero, both are reset so they
						// stay consistent.
						rv.meterPos += rv.meterCurrent;
						rv.inchPos += rv.inchCurrent;
						if(rv.meterPos<0 || rv.inchPos<0){
							rv.meterPos = 0;
							rv.inchPos = 0;
						}
						rv.invalidate();
						if(!rv.isExchg)
						{
							if(!isSlide)
								posText.setText(getFormat(num+rv.meterPos/10.0+4.0));
							else
								posText.setText(getFormat(num+rv.meterPos/10.0));
						}
						else
							posText.setText(getFormat(num+rv.inchPos/16.0));
						isMove = false;
					}			
					return true;
				}
				return false;
			}
		});
		
	
		// 校正按钮按下监听
		btnCorr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buildDialog(Ruler.this).show();
			}
		});
	}
	/**
	 * Applies a new diagonal with the same formulas as init. It then returns the marker to the
	 * zero edge and clears the reading, because old tick counts no longer match the new spacing.
	 */
	private void refresh(double ld){
		isSlide = true;
		rv.meterOffset = (float) (width/(translate(width,height,ld)*25.4));
		rv.inchOffset = (float) (width/(translate(width,height,ld)*16));
		rv.meterCount = (int) (width/rv.meterOffset);
		rv.inchCount = (int) (width/rv.inchOffset);
		rv.meterPos = 0;
		rv.inchPos = 0;
		num = 0.0f;
		if(rv.isLeft)
			moveImgParam.x = -moveImgParam.width/2;
		else
			moveImgParam.x = (width-moveImgParam.width/2);
		moveImg.setLayoutParams(moveImgParam);
		posText.setText("0.0");
		rv.invalidate();
	}

	private Dialog buildDialog(final Context context)
    {
     AlertDialog.Builder builder = new AlertDialog.Builder(context);

     builder.setTitle(R.string.ruler_title);//添加可以选择的标题
     
     // Item order must match the switch cases below, where each index maps to the diagonal shown
     // in that item.
     builder.setItems(new String[]{
    		 "2.4 INCH","2.6 INCH","2.8 INCH","3.0 INCH","3.2 INCH"
    		 ,"3.5 INCH","3.6 INCH","3.7 INCH","3.8 INCH","4.0 INCH"
    		 ,"4.3 INCH","5.0 INCH","7.0 INCH","8.0 INCH","11.0 INCH"
     }, new android.content.DialogInterface.OnClickListener() {
   
     @Override
     public void onClick(DialogInterface dialog, int which) {
    	 switch(which){
    	 	case 0:			// 2.4寸	
    	 		// Saves first so the choice survives a restart, then rescales.
    	 		writeData(2.4);
    	 		refresh(2.4);
    	 		break;
    	 	case 1:
    	 		writeData(2.6);
    	 		refresh(2.6);
    	 		break;
    	 	case 2:
    	 		writeData(2.8);
    	 		refresh(2.8);
    	 		break;
    	 	case 3:
    	 		writeData(3.0);
    	 		refresh(3.0);
    	 		break;
    	 	case 4:
    	 		writeData(3.2);
    	 		refresh(3.2);
    	 		break;
    	 	case 5:
    	 		writeData(3.5);
    	 		refresh(3.5);
    	 		break;
    	 	case 6:
    	 		writeData(3.6);
    	 		refresh(3.6);
    	 		break;
    	 	case 7:			// 3.7寸
    	 		writeData(3.7);
    	 		refresh(3.7);
    	 		break;
    	 	case 8:			// 3.8寸
    	 		writeData(3.8);
    	 		refresh(3.8);
    	 		break;
    	 	case 9:
    	 		writeData(4.0);
    	 		refresh(4.0);
    	 		break;
    	 	case 10:
    	 		writeData(4.3);
    	 		refresh(4.3);
    	 		break;
    	 	case 11:
    	 		writeData(5.0);
    	 		refresh(5.0);
    	 		break;
    	 	case 12:
    	 		writeData(7.0);
    	 		refresh(7.0);
    	 		break;
    	 	case 13:
    	 		writeData(8.0);
    	 		refresh(8.0);
    	 		break;
    	 	case 14:		// 11.0寸
    	 		writeData(11.0);
    	 		refresh(11.0);
    	 		break;
    	}
    }
   });
     return builder.create();
    }
	
	/**
	 * Overwrites inch.txt in app-private storage with the decimal text, for example "3.5", for
	 * getData to read back. Write failures are only logged, so the new value still applies for
	 * this session.
	 */
	private void writeData(double inch){
		String strIn = Double.toString(inch);
		FileOutputStream fos = null;
		BufferedWriter bw = null;
		try{
			fos=openFileOutput("inch.txt",MODE_PRIVATE);
			bw = new BufferedWriter(new OutputStreamWriter(fos));
			bw.write(strIn);	//写数据到文件
			bw.flush();
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			try{
				if(fos!=null)
					fos.close();
				if(bw!=null)
					bw.close();
			}catch(IOException e1){
				e1.printStackTrace();	// 关闭文件
			}
		}
		
	}
	/**
	 * Reads the first line of inch.txt as a double. Any failure is swallowed and 0.0 is returned,
	 * which init treats as "not calibrated". Failures include the file not existing yet, or an
	 * empty file giving a null line.
	 */
	private double getData(){
		FileInputStream fis=null;
		BufferedReader br = null;
		double ret = 0.0;
		try {
			fis=openFileInput("inch.txt");
			br=new BufferedReader(new InputStreamReader(fis));
			String str=br.readLine();
			ret = Double.parseDouble(str);
		}catch(Exception e){}
		finally{
			try{
				if(fis!=null)
					fis.close();
				if(br!=null)
					br.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return ret;
	}
	// 根据分辨率不同，重新绘制组件的位置
 	public void redrawComp(){
 		// Places the controls for a zero on the left, scaled from the 480 by 320 reference layout.
 		releft.setPadding((int)(70*scaleX), (int)(60*scaleY), 0, 0);
 		// 绘制右边Relativelayout
 		relright.setPadding((int)(320*scaleX), (int)(100*scaleY), 0, 0);
 		circleImgParam.x = (int)(15*scaleX);
 		circleImgParam.y = (int)(135*scaleY);
 		// 设置滑动标尺图片的位置
 		if(isfirst){
 			
 			// On the first call the marker's centre goes 40 mm from the left edge, which matches
 			// the "4.0" shown at start. Later calls place it on the zero edge.
 			moveImgParam.x = (int)(rv.meterOffset*40-moveImgParam.width/2);
 			isfirst = false;
 		}
 		else if(rv.isLeft){
 			moveImgParam.x = -moveImgParam.width/2;
 		}
 		else if(!rv.isLeft){
 			moveImgParam.x = (width-moveImgParam.width/2);
 		}
 		moveImgParam.y = (int)(215*scaleY);
 		moveImg.setLayoutParams(moveImgParam);
 	}
 	
 	/**
 	 * Formats to one decimal with US symbols, so the separator is always a dot, which
 	 * Float.parseFloat and BigDecimal need. For example, 2.96 becomes "3.0" and 3.04 becomes
 	 * "3.0".
 	 */
 	public String getFormat(double f1){
		//另一种格式化字符串的方法 
		DecimalFormat df2  = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
		return new BigDecimal(df2.format(f1)).toString();
	}
}
