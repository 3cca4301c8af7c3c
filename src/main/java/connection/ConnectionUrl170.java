/*
 * Probes a server's CbfTest endpoint and reports the outcome to whoever started the service.
 * onHandleIntent posts a one-element JSON array there and reads the first string of the JSON array
 * reply. It returns that string joined by "##" to the base URL, through the Messenger found under
 * the handler1 extra.
 */
package connection;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import org.json.JSONArray;

public class ConnectionUrl170 extends IntentService
{
    Messenger messenger;
    Message msg;
    String result="FAIL";
    String finalResult,link;
    public ConnectionUrl170()
    {
        super("myintentservice");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // Fields outlive a single intent, so this reset keeps an earlier success from being
        // reported after a later failure.
        result = "FAIL";
        try {   final String baseUrl = System.getProperty("bpip.server", "http://203.0.113.10/A-CbfOffline/");
            link = baseUrl;
            messenger = (Messenger) intent.getExtras().get("handler1");
            msg = Message.obtain();
            String testUrl = baseUrl + "CbfTest";
            JSONArray jb = new JSONArray();
            jb.put("No data");
            ConnectionHttpUrl c = new ConnectionHttpUrl();
            JSONArray ja = new JSONArray(c.new doPostRequest(jb, null).execute(testUrl).get());
            result = ja.getString(0);
            finalResult = result+"##"+link;
        }
        catch(Exception e)
        {
            // Any failure before the reply is read leaves result at FAIL, giving FAIL## followed
            // by the base URL.
            finalResult=result+"##"+link;
        }
        Bundle bundle = new Bundle();
        bundle.putString("Result",finalResult);
        msg.setData(bundle);
        try
        {
            messenger.send(msg);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
