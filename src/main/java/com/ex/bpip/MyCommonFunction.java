/*
 * Gathers display, device-id, file, dialog and update helpers around one Activity. The
 * one-argument constructor only records the activity and its screen size, while the longer one
 * builds and shows a modal message dialog whose button can finish the activity and open another.
 * DownloadFile fetches the apk from fileURL into the Download folder under external storage,
 * driving the progress dialog made by showDialog. It then reports the device id to a service and
 * opens the package installer. The other methods read the sync log, open a bundled PDF, and
 * convert the database file to and from Base64 text, with synchLogFile uploading it together with
 * the device id and log text.
 */
package com.ex.bpip;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import connection.ConnectionHttpUrl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;

public class MyCommonFunction {

	/**
	 * Supplies context, resources, preferences and intent launching for every method here except
	 * writeToFile.
	 */
	Activity myActivity;
	ProgressDialog mProgressDialog;
	/**
	 * Filled from the response content length during a download and used as the divisor for
	 * percentage progress.
	 */
	int totalSize=0;
	public MyCommonFunction(Activity myActivity) {
		this.myActivity = myActivity;


		// Screen size in pixels; if anything here throws, height and width stay at zero.
		try {

			Display display =((WindowManager) myActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			height = metrics.heightPixels;
			width = metrics.widthPixels;
		} catch (Exception e) {
		}

	}


	Dialog myDialog1;
	int height;
	int width;
	private FileReader in;
	final String FILE_NAME = "/BPiP/CbfSync.log";
	final String db_FILE_NAME = "/BPiP/cbfDB";
	Class activityWhere;

	public MyCommonFunction(Activity myActivity, String messageout,
							int picture, Dialog myDialog, final boolean isSwitch,
							Class activityWhere) {
		this.myActivity = myActivity;
		this.activityWhere = activityWhere;
		if(myDialog1 != null)
			myDialog1.dismiss();
		// With a null activity the dialog borrows myDialog's context, so callers that pass a null
		// activity must pass a non-null dialog.
		if(myActivity == null)
			myDialog1 = new Dialog(myDialog.getContext());
		else
			myDialog1 = new Dialog(myActivity);
		myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog1.setContentView(R.layout.toastcustom);

		ImageView image = (ImageView) myDialog1
				.findViewById(R.id.toast_imageView1);
		TextView txtview = (TextView) myDialog1
				.findViewById(R.id.txt_custom_toast);
		image.setImageResource(picture);
		txtview.setText(messageout);

		Button reset = (Button) myDialog1.findViewById(R.id.btn_ok);
		reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When isSwitch is true, the current activity is finished and activityWhere is
				// started with CLEAR_TOP, so activityWhere must be non-null in that case.
				myDialog1.cancel();
				if (isSwitch) {
					myActivity.finish();
					Intent nextScreen = new Intent();
					nextScreen.setClass(myActivity, MyCommonFunction.this.activityWhere);
					nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					myActivity.startActivity(nextScreen);
				}
			}
		});
		// Not cancelable, so only the OK button closes the dialog.
		myDialog1.setCancelable(false);
		myDialog1.show();
	}

	public String getImeiNumber() {
		String strImeiNo = null;
		TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(myActivity);
		// The first SIM's IMEI is tried only on API 26 or higher; below that, or when it yields
		// null, ANDROID_ID is returned instead.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			strImeiNo = telephonyInfo.getImeiSIM1();
		}
		if (strImeiNo == null) {
			strImeiNo = Settings.Secure.getString(myActivity.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return strImeiNo;
	}


	public String readFile() throws IOException {
		// Lines are joined with no separator, so "a" and "b" become "ab". A read failure returns
		// whatever was read so far, possibly an empty string.
		StringBuffer buffer = new StringBuffer();
		try {
			in = new FileReader(rootDir + FILE_NAME);

			BufferedReader br = new BufferedReader(in);

			String s;
			while ((s = br.readLine()) != null) {

				buffer.append(s);

			}
		} catch (Exception e) {}

		return buffer.toString();
	}

	public void checkAndCreateDirectory(String dirName) {
		// The name is appended to the external storage root, for example "/BPiP" gives the app
		// folder; missing parents are created too.
		File dir = new File(rootDir + dirName);
		if (!dir.exists())
			dir.mkdirs();
	}


	public float pxFromDp(float dp) {
		// Example: at density 2.0, 16dp becomes 32px.
		return dp * this.myActivity.getResources().getDisplayMetrics().density;
	}

	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	File rootDir = Environment.getExternalStorageDirectory();
	File new_dir = new File(rootDir + "/BPiP/");
	public String appDir = "/BPiP/";
	public String AppDirectoryName = "/BPiP";
	public String fileURL = "https://www.vendor-site.example/apk/BPiP.apk";


	// AsyncTask that downloads the app's apk
	class DownloadFile extends AsyncTask<String, String, String> {
		/**
		 * Service base URL; onPostExecute appends "SoftwareUpdateDate" to it, while the download
		 * itself always uses fileURL.
		 */
		private String url;

		public DownloadFile(String DynamicUrl) {
			url = DynamicUrl;
		}

		// before starting background thread show Progress Dialog
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showDialog();
		}

		@Override
		protected String doInBackground(String... f_url) {
			// Creates the Download folder if it is missing; otherwise deletes any earlier BPiP.apk
			// so the output starts from an empty file.
			new_dir = new File(rootDir + "/Download/");
			if (!new_dir.exists()) {
				new_dir.mkdirs();
			} else {
				File deleteFile = new File(rootDir
						+ "/Download/BPiP.apk");
				if (deleteFile.exists()) {
					deleteFile.delete();
				}
			}

			try {
				URL url = new URL(fileURL);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestMethod("GET");
				connection.setDoOutput(true);
				Table objTable = new Table(myActivity);
				// Only an HTTP 200 response is saved; any other status, or any exception, leads to
				// a null result.
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					connection.connect();

					File outputFile = new File(new_dir, "BPiP.apk");

					FileOutputStream fos = new FileOutputStream(outputFile);

					InputStream is = connection.getInputStream();//Get from Server and Catch In Input Stream Object.

					totalSize = connection.getContentLength();

					byte[] buffer = new byte[1024];
					int len1 = 0;
					long total = 0;

					while ((len1 = is.read(buffer)) > 0) {
						total += len1;
						fos.write(buffer, 0, len1);
						// Progress is sent as a percent string: 512 bytes of 2048 gives "25".
						publishProgress("" + (int) ((total * 100) / totalSize));
					}
					fos.close();
					return outputFile.getPath();
				} else {
					myDialog1.dismiss();
				}

			} catch (Exception e) {
			}
			return null;
		}

		protected void onProgressUpdate(String... progress) {
			// Runs on the UI thread and sets the progress bar directly to the percent value sent
			// from the download loop.
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String downloadedPath) {
			mProgressDialog.dismiss();
			if (downloadedPath == null) {
				new MyCommonFunction(myActivity, "Something went wrong. Try Again.", R.drawable.error, null, false, null);
				return;
			}
			try {
				String DynamicServiceURL;
				DynamicServiceURL = url + "SoftwareUpdateDate";
				JSONArray list = new JSONArray();
				list.put(getImeiNumber());
				ConnectionHttpUrl objConnectionHttpUrl = new ConnectionHttpUrl();
				ConnectionHttpUrl.doPostRequest objdoPostRequest = objConnectionHttpUrl.new doPostRequest(
						list, null);
				// get() blocks until the post completes; its failures are swallowed, so the
				// installer still opens.
				objdoPostRequest
						.execute(DynamicServiceURL).get();
			} catch (Exception e) {
			}
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(rootDir
					+ "/Download/BPiP.apk")),
					"application/vnd.android.package-archive");
			myActivity.startActivity(intent);
			myActivity.finish();
		}
	}

	/**
	 * Called from onPreExecute, so the maximum is whatever totalSize holds before the download
	 * starts.
	 */
	protected Dialog showDialog() {
		mProgressDialog = new ProgressDialog(myActivity);
		mProgressDialog.setMessage("Downloading file...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setMax(totalSize);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		return mProgressDialog;
	}


	/**
	 * Copies the named asset into the app's private files folder under the same name, then opens
	 * it in a PDF viewer through the FileProvider authority with read permission granted. If the
	 * copy fails, opening is still attempted.
	 */
	public void readPdf(String pdfName){
		AssetManager assetManager = myActivity.getAssets();
		File file = new File(myActivity.getFilesDir(), pdfName);

		InputStream in;
		OutputStream out;
		try
		{
			in = assetManager.open(pdfName);

			out = myActivity.openFileOutput(file.getName(),
					Context.MODE_PRIVATE);

			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, read);
			}
			in.close();
			out.flush();
			out.close();
		} catch (Exception e)
		{
			Log.e("tag", e.getMessage());
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(FileProvider.getUriForFile(myActivity, "com.ex.bpip.fileprovider", file), "application/pdf");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		myActivity.startActivity(intent);
	}

	public String sendDbFile() {
		String FileEncodeData="";
		String inFileName = rootDir + db_FILE_NAME;
		try {
			FileInputStream fis = new FileInputStream(inFileName);
			// The buffer is sized by available() and filled with a single read, then
			// Base64-encoded. Any failure returns the empty string.
			byte[] b = new byte[fis.available()];
			fis.read(b);
			Base64 encode = new Base64();
			byte [] encodedByte = encode.encodeBase64(b);
			FileEncodeData 		   = new String(encodedByte);
		} catch (Exception e) {
			System.out.println(e);
		}
		return FileEncodeData;
	}

	public void synchLogFile(String resultLog) {
		try {
			// The base URL and database name come from the "PEOPLE_PREFERENCES" store and default
			// to empty strings.
			SharedPreferences sharedpreferences = myActivity.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
			String url = sharedpreferences.getString("URL", "");
			String db = sharedpreferences.getString("DB", "");

			String serviceUrl = url + "Synch_LogFile";
			// Request order is encoded database, DB preference, device id, then the log text.
			JSONArray list = new JSONArray();
			list.put(sendDbFile());
			list.put(db);
			list.put(getImeiNumber());
			list.put(resultLog);

			ConnectionHttpUrl objConnectionHttpUrl = new ConnectionHttpUrl();
			ConnectionHttpUrl.doPostRequest objDoPostRequest = objConnectionHttpUrl.new doPostRequest(list, null);
			// Blocks until the service replies; the reply is parsed as a JSON array and its first
			// element is read. All errors are swallowed.
			String objSOAPResponse = objDoPostRequest.execute(serviceUrl).get();
			JSONArray array = new JSONArray(objSOAPResponse);

			String result = array.getString(0);
		}catch (Exception e){
		}
	}

	/**
	 * Adds a newline after each string and ignores write errors; the caller opens and closes the
	 * writer.
	 */
	public void writeToFile(FileWriter out, final String str) {
		try {
			out.write(str + "\n");
		} catch (IOException e) {
		}
	}
	/**
	 * Decodes the Base64 text and overwrites the database file under external storage. Returns
	 * "success", or the fixed failure message if decoding or writing throws.
	 */
	public String DataRestoreProcess(String encodedImageStr) {
		String msg="exception in datarestore";
		try {
			Base64 encode = new Base64( );			//Create a new Base64 object
			byte[]  decodedByteArray 	  = encode.decode(encodedImageStr.getBytes());
			File inFile 				  = new File(String.valueOf(Environment.getExternalStorageDirectory())+db_FILE_NAME);
			FileOutputStream fOut 		  = new FileOutputStream(inFile);
			fOut.write(decodedByteArray);
			fOut.flush();
			fOut.close();
			msg="success";
		} catch (Exception e) {
		}
		return msg;
	}
}
