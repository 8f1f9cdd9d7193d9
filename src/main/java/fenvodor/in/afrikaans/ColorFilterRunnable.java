/*
 * Runnable that tints the sound icon of the Verses screen with the primary colour when it runs.
 */
package fenvodor.in.afrikaans;

class ColorFilterRunnable implements Runnable {
    final Verses.UtteranceCallback host;

    ColorFilterRunnable(Verses.UtteranceCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The Verses activity is reached through the callback's verses field.
        Verses verses = host.verses;
        verses.soundIcon.setColorFilter(verses.getResources().getColor(R.color.colorPrimary));
    }
}
