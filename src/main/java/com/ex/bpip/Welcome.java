/*
 * Acts as the entry screen. When the FarmerDetails table holds more than one row, it goes straight
 * to Login; otherwise it offers a read-me dialog, account creation and a context menu with Change
 * Device and Restore. Both menu actions open the change_device_restore dialog and start a
 * connection-check service: ConnectionUrl227 first, or ConnectionUrl170 when C2 is picked. The
 * service reports back through handler1, which stores a base url in a shared field and enables the
 * send button unless the check failed. The send button posts a JSON array to url plus a service
 * name and shows a message chosen by the first element of the JSON reply.
 */
package com.ex.bpip;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.telephony.TelephonyManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.Toast;

import connection.ConnectionHttpUrl;
import connection.ConnectionUrl170;
import connection.ConnectionUrl227;

import org.json.JSONArray;

public class Welcome extends Activity {

	/**
	 * myDialog is rebuilt by both changeDevice and restoreData, so it always refers to whichever
	 * of the two dialogs was opened last.
	 */
	private Dialog myDialog, myDialog1;
	/**
	 * Filled in by changeDevice and read by clickChangeDevice; restoreData uses its own local
	 * username field instead.
	 */
	private EditText edt_Username, edt_ContactNo;
	private Button btn_SendRequest,btn_forget;
	private ImageView iv_connectImage;
	private TableRow tr_redOrGreen;
	/**
	 * Base address prefix written by handler1 and reset to "" whenever a new connection check
	 * starts; service names such as ChangeDevice are appended to it.
	 */
	String url;
	MyCommonFunction myCommonFunction;
	/**
	 * Item ids used both when the context menu is built and when a selected item is dispatched.
	 */
	final int MENU_CHANGE_DEVICE = 1,MENU_RESTORE=2;
	int restoreFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		myCommonFunction = new MyCommonFunction(this);
		
		// Counts the FarmerDetails rows to decide whether this screen is needed at all.
		Table myTable=new Table(getApplicationContext());
		
		String sql = "SELECT * FROM FarmerDetails";
		int TotalLogInUsers = myTable.getRowCount(sql);
			
		// With zero or one row the welcome screen stays; with two or more the activity finishes
		// and Login is started in its place.
		if(TotalLogInUsers > 1)
        {
				Intent myIntent = new Intent();
	    		myIntent.setClass(getBaseContext(), Login.class);
	    		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		finish();
	    		startActivity(myIntent);
	    		
        }
			
	}

	public void readMe(View view) {
		try {

			// All five buttons share the single img_Report view, so each click replaces the
			// picture shown in the same spot instead of opening a new one.
			myDialog1 = new Dialog(this);
			myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			myDialog1.setContentView(R.layout.introduction);
			final ImageView img_Report = (ImageView) myDialog1
					.findViewById(R.id.img_intro_report);

			final Button btn_dailyEntry = (Button) myDialog1
					.findViewById(R.id.btn_intro_daily);
			final Button btn_weeklyReport = (Button) myDialog1
					.findViewById(R.id.btn_intro_weekly);
			final Button btn_batchDetails = (Button) myDialog1
					.findViewById(R.id.btn_intro_batchDetails);
			final Button btn_batchPerformance = (Button) myDialog1
					.findViewById(R.id.btn_intro_BatchPerformance);
			final Button btn_consolidateProfitLoss = (Button) myDialog1
					.findViewById(R.id.btn_intro_ProfitLoss);

			btn_dailyEntry.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					img_Report
							.setImageResource(R.drawable.report_dailyentry);
				}
			});

			btn_weeklyReport.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					img_Report.setImageResource(R.drawable.report_weekly);
				}
			});

			btn_batchDetails.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					img_Report.setImageResource(R.drawable.report_batchdetail);
				}
			});

			btn_batchPerformance.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					img_Report
							.setImageResource(R.drawable.report_batchper);
				}
			});

			btn_consolidateProfitLoss
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							img_Report
									.setImageResource(R.drawable.report_consolidate_profit_loss);
						}
					});

			myDialog1.show();

		} catch (Exception e) {
			// Any failure while building the dialog is shown as a short toast, prefixed with
			// "==>", instead of crashing the activity.
			Toast.makeText(getApplicationContext(),
					"==>" + e.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}

	}

	public void createNewAccount(View view) {
		// FLAG_ACTIVITY_CLEAR_TOP is set and this activity finishes, so AccountCreation replaces
		// the welcome screen.
		Intent myIntent = new Intent();
		myIntent.setClass(getBaseContext(), AccountCreation.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(myIntent);
		finish();
	}
	
	public void welcomeMenu(View view) {
		
		// The view has to be registered before openContextMenu, or no context menu is created for
		// it.
		registerForContextMenu(view);
		openContextMenu(view);

	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {

		menu.setHeaderTitle("Select");
		menu.add(0, MENU_CHANGE_DEVICE, 0, "Change Device");
		menu.add(0, MENU_RESTORE, 0, "Restore");

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Ids 1 and 2 match the items added in onCreateContextMenu; any other id falls through to
		// the superclass only.
		switch (item.getItemId()) {

		case MENU_CHANGE_DEVICE:
			changeDevice();
			break;
		case MENU_RESTORE:
			restoreData();
			break;
		}

		return super.onContextItemSelected(item);
	}

	public void changeDevice()
	{
		// The views looked up below are stored in activity fields, so handler1 and
		// clickChangeDevice act on this dialog's widgets.
		myDialog=new Dialog(Welcome.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.change_device_restore);
		
		edt_Username=(EditText)myDialog.findViewById(R.id.edt_secure_username);
		edt_ContactNo=(EditText)myDialog.findViewById(R.id.edt_secure_contactNo);
		
		btn_SendRequest=(Button)myDialog.findViewById(R.id.btn_secure_sendRequest);
		iv_connectImage=(ImageView)myDialog.findViewById(R.id.img_redOrGreen);
		tr_redOrGreen=(TableRow)myDialog.findViewById(R.id.tr_redOrGreen);
		
		//Check connection of url227
		Intent requestIntent = new Intent(Welcome.this,ConnectionUrl227.class);
		Messenger messenger = new Messenger(handler1);
		requestIntent.putExtra("handler1", messenger);
		startService(requestIntent);
		
		
		RadioGroup rg = (RadioGroup)myDialog.findViewById(R.id.radioGroup_Url);
		// Each change of selection clears url, blanks the status image and disables sending until
		// the newly started check answers through handler1.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rg = (RadioButton)group.findViewById(checkedId);
				url = "";
				iv_connectImage.setImageResource(0);
				btn_SendRequest.setEnabled(false);
				
				if(rg.getText().equals("C1"))
				{
					url227(); 
				}
				else if (rg.getText().equals("C2"))
				{
					url170();
				}
			}
		});
		
		btn_SendRequest.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickChangeDevice();
				
			}
		});
		
		Button btn_Cancel=(Button)myDialog.findViewById(R.id.btn_secure_cancel);
		btn_Cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				myDialog.dismiss();		
			}
		});
		
		// Not cancelable, so the dialog closes only through its Cancel button or the message
		// dialogs, not through back or an outside touch.
		myDialog.setCancelable(false);
		myDialog.show();
		
	}
	
	/**
	 * url227 and url170 differ only in the service class they start; both reply to handler1
	 * through the Messenger stored under the "handler1" extra.
	 */
	public void url227()
	{	
		url="";
		Intent requestIntent = new Intent(Welcome.this,ConnectionUrl227.class);
		Messenger messenger = new Messenger(handler1);
		requestIntent.putExtra("handler1", messenger);
		startService(requestIntent);
	}
	
	public void url170()
	{	
		url="";
		Intent requestIntent = new Intent(Welcome.this,ConnectionUrl170.class);
		Messenger messenger = new Messenger(handler1);
		requestIntent.putExtra("handler1", messenger);
		startService(requestIntent);
	}
	
	/**
	 * Expects the "Result" string in the form status##url. For example "FAIL##base" gives status
	 * "FAIL" and url "base", shows the red image and keeps sending disabled. Any other status
	 * shows green and enables the button.
	 */
	Handler handler1 = new Handler()
	{
		public void handleMessage(Message msg)
		{
			String res = msg.getData().getString("Result");
			super.handleMessage(msg);
			String[] resultArray = res.split("##");
			
			String status =resultArray[0];
			url=resultArray[1];
			
				//Failed
				if(status.equals("FAIL"))
				{
					iv_connectImage.setImageResource(R.drawable.red);
					btn_SendRequest.setEnabled(false);
					
				}
				else
				{
					btn_SendRequest.setEnabled(true);
					iv_connectImage.setImageResource(R.drawable.green);
				}
				
		}
		
	};
	
	/**
	 * The button is disabled for the length of the request and enabled again at the end, whether
	 * the request succeeded or threw.
	 */
	public void clickChangeDevice()
	{
		btn_SendRequest.setEnabled(false);
		try
		{
			ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected())
			{
				tr_redOrGreen.setVisibility(View.VISIBLE);
			
				String username=edt_Username.getText().toString();
				String contactNo=edt_ContactNo.getText().toString();
				
				// Both fields must be non-empty, and the contact number must have at least 10
				// characters. For example, "98765" has 5 characters and gets the check-number
				// message.
				if(username.length()==0 || contactNo.length()==0 )
				{
					new MyCommonFunction(Welcome.this,"Fill all data.",R.drawable.information,null,false,null);
					
				}
				else if(contactNo.length()<10)
				{
					new MyCommonFunction(Welcome.this,"Please check contact number.",R.drawable.information,null,false,null);
				}
				else
				{
					// The inputs are cleared before the request is sent, so the user retypes them
					// after any rejected attempt.
					edt_Username.setText("");
					edt_ContactNo.setText("");
					//change device
					
					String serviceName="ChangeDevice";
				 	// The endpoint is the url supplied by handler1 followed by "ChangeDevice", so
				 	// the result depends on the last connection check.
				 	serviceName=url+serviceName;
				 	
				 	// Get IMEI Number
					TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					String imeiNo ="";
					// From Android M onward the IMEI comes from TelephonyManager and needs
					// READ_PHONE_STATE. Older versions use MyCommonFunction.getImeiNumber.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
					{
						if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
						{
							// Returning here skips the re-enable at the end of the method, so the
							// send button stays disabled.
							return ;
						}
						else
						{
							imeiNo = tm.getImei(); 
						}
					}
					else
					{
						imeiNo = myCommonFunction.getImeiNumber();
					}
					
					
					
					// The payload order is username, contact number, IMEI; restoreInBackground
					// sends a different order.
					JSONArray jArray=new JSONArray();

					jArray.put(username);
					jArray.put(contactNo);
					jArray.put(imeiNo);

					ConnectionHttpUrl connectionHttpUrl = new ConnectionHttpUrl();
					ConnectionHttpUrl.doPostRequest dd = connectionHttpUrl.new doPostRequest(jArray, null);
					String result = dd.execute(serviceName).get();
					JSONArray resultArray = new JSONArray(result);
					// Only the first element of the reply is inspected, as a status code. SUC
					// passes true and Login.class to MyCommonFunction, the error codes pass
					// myDialog instead, and "Exception" or any unknown code shows nothing.
					String Success = resultArray.getString(0);

					if (Success.equals("Exception")) {

					} else if (Success.equals("FAIL")) {
						new MyCommonFunction(Welcome.this,"Sorry your account is not active",R.drawable.error,myDialog,false,null);
					} else if (Success.equals("SUC")) {
						new MyCommonFunction(Welcome.this,"Your request completed successfully.",R.drawable.success,null,true,Login.class);
					} else if (Success.equals("DUP")){
						new MyCommonFunction(Welcome.this,"Sorry you are using same device",R.drawable.error,myDialog,false,null);
					}
					else if(Success.equals("EXIST")){
						new MyCommonFunction(Welcome.this,"Sorry you are trying to access another user data.",R.drawable.error,myDialog,false,null);
					}

				}
				
				
				
			}
			else // end if(con internet presented)
            {
            		// Without an active connection the status row is hidden and the request is not
            		// attempted.
            		tr_redOrGreen.setVisibility(View.GONE);
            		new MyCommonFunction(Welcome.this,"No internet connection.",R.drawable.error,null,false,null);
            }
			
		}//try
		catch(Exception e)
		{
			new MyCommonFunction(Welcome.this,"Error.",R.drawable.error,null,false,null);		
		}
		btn_SendRequest.setEnabled(true);
	}
	
	public void restoreData()
	{
		// This reuses the change-device layout but hides the contact row and relabels the send
		// button. It also reassigns the shared view fields, so handler1 now updates this dialog.
		myDialog=new Dialog(Welcome.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.change_device_restore);
		TableRow tr_contact = (TableRow) myDialog.findViewById(R.id.tr_secure_contactNo);
		tr_contact.setVisibility(View.GONE);
		// This local field shadows the edt_Username field, so clickChangeDevice does not see what
		// is typed here.
		final EditText edt_Username=(EditText)myDialog.findViewById(R.id.edt_secure_username);
		
		iv_connectImage=(ImageView)myDialog.findViewById(R.id.img_redOrGreen);
		tr_redOrGreen=(TableRow)myDialog.findViewById(R.id.tr_redOrGreen);
		
		//Check connection of url227
		Intent requestIntent = new Intent(Welcome.this,ConnectionUrl227.class);
		Messenger messenger = new Messenger(handler1);
		requestIntent.putExtra("handler1", messenger);
		startService(requestIntent);
		
		btn_SendRequest=(Button)myDialog.findViewById(R.id.btn_secure_sendRequest);
		btn_forget = (Button)myDialog.findViewById(R.id.btn_secure_forget);
		
		btn_SendRequest.setText("Restore?");
		
		RadioGroup rg = (RadioGroup)myDialog.findViewById(R.id.radioGroup_Url);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rg = (RadioButton)group.findViewById(checkedId);
				url = "";
				iv_connectImage.setImageResource(0);
				btn_SendRequest.setEnabled(false);
				
				if(rg.getText().equals("C1"))
				{
					url227(); 
				}
				else if (rg.getText().equals("C2"))
				{
					url170();
				}
			}
		});
		
		btn_SendRequest.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				try
				{
					ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
					if (netInfo != null && netInfo.isConnected())
					{
						tr_redOrGreen.setVisibility(View.VISIBLE);
					
						String username=edt_Username.getText().toString();
						
						// Only the username is required here; the contact number is not asked for.
						if(username.length()==0 )
						{
							new MyCommonFunction(Welcome.this,"Enter username.",R.drawable.information,myDialog,false,null);
						}
						else
						{
							edt_Username.setText("");
							// The dialog is cancelled before the restore request runs, so the
							// outcome is reported by the message dialogs rather than inside this
							// one.
							myDialog.cancel();
							//restore data
							
							// Get IMEI Number
							TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
							String imeiNo ="";
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
							{
								if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
								{
									return ;
								}
								else
								{
									imeiNo = tm.getImei(); 
								}
							}
							else
							{
								imeiNo = myCommonFunction.getImeiNumber();
							}
							
							restoreInBackground(username , imeiNo);
							
						}
						
						
						
					}
					else // end if(con internet presented)
		            {
		            		tr_redOrGreen.setVisibility(View.GONE);
		            		new MyCommonFunction(Welcome.this,"No internet connection.",R.drawable.error,myDialog,false,null);
		            }
					
				}//try
				catch(Exception e)
				{
					new MyCommonFunction(Welcome.this, "Error.",R.drawable.error,myDialog,false,null);		
				}
				
			}
		});
		
		// This only shows an informational message; it sends no request.
		btn_forget.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new MyCommonFunction(null,"For UserName,click on menu bar, go to ' Get UserName'.",R.drawable.information,myDialog,false,null);
				
			}
		});
		
		Button btn_Cancel=(Button)myDialog.findViewById(R.id.btn_secure_cancel);
		btn_Cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) 
			{
				myDialog.dismiss();		
			}
		});
		myDialog.show();
	}
	
	/**
	 * Posts [imei, username] to url plus "RestoreData" and reads the status from the first element
	 * of the reply. "Exception" and "Empty" produce error messages. Any other value is treated as
	 * restore data and handed to DataRestoreProcess, whose "success" or other result picks the
	 * final message.
	 */
	public int restoreInBackground(String username,String imei)
	{
	       
		try
		{
	        String serviceName="RestoreData";
	        serviceName=url+serviceName;
			
			JSONArray jArray=new JSONArray();
			
			jArray.put(imei);
			jArray.put(username);
			
			ConnectionHttpUrl connectionHttpUrl = new ConnectionHttpUrl();
			ConnectionHttpUrl.doPostRequest dd = connectionHttpUrl.new doPostRequest(jArray, null);
	        String result = dd.execute(serviceName).get();
	        JSONArray resultArray = new JSONArray(result);
	        String Success = resultArray.getString(0);
	        
	        if (Success.equals("Exception"))
			{
				new MyCommonFunction(Welcome.this,"Please contact administrator.",R.drawable.error,null,false,null);
	        }
			else if (Success.equals("Empty"))
			{
				new MyCommonFunction(Welcome.this,"Data not available.",R.drawable.error,null,false,null);
	        }
			else
			{
	        	String sucessORfail = myCommonFunction.DataRestoreProcess(Success);
	        	if(sucessORfail.equals("success"))
	        	{
		        	new MyCommonFunction(Welcome.this,"Data restored successfully",R.drawable.success,null,true,Login.class);
	        	}
	        	else
	        	{
	        		// Both the success and failure outcomes pass true and Login.class to
	        		// MyCommonFunction.
	        		new MyCommonFunction(Welcome.this,"Data restore failed",R.drawable.success,null,true,Login.class);
	        	}
	        	
	        }
	     }
	    catch(Exception e)
	    {
	    	// Network, JSON or restore errors end here as a long toast; no message dialog is shown
	    	// in that case.
	    	Toast.makeText(getApplicationContext(), "Something went wrong!",Toast.LENGTH_LONG).show();
	    }
		
		return restoreFlag;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
}
