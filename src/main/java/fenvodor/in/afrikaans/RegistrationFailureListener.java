/*
 * Reports a failure passed to a() as a "Register FCM" / "Fail" tracking event whose label carries
 * the exception's message.
 */
package fenvodor.in.afrikaans;

class RegistrationFailureListener implements b.c.a.a.f.c {

    final AdController ads;

    RegistrationFailureListener(AdController ads) {
        this.ads = ads;
    }

    @Override
    public void a(Exception e) {
        ads.trackEvent("Register FCM", "Fail", "Error: " + e.getMessage());
    }
}
