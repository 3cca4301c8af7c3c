package com.ex.bpip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import bpipstub.BpipServer;

/**
 * Starts the program as Android would, with Robolectric as its host: the server stand-in on
 * 127.0.0.1, then the launcher activity, MainPage. Saves a screenshot of the opening screen under
 * target/. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		BpipServer server = TestSupport.startServer();
		System.out.println("Server stand-in at " + server.baseUrl());
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainPage mainPage = Robolectric.buildActivity(MainPage.class, launch).setup().get();

		View screen = mainPage.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File shot = new File("target/MainPage.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(shot)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Opening screen saved to " + shot);
		server.stop();
	}
}
