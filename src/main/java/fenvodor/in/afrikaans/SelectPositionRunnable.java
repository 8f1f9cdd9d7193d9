/*
 * Selects the given position in the book dialog's list. BookMenu posts this with the current book
 * id, and the list's header takes position 0.
 */
package fenvodor.in.afrikaans;

class SelectPositionRunnable implements Runnable {
    final BookMenu bookMenu;
    final int position;

    /**
     * @param bookMenu master class
     * @param position current book
     */
    SelectPositionRunnable(BookMenu bookMenu, int position) {
        this.bookMenu = bookMenu;
        this.position = position;
    }

    @Override
    public void run() {
        bookMenu.bookList.setSelection(position);
    }
}
