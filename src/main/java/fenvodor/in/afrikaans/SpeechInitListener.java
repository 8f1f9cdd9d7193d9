/*
 * Finishes text-to-speech setup for Verses once the engine reports its status; only a successful
 * start enables speech and applies the stored language, pitch and rate.
 */
package fenvodor.in.afrikaans;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class SpeechInitListener implements TextToSpeech.OnInitListener {
    final Verses verses;

    SpeechInitListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onInit(int status) {
        // Any other status leaves ttsEnabled unchanged and the engine unconfigured.
        if (status == TextToSpeech.SUCCESS) {
            verses.ttsEnabled = true;
            verses.tts.setLanguage(new Locale(verses.ttsLanguage));
            // audioPitch sets the pitch and audioSpeed the rate, where 1.0 is normal.
            verses.tts.setPitch((float) verses.audioPitch);
            verses.tts.setSpeechRate((float) verses.audioSpeed);
        }
    }
}
