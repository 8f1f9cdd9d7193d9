/*
 * Sends the device's push token and a profile of the app install to the server. register starts a
 * RegisterTask: its background step reads stored purchase and ad preferences, builds a JSON body
 * and POSTs it. Its completion step then hands the reply text to the listener on the main thread.
 * The reply is null whenever any step fails, since every exception is caught and only printed.
 */
package fenvodor.in.afrikaans.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import fenvodor.in.afrikaans.Bible;
import fenvodor.in.afrikaans.R;
import fenvodor.in.afrikaans.AppHelper;

import java.io.IOException;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class GcmRegistrar {
    private GcmRegistrar instance;
    private Context mContext;

    public GcmRegistrar() {
    }

    /**
     * Records the context on this object and creates the held instance on the first call; later
     * calls on the same object return that same instance.
     */
    public GcmRegistrar getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new GcmRegistrar();
        }

        return instance;
    }

    public void register(String token, RegistrationListener listener) {
        //asynctask
        new RegisterTask(token, listener).execute();
    }

    // posts the registration to the server through a background thread
    static class RegisterTask extends AsyncTask<String, Void, String> {
        private final RegistrationListener listener;
        private String regId;

        public RegisterTask(String regId, RegistrationListener listener) {
            this.regId = regId;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(String... args) {
            // The context comes from Bible rather than from the registrar, so the task holds no
            // reference to its caller.
            Context context = Bible.getInstance();
            SharedPreferences prefs = context.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
            String purchaseInfo = prefs.getString("purchaseInfo", "");
            int removeAds = prefs.getInt("removeAds", 0);

            String httpServerURL = context.getResources().getString(R.string.server_url) + "push";

            new RegisterParams();
            String response = null;
            AppHelper mAppInfo = new AppHelper();

            if (!httpServerURL.endsWith("\\") && !httpServerURL.endsWith("/")) {
                httpServerURL += "/";
            }
            if (!httpServerURL.startsWith("http://") && !httpServerURL.startsWith("https://")) {
                httpServerURL = "https://" + httpServerURL;
            }
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("gcm_regid", regId);
                jsonObj.put("name", mAppInfo.getDeviceName());
                jsonObj.put("package", context.getPackageName());
                jsonObj.put("version", mAppInfo.getOsVersion());
                jsonObj.put("language", Locale.getDefault().toString());
                jsonObj.put("country", mAppInfo.getCountryCode());
                // Version code and name are fixed literals sent with every registration, not read
                // from the package.
                jsonObj.put("ver_code", 4);
                jsonObj.put("ver_name", "4.0");
                jsonObj.put("source", mAppInfo.getInstallerPackage());
                jsonObj.put("billing", purchaseInfo);
                jsonObj.put("fb", mAppInfo.getFacebookFlag());
                jsonObj.put("ads", removeAds);

                StringEntity data;

                BasicHttpParams params = new BasicHttpParams();
                // Connect and read timeouts are each 10 seconds, so an unresponsive server makes
                // the task return null instead of hanging.
                HttpConnectionParams.setConnectionTimeout(params, 10000);
                HttpConnectionParams.setSoTimeout(params, 10000);
                HttpClient httpClient = new DefaultHttpClient(params);

                data = new StringEntity(jsonObj.toString());
                data.setContentType(new BasicHeader("Content-Type", "application/json"));

                String fullUrl = httpServerURL + "api-user/";
                HttpPost httpPost = new HttpPost(fullUrl);
                httpPost.setEntity(data);

                HttpResponse httpResponse = httpClient.execute(httpPost);

                try {
                    // A failure reading the body leaves response null and is logged apart from
                    // failures in building or sending the request.
                    response = EntityUtils.toString(httpResponse.getEntity());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String mResponse) {
            // Runs on the main thread; the listener must accept null, which it gets on any
            // failure.
            listener.onResult(mResponse);
            cancel(true);
        }

    }
}
