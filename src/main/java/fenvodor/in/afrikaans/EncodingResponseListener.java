/*
 * Volley listener that re-reads a string response as UTF-8 and hands the result to the owner's
 * saveJsonSettings.
 */
package fenvodor.in.afrikaans;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

class EncodingResponseListener implements com.android.volley.Response.Listener<String> {
    final Opgeslaan owner;

    EncodingResponseListener(Opgeslaan owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        String responseEncoding = "iso8859-1";
        try {
            // Encoding as ISO-8859-1 turns each char back into one byte, and decoding as UTF-8
            // rebuilds multibyte characters: Ã© becomes é.
            String responseUtf8 = URLDecoder.decode(URLEncoder.encode(response, responseEncoding), "UTF-8");
            owner.saveJsonSettings(responseUtf8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
