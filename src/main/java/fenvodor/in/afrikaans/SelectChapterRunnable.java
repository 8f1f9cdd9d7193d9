/*
 * Scrolls the Chapters grid to the item whose index equals lastChapter; that string must parse as
 * an integer, or run throws.
 */
package fenvodor.in.afrikaans;

class SelectChapterRunnable implements Runnable {
    final Chapters chapters;
    SelectChapterRunnable(Chapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void run() {
        chapters.chaptersGrid.setSelection(Integer.parseInt(chapters.lastChapter));
    }
}
