/*
 * Drives the launcher screen MainPage under Robolectric and checks what each of its entry points
 * opens. launch() builds a fresh screen from a launcher intent, and each test then calls a handler
 * or reads the next activity the screen started. The preview test taps the intro dialog's five
 * report buttons in order and records the image shown after each one. The account test stores a
 * farmer record before launching, so it can expect the screen to move straight on to Login.
 */
package com.ex.bpip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

	/**
	 * Builds the screen from the same action and category a home-screen launch uses. setup() runs
	 * create, start and resume, so any start-up forwarding is already recorded by the shadow
	 * before the test looks for it.
	 */
	private MainPage launch() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(MainPage.class, launch).setup().get();
	}

	@Test
	public void readMeShowsEachReportPreview() {
		MainPage mainPage = launch();
		// Calls the handler directly with a null view instead of tapping a button.
		mainPage.readMe(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The preview is looked up once, because every button must change this same ImageView.
		// That gives exactly one recorded drawable per click.
		ImageView preview = (ImageView) dialog.findViewById(R.id.img_intro_report);
		int[] buttons = { R.id.btn_intro_daily, R.id.btn_intro_weekly, R.id.btn_intro_batchDetails,
				R.id.btn_intro_BatchPerformance, R.id.btn_intro_ProfitLoss };
		int[] previews = { R.drawable.report_dailyentry, R.drawable.report_weekly, R.drawable.report_batchdetail,
				R.drawable.report_batchper, R.drawable.report_consolidate_profit_loss };
		ArrayList<Integer> shown = new ArrayList<Integer>();
		for (int button : buttons) {
			dialog.findViewById(button).performClick();
			// getCreatedFromResId gives the resource the drawable was built from, so shown must
			// match previews index for index, in button order.
			shown.add(shadowOf(preview.getDrawable()).getCreatedFromResId());
		}
		assertEquals(Arrays.asList(previews[0], previews[1], previews[2], previews[3], previews[4]), shown);
	}

	@Test
	public void newUserAndRecoveryOpenTheirScreens() {
		MainPage mainPage = launch();
		mainPage.createNewUser(null);
		assertEquals(Validate_User.class.getName(), shadowOf(mainPage).getNextStartedActivity().getComponent().getClassName());
		// A new screen is launched, so this check reads only the intent that Recovery starts and
		// not the one left over from createNewUser.
		mainPage = launch();
		mainPage.Recovery(null);
		assertEquals(Validate_Contact_No.class.getName(), shadowOf(mainPage).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storedAccountForwardsToLogin() {
		FarmJobsSupport.freshStorage();
		// The activity is built but never set up; it serves only as the context handed to
		// MyCommonFunction and Table.
		MyCommonFunction files = new MyCommonFunction(Robolectric.buildActivity(MainPage.class).get());
		new Table(files.myActivity).add_FarmerDetails("2030-01-01", "Ravi", "1234", "-", "Ravi>Farm", "Secret@1", "Farm road",
				"9000000001", new ArrayList<String>(Arrays.asList("1;500")), "imei1", "AA00001", "01/01/2026", files.myActivity);
		// Because an account was stored before this launch, the first activity started must be
		// Login.
		MainPage mainPage = launch();
		assertEquals(Login.class.getName(), shadowOf(mainPage).getNextStartedActivity().getComponent().getClassName());
	}
}
