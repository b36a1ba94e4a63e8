/*
 * Builds a two-way unit converter on an Activity's screen: two spinners share one list of unit
 * names and two text fields mirror each other, so editing either field or changing either unit
 * rewrites the other field. When a factor array is given, a value converts by the ratio of the two
 * units' factors; with a null array the five-way temperature formulas in setText are used instead.
 * The constructor must run init before setListener, since listeners are attached to the views init
 * looks up.
 */
package com.solvotro.unitconversion;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.solvotro.easybox.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Util {
	/**
	 * Last parsed values of editText1 and editText2.
	 */
	double text1;
	double text2;
	/**
	 * Selected spinner positions, used to index data and the temperature table; they stay 0 until
	 * a spinner reports a selection.
	 */
	int result1;
	int result2;
	Spinner spinner1;
	Spinner spinner2;
	EditText editText1;
	EditText editText2;
	Button button;
	Button button2;
	Context context;
	String string[];
	double data[];
	ArrayAdapter<String> adapter;
	
	/**
	 * The context must be an Activity whose current layout holds the six view ids, or init's cast
	 * and lookups fail.
	 */
	public Util(Context context,String string[],double data[]){
		this.context = context;
		this.string = string;
		this.data = data;
		init();
		setListener();
	}
	//scale component widths to the screen width
	public void setUntilScale() {		
		DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);  
        // Widths scale from a 480-pixel reference: a 1080-pixel-wide screen gives spinners and
        // fields 200*1080/480 = 450 pixels and buttons 225.
        int scaleWidth = (int) (200.0 * dm.widthPixels / 480.0);
        ViewGroup.LayoutParams lp = spinner1.getLayoutParams();
        lp.width = scaleWidth;
        spinner1.setLayoutParams(lp);        
        lp = spinner2.getLayoutParams();
        lp.width = scaleWidth;
        spinner2.setLayoutParams(lp);
        lp = editText1.getLayoutParams();
        lp.width = scaleWidth;
        editText1.setLayoutParams(lp);
        lp = editText2.getLayoutParams();
        lp.width = scaleWidth;
        editText2.setLayoutParams(lp);
        lp = button.getLayoutParams();
        scaleWidth = (int) (100.0 * dm.widthPixels / 480.0);
        lp.width = scaleWidth;
        button.setLayoutParams(lp);        
        lp = button2.getLayoutParams();
        lp.width = scaleWidth;
        button2.setLayoutParams(lp);
	}

	/**
	 * Leaves every view and the context null, so nothing else here can be called on this instance.
	 */
	public Util(){}
	//init component
	public void init(){
        spinner1 = (Spinner)((Activity) context).findViewById(R.id.spinner1);
        spinner2 = (Spinner)((Activity) context).findViewById(R.id.spinner2);
        editText1 = (EditText)((Activity) context).findViewById(R.id.editText1);
        editText2 = (EditText)((Activity) context).findViewById(R.id.editText2);
        button = (Button) ((Activity) context).findViewById(R.id.button);
        button2 = (Button) ((Activity) context).findViewById(R.id.button2);
        // Both spinners share this one adapter, so they always offer the same unit list, and
        // positions mean the same unit on both sides.
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, string);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);
        spinner2.setAdapter(adapter);
	}
	//set listener to component
	public void setListener(){
		editText1.addTextChangedListener(watcher1);
		editText2.addTextChangedListener(watcher2);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					result1 = position;
					// Changing the first unit recomputes field 1 from field 2, keeping field 2 as
					// the source value.
					if (!editText2.getText().toString().equals("")){
						setEditText1();
						}					
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
			});

 spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					result2 = position;
					if (!editText1.getText().toString().equals(""))
						setEditText2();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
			});
   // Clearing fires the text watchers, but the conversion methods skip empty text, so nothing is
   // written back.
   button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				setNull();
			}
		});
    button2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				((Activity) context).finish();
			}});
	}
	//when editText2 is edited, update editText1
	public TextWatcher watcher2 = new TextWatcher(){
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The focus check stops a loop: when setEditText2 writes into editText2 without it
			// having focus, this watcher does nothing.
			if(editText2.hasFocus())
			setEditText1();}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}
		@Override
		public void afterTextChanged(Editable s) {}	};
	//when editText1 is edited, update editText2
	public TextWatcher watcher1 = new TextWatcher(){
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(editText1.hasFocus())
			setEditText2();}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}
		@Override
		public void afterTextChanged(Editable s) {}
	};	
	//calculate editText1 from editText2
	public void setEditText1(){
		String s2 = editText2.getText().toString();
		// Empty input leaves field 1 as it is; text that does not parse as a double also returns
		// without changing it.
		if (s2.equals("") ||s2 == null);
		else{
		try {
			text2 = Double.parseDouble(s2);
		} catch (NumberFormatException e) {
			return;
		}
		if(data!=null){
		// Example with data {1, 1000}, result1 0, result2 1 and field 2 holding 2: 2*1/1000 gives
		// 0.002 in field 1.
		double dou = text2 * data[result1] / data[result2];
		editText1.setText(getFormat(dou));
		}
		else{
			// The value in field 2 is in unit result2, so result2 is the source index and result1
			// the target.
			setText(text2,result2,result1,editText1);
		}
	}
}
	//calculate editText2 from editText1
	public void setEditText2(){
		String s1 = editText1.getText().toString();
		if (s1.equals("") ||s1 == null);
		else{
		try {
			text1 = Double.parseDouble(s1);
		} catch (NumberFormatException e) {
			return;
		}
		if(data!=null){
		double dou = text1 * data[result2] / data[result1];
		editText2.setText(getFormat(dou));}
		else{
			setText(text1,result1,result2,editText2);
		}
	}
	}
	/**
	 * res1 picks the source row and res2 the target column, both 0 to 4; any other index leaves
	 * the field unchanged. Example: setText(100, 0, 1, e) computes (100-1)*1.8+33.8 = 212.
	 */
	public void setText(double text,int res1,int res2,EditText editText){
		if (res1 == 0){
			switch(res2){
			case 0:
			// Equal source and target on the diagonal copy the value through the formatter only.
			editText.setText(getFormat(text));
			break;
			case 1://摄氏度转华氏度
		editText.setText(getFormat((text - 1)*1.8+33.8));
		break;
		case 2://摄氏度转开尔文
		editText.setText(getFormat((text - 1)+274.15));
		break;
		case 3://摄氏度转兰氏度
		editText.setText(getFormat((text - 1)*1.8+493.46999999999997));
		break;
		case 4://摄氏度转列氏度 
		editText.setText(getFormat(0.8*text));
		break;
		}
			}
		else
		if (res1 == 1){
			switch(res2){
			case 0:
			editText.setText(getFormat(0.55555555555556*text-17.77777777777778));
			break;
			case 1://华氏度转华氏度
		editText.setText(getFormat(text));
		break;
		case 2://华氏度转开尔文
		editText.setText(getFormat(0.55555555555555*text+255.3722222222222));
		break;
		case 3://华氏度转兰氏度
		editText.setText(getFormat(text+459.66999999999996));
		break;
		case 4://华氏度转列氏度
		editText.setText(getFormat(0.444444444444447*text-14.222222222222223));
		break;
		}
	    }
		else 
		if (res1 == 2){
			  switch(res2){
			  case 0:
			  editText.setText(getFormat(text -273.15));
			  break;
			  case 1://开尔文转华氏度
			  editText.setText(getFormat(1.79999999999996*text-459.66999999999996));
			  break;
			  case 2://开尔文转开尔文
			  editText.setText(getFormat(text));
			  break;
			  case 3://开尔文转兰氏度
			  editText.setText(getFormat(text*1.8));
			  break;
			  case 4://开尔文转列氏度
			  editText.setText(getFormat(0.80000000000001*text-218.51999999999998));
			  break;
			  }
		  }
		else 
		if (res1 == 3){
			  switch(res2){
			  case 0://兰氏度转摄氏度
			  editText.setText(getFormat(0.55555555555557*text-273.15));
			  break;
			  case 1://兰氏度转华氏度
			  editText.setText(getFormat(text - 459.66999999999996));
			  break;
			  case 2://兰氏度转开尔文
			  editText.setText(getFormat(0.5555555555555556*text));
			  break;
			  case 3://兰氏度转兰氏度
			  editText.setText(getFormat(text));
			  break;
			  case 4://兰氏度转列氏度
			  editText.setText(getFormat(0.44444444444443*text-218.51999999999998));
			  break;
			  }
			  		  }
		else 
		if (res1 == 4){
			 switch(res2){
			 case 0:
			 // Example: setText(80, 4, 0, e) gives 80*1.25 = 100.
			 editText.setText(getFormat(text*1.25));
			 break;
			 case 1://列氏度转华氏度
			 editText.setText(getFormat((text*9/4)+32));
			 break;
			 case 2://列氏度转开尔文
			 editText.setText(getFormat((text*5/4)+273.15));
			 break;
			 case 3://列氏度转兰氏度
			 editText.setText(getFormat(2.25*text+491.66999999999996)); 
			 break;
			 case 4://列氏度转列氏度
			 editText.setText(getFormat(text));
			 break;
			 }
		 }		
		 }
	//clear all input
	public void setNull(){
		editText1.setText(null);
		editText2.setText(null);
	}
	//format with up to 8 decimals, dropping trailing zeros
	public String getFormat(double input){
		// Locale.US fixes the decimal separator as a dot, which the split below relies on; the
		// pattern always yields exactly eight decimals.
		DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
	    String x[] = df.format(input).split ("\\.");
	    // Trims trailing zeros one at a time: 1.5 formats as 1.50000000, and the fraction part
	    // shrinks to 5. The loop ends at the latest when the fraction is empty, because an empty
	    // string does not end with 0.
	    while(true){
	    if(x[1].endsWith("0"))
		    x[1] = x[1].substring(0, x[1].length()-1);
	    else 
	    break;
		    }
	    // An all-zero fraction such as 2.00000000 becomes empty, so the result is 2 with no dot.
	    if(x[1].equals(""))
	    	return x[0]+x[1];
	    else
	    	return x[0]+"."+x[1];
	}
}
