package fenvodor.in.afrikaans;

class RegistrationFailureListener implements b.c.a.a.f.c {

    final AdController appHelper;

    RegistrationFailureListener(AdController appHelper) {
        this.appHelper = appHelper;
    }

    @Override
    public void a(Exception e) {
        appHelper.trackEvent("Register FCM", "Fail", "Error: " + e.getMessage());
    }
}
