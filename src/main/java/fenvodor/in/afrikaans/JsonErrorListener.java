/*
 * Volley error handler that only reports the failure, with the error's text, as a Json/Read event
 * through the owner's ads tracker.
 */
package fenvodor.in.afrikaans;

class JsonErrorListener implements com.android.volley.Response.ErrorListener {
    final Opgeslaan owner;

    JsonErrorListener(Opgeslaan owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        owner.ads.trackEvent("Json", "Read", "Error: " + error);
    }
}
