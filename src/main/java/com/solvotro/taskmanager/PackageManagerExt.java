/*
 * Reads a package's size statistics by driving the Settings app's own size observer through
 * reflection. init loads ManageApplications and its SizeObserver from the Settings package context
 * and injects a PackageManager and a Handler into a new ManageApplications instance. It then keeps
 * the observer and its invokeGetSize method. getPackageStats calls invokeGetSize and blocks on a
 * CountDownLatch until the result arrives. Every exception is printed and swallowed, so after a
 * failed init every lookup returns null.
 */
package com.solvotro.taskmanager;

import android.content.Context;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public class PackageManagerExt {

	Class<?> sizeObserverClass;
	/**
	 * Replaced at each lookup; the handler counts down whichever latch the field holds when the
	 * message runs.
	 */
	CountDownLatch latch;
	Method soMethod;
	Object soObject;
	Field fStats;
	/**
	 * Cleared at each call, so a failed lookup returns null.
	 */
	PackageStats stats = null;

	public PackageManagerExt(Context context) {
		init(context);
	}

	// Borrows the Settings app's size observer via reflection to read package sizes.
	void init(Context context) {
		try {
			Context settingsCtx = context.createPackageContext(
					"com.android.settings", Context.CONTEXT_INCLUDE_CODE
							| Context.CONTEXT_IGNORE_SECURITY);
			Class<?> maClass = Class.forName(
					"com.android.settings.ManageApplications", true, settingsCtx
							.getClassLoader());
			Object maObject = maClass.newInstance();

			Field f_mPm = maClass.getDeclaredField("mPm");
			f_mPm.setAccessible(true);
			f_mPm.set(maObject, settingsCtx.getPackageManager());

			Field f_mHandler = maClass.getDeclaredField("mHandler");
			f_mHandler.setAccessible(true);
			f_mHandler.set(maObject, new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// On Cupcake and earlier the result arrives as this message; stats is read
					// from its bundle and the latch the caller awaits is counted down.
					if (msg.what == 1) {
						stats = (PackageStats) msg.getData().getParcelable(
								"ApplicationPackageStats");
						latch.countDown();
					}
				}
			});

			sizeObserverClass = Class
					.forName("com.android.settings.ManageApplications$SizeObserver",
							true, settingsCtx.getClassLoader());

			Constructor<?> sizeObserverConstructor = sizeObserverClass
					.getDeclaredConstructors()[0];
			sizeObserverConstructor.setAccessible(true);

			soMethod = sizeObserverClass.getMethod("invokeGetSize",
					String.class, CountDownLatch.class);

			// Build.VERSION.SDK is a string, so it is parsed first. Older releases take an extra
			// int argument and deliver stats by message, while newer ones leave stats in the
			// observer's own field.
			if (Integer.parseInt(Build.VERSION.SDK) <= Build.VERSION_CODES.CUPCAKE) {
				soObject = sizeObserverConstructor.newInstance(maObject, 1);
			} else {
				soObject = sizeObserverConstructor.newInstance(maObject);
				fStats = sizeObserverClass.getDeclaredField("stats");
				fStats.setAccessible(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PackageStats getPackageStats(String packageName) {
		stats = null;
		try {
			if (Integer.parseInt(Build.VERSION.SDK) <= Build.VERSION_CODES.CUPCAKE) {
				// With a count of 2, await returns only after two countdowns, and the handler
				// supplies one of them.
				latch = new CountDownLatch(2);
				soMethod.invoke(soObject, packageName, latch);
				latch.await();
			} else {
				latch = new CountDownLatch(1);
				soMethod.invoke(soObject, packageName, latch);
				latch.await();
				// Read once the latch opens, from the field the observer fills.
				stats = (PackageStats) fStats.get(soObject);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stats;
	}
}
