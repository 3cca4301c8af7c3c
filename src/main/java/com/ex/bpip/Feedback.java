/*
 * Collects user feedback in two steps, after checking this app's version against a reply from a
 * server. When the network is up, onCreate starts a connection service with a Messenger wrapping
 * handler1. The service replies with "status##baseUrl", which sets the shared url field, picks a
 * red, green or blue marker, and enables Next only on a version match. next() swaps the suggestion
 * box for the name, mobile and rating fields. sendFeedback() checks those fields, posts a JSON
 * array to url + "SendFeedback" and reads a status from the reply. The radio group reruns the
 * check against the C1 or C2 service.
 */
package com.ex.bpip;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import connection.ConnectionHttpUrl;
import connection.ConnectionUrl170;
import connection.ConnectionUrl227;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.StringTokenizer;

import org.json.JSONArray;

@SuppressWarnings("deprecation")
public class Feedback extends Activity {
	
	MyCommonFunction myCommonFunction;
	/**
	 * Request code sent with the READ_PHONE_STATE request. sendFeedback returns right after
	 * asking, so the user must press Submit again once permission is granted.
	 */
	private static final int REQUEST_CODE = 101;
	EditText edt_Suggestion,edt_FirstName,edt_LastName,edt_MobileNumber;
	Button btn_Next,btn_Submit,btn_UpdateApk;
	RatingBar rating_SoftwareQuality;
	TextView txt_EntryAlert;
	TableRow tr_RedOrGreen;
	ImageView img_RedGreen;
	/**
	 * Base URL taken from the second part of a server reply. While it is null or empty, no reply
	 * has arrived and sendFeedback refuses to post.
	 */
	String url;
	public String fileURL="https://downloads.example/apk/BPiP.apk";
	/**
	 * Last value reported by the rating bar. It stays 0 until the user rates, and sendFeedback
	 * rejects a rating whose text is "0.0".
	 */
	float floatRatingValue=0;
	
	File rootDir=Environment.getExternalStorageDirectory(); 
	File new_dir=null;
	
	// Handler for Updating Service Connection
	Handler handler1 = new Handler()
	{
		// Reads the "Result" string sent back through the Messenger and splits it on "##". For
		// example, "S1_2.0##<base>" gives the status "S1_2.0" and sets url to "<base>". A status
		// of "FAIL" shows red and disables Next. A missing part or a null reply throws and is
		// silently caught.
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg1)  {
			Bundle bundle=msg1.getData();
			String response = bundle.getString("Result");
			super.handleMessage(msg1);
			try {
				String []nextStringToken=response.split("##");
				String lastResponse=nextStringToken[0];
				url=nextStringToken[1];
				if(lastResponse.equals("FAIL"))
				{
					img_RedGreen.setVisibility(View.VISIBLE);
					img_RedGreen.setImageResource(R.drawable.red);
					btn_Next.setEnabled(false);
				}
				else
				{
					// Tokens are read two at a time. For example, "S1_2.0" gives the server name
					// "S1" and the version "2.0". If the token count is odd, the second read
					// throws and the catch ends processing.
					StringTokenizer str=new StringTokenizer(lastResponse, "_");
					while (str.hasMoreElements()) 
					{
						StringTokenizer str1=str;
						String server_Name=(String) str1.nextElement();
						String version=(String) str1.nextElement();
						
						String currentapiVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
						img_RedGreen.setVisibility(View.VISIBLE);
						// A version equal to this app's versionName shows green and Next. Any
						// other version shows blue and an update button that opens fileURL. Each
						// pair overwrites the marker, so the last pair decides what is shown.
						if (currentapiVersion.equals(version))
						{
							img_RedGreen.setImageResource(R.drawable.green);
							btn_Next.setVisibility(View.VISIBLE);
							btn_UpdateApk.setVisibility(View.GONE);
							btn_Next.setEnabled(true);
						}
						else
						{
							img_RedGreen.setImageResource(R.drawable.blue);
							btn_Next.setVisibility(View.GONE);
							btn_UpdateApk.setVisibility(View.VISIBLE);
							btn_UpdateApk.setOnClickListener(new View.OnClickListener() {							
								@Override
								public void onClick(View v) {
										Uri uri = Uri.parse(fileURL);
										Intent intent = new Intent(Intent.ACTION_VIEW, uri);
										startActivity(intent);
								}
							});
						}
					}
				}
			}catch (Exception e) {}
		}
	};

	/**
	 * Downloads the update file from fileURL into Download under external storage. When done, it
	 * opens the file with the package-archive type and finishes this activity.
	 */
	class DownloadFile extends AsyncTask<String, String, String>{
	    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	    ProgressDialog mProgressDialog;  
	    int totalSize=0;
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();    		
	    }
	    @Override
	    protected String doInBackground(String... aurl) {
	    	// A new directory is created when absent. If the directory already exists, any earlier
	    	// copy of the file is deleted first, so the download starts fresh.
	    	new_dir=new File(rootDir+"/Download/");
			if (!new_dir.exists()) 
			{new_dir.mkdirs();}
			else
			{
				File f=new File(rootDir+"/Download/"+"BPiP.apk");
				if (f.exists())
				{f.delete();}			
			}
	            try {
	                URL url = new URL(fileURL);
	                HttpURLConnection c = (HttpURLConnection) url.openConnection();
	                c.setRequestMethod("GET");
	                c.setDoOutput(true);
	                c.connect();
	                FileOutputStream fos = new FileOutputStream(new File(new_dir,"BPiP.apk"));
	                InputStream is = c.getInputStream();
	                totalSize=c.getContentLength();
	                byte[] buffer = new byte[1024];
	                int len3 = 0;
	                long total=0;
					while ((len3 = is.read(buffer)) > 0) 
	                {
	                	fos.write(buffer, 0, len3);
						total += len3;
						// Progress is total*100/totalSize in long arithmetic, with totalSize taken
						// from the Content-Length. For example, 512 of 2048 bytes gives 25.
						publishProgress(""+(int)((total*100)/totalSize));
	                }
	                fos.close();
	            } catch (Exception e) {
	            	Toast.makeText(getApplicationContext(), "Exception", Toast.LENGTH_LONG).show();
	            }
	        return null;
	    }
	    protected void onProgressUpdate(String... progress) {
	        mProgressDialog.setProgress(Integer.parseInt(progress[0]));
	    }

	    @Override
	    protected void onPostExecute(String unused) {
	    	dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
	    	Intent intent=new Intent();
	    	intent.setAction(Intent.ACTION_VIEW);
	    	intent.setDataAndType(Uri.fromFile(new File(rootDir+"/Download/"+"BPiP.apk")), "application/vnd.android.package-archive");
	    	startActivity(intent);
	    	finish();
	    }

	}
	/**
	 * Set to "Ok" once next() moves to the second step. From then on onBackPressed ignores Back.
	 */
	String nextButtonIsClick="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sendfeedback);
		
		myCommonFunction = new MyCommonFunction(this);
		// This call is what assigns rating_SoftwareQuality. It must run after setContentView and
		// before that field is hidden below.
		addListenerOnRatingBar();
		
		txt_EntryAlert = (TextView) findViewById(R.id.txt_feedback_alert);
		edt_Suggestion = (EditText) findViewById(R.id.edt_feedback_Suggestion);
		
		edt_FirstName = (EditText) findViewById(R.id.edt_feedback_FirstName);
		edt_LastName = (EditText)findViewById(R.id.edt_feedback_LastName);
		edt_MobileNumber = (EditText)findViewById(R.id.edt_feedback_MobileNumber);		
		
		btn_Next = (Button)findViewById(R.id.btn_Feedback_Next);
		btn_Submit = (Button) findViewById(R.id.btn_Feedback_Submit);
		btn_UpdateApk=(Button)findViewById(R.id.btn_Feedback_UpdateApk);
		img_RedGreen = (ImageView)findViewById(R.id.img_redOrGreen);
		tr_RedOrGreen=(TableRow)findViewById(R.id.tr_redOrGreen);
		
		// The update button and the second-step fields stay hidden until a server reply or next()
		// shows them.
		btn_UpdateApk.setVisibility(View.GONE);
		
		edt_FirstName.setVisibility(View.GONE);
		rating_SoftwareQuality.setVisibility(View.GONE);
		edt_LastName.setVisibility(View.GONE);
		edt_MobileNumber.setVisibility(View.GONE);
		btn_Submit.setVisibility(View.GONE);
		txt_EntryAlert.setVisibility(View.GONE);
		
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		// Without an active connection no check starts and the marker stays red, so no reply can
		// enable Next.
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) 
		{
			Intent intService = new Intent(Feedback.this,ConnectionUrl227.class);
			intService.putExtra("handler1",new Messenger(handler1));
			startService(intService);	
			
		
			RadioGroup rdo_Group_Url		= (RadioGroup)findViewById(R.id.radioGroup_Url);
			rdo_Group_Url.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
			{@Override
			 public void onCheckedChanged(RadioGroup rdo_Group_Url, int checkedId) {
				// find which radio button is selected
				RadioButton checkedRadioButton = (RadioButton) rdo_Group_Url.findViewById(checkedId);								 
				// url and the marker are cleared before switching, so the previous server's base
				// URL cannot be used while the new check is pending.
				url="";
				img_RedGreen.setImageResource(0);
				// The choice is matched on the button's label text. A label other than "C1" or
				// "C2" starts no check.
				if (checkedRadioButton.getText().equals("C1"))
				{
					url227();
				}
				else if (checkedRadioButton.getText().equals("C2"))
				{
					url170();
				}
			}});
		}
		else
		{
			img_RedGreen.setImageResource(R.drawable.red);
		}			
	}
	
	// Query the server status through the C1 connection service
	public void url227()
	{
		url="";
		img_RedGreen.setVisibility(View.GONE);
		Intent intService = new Intent(Feedback.this,ConnectionUrl227.class);
		intService.putExtra("handler1",new Messenger(handler1));
		startService(intService);
	}

	public void url170()
	{
		url="";
		img_RedGreen.setVisibility(View.GONE);
		Intent intService = new Intent(Feedback.this,ConnectionUrl170.class);
		intService.putExtra("handler1",new Messenger(handler1));
		startService(intService);
	}

	
	/**
	 * Applies a "status##baseUrl" reply the same way handler1 does. FAIL disables Next, a matching
	 * version enables it, and any other version shows the update button.
	 */
	public void showServerConnection(String response)
	{
		try
		{
			String []nextStringToken=response.split("##");
			String lastResponse=nextStringToken[0];
			url=nextStringToken[1];
			if(lastResponse.equals("FAIL"))
			{
				img_RedGreen.setVisibility(View.VISIBLE);
				img_RedGreen.setImageResource(R.drawable.red);
				btn_Next.setEnabled(false);
			}
			else
			{
				StringTokenizer str=new StringTokenizer(lastResponse, "_");
				while (str.hasMoreElements()) 
				{
					StringTokenizer str1=str;
					String server_Name=(String) str1.nextElement();
					String version=(String) str1.nextElement();
					
						String currentapiVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
						img_RedGreen.setVisibility(View.VISIBLE);
						if (currentapiVersion.equals(version))
						{
							img_RedGreen.setImageResource(R.drawable.green);
							btn_Next.setVisibility(View.VISIBLE);
							btn_UpdateApk.setVisibility(View.GONE);
							btn_Next.setEnabled(true);
						}
						else
						{
							img_RedGreen.setImageResource(R.drawable.blue);
							btn_Next.setVisibility(View.GONE);
							btn_UpdateApk.setVisibility(View.VISIBLE);
							btn_UpdateApk.setOnClickListener(new View.OnClickListener() {							
								@Override
								public void onClick(View v) {
								}
							});
						}
									
				}
			}
		}catch (Exception e) {}
	}
	
	/**
	 * Moves to the second step only when online and the suggestion is non-empty. The length is not
	 * trimmed, so spaces alone pass. The suggestion, Next and status row are hidden.
	 */
	public void next(View view)
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) 
		{
			if (edt_Suggestion.getText().toString().length()>0)
			{
				nextButtonIsClick="Ok";
				rating_SoftwareQuality.setVisibility(View.VISIBLE);
				
				edt_FirstName.setVisibility(View.VISIBLE);
				edt_LastName.setVisibility(View.VISIBLE);
				edt_MobileNumber.setVisibility(View.VISIBLE);
				btn_Submit.setVisibility(View.VISIBLE);
				txt_EntryAlert.setVisibility(View.VISIBLE);
				
				edt_Suggestion.setVisibility(View.GONE);
				btn_Next.setVisibility(View.GONE);
				tr_RedOrGreen.setVisibility(View.GONE);
				
				if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) 
				{
					img_RedGreen.setImageResource(R.drawable.red);
					btn_Submit.setEnabled(false);
				}
				
			}
			else
			{
				new MyCommonFunction(Feedback.this,"Enter your suggestion first.",R.drawable.information,null,false,null);	
			}
		}
		else 
		{
			new MyCommonFunction( Feedback.this ,"No internet connection.",R.drawable.information,null,false,null);	
		}		
	}
	/**
	 * Needs a connection, a server reply stored in url and valid fields. Only then is the feedback
	 * posted, and the reply decides which message is shown.
	 */
	public void sendFeedback(View view)
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) 
		{
			String feedBackRating = "" +  floatRatingValue ; 
			String txt_mobileNumber = edt_MobileNumber.getText().toString();
			String txt_suggestion = edt_Suggestion.getText().toString();
			String txt_FirstName = edt_FirstName.getText().toString();
			String txt_LastName = edt_LastName.getText().toString();	
			
			// Checks run in order: any field blank after trimming, then an untrimmed mobile number
			// shorter than 10, then a zero rating. For example, "12345" passes the first check and
			// fails the second.
			if (txt_mobileNumber.trim().length()==0 || txt_suggestion.trim().length()==0 || txt_FirstName.trim().length()==0 || txt_LastName.trim().length()==0)
			{
				new MyCommonFunction(Feedback.this,"Fill all data.",R.drawable.information,null,false,null);	
			}
			else
			if (txt_mobileNumber.length()<10)
			{
				new MyCommonFunction(Feedback.this,"Enter proper mobile number",R.drawable.information,null,false,null);	
			}
			else if (feedBackRating.equals("0.0"))
			{
				new MyCommonFunction( Feedback.this ,"Rating should be greater than zero.",R.drawable.information,null,false,null);
			}			
			else
			{
				try 
				{
					if (url==null || url.equals(""))
					{
						new MyCommonFunction( Feedback.this ,"No internet connection.",R.drawable.information,null,false,null);
					}
					else
					{
						// The base URL is joined to "SendFeedback" with no separator, so the base
						// must already end with whatever the path needs.
						String serverUrl=this.url+"SendFeedback";

						// The array order is the format sent to the server: mobile, suggestion,
						// device id, first name, last name, rating text.
						JSONArray arr=new JSONArray();
						arr.put(txt_mobileNumber);
						arr.put(txt_suggestion.trim());

						TelephonyManager tm=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
						// Without READ_PHONE_STATE the permission is requested and nothing is sent
						// in this call.
						if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
						{
							ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
							return;							
						}
						String deviceId;
						try
						{
							// getDeviceId can still throw SecurityException. In that case an empty
							// id is sent instead.
							deviceId=tm.getDeviceId();
						}
						catch(SecurityException e)
						{
							deviceId="";
						}

						arr.put(deviceId);
						arr.put(txt_FirstName.trim());
						arr.put(txt_LastName.trim());
						arr.put(""+floatRatingValue);
						
						ConnectionHttpUrl connectionHttpUrl = new ConnectionHttpUrl();
						// get() waits for the post task to finish. The reply must be a JSON array
						// whose first element is the status.
						String result = connectionHttpUrl.new doPostRequest(arr,null).execute(serverUrl).get();
						JSONArray jArr=new JSONArray(result);
						String status=jArr.getString(0);

						// "E" shows an error. Any status containing "S" clears the name and number
						// fields and shows thanks with Login.class. Any other status shows
						// nothing.
						if(status.equals("E"))
						{
							new MyCommonFunction( Feedback.this ,"Please contact administrator.",R.drawable.error,null,false,null);
						}
						else if(status.contains("S"))
						{
							edt_LastName.setText("");
							edt_FirstName.setText("");
							edt_MobileNumber.setText("");
							new MyCommonFunction( Feedback.this ,"Thank you for your valuable feedback!!!",R.drawable.success,null,true,Login.class);
						}

				}}
				catch (Exception e) {
					// Any failure while posting or parsing, including a reply that is not JSON,
					// ends in this one generic message.
					new MyCommonFunction( Feedback.this ,"Error.",R.drawable.information,null,false,null);	
				}				
			}
		}
		else 
		{
			new MyCommonFunction( Feedback.this ,"No internet connection.",R.drawable.information,null,false,null);	
		}		
	}
	
	/**
	 * Looks up the rating bar and keeps floatRatingValue in step with every rating change.
	 */
	public void addListenerOnRatingBar() 
	{
		rating_SoftwareQuality = (RatingBar) findViewById(R.id.rating_feedback_SoftwareQuality);
		rating_SoftwareQuality.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,	boolean fromUser) {
				floatRatingValue = rating;	
			
			}
		});
	}
	
		@Override
	public void onBackPressed() 
	{
		// Back works only in the first step. There it finishes normally and then starts Login with
		// the given flag. In the second step it is ignored.
		if (!nextButtonIsClick.equalsIgnoreCase("Ok"))
		{
			super.onBackPressed();
			Intent in=new Intent();
			in.setClass(getBaseContext(), Login.class);
			in.setFlags(0x04000000);
			startActivity(in);
		}		
	}	
}
