/*
 * Runnable that selects list position verseNumber in the Verses list so that the list scrolls to
 * it.
 */
package fenvodor.in.afrikaans;

//scroll to the selected verse
class ScrollToVerse implements Runnable {
    final Verses verses;

    ScrollToVerse(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void run() {
        verses.verseList.setSelection(verses.verseNumber);
    }
}
