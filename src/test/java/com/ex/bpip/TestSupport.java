package com.ex.bpip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bpipstub.BpipServer;

/** Shared steps of the job tests: the server stand-in, permissions and the started services. */
final class TestSupport {

	private TestSupport() {
	}

	/** Starts the server stand-in offering the app's own version and points the app at it. */
	static BpipServer startServer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		BpipServer server = BpipServer.start(0, version);
		System.setProperty("bpip.server", server.baseUrl());
		return server;
	}

	static void grantPermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
				android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION,
				android.Manifest.permission.SEND_SMS, android.Manifest.permission.CALL_PHONE);
	}

	/** Runs the services the screens started, as Android would, and delivers their answers. */
	static void runStartedServices() throws Exception {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			@SuppressWarnings("unchecked")
			Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
			IntentService service = Robolectric.buildIntentService(type, intent).create().get();
			Method onHandleIntent = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
			onHandleIntent.setAccessible(true);
			onHandleIntent.invoke(service, intent);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
