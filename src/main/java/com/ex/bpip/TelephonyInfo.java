/*
 * Reads the IMEI of slot 0 in getInstance and keeps it on a new object each call, so every call
 * asks the phone again; any exception leaves the value null.
 */
package com.ex.bpip;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyInfo {

	private String imeiSIM1;

	private TelephonyInfo() {
	}

	public static TelephonyInfo getInstance(Context context) {
		TelephonyInfo telephonyInfo = new TelephonyInfo();
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getImei can itself return null, so callers see null both when the read fails and
			// when no IMEI is given.
			telephonyInfo.imeiSIM1 = telephonyManager.getImei(0);
		} catch (Exception e) {
			// No permission or no phone: the caller falls back to ANDROID_ID.
			telephonyInfo.imeiSIM1 = null;
		}
		return telephonyInfo;
	}

	public String getImeiSIM1() {
		return imeiSIM1;
	}
}
