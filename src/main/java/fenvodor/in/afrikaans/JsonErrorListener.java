package fenvodor.in.afrikaans;

/**
 * Only records the failure as an event; nothing is retried or shown.
 */
class JsonErrorListener implements b.a.a.s.a_2 {
    final Opgeslaan owner;

    JsonErrorListener(Opgeslaan owner) {
        this.owner = owner;
    }

    @Override
    public void a(b.a.a.x error) {
        owner.ads.trackEvent("Json", "Read", "Error: " + error);
    }
}
