/*
 * result rebuilds a BatteryStatsImpl from the raw reply through its CREATOR, asks it for the
 * battery time up to now and writes that time into the TextView. Any reflection failure is thrown
 * to the caller before the text changes.
 */
package com.solvotro.batteryinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.widget.TextView;

import java.lang.reflect.Method;

/**
 * Reads the battery statistics from the battery stats service's reply and shows the time on
 * battery since unplugged. BatteryStatsImpl is hidden, so it is reached by reflection.
 */
public class Result {

	public void result(Parcel parcel, TextView tv) throws Exception {
		Class<?> cls = Class.forName("com.android.internal.os.BatteryStatsImpl");
		// CREATOR builds the statistics from the parcel.
		Parcelable.Creator<?> creator = (Parcelable.Creator<?>) cls.getField("CREATOR").get(null);
		// Reading starts at the parcel's current position, so the caller must hand the parcel over
		// positioned at the start of the statistics.
		Object stats = creator.createFromParcel(parcel);
		int which = cls.getField("STATS_SINCE_UNPLUGGED").getInt(null);
		Method method = cls.getMethod("computeBatteryRealtime", long.class, int.class);
		// Both the current time and the result are in microseconds.
		long time = (Long) method.invoke(stats, SystemClock.elapsedRealtime() * 1000, which);
		long minutes = time / 1000 / 1000 / 60;
		// Shown as h:mm, so 65 minutes reads "1:05".
		tv.setText(minutes / 60 + ":" + (minutes % 60 < 10 ? "0" : "") + minutes % 60);
	}
}
