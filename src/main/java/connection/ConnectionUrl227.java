/*
 * Tests connectivity to a server's CbfTest endpoint for the component that started this service.
 * The base URL comes from the bpip.server system property or a built-in default. The first string
 * of the JSON array returned by the post becomes the result, sent back under the Result key
 * through the handler1 Messenger.
 */
package connection;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import org.json.JSONArray;

public class ConnectionUrl227 extends IntentService
{
    Messenger messenger;
    Message msg;
    String result="FAIL";
    String finalResult,link;
    public ConnectionUrl227()
    {
        super("myintentservice");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // Reset per intent because the field keeps its value between requests handled by the same
        // instance.
        result="FAIL";
        try
        {
            final String baseUrl = System.getProperty("bpip.server", "http://203.0.113.10/A-CbfOffline/");
            link=baseUrl;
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
            // A failed request or an unparsable reply leaves result at FAIL, so the caller still
            // receives FAIL##baseUrl.
            finalResult = result+"##"+link;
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
