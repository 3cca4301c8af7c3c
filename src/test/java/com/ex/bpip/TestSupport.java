package com.ex.bpip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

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

	/**
	 * FileProvider keeps the app folders it saw first in a static cache, while Robolectric gives each
	 * test new ones, so the cache is emptied, as a new app process starts with none.
	 */
	static void emptyFileProviderCache() {
		try {
			Field cache = FileProvider.class.getDeclaredField("sCache");
			cache.setAccessible(true);
			((Map<?, ?>) cache.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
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
