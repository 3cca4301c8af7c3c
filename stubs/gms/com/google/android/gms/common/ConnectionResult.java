// Stand-in for the old Google Play services API: the result handed to a failed connection.
package com.google.android.gms.common;

public class ConnectionResult {
}
