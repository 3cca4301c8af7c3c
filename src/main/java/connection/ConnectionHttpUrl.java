/*
 * Sends a JSON array to a web service as an HTTP POST off the UI thread, showing an optional
 * progress dialog while it runs. doPostRequest is an inner class, so it is built through an outer
 * instance (new ConnectionHttpUrl().new doPostRequest(...)); the caller then calls execute with
 * the URL and reads the answer text with get(). Every failure ends as a null answer rather than an
 * exception.
 */
package connection;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectionHttpUrl {

	public ConnectionHttpUrl() {
	}

	// Posts the array's JSON text to the one URL given to execute() and returns the whole answer.
	public class doPostRequest extends AsyncTask<String, Void, String> {
		JSONArray list;
		ProgressDialog progressDialog;

		public doPostRequest(JSONArray list, ProgressDialog progressDialog) {
			this.list = list;
			this.progressDialog = progressDialog;
		}

		@Override
		protected void onPreExecute() {
			if (progressDialog != null)
				progressDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {
			HttpURLConnection connection = null;
			try {
				// Only urls[0] is used; further arguments are ignored.
				connection = (HttpURLConnection) new URL(urls[0]).openConnection();
				connection.setRequestMethod("POST");
				connection.setConnectTimeout(15000);
				// 15 s to connect and 60 s to wait for data; a timeout throws and the task returns
				// null.
				connection.setReadTimeout(60000);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream os = connection.getOutputStream();
				// The body is the array's JSON text in UTF-8, e.g. ["","AA00001"].
				os.write(list.toString().getBytes("UTF-8"));
				os.close();
				// getInputStream throws for HTTP error statuses, so those answers also come back
				// as null.
				InputStream is = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int len;
				while ((len = is.read(buffer)) != -1)
					body.write(buffer, 0, len);
				is.close();
				return body.toString("UTF-8");
			} catch (Exception e) {
				return null;
			} finally {
				// The finally block disconnects on success and failure alike.
				if (connection != null)
					connection.disconnect();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground, whether it returned text or null.
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}
}
