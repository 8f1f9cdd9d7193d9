/*
 * Callback receiving the server's reply text, or null if registration failed.
 */
package fenvodor.in.afrikaans.gcm;

public interface RegistrationListener {
    void onResult(String result);
}
