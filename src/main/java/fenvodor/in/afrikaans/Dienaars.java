/*
 * Content provider over BibleDatabase in which query is the only operation that returns data. A
 * UriMatcher maps five paths under the fenvodor.in.afrikaans authority to codes 1 to 5, and query
 * sends each code to the matching database call for books, chapters, verses, bookmarks or notes.
 * Integer parameters travel in the sortOrder and selection strings rather than as SQL.
 */
package fenvodor.in.afrikaans;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class Dienaars extends ContentProvider {

    public static final Uri booksUri = Uri.parse( "content://fenvodor.in.afrikaans/books");
    public static final Uri chapsUri = Uri.parse( "content://fenvodor.in.afrikaans/chaps");
    public static final Uri versesUri = Uri.parse( "content://fenvodor.in.afrikaans/vers");
    public static final Uri favsUri = Uri.parse( "content://fenvodor.in.afrikaans/favs");
    public static final Uri notesUri = Uri.parse( "content://fenvodor.in.afrikaans/nots");
    BibleDatabase database;
    /**
     * An unmatched URI gives NO_MATCH, which query falls through on and then returns null.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("fenvodor.in.afrikaans", "books", 1);
        uriMatcher.addURI("fenvodor.in.afrikaans", "chaps", 2);
        uriMatcher.addURI("fenvodor.in.afrikaans", "vers", 3);
        uriMatcher.addURI("fenvodor.in.afrikaans", "favs", 4);
        uriMatcher.addURI("fenvodor.in.afrikaans", "nots", 5);
    }

    @Override
    public boolean onCreate() {
        database = new BibleDatabase(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int uriCode = uriMatcher.match(uri);
        // The database is acquired before the switch, for every URI, including unmatched ones.
        database.acquire();
        switch (uriCode) {
            case 1:
                return database.getBooks();

            case 2:
                // For chapters, sortOrder holds the book id as a decimal string such as "5"; a
                // non-numeric value throws NumberFormatException.
                return database.getChapters(Integer.valueOf(sortOrder));

            case 3:
                // For verses, sortOrder and selection must both be decimal strings, and they are
                // passed to getVerses in that order.
                return database.getVerses(Integer.valueOf(sortOrder), Integer.valueOf(selection));

            case 4:
                return database.getBookmarks();

            case 5:
                return database.getNotes();
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }
}
