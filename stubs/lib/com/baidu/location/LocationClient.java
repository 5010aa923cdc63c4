// Stands in for the Baidu location SDK's LocationClient (plain stand-in): there is no positioning; a started client
// passes on only the fix handed to it with handFix.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private BDLocation fix;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** Starts locating: the fix handed in so far, if any, goes to the listeners. */
	public void start() {
		started = true;
		deliver();
	}

	/** Hands the client a fix (as the device would); a started client passes it on at once. */
	public void handFix(BDLocation location) {
		fix = location;
		if (started) {
			deliver();
		}
	}

	private void deliver() {
		if (fix != null) {
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(fix);
			}
		}
	}
}
