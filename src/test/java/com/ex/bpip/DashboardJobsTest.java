/*
 * Robolectric tests drive the dashboard screens Report_PartCI and Report_PartCII against a local
 * BpipServer that each test starts and stops. Helpers post the same JSON requests the app's
 * screens send, so accounts, feedback, an unregistered number and a log synchronisation exist on
 * the server before the dashboard reloads. A reload writes the server's answers into the CbfReport
 * database and restarts the dashboard. The tests then read the rebuilt tables, dialogs, toasts,
 * started intents and exported workbooks. Most tests need a fixed order: server data, then open,
 * then reload, then build the activity from the intent the reload started.
 */
package com.ex.bpip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import connection.ConnectionHttpUrl;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bpipstub.BpipServer;

/** Jobs of the dashboard (Report_PartCI, Report_PartCII) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

	/**
	 * Toast text the dashboard shows when a page has no offline data; page 4 uses its own "Time
	 * ..." wording instead.
	 */
	private static final String NOT_AVAILABLE = "Data Not Available Offline, Please Reload From Server.";

	/**
	 * A fresh server for every test, so data posted in one test never reaches another.
	 */
	private BpipServer server;

	@Before
	public void setUp() throws Exception {
		// The server must be running before any activity is built, because opening the dashboard
		// probes it at once.
		server = TestSupport.startServer();
		TestSupport.grantPermissions();
	}

	@After
	public void tearDown() {
		// Stopping here also covers tests that fail part way, so the next test can start its own
		// server.
		server.stop();
	}

	// Posts to the stand-in as the app's screens do
	private String post(String method, String... args) throws Exception {
		// Each argument becomes one element of a JSON array, in the order the server method
		// expects.
		JSONArray request = new JSONArray();
		for (String arg : args)
			request.put(arg);
		// get() blocks until the AsyncTask finishes, so the call returns only after the server has
		// handled the request.
		String answer = new ConnectionHttpUrl().new doPostRequest(request, null).execute(server.baseUrl() + method).get();
		// Only element 0 of the answer array is returned; callers split it further if they need
		// to.
		return new JSONArray(answer).getString(0);
	}

	// An account as AccountCreation ("Insert") and its SMS confirmation make it
	private void account(String contact, String name, String country, String state) throws Exception {
		// A different imei per contact number, so the four accounts do not collide on device.
		String imei = "imei" + contact;
		// The answer is split on "_" and element 1 is passed to the SMS confirmation. The answer
		// must therefore hold at least two parts, or the next line throws. One account gets
		// version "0.9" and the rest "1.0", which gives page 3 its two rows: 1 of 4 is 25.00 and 3
		// of 4 is 75.00.
		String[] made = post("AccountCreation", "1234", "a@b.in", name + ">" + name + " Farm", "Farm road", "1", imei, "-", "1;500",
				"Insert", "0", "0", "Farm road", "0", contact, "91", country, state, "Pune", name.equals("Kiran") ? "0.9" : "1.0",
				"Secret@1").split("_");
		// Confirmation uses the same password, country code, contact and imei as the creation
		// request.
		post("AccountCreationSMS", made[1], "Secret@1", "91", contact, imei);
	}

	// Four users, two feedbacks, one unregistered number and one synchronisation
	private void serverData() throws Exception {
		// Three accounts are in India (two Maharashtra, one Gujarat) and one is in Nepal. These
		// counts give the 75.00, 25.00 and 66.67 shares asserted on page 1.
		account("9000000001", "Ravi", "India", "Maharashtra");
		account("9000000002", "Asha", "India", "Maharashtra");
		account("9000000003", "Kiran", "India", "Gujarat");
		account("9000000004", "Bina", "Nepal", "Bagmati");
		post("SendFeedback", "9000000001", "Good app for my farm", "dev1", "Ravi", "K", "4.5");
		// This feedback comes from a number that has no account, so the feedback report counts 2
		// while users stay at 4.
		post("SendFeedback", "9000000005", "Needs Marathi", "dev5", "Mohan", "P", "3.0");
		// This number appears as the single row of the unregistered table on page 1.
		post("Register_Data", "9111111111");
		post("Synch_LogFile", "AAAA", "AA00001", "imei9000000001", "0");
	}

	// Menu_Reports -> Dashboard, with the server probe answered
	private Report_PartCI openDashboard() throws Exception {
		Menu_Reports menu = Robolectric.buildActivity(Menu_Reports.class).setup().get();
		// Opening through the button checks that Menu_Reports really starts the dashboard. The
		// started intent is then built into a real activity.
		menu.findViewById(R.id.btn_reports_Dashboard).performClick();
		Report_PartCI dash = Robolectric.buildActivity(Report_PartCI.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		// Runs the probe service the dashboard started, which sets the red or green image.
		TestSupport.runStartedServices();
		return dash;
	}

	// Menu "Reload Report" -> Yes
	private Intent reloadFromServer(Report_PartCI dash) throws Exception {
		// Context item 14 is the "Reload Report" entry; it only asks first, and the Yes button
		// performs the reload.
		dash.onContextItemSelected(new RoboMenuItem(14));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_yes).performClick();
		// After reloading, the dashboard starts itself again, and that intent is returned so the
		// caller can build the refreshed screen.
		return shadowOf(dash).getNextStartedActivity();
	}

	// The stand-in's data, reloaded into the dashboard opened as Menu_Reports opens it
	private Report_PartCI dashboardWithData() throws Exception {
		// Server data must exist before the reload, otherwise the reloaded tables stay empty.
		serverData();
		// Opened directly with CLEAR_TOP, as the reload itself reopens it, rather than through
		// Menu_Reports.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), Report_PartCI.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Report_PartCI dash = Robolectric.buildActivity(Report_PartCI.class, open).setup().get();
		TestSupport.runStartedServices();
		// The activity returned is the one built from the reload's intent, so its pages already
		// show the stored data.
		return Robolectric.buildActivity(Report_PartCI.class, reloadFromServer(dash)).setup().get();
	}

	/**
	 * Row and column are child indexes. Tests read data from row 1 onward, and rows() counts one
	 * more row than the listed records, as the 1 + n assertions show.
	 */
	private static TextView cell(View screen, int table, int row, int column) {
		TableLayout layout = (TableLayout) screen.findViewById(table);
		return (TextView) ((TableRow) layout.getChildAt(row)).getChildAt(column);
	}

	private static String text(View screen, int table, int row, int column) {
		return cell(screen, table, row, column).getText().toString();
	}

	private static View screen(android.app.Activity activity) {
		// The decor view lets one lookup serve both activities and their tables.
		return activity.getWindow().getDecorView();
	}

	private static int rows(View screen, int table) {
		return ((TableLayout) screen.findViewById(table)).getChildCount();
	}

	private static void idle() {
		// Runs the callbacks posted to the main looper, such as spinner selections and date-picker
		// results. Without it their effects are not visible yet.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String today(String pattern) {
		// The ENGLISH locale keeps day and month names matching what the screens show, e.g.
		// pattern "EEEE" gives the weekday name for page 5.
		return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
	}

	// Taps a drill-down count and opens the Report_PartCII it starts
	private static Report_PartCII drill(Report_PartCI dash, int table, int row, String which, String input) {
		// Column 0 of the scrollable tables holds the count that starts the drill-down.
		cell(screen(dash), table, row, 0).performClick();
		Intent intent = shadowOf(dash).getNextStartedActivity();
		assertEquals(Report_PartCII.class.getName(), intent.getComponent().getClassName());
		// "Which" names the grouping (Country, State, Month, Version, Time, Day) and "Input" the
		// tapped row's value, e.g. "Country" and "India".
		assertEquals(which, intent.getStringExtra("Which"));
		assertEquals(input, intent.getStringExtra("Input"));
		return Robolectric.buildActivity(Report_PartCII.class, intent).setup().get();
	}

	// The one value a query of CbfReport answers
	private static String one(String sql) {
		// Opens the database through Table_Report, so the tables are the ones the app created.
		SQLiteDatabase db = new Table_Report(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		// The query must return at least one row, or getString throws; most queries here use
		// aggregates, which always return one row.
		c.moveToFirst();
		String value = c.getString(0);
		c.close();
		// The cursor and database are closed before returning, so later reads in the same test
		// start clean.
		db.close();
		return value;
	}

	/**
	 * Covers the first open with no data, then a reload, then the server probe on both URL
	 * choices.
	 */
	@Test
	public void openShowsServerProbeAndPageOne() throws Exception {
		Report_PartCI empty = openDashboard();
		// Opening the dashboard alone creates CbfReport with its four tables, though they stay
		// empty until a reload.
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("CbfReport").exists());
		assertEquals("4", one("select count(*) from sqlite_master where name in ('offaccountcreate','feedback','timeslot','unregistered_user')"));
		assertEquals(NOT_AVAILABLE, ShadowToast.getTextOfLatestToast());
		// Green means the probe reached the running server.
		assertEquals(R.drawable.green, shadowOf(((ImageView) empty.findViewById(R.id.img_redOrGreen)).getDrawable()).getCreatedFromResId());

		serverData();
		// The same empty dashboard is reloaded after the data is posted, so it does not need to be
		// opened again.
		Report_PartCI dash = Robolectric.buildActivity(Report_PartCI.class, reloadFromServer(empty)).setup().get();
		View page = screen(dash);
		// The sync time is shown as dd/MM/yyyy HH:mm:ss.
		assertTrue(((TextView) dash.findViewById(R.id.txt_dash_SynchDate)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("4", ((TextView) dash.findViewById(R.id.txt_page1_TotalUser)).getText().toString());
		assertEquals("2", ((TextView) dash.findViewById(R.id.txt_page1_TotalFeedback)).getText().toString());
		// country: India 3 of 4 is the largest row
		assertEquals("India 3 75.00", text(page, R.id.tl_Page1_freeze, 1, 1) + " " + text(page, R.id.tl_Page1_Scrollable, 1, 0) + " "
				+ text(page, R.id.tl_Page1_Scrollable, 1, 1));
		// Nepal is 1 of 4 users, so 25.00. Row 3 is the total row and holds 4.
		assertEquals("Nepal 1 25.00", text(page, R.id.tl_Page1_freeze, 2, 1) + " " + text(page, R.id.tl_Page1_Scrollable, 2, 0) + " "
				+ text(page, R.id.tl_Page1_Scrollable, 2, 1));
		assertEquals("4", text(page, R.id.tl_Page1_Scrollable, 3, 0));
		// Only the largest row's name is drawn blue.
		assertEquals(Color.BLUE, cell(page, R.id.tl_Page1_freeze, 1, 1).getCurrentTextColor());
		assertNotEquals(Color.BLUE, cell(page, R.id.tl_Page1_freeze, 2, 1).getCurrentTextColor());
		// state: India's users only, Maharashtra largest
		assertEquals("Maharashtra 2 66.67", text(page, R.id.tl_Page1_freezeState, 2, 1) + " "
				+ text(page, R.id.tl_Page1_ScrollableState, 2, 0) + " " + text(page, R.id.tl_Page1_ScrollableState, 2, 1));
		// Row 1 is Gujarat at 1 of 3 (33.33). Maharashtra in row 2 is largest at 2 of 3 and is
		// marked. The total in row 3 counts only India's 3 users.
		assertEquals(Color.BLUE, cell(page, R.id.tl_Page1_freezeState, 2, 1).getCurrentTextColor());
		assertEquals("3", text(page, R.id.tl_Page1_ScrollableState, 3, 0));
		// month: all made this month
		assertTrue(text(page, R.id.tl_Page1_freezeMonth, 1, 1).endsWith("-" + today("yyyy")));
		// All four accounts were made in the current month, so its single row is 4 of 4, or
		// 100.00.
		assertEquals("4 100.00", text(page, R.id.tl_Page1_ScrollableMonth, 1, 0) + " " + text(page, R.id.tl_Page1_ScrollableMonth, 1, 1));
		// the unregistered number
		assertEquals("9111111111", text(page, R.id.tl_Page1_ScrollableUnregister, 1, 0));
		// Row 2 of the unregistered table holds the count of listed numbers.
		assertEquals("1", text(page, R.id.tl_Page1_ScrollableUnregister, 2, 0));

		// choosing C2 probes again
		ImageView probe = (ImageView) dash.findViewById(R.id.img_redOrGreen);
		// Checked first, so the tap below is known to reach the C2 button.
		assertTrue(AccountJobsSupport.lightClearOfC2(dash));
		((RadioGroup) dash.findViewById(R.id.radioGroup_Url)).getChildAt(1).performClick();
		// Choosing a URL clears the image until the new probe answers.
		assertNull(probe.getDrawable());
		TestSupport.runStartedServices();
		assertEquals(R.drawable.green, shadowOf(probe.getDrawable()).getCreatedFromResId());
		// with the server gone, C1 shows red
		server.stop();
		((RadioGroup) dash.findViewById(R.id.radioGroup_Url)).getChildAt(0).performClick();
		// With the server stopped, the C1 probe fails and sets the red image.
		TestSupport.runStartedServices();
		assertEquals(R.drawable.red, shadowOf(probe.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Checks what a reload writes to the database and preferences before the dashboard reopens.
	 */
	@Test
	public void reloadStoresServerDataAndReopens() throws Exception {
		Report_PartCI dash = openDashboard();
		serverData();
		dash.onContextItemSelected(new RoboMenuItem(14));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Do You Want To Reload Data? It May Be Take Some Time.", ((TextView) ask.findViewById(R.id.txt_custom_title)).getText().toString());
		ask.findViewById(R.id.btn_alert_yes).performClick();
		Intent reopen = shadowOf(dash).getNextStartedActivity();
		assertEquals(Report_PartCI.class.getName(), reopen.getComponent().getClassName());
		// CLEAR_TOP is the only flag, so the reopened dashboard replaces the stack above the old
		// one.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, reopen.getFlags());
		// User ids run from AA00001 to AA00004, one per account in creation order.
		assertEquals("4 AA00001 AA00004", one("select count(*)||' '||min(user_id)||' '||max(user_id) from offaccountcreate"));
		assertEquals("2 Good app for my farm", one("select count(*)||' '||min(feedbackdetails) from feedback"));
		// The time-slot counts add up to the 4 users, whichever hours they fall in.
		assertEquals("4", one("select sum(count) from timeslot"));
		assertEquals("9111111111", one("select mobile_no from unregistered_user"));
		// The reload stores its time in the screen's preferences, and page 1 reads it from there
		// on reopening.
		String synchDate = dash.getSharedPreferences(Report_PartCI.PREF_NAME, 0).getString("SynchDate", "");
		assertTrue(synchDate.startsWith(today("dd/MM/yyyy")));
		Report_PartCI reopened = Robolectric.buildActivity(Report_PartCI.class, reopen).setup().get();
		assertEquals("4", ((TextView) reopened.findViewById(R.id.txt_page1_TotalUser)).getText().toString());
	}

	/**
	 * Pages 3 to 5 group the same four users by app version, creation hour and weekday.
	 */
	@Test
	public void pagesThreeToFiveShowVersionTimeAndDay() throws Exception {
		Report_PartCI dash = dashboardWithData();
		View page = screen(dash);
		dash.findViewById(R.id.txt_dash_Page3).performClick();
		assertEquals(View.VISIBLE, dash.findViewById(R.id.ll_dashScreen3).getVisibility());
		assertEquals("0.9 1 25.00", text(page, R.id.tl_Page3_freezeVersion, 1, 1) + " " + text(page, R.id.tl_Page3_ScrollableVersion, 1, 0)
				+ " " + text(page, R.id.tl_Page3_ScrollableVersion, 1, 1));
		assertEquals("1.0 3 75.00", text(page, R.id.tl_Page3_freezeVersion, 2, 1) + " " + text(page, R.id.tl_Page3_ScrollableVersion, 2, 0)
				+ " " + text(page, R.id.tl_Page3_ScrollableVersion, 2, 1));
		assertEquals(Color.BLUE, cell(page, R.id.tl_Page3_freezeVersion, 2, 1).getCurrentTextColor());

		dash.findViewById(R.id.txt_dash_Page4).performClick();
		assertEquals(View.VISIBLE, dash.findViewById(R.id.ll_dashScreen4).getVisibility());
		// Slots span whole hours, e.g. "10:00:00-10:59:59".
		assertTrue(text(page, R.id.tl_Page4_freezeTime, 1, 1).matches("\\d+:00:00-\\d+:59:59"));
		// Besides the slot rows, the table holds one heading row and one total row. The total sits
		// in the last row, index slots + 1.
		int slots = rows(page, R.id.tl_Page4_ScrollableTime) - 2;
		assertEquals("4", text(page, R.id.tl_Page4_ScrollableTime, slots + 1, 0));

		dash.findViewById(R.id.txt_dash_Page5).performClick();
		assertEquals(View.VISIBLE, dash.findViewById(R.id.ll_dashScreen5).getVisibility());
		// Every account was made today, so today's weekday holds 4 of 4.
		assertEquals(today("EEEE") + " 4 100.00", text(page, R.id.tl_Page5_freezeDay, 1, 1) + " " + text(page, R.id.tl_Page5_ScrollableDay, 1, 0)
				+ " " + text(page, R.id.tl_Page5_ScrollableDay, 1, 1));
	}

	/**
	 * Each drill-down opens Report_PartCII with one row beyond its users, e.g. 1 + 3 rows for
	 * India.
	 */
	@Test
	public void tappingACountListsThoseUsersAndBackReturns() throws Exception {
		Report_PartCI dash = dashboardWithData();
		View page = screen(dash);
		Report_PartCII users = drill(dash, R.id.tl_Page1_Scrollable, 1, "Country", "India");
		assertEquals("Country(India) Users", ((TextView) users.findViewById(R.id.txt_ReportHeading)).getText().toString());
		assertEquals(1 + 3, rows(screen(users), R.id.tl_Page1_freeze));
		assertEquals(1 + 2, rows(screen(drill(dash, R.id.tl_Page1_ScrollableState, 2, "State", "Maharashtra")), R.id.tl_Page1_freeze));
		String month = text(page, R.id.tl_Page1_freezeMonth, 1, 1);
		// The month value is read from the screen rather than built, so the Input extra matches
		// its exact format.
		assertEquals(1 + 4, rows(screen(drill(dash, R.id.tl_Page1_ScrollableMonth, 1, "Month", month)), R.id.tl_Page1_freeze));
		dash.findViewById(R.id.txt_dash_Page3).performClick();
		assertEquals(1 + 3, rows(screen(drill(dash, R.id.tl_Page3_ScrollableVersion, 2, "Version", "1.0")), R.id.tl_Page1_freeze));
		dash.findViewById(R.id.txt_dash_Page4).performClick();
		String slot = text(page, R.id.tl_Page4_freezeTime, 1, 1);
		// The slot count is read from page 4, since the hour the accounts fall in depends on when
		// the test runs.
		int inSlot = Integer.parseInt(text(page, R.id.tl_Page4_ScrollableTime, 1, 0));
		assertEquals(1 + inSlot, rows(screen(drill(dash, R.id.tl_Page4_ScrollableTime, 1, "Time", slot)), R.id.tl_Page1_freeze));
		dash.findViewById(R.id.txt_dash_Page5).performClick();
		assertEquals(1 + 4, rows(screen(drill(dash, R.id.tl_Page5_ScrollableDay, 1, "Day", today("EEEE"))), R.id.tl_Page1_freeze));

		// Going back from the user list starts the dashboard again rather than just finishing.
		users.onBackPressed();
		assertEquals(Report_PartCI.class.getName(), shadowOf(users).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Page 2 lists users or feedback between a from date and a to date, defaulting to the last 30
	 * days.
	 */
	@Test
	public void pageTwoReportsUsersAndFeedbackBetweenDatesAndFromTotals() throws Exception {
		Report_PartCI dash = dashboardWithData();
		View page = screen(dash);
		TextView heading = (TextView) dash.findViewById(R.id.txt_ReportHeading);
		// Tapping the page-1 totals switches to page 2 and fills its report.
		dash.findViewById(R.id.txt_page1_TotalUser).performClick();
		assertEquals("User Report (4)", heading.getText().toString());
		assertEquals(View.VISIBLE, dash.findViewById(R.id.ll_dashScreen2).getVisibility());
		dash.findViewById(R.id.txt_page1_TotalFeedback).performClick();
		assertEquals("Feedback Report (2)", heading.getText().toString());

		dash.findViewById(R.id.txt_dash_Page2).performClick();
		Calendar monthAgo = Calendar.getInstance();
		// The default from date is 30 days before today; the to date is today.
		monthAgo.add(Calendar.DATE, -30);
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(monthAgo.getTime()),
				((TextView) dash.findViewById(R.id.txt_formula_FromDate)).getText().toString());
		assertEquals(today("dd/MM/yyyy"), ((TextView) dash.findViewById(R.id.txt_formula_ToDate)).getText().toString());
		dash.findViewById(R.id.btn_formula_TotalUserReport).performClick();
		assertEquals("User Report (4)", heading.getText().toString());
		dash.findViewById(R.id.btn_formula_FeedbackReport).performClick();
		assertEquals("Feedback Report (2)", heading.getText().toString());
		// Column 3 of a feedback row opens a dialog with the full feedback text.
		cell(page, R.id.tl_Page2_Scrollable, 1, 3).performClick();
		assertEquals("Good app for my farm", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_custom_title)).getText().toString());

		// a from date after today leaves no users
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		dash.findViewById(R.id.btn_formula_FromDate).performClick();
		// Tapping the from-date button shows a DatePickerDialog, the latest dialog shown.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The picker's result is delivered through the main looper, so the label updates only
		// after idling.
		idle();
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(tomorrow.getTime()),
				((TextView) dash.findViewById(R.id.txt_formula_FromDate)).getText().toString());
		dash.findViewById(R.id.btn_formula_TotalUserReport).performClick();
		// With the from date after every creation date, the report is empty. The toast appears and
		// even the heading row is left out, so the table has 0 rows.
		assertEquals("Data Not Available", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(page, R.id.tl_Page2_freeze));
	}

	// Opens the filter from page 2 and picks the report type
	private static Dialog openFilter(Report_PartCI dash, int reportType) {
		// The filter dialog is built when the image is tapped; idling lets its spinners fill
		// before a selection is made.
		dash.findViewById(R.id.img_Report_Filter).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		idle();
		// Position 1 of the report-type spinner chooses users and 0 chooses feedback, as the
		// headings asserted after the filter show.
		choose(filter, R.id.sp_filter_UserOrFeedback, reportType);
		return filter;
	}

	private static void choose(Dialog dialog, int spinner, int position) {
		((Spinner) dialog.findViewById(spinner)).setSelection(position);
		// Spinner selection listeners run from the looper, so idling makes each choice take effect
		// before the next step.
		idle();
	}

	/**
	 * Two conditions on users narrow the four accounts to two; a new filter for feedback ignores
	 * the earlier second row.
	 */
	@Test
	public void filterShowsTheMatchingUsersOrFeedback() throws Exception {
		Report_PartCI dash = dashboardWithData();
		TextView heading = (TextView) dash.findViewById(R.id.txt_ReportHeading);
		dash.findViewById(R.id.txt_dash_Page2).performClick();
		// users: name contains "a" and state is Maharashtra
		Dialog filter = openFilter(dash, 1);
		choose(filter, R.id.sp_filter_1, 1);
		choose(filter, R.id.sp_filter_Condition1, 2);
		((EditText) filter.findViewById(R.id.edt_filter_Input1)).setText("a");
		// The add button reveals the second condition row.
		filter.findViewById(R.id.img_filter_Add).performClick();
		idle();
		choose(filter, R.id.sp_filter_2, 1);
		choose(filter, R.id.sp_filter_Condition2, 0);
		((EditText) filter.findViewById(R.id.edt_filter_Input2)).setText("Maharashtra");
		filter.findViewById(R.id.btn_filter_show).performClick();
		// Three names contain "a", but one of those accounts is in Gujarat, so two remain.
		assertEquals("User Report (2)", heading.getText().toString());
		// opened again for feedback, the hidden second row counts no more: name equals Mohan P
		filter = openFilter(dash, 0);
		choose(filter, R.id.sp_filter_1, 1);
		choose(filter, R.id.sp_filter_Condition1, 0);
		((EditText) filter.findViewById(R.id.edt_filter_Input1)).setText("Mohan P");
		filter.findViewById(R.id.btn_filter_show).performClick();
		// The feedback name is matched as its two parts joined by a space.
		assertEquals("Feedback Report (1)", heading.getText().toString());
	}

	/**
	 * Both exports write .xls files into a BPiP folder on external storage, named by prefix.
	 */
	@Test
	public void exportsWriteExcelFilesUnderBPiP() throws Exception {
		Report_PartCI dash = dashboardWithData();
		// Robolectric gives each test its own external storage, while both screens keep the one
		// they were loaded with in a static field, as a process keeps its own: point them at this
		// test's storage
		Report_PartCI.rootDir = Report_PartCII.rootDir = Environment.getExternalStorageDirectory();
		File folder = new File(Environment.getExternalStorageDirectory(), "BPiP");
		// Context item 15 asks whether to export the dashboard; the dial button of that dialog
		// confirms.
		dash.onContextItemSelected(new RoboMenuItem(15));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Do You Want To Export As Excel Sheet?", ((TextView) ask.findViewById(R.id.txt_dialalert_title)).getText().toString());
		ask.findViewById(R.id.btn_dialalert_dial).performClick();
		Sheet sheet = sheet(folder, "Dashboard(");
		assertEquals("Total User", sheet.getRow(0).getCell(0).getStringCellValue());
		// Cell 3 of the first row holds the total user count as a number, not text.
		assertEquals(4, (int) sheet.getRow(0).getCell(3).getNumericCellValue());

		Report_PartCII users = drill(dash, R.id.tl_Page1_Scrollable, 1, "Country", "India");
		users.findViewById(R.id.img_exportToExcel).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialalert_dial).performClick();
		// The drill-down export uses its heading as the first cell and as the file-name prefix.
		assertEquals("Country(India) Users", sheet(folder, "Country(India)(").getRow(0).getCell(0).getStringCellValue());
	}

	private static Sheet sheet(File folder, String prefix) throws Exception {
		// listFiles returns null if the folder was never created, so a missing export fails here
		// with a NullPointerException.
		File[] files = folder.listFiles((dir, name) -> name.startsWith(prefix) && name.endsWith(".xls"));
		// Exactly one matching file is expected, so each prefix must be exported once per test.
		assertEquals(1, files.length);
		try (FileInputStream in = new FileInputStream(files[0])) {
			return new HSSFWorkbook(in).getSheetAt(0);
		}
	}

	/**
	 * Mobile numbers on both screens ask before dialling and then start ACTION_CALL with a tel:
	 * URI.
	 */
	@Test
	public void tappingAMobileNumberAsksThenCalls() throws Exception {
		Report_PartCI dash = dashboardWithData();
		cell(screen(dash), R.id.tl_Page1_ScrollableUnregister, 1, 0).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Do You Want To Call ?", ((TextView) ask.findViewById(R.id.txt_dialalert_title)).getText().toString());
		ask.findViewById(R.id.btn_dialalert_dial).performClick();
		Intent call = shadowOf(dash).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel:9111111111", call.getAction() + " " + call.getData());

		Report_PartCII users = drill(dash, R.id.tl_Page1_Scrollable, 1, "Country", "India");
		View list = screen(users);
		TextView mobile = null;
		// The mobile column's position is not fixed, so columns of row 1 are searched. If the
		// number is absent, the search runs past the last column and fails.
		for (int c = 0; mobile == null; c++)
			if (text(list, R.id.tl_Page1_Scrollable, 1, c).equals("9000000001"))
				mobile = cell(list, R.id.tl_Page1_Scrollable, 1, c);
		mobile.performClick();
		ask = ShadowDialog.getLatestDialog();
		// In the user list the question names the user, and the confirm button reads "Dial".
		assertEquals("Do You Want To Call Ravi?", ((TextView) ask.findViewById(R.id.txt_dialalert_title)).getText().toString());
		assertEquals("Dial", ((TextView) ask.findViewById(R.id.btn_dialalert_dial)).getText().toString());
		ask.findViewById(R.id.btn_dialalert_dial).performClick();
		call = shadowOf(users).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel:9000000001", call.getAction() + " " + call.getData());
	}

	/**
	 * Context items 1 to 13 each open one screen, in the order of the array.
	 */
	@Test
	public void goToMenuOpensTheScreensItNames() throws Exception {
		Report_PartCI dash = openDashboard();
		Class<?>[] screens = { ItemPurchase.class, ItemSale.class, ItemUnit.class, DailyEntry.class, ChicksPurchase.class, Expenses.class,
				StockTransfer.class, Report_DailyEntry_1.class, Report_PurchaseSaleExpenseProfitLoss.class, Report_BatchDetails.class,
				Report_BatchPerformance.class, Report_ConsolidatedProfitLoss.class, Report_PartyDetails.class };
		// Item ids start at 1, so screens[id - 1] is the screen expected for that id.
		for (int id = 1; id <= screens.length; id++) {
			assertTrue(dash.onContextItemSelected(new RoboMenuItem(id)));
			assertEquals(screens[id - 1].getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/**
	 * With no reload, pages 3 to 5 and the page-2 feedback report each show a toast instead of a
	 * table.
	 */
	@Test
	public void withoutDataEveryPageSaysNotAvailable() throws Exception {
		Report_PartCI dash = openDashboard();
		dash.findViewById(R.id.txt_dash_Page3).performClick();
		assertEquals(NOT_AVAILABLE, ShadowToast.getTextOfLatestToast());
		dash.findViewById(R.id.txt_dash_Page4).performClick();
		assertEquals("Time Data Not Available Offline, Please Reload From Server.", ShadowToast.getTextOfLatestToast());
		dash.findViewById(R.id.txt_dash_Page5).performClick();
		assertEquals(NOT_AVAILABLE, ShadowToast.getTextOfLatestToast());
		dash.findViewById(R.id.txt_dash_Page2).performClick();
		dash.findViewById(R.id.btn_formula_FeedbackReport).performClick();
		assertEquals("Data Not Available", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Five accounts give ties, showing that the first largest row in table order is the one
	 * marked.
	 */
	@Test
	public void theFirstLargestRowIsMarkedAndSharesHaveTwoDecimals() throws Exception {
		account("9000000001", "Ravi", "India", "Goa");
		account("9000000002", "Asha", "India", "Kerala");
		account("9000000003", "Kiran", "Nepal", "Bagmati");
		account("9000000004", "Bina", "Nepal", "Koshi");
		account("9000000005", "Dawa", "Bhutan", "Thimphu");
		// This test posts its own accounts instead of serverData, and opens the dashboard without
		// flags before reloading.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), Report_PartCI.class);
		Report_PartCI dash = Robolectric.buildActivity(Report_PartCI.class, open).setup().get();
		TestSupport.runStartedServices();
		dash = Robolectric.buildActivity(Report_PartCI.class, reloadFromServer(dash)).setup().get();
		View page = screen(dash);
		StringBuilder countries = new StringBuilder(), states = new StringBuilder();
		// Rows 1 to 3 are the three countries. Each is appended as name, share and a star if drawn
		// blue.
		for (int row = 1; row <= 3; row++)
			countries.append(text(page, R.id.tl_Page1_freeze, row, 1)).append(' ').append(text(page, R.id.tl_Page1_Scrollable, row, 1))
					.append(cell(page, R.id.tl_Page1_freeze, row, 1).getCurrentTextColor() == Color.BLUE ? "* " : " ");
		// India and Nepal tie at 2 of 5 (40.00). Only India, the earlier row, is marked; Bhutan
		// has 1 of 5 (20.00).
		assertEquals("Bhutan 20.00 India 40.00* Nepal 40.00 ", countries.toString());
		// only India's states are counted
		for (int row = 1; row < rows(page, R.id.tl_Page1_freezeState) - 1; row++)
			states.append(text(page, R.id.tl_Page1_freezeState, row, 1)).append(' ').append(text(page, R.id.tl_Page1_ScrollableState, row, 1))
					.append(cell(page, R.id.tl_Page1_freezeState, row, 1).getCurrentTextColor() == Color.BLUE ? "* " : " ");
		// India's two users split 1 and 1, so both show 50.00 and only the first row, Goa, is
		// marked.
		assertEquals("Goa 50.00* Kerala 50.00 ", states.toString());
	}

	// Users and feedback the filter string selects, counted from Table_Report's answers
	private static int users(String filter) {
		// Counts the "^" characters in the answer; the split keeps trailing empty parts, so an
		// empty answer counts 0.
		String report = new Table_Report(RuntimeEnvironment.getApplication()).getUserReport(" _ _UFilter", "Report", filter);
		return report.split("\\^", -1).length - 1;
	}

	private static int feedbacks(String filter) {
		String report = new Table_Report(RuntimeEnvironment.getApplication()).getFeedbackReport(" _ _FFilter", filter);
		// Counts records the same way, by the ">" characters in the feedback answer.
		return report.split(">", -1).length - 1;
	}

	/**
	 * A filter is field}condition}value, and "*" joins several conditions, all of which must hold.
	 */
	@Test
	public void filterConditions() throws Exception {
		dashboardWithData();
		String today = today("dd/MM/yyyy");
		assertEquals(1, users("Name}Equal}Ravi"));
		assertEquals(3, users("Name}Not Equal}Ravi"));
		// Three of the four names hold an "i", so "Not Contains" leaves one.
		assertEquals(3, users("Name}Contains}i"));
		assertEquals(1, users("Name}Not Contains}i"));
		assertEquals(1, users("Mobile No.}Equal}9000000004"));
		// All four accounts were made with the district Pune.
		assertEquals(4, users("District}Equal}Pune"));
		// Maharashtra has two users, and only one name contains "sh", so both conditions together
		// select 1.
		assertEquals(1, users("State}Equal}Maharashtra*Name}Contains}sh"));
		// All accounts date from today, so Equal, Greater Equal and Less Equal match all 4, and
		// the strict or unequal conditions match none.
		assertEquals(4, users("Date}Equal}" + today));
		assertEquals(0, users("Date}Not Equal}" + today));
		assertEquals(0, users("Date}Greater}" + today));
		assertEquals(4, users("Date}Greater Equal}" + today));
		assertEquals(0, users("Date}Less}" + today));
		assertEquals(4, users("Date}Less Equal}" + today));
		assertEquals(1, feedbacks("Name}Contains}Mohan"));
		// Only the feedback from the number without an account remains.
		assertEquals(1, feedbacks("Mobile No.}Not Equal}9000000001"));
		assertEquals(2, feedbacks("Date}Less Equal}" + today));
	}

	// Drawn as on a device (320 dp wide): each of the five rows shows its field, condition and value whole
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void filterRowsShowFieldConditionAndValueWhole() throws Exception {
		// Native graphics mode measures the views as drawn on a device, so cut-off text can be
		// detected.
		Report_PartCI dash = dashboardWithData();
		dash.findViewById(R.id.txt_dash_Page2).performClick();
		Dialog filter = openFilter(dash, 1);
		choose(filter, R.id.sp_filter_1, 1);
		// Four taps on the add button show rows 2 to 5.
		for (int row = 2; row <= 5; row++) {
			filter.findViewById(R.id.img_filter_Add).performClick();
			idle();
		}
		Resources ids = dash.getResources();
		for (int row = 1; row <= 5; row++) {
			// Row views are found by building their resource names, e.g. "edt_filter_Input3" for
			// row 3.
			View value = filter.findViewById(ids.getIdentifier("edt_filter_Input" + row, "id", dash.getPackageName()));
			// Where a row shows a button instead of the value edit, the button is checked in its
			// place.
			assertTrue(AccountJobsSupport.whole(((Spinner) filter.findViewById(ids.getIdentifier("sp_filter_" + row, "id", dash.getPackageName()))).getSelectedView(),
					((Spinner) filter.findViewById(ids.getIdentifier("sp_filter_Condition" + row, "id", dash.getPackageName()))).getSelectedView(),
					value.isShown() ? value : filter.findViewById(ids.getIdentifier("btn_filter_button" + row, "id", dash.getPackageName()))));
		}
	}
}
