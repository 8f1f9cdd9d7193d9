/*
 * Success callback that receives a result object and reads an ID from it with a(). It stores that
 * ID under "registration_id", together with the app version code, in the AdController's
 * preferences. It then passes the ID to GcmRegistrar. The registrar reports back to
 * FcmRegisterCallback, which reaches the controller through this object's ads field.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.content.SharedPreferences;

import fenvodor.in.afrikaans.gcm.GcmRegistrar;

class InstanceIdSuccessListener implements b.c.a.a.f.d<com.google.firebase.iid.a_2> {

    final AdController ads;

    InstanceIdSuccessListener(AdController ads) {
        this.ads = ads;
    }

    @Override
    public void a(com.google.firebase.iid.a_2 instanceIdResult) {
        // Get the ID to be used for registration
        String mRegistrationId = instanceIdResult.a();

        final GcmRegistrar gcmRegistrar = new GcmRegistrar();
        Context context = ads.context;
        int appVersion = ads.config.getVersionCode();

        SharedPreferences prefs = ads.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("registration_id", mRegistrationId);
        editor.putInt("appVersion", appVersion);
        // apply() writes to disk asynchronously, so the values are in memory but may not yet be
        // saved when register is called below.
        editor.apply();

        gcmRegistrar.getInstance(context).register(
                mRegistrationId, new FcmRegisterCallback(this));
    }
}
