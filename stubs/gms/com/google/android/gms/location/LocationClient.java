// Stand-in for the old Google Play services LocationClient, which no served package has any more.
// It stands for the device's location service: it connects at once and hands on the platform
// LocationManager's last known location, if any. Without the location permission it gives no
// location.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.GooglePlayServicesClient;

public class LocationClient {

	Context context;
	GooglePlayServicesClient.ConnectionCallbacks callbacks;

	public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
		this.context = context;
		this.callbacks = callbacks;
	}

	public void connect() {
		callbacks.onConnected(null);
	}

	public void disconnect() {
	}

	public void requestLocationUpdates(LocationRequest request, LocationListener listener) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					listener.onLocationChanged(location);
					return;
				}
			}
		} catch (SecurityException e) {
			// No location permission: no location.
		}
	}
}
