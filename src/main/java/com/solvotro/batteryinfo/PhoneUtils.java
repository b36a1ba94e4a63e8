package com.solvotro.batteryinfo;
// SKELETON: compile-only placeholder, to be replaced by the full class.
import android.os.RemoteException;
import android.telephony.TelephonyManager;
public class PhoneUtils {
	public static boolean isBluetoothOpen() { return false; }
	public static void openBluethooth() {}
	public static void closeBluethooth() {}
	public static DataConnection getITelephony(TelephonyManager tm) { return new DataConnection(); }
	public static class DataConnection {
		public void enableDataConnectivity() throws RemoteException {}
		public void disableDataConnectivity() throws RemoteException {}
	}
}
