/*
 * The Bluetooth helpers are static and go to the default adapter on every call, keeping no state
 * of their own. Mobile data goes through a DataConnection, which only holds the TelephonyManager
 * passed to getITelephony.
 */
package com.solvotro.batteryinfo;

import android.bluetooth.BluetoothAdapter;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

/**
 * Switches for the Bluetooth and mobile data toggles. Bluetooth goes through the device's
 * default adapter, mobile data through the TelephonyManager it is given.
 */
public class PhoneUtils {

	public static boolean isBluetoothOpen() {
		return BluetoothAdapter.getDefaultAdapter().isEnabled();
	}

	public static void openBluetooth() {
		// enable and disable are asynchronous: they return before the adapter changes state, so
		// isBluetoothOpen called right afterwards can still report the old state.
		BluetoothAdapter.getDefaultAdapter().enable();
	}

	public static void closeBluetooth() {
		BluetoothAdapter.getDefaultAdapter().disable();
	}

	/**
	 * Returns the mobile data switch of the given TelephonyManager.
	 */
	public static DataConnection getITelephony(TelephonyManager tm) {
		return new DataConnection(tm);
	}

	/**
	 * Turns mobile data on and off. The calls declare RemoteException, as the telephony service's
	 * calls of the same names do.
	 */
	public static class DataConnection {
		private TelephonyManager tm;

		DataConnection(TelephonyManager tm) {
			this.tm = tm;
		}

		public void enableDataConnectivity() throws RemoteException {
			tm.setDataEnabled(true);
		}

		public void disableDataConnectivity() throws RemoteException {
			tm.setDataEnabled(false);
		}
	}
}
