/*
 * Ends the registration chain: when the registrar calls back, it logs a "Register FCM" / "Ok"
 * event through the AdController held by the InstanceIdSuccessListener, and it does not use the
 * response text.
 */
package fenvodor.in.afrikaans;

import fenvodor.in.afrikaans.gcm.RegistrationListener;

class FcmRegisterCallback implements RegistrationListener {

    final InstanceIdSuccessListener registration;

    FcmRegisterCallback(InstanceIdSuccessListener registration) {
        this.registration = registration;
    }

    @Override
    public void onResult(String response) {
        registration.ads.trackEvent("Register FCM", "Ok", "Fine");
    }
}
