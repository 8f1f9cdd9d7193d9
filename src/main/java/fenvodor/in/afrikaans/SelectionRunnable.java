/*
 * Scrolls the chapter grid so that the position equal to the lastRead number is selected.
 */
package fenvodor.in.afrikaans;

class SelectionRunnable implements Runnable {
    final ChapterMenu picker;

    SelectionRunnable(ChapterMenu picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        // lastRead must be a non-null integer string.
        picker.gridView.setSelection(Integer.parseInt(picker.lastRead));
    }
}
