package com.android.settings;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Handler;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the system Settings app's ManageApplications (a host program on the device, not part
 * of this app): only the members that the task manager reaches by reflection. Its size observer asks
 * the PackageManager for a package's sizes.
 */
public class ManageApplications {

	/**
	 * Set from outside by reflection.
	 */
	private PackageManager mPm;
	/**
	 * Set from outside by reflection; only old platforms post sizes to it.
	 */
	private Handler mHandler;

	/**
	 * Receives one package's sizes and releases the waiting caller.
	 */
	public class SizeObserver extends IPackageStatsObserver.Stub {
		private CountDownLatch mCount;
		PackageStats stats;

		public void invokeGetSize(String packageName, CountDownLatch count)
				throws Exception {
			mCount = count;
			// getPackageSizeInfo is hidden from the public SDK.
			mPm.getClass().getMethod("getPackageSizeInfo", String.class,
					IPackageStatsObserver.class).invoke(mPm, packageName, this);
		}

		public void onGetStatsCompleted(PackageStats pStats, boolean pSucceeded) {
			stats = pStats;
			mCount.countDown();
		}
	}
}
