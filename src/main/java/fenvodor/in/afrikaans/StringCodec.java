/*
 * Turns Base64 text into bytes with Android's decoder, using default flags, and rethrows malformed
 * input as a checked IOException so callers must handle it.
 */
package fenvodor.in.afrikaans;

import android.util.Base64;

import java.io.IOException;

/**
 * Decodes the Base64 form in which the stored texts are kept.
 */
class StringCodec {

    static byte[] decode(String encoded) throws IOException {
        try {
            return Base64.decode(encoded, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
