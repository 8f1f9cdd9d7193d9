/*
 * In-app purchase screen built on the anjlab BillingProcessor. onCreate reads the product and
 * merchant ids from resources, disables the buy button when the "bedRywesed" flag is already set,
 * and connects the buy and brand views to listener classes. Results from the purchase flow arrive
 * in onActivityResult, which offers them to the processor first. A completed purchase stores a
 * receipt string, sets "bedRywesed" to true, calls fetchInstanceId on the AdController, tracks the
 * result and shows a success dialog that cannot be cancelled; its button is handled by
 * RestartClickListener.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class Subscription extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * merchantId and productId are static, so they are shared by all instances and overwritten
     * each time onCreate runs.
     */
    private static String merchantId;
    private boolean alreadyPurchased;
    static String productId;
    boolean initialized;

    AppCompatActivity self;

    BillingProcessor billing;

    Context context;

    private Button buyButton;
    private SharedPreferences prefs;
    AppHelper utils;
    private AdController ads;

    private String androidId;

    /**
     * The dialog is built on the application context from Bible.getInstance(), not on this
     * activity. Because it cannot be cancelled, the back key does not close it; only the reload
     * button's listener, which receives the dialog, can act on it.
     */
    private void showSuccessDialog() {
        Dialog successDialog = new Dialog(context);
        successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout dialogLayout = (RelativeLayout)
                inflater.inflate(R.layout.subs_success, null);
        Button reset = (Button) dialogLayout.findViewById(
                R.id.subscription_reload_button);
        reset.setOnClickListener(new RestartClickListener(this, successDialog));
        successDialog.setContentView(dialogLayout);
        successDialog.setCancelable(false);
        successDialog.show();
    }

    // Activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the result belongs to the billing flow; only
        // results it does not handle reach the superclass.
        if (!billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        context = Bible.getInstance();

        // Assign the activity as self
        self = this;

        // Initialize the helpers
        utils = new AppHelper();
        ads = new AdController();

        productId = getResources().getString(R.string.product_id);
        merchantId = getResources().getString(R.string.merchant_id);
        prefs = getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
        // Opgeslaan.saveJsonSettings also writes this flag from the server's "run" value, and
        // onProductPurchased sets it, so either one can disable the buy button.
        alreadyPurchased = prefs.getBoolean("bedRywesed", false);
        androidId = android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        // Save removeAds
        int removeAds = 1;
        // This value is written on every create, before and whether or not a purchase happens.
        prefs.edit().putInt("removeAds", removeAds).apply();

        // Passing this activity as the handler routes the processor's callbacks to the methods of
        // this class.
        billing = new BillingProcessor(
                this, "YOUR_LICENSE_KEY",
                merchantId,
                this);

        billing.c();

        buyButton = (Button) findViewById(R.id.buy);
        // The click listener is still attached below even when the button is disabled.
        if (alreadyPurchased) {
            buyButton.setEnabled(false);
        }

        buyButton.setOnClickListener(new PurchaseClickListener(this));

        TextView external = (TextView) findViewById(R.id.brAndkoring);
        external.setOnClickListener(new BrandClickListener(this));
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // String concatenation turns a null error into "Error: null" instead of throwing.
        ads.trackEvent("Subscription", "Result", "Error: " + error);
        Toast.makeText(getApplicationContext(), getResources()
                .getString(R.string.subscribe_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProductPurchased(String s, TransactionDetails details) {

        // Nothing happens when details is null: no receipt, no flag and no dialog.
        if (details != null) {
            // This local productId hides the static field, so the static value is not updated by a
            // purchase.
            String transactionDate, purchaseDate, orderId, productId;
            long timeStamp = details.e.c.d.getTime();

            transactionDate = details.e.c.g_3;
            purchaseDate = String.valueOf(details.e.c.d);
            orderId = details.e.b;
            productId = s;

            // Build a single string out of the purchase info
            String receipt = androidId + "|" +
                    productId + "|" +
                    transactionDate + "|" +
                    purchaseDate + "|" +
                    String.valueOf(timeStamp) + "|" +
                    orderId;

            SharedPreferences.Editor editor = prefs.edit();
            // The receipt goes through utils.toCharCodes before storage; the flag is set in the
            // same apply.
            editor.putString("purchaseInfo", utils.toCharCodes(receipt));
            editor.putBoolean("bedRywesed", true);
            editor.apply();

            // Register the instance ID and track the purchase
            ads.fetchInstanceId();
            ads.trackEvent("Subscription", "Result", "Success");

            showSuccessDialog();
        }
    }

    @Override
    public void c() {
        // Do nothing
    }

    @Override
    public void d() {
        this.initialized = true;
    }

    @Override
    public void onDestroy() {
        // billing is null only if onCreate stopped before the processor was built.
        if (billing != null) {
            billing.g();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Respond to a click on the 'Up' arrow button in the app bar
            case android.R.id.home:
                // The Up arrow is treated like the back key, and returning true keeps the
                // superclass from handling it as well.
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
