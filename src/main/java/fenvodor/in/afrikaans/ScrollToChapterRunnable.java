/*
 * When run, selects position selectedBookId minus 2 in the main book list; a selected book id of
 * 10 selects row 8.
 */
package fenvodor.in.afrikaans;

class ScrollToChapterRunnable implements Runnable {
    final MainActivity activity;

    /**
     * @param activity master class
     */
    ScrollToChapterRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bookListView.setSelection(activity.selectedBookId - 2);
    }
}
