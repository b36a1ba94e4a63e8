package com.solvotro.batteryinfo;
// SKELETON: compile-only placeholder, to be replaced by the full class.
import android.os.Parcel;
import android.widget.TextView;
public class Result {
	public void result(Parcel parcel, TextView tv) throws Exception {}
}
