/*
 * Stands in for TextToSpeech in tests that load it as a shadow; both speak overloads pass through
 * to the stock shadow except when the text is null.
 */
package fenvodor.in.afrikaans;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashMap;

/**
 * Robolectric's speech engine, which fails on a null text; a real engine refuses it with ERROR
 * and leaves its queue alone, which the app's read-aloud relies on.
 */
@Implements(TextToSpeech.class)
public class SpeechEngine extends ShadowTextToSpeech {

    @Implementation
    protected int speak(String text, int queueMode, HashMap<String, String> params) {
        // Returning before super keeps a null out of the spoken-text list and leaves the queue
        // untouched.
        return text == null ? TextToSpeech.ERROR : super.speak(text, queueMode, params);
    }

    @Implementation
    protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
        // Applies the same null check to the Bundle overload that takes an utterance id.
        return text == null ? TextToSpeech.ERROR : super.speak(text, queueMode, params, utteranceId);
    }
}
