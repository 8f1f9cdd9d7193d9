/*
 * Serves the app's Bible data from one SQLite file at a fixed path. initialize() either copies the
 * bundled bible.db asset there or, when a file already exists, seeds a bless table from bless.sql
 * once, recorded in the isUpgraded preference. Query methods share one handle that acquire() opens
 * and release() closes through a reference count, so callers acquire before querying and release
 * afterwards. getVerses, getSubheading, getCommentary and getBlessing pass stored text through
 * helper.decryptRc4 with the translation preference; bookmarks, marks, notes and blessing send
 * counts are written back to the same file.
 */
package fenvodor.in.afrikaans;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class BibleDatabase extends SQLiteOpenHelper {

	/**
	 * Counts outstanding acquire() calls: only the call that raises it to 1 opens the file and
	 * only the release() that lowers it to 0 closes it; e.g. acquire, acquire, release leaves the
	 * handle open, and a second release closes it.
	 */
	private AtomicInteger openCount = new AtomicInteger();
	/**
	 * Null until the first acquire(); every query method uses it directly. After release() closes
	 * it, a later acquire() that brings the count back to 1 opens a fresh handle.
	 */
	private SQLiteDatabase database;
	private Context context;
	private AppHelper helper;
	private SharedPreferences prefs;
	/**
	 * Read once here, so an isUpgraded write made by initialize() on this instance only affects
	 * seedBless and getBlessing in instances built afterwards.
	 */
	private boolean upgraded;
	/**
	 * The "oorgeBly" preference, passed as second argument to decryptRc4; getVerses reloads it on
	 * each call and the other methods use whatever value it last held.
	 */
	private String translation;

	public BibleDatabase(Context context) {
		// onCreate and onUpgrade are empty because queries go through the handle acquire() opens
		// by path, not through this helper's own database.
		super(context, "bible.db", null, 1);
		this.context = context;
		this.prefs = this.context.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
		this.upgraded = prefs.getBoolean("isUpgraded", false);
		this.translation = this.prefs.getString("oorgeBly", "DEFAULT");
		this.helper = new AppHelper();
	}

	/**
	 * Reads the whole stream as UTF-8 in 2048-char chunks and closes it even if reading throws.
	 */
	private static String readStream(InputStream is) throws IOException {
		StringWriter sw = new StringWriter();
		char[] buffer = new char[2048];
		try {
			Reader reader = new BufferedReader(
					new InputStreamReader(is, "UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				sw.write(buffer, 0, n);
			}
		} finally {
			is.close();
		}
		return sw.toString();
	}

	/**
	 * True only when a regular file exists at the path and opens read-write; an SQLiteException is
	 * logged and reported as missing, which makes initDatabase overwrite the file with the asset
	 * copy. Opening also sets the locale, locking and version 1 on the file.
	 */
	private boolean databaseExists() {
		SQLiteDatabase checkDB = null;

		try {
			String myPath = "/data/data/fenvodor.in.afrikaans/databases/bible.db";

			File file = new File(myPath);

			if (!file.exists() || file.isDirectory())
				return false;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
			checkDB.setLocale(Locale.getDefault());
			checkDB.setLockingEnabled(true);
			checkDB.setVersion(1);
		} catch (SQLiteException e) {
			Log.e("SqlHelper", "database not found");
		}
		if (checkDB != null)
			checkDB.close();
		return checkDB != null;
	}

	/**
	 * Adds the bless table to an existing file: runs only while upgraded is false, creates the
	 * table if absent and runs bless.sql in one transaction under its own acquire/release pair.
	 */
	private void seedBless() {
		if (!this.upgraded) {
			try {
				this.acquire();
				database.beginTransactionNonExclusive();
				database.execSQL("CREATE TABLE IF NOT EXISTS bless (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, book int(11) NOT NULL, chapter int(11) NOT NULL, verse TEXT NOT NULL, sent int(4) NOT NULL);");
				AssetManager assetManager = context.getResources().getAssets();
				InputStream inputStream = assetManager.open("bless.sql");
				String inputString = readStream(inputStream);
				Scanner scanner = new Scanner(inputString);
				while (scanner.hasNextLine()) {
					String line = scanner.nextLine();
					// Each line goes to execSQL alone, so bless.sql must hold one complete
					// statement per line.
					database.execSQL(line);
				}
				scanner.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				database.setTransactionSuccessful();
				database.endTransaction();
				this.release();
				this.prefs.edit().putBoolean("isUpgraded", true).apply();
			}
		}

	}

	/**
	 * Overwrites the database path with the bundled asset, byte for byte. The databases folder
	 * is created first when missing. Any IOException becomes an Error.
	 */
	private void copyDatabaseFromAssets() {
		try {
			InputStream mInput = context.getAssets().open("bible.db");
			String outFileName = "/data/data/fenvodor.in.afrikaans/databases/bible.db";
			new File(outFileName).getParentFile().mkdirs();
			OutputStream mOutput = new FileOutputStream(outFileName);
			byte[] mBuffer = new byte[1024];
			int mLength;
			while ((mLength = mInput.read(mBuffer)) > 0) {
				mOutput.write(mBuffer, 0, mLength);
			}
			mOutput.flush();
			mOutput.close();
			mInput.close();
		} catch (IOException mIOException) {
			throw new Error("Problem copying database from resource file.");
		}
	}

	/**
	 * A fresh copy is marked upgraded at once and skips seedBless; an existing file goes to
	 * seedBless, which does nothing if isUpgraded was already set when this instance was built.
	 */
	private void initDatabase() {
		if (!databaseExists()) {
			copyDatabaseFromAssets();
			this.prefs.edit().putBoolean("isUpgraded", true).apply();
		} else {
			seedBless();
		}
	}

	/**
	 * Maps a libros _id to its book_number, the reverse of getBookId; 0 when no row matches.
	 */
	public int getBookNumber(int _libroID) {
		Cursor cursor = database.rawQuery("SELECT book_number FROM libros WHERE _id = " + _libroID, null);
		if (cursor != null && cursor.moveToFirst()) {
			int bookNumber = cursor.getInt(0);
			cursor.close();
			return bookNumber;
		}
		if (cursor != null) {
			cursor.close();
		}
		return 0;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Methods to get capítulos
	public Cursor getChapters(Integer _libroID) {
		String[] COLUMNS_CHAPTERS = {"_id", "capitulo"};
		String GROUP_BY_CAPITULO = "capitulo";
		// Grouping by capitulo yields one row per chapter, its _id taken from one of that
		// chapter's verses as SQLite allows for bare columns. The cursor is left on its first row
		// and the caller closes it.
		Cursor cursor = database.query("versiculos", COLUMNS_CHAPTERS, "libro = " + _libroID, null, GROUP_BY_CAPITULO, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public Cursor getVerses(Integer _libroID, Integer _capituloID) {
		// Reloading here lets a changed translation apply to the next chapter shown; getSubheading
		// and getCommentary then use the updated field too.
		this.prefs = context.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
		this.translation = this.prefs.getString("oorgeBly", "DEFAULT");
		// Rows are copied into this in-memory cursor with texto replaced by the decryptRc4 output,
		// so the source cursor can be closed before returning; the result starts before its first
		// row.
		MatrixCursor result = new MatrixCursor(new String[]{"_id", "numero", "capitulo", "libro", "texto", "bis", "mark"});
		String[] COLUMNS_VERSICULOS = {"_id", "numero", "capitulo", "libro", "texto", "bis", "mark"};
		Cursor cursor = database.query("versiculos", COLUMNS_VERSICULOS, "libro = " + _libroID + " AND capitulo = " + _capituloID, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String texto = helper.decryptRc4(cursor.getString(cursor.getColumnIndex("texto")), this.translation);
				int _id = cursor.getInt(cursor.getColumnIndex("_id"));
				int numero = cursor.getInt(cursor.getColumnIndex("numero"));
				int capitulo = cursor.getInt(cursor.getColumnIndex("capitulo"));
				int libro = cursor.getInt(cursor.getColumnIndex("libro"));
				int bis = cursor.getInt(cursor.getColumnIndex("bis"));
				int mark = cursor.getInt(cursor.getColumnIndex("mark"));
				result.addRow(new Object[]{_id, numero, capitulo, libro, texto, bis, mark});
				cursor.moveToNext();
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * First subheading for the exact book_number, chapter and verse, passed through decryptRc4, or
	 * null when none exists.
	 */
	public String getSubheading(int book, int chapter, int verse) {
		Cursor cursor = database.rawQuery("SELECT subheading FROM cabezales WHERE book_number " +
				"= " + book + " AND chapter = " + chapter + " AND verse = " + verse, null);
		if (cursor != null && cursor.moveToFirst()) {
			String text = helper.decryptRc4(cursor.getString(0), this.translation);
			cursor.close();
			return text;
		}
		if (cursor != null) {
			cursor.close();
		}
		return null;
	}

	public Cursor getBooks() {
		String[] COLUMNS_LIBROS = {"_id", "nombre"};
		Cursor cursor = database.query("libros", COLUMNS_LIBROS, null, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public Cursor searchVerses(Integer _libroID, Integer _capituloID, String searchTerm) {	// Busqueda
		// Alpha is masked off so the hex holds only the colour channels for the font tag; e.g.
		// 0xFF3F51B5 becomes "3f51b5".
		int primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
		primaryColor &= 0x00ffffff; // reset alpha
		String hex = Integer.toHexString(primaryColor);
		MatrixCursor result = new MatrixCursor(new String[]{"_id", "numero", "capitulo",
				"libro", "texto", "bis", "mark"});
		// Obtener todos los versículos y filtrarlos de una vez
		Cursor cursor = getVerses(_libroID,_capituloID);
		// Matching runs on the text getVerses already passed through decryptRc4, within one
		// chapter only.
		if (cursor != null) {
			cursor.moveToFirst();
			int recordCount = 0;
			while (!cursor.isAfterLast()) {
				// Coloque la cadena texto de búsqueda en el patrón
				// de búsqueda y reemplácelo con la cadena dada
				String texto = cursor.getString(cursor.getColumnIndex("texto"));
				// The quoted term is matched literally and (?i) ignores case, while $0 keeps the
				// matched case: "god" in "God said" becomes <font color='#hex'>God</font> said.
				// Only rows whose text changed are kept; an empty term matches at every position,
				// so it keeps every row.
				String newtext = texto.replaceAll("(?i)"+Pattern.quote(searchTerm),"<font color='#"+hex+"'>$0</font>");
				int _id = cursor.getInt(cursor.getColumnIndex("_id"));
				int numero = cursor.getInt(cursor.getColumnIndex("numero"));
				int capitulo = cursor.getInt(cursor.getColumnIndex("capitulo"));
				int libro = cursor.getInt(cursor.getColumnIndex("libro"));
				int bis = cursor.getInt(cursor.getColumnIndex("bis"));
				int mark = cursor.getInt(cursor.getColumnIndex("mark"));
				if (!newtext.equals(texto)) {
					result.addRow(new Object[]{_id, numero, capitulo, libro, newtext, bis, mark});
					recordCount++;
				}
				cursor.moveToNext();
			}
			// A search without matches returns a closed cursor
			if (recordCount == 0) {
				result.close();
			}
		}
		return result;
	}

	/**
	 * True only when bis reads back as the string "1"; false for a missing row or any other value.
	 */
	public boolean isBookmarked(String _id) {
		boolean result = false;
		Cursor cursor = database.query("versiculos",
				new String[]{"bis"}, "_id = ?",
				new String[]{_id}, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			result = cursor.getString(0).equals("1");
		}
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}

	public boolean isMarked(String _id) {
		boolean result = false;
		Cursor cursor = database.query("versiculos",
				new String[]{"mark"}, "_id = ?",
				new String[]{_id}, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			result = cursor.getString(0).equals("1");
		}
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}

	/**
	 * Writes the opposite of isBookmarked and returns the new state: true when it set 1, false
	 * when it set 0.
	 */
	public boolean toggleBookmark(String _id) {
		boolean result = false;
		ContentValues newValues = new ContentValues();
		if (!isBookmarked(_id)) {
			result = true;
			newValues.put("bis", "1");
		} else {
			result = false;
			newValues.put("bis", "0");
		}
		database.update("versiculos", newValues, "_id = ?", new String[]{_id});
		return result;
	}

	/**
	 * Writes _mark when isMarked is false and 0 otherwise, returning true in the first case;
	 * isMarked counts only a stored 1 as marked.
	 */
	public boolean toggleMark(String _id, int _mark) {
		boolean result = false;
		ContentValues newValues = new ContentValues();
		if (!isMarked(_id)) {
			result = true;
			newValues.put("mark", _mark);
		} else {
			result = false;
			newValues.put("mark", "0");
		}
		database.update("versiculos", newValues, "_id = ?", new String[]{_id});
		return result;
	}

	/**
	 * Looks up by book_number and returns nombre as stored, without decryptRc4; null when no row
	 * matches.
	 */
	public String getBookName(int _book_number) {
		String bookName = null;
		Cursor cursor = database.rawQuery("SELECT nombre FROM libros WHERE book_number = " + _book_number, null);
		if (cursor != null && cursor.moveToFirst()) {
			bookName = cursor.getString(0);
		}
		if (cursor != null) {
			cursor.close();
		}
		return bookName;
	}

	/**
	 * Same lookup keyed by libros _id; getBlessing passes its result through decryptRc4.
	 */
	public String getBookNameById(int _id) {
		String bookName = null;
		Cursor cursor = database.rawQuery("SELECT nombre FROM libros WHERE _id = " + _id, null);
		if (cursor != null && cursor.moveToFirst()) {
			bookName = cursor.getString(0);
		}
		if (cursor != null) {
			cursor.close();
		}
		return bookName;
	}


	/**
	 * Book is a book_number, but versiculos.libro holds the libros _id, so it is translated with
	 * getBookId first; texto is returned as stored.
	 */
	public Cursor getVerse(int Book, int Chapter, int Verse) {
		int _libroID = getBookId(Book);
		String[] COLUMNS_VERSICULOS = {"_id", "numero", "capitulo", "libro", "texto", "bis", "mark"};
		Cursor cursor = database.query("versiculos", COLUMNS_VERSICULOS, "libro = " + _libroID + " AND capitulo = " + Chapter + " AND numero = " + Verse, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public Cursor getVerseById(int id) {
		String[] COLUMNS_VERSICULOS = {"_id", "numero", "capitulo", "libro", "texto", "bis"};
		Cursor cursor = database.query("versiculos", COLUMNS_VERSICULOS, "_id = " + id, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public Cursor getFirstVerse() {
		String[] COLUMNS_VERSICULOS = {"_id", "numero", "capitulo", "libro", "texto", "bis"};
		// libro = 1 compares against a libros _id, not a book_number.
		Cursor cursor = database.query("versiculos", COLUMNS_VERSICULOS, "libro = 1 AND capitulo = 1 AND numero = 1", null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	/**
	 * Matches only the starting chapter and verse columns of a commentary and passes the first
	 * row's text through decryptRc4; null when none matches.
	 */
	public String getCommentary(int _book_number, int _chapter, int _verse) {
		String commentary = null;
		Cursor cursor = database.rawQuery("SELECT text FROM comentarios WHERE book_number = " + _book_number + " AND chapter_number_from = " + _chapter + " AND verse_number_from = " + _verse, null);
		if (cursor != null && cursor.moveToFirst()) {
			String text = helper.decryptRc4(cursor.getString(0), this.translation);
			commentary = text;
		}
		if (cursor != null) {
			cursor.close();
		}
		return commentary;
	}

	/**
	 * Keeps one note per verse: getNoteId returns 0 when none exists, so the first save inserts
	 * and later saves overwrite that row with a new local timestamp.
	 */
	public void saveNote(int _book_number, int _chapter, int _verse, String _text) {
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		final Date date = new Date();
		int _id = getNoteId(_book_number, _chapter, _verse);
		// Guardar notas
		ContentValues newValues = new ContentValues();
		newValues.put("book_number", _book_number);
		newValues.put("chapter", _chapter);
		newValues.put("verse", _verse);
		newValues.put("text", _text);
		newValues.put("date", formatter.format(date));
		if (_id == 0) {
			database.insert("notas", null, newValues);
		} else {
			database.update("notas", newValues, "_id = " + _id, null);
		}
	}

	public void acquire() {
		if (openCount.incrementAndGet() == 1) {
			// Same path as databaseExists and copyDatabaseFromAssets; with no create flag the file
			// must already exist, which initialize() ensures.
			database = SQLiteDatabase.openDatabase("/data/data/fenvodor.in.afrikaans/databases/bible.db", null, SQLiteDatabase.OPEN_READWRITE);
		}
	}

	public void release() {
		if (openCount.decrementAndGet() == 0 && this.database != null) {
			database.close();
		}
	}

	public Cursor getBookmarks() {
		String[] COLUMNS_VERSICULOS = {"_id", "numero", "capitulo", "libro", "texto", "bis", "mark"};
		// Rows with bis = 1, texto as stored without decryptRc4, left on the first row for the
		// caller to close.
		Cursor cursor = database.query("versiculos", COLUMNS_VERSICULOS, "bis = 1", null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	/**
	 * Note text and date joined by "|" as "text|date", or null when the verse has no note.
	 */
	public String getNote(int _book_number, int _chapter, int _verse) {
		String note = null;
		Cursor cursor = database.rawQuery("SELECT text,date FROM notas WHERE book_number = "
				+ _book_number + " AND chapter = " + _chapter + " AND verse = " + _verse, null);
		if (cursor != null && cursor.moveToFirst()) {
			note = cursor.getString(0) + "|" + cursor.getString(1);
		}
		if (cursor != null) {
			cursor.close();
		}
		return note;
	}

	/**
	 * Closes the acquired handle whatever openCount holds, then the helper's own.
	 */
	@Override
	public synchronized void close() {
		if (database != null) {
			database.close();
		}
		super.close();
	}

	/**
	 * Counts distinct chapters for a libros _id; 0 when the query yields no row.
	 */
	public int getChapterCount(int _libroID) {
		Cursor cursor = database.rawQuery("SELECT count(DISTINCT capitulo) FROM versiculos WHERE libro = " + _libroID, null);
		if (cursor != null && cursor.moveToFirst()) {
			int count = cursor.getInt(0);
			cursor.close();
			return count;
		}
		return 0;
	}

	/**
	 * Empty unless upgraded was true at construction. Otherwise picks the bless row with the
	 * lowest sent, at random among ties, and returns verse number, libro id, chapter, book name
	 * and verse text, the last two through decryptRc4. Adding 1 to sent makes every row come up
	 * once before any repeats; e.g. counts 0, 0, 1 pick one of the two zeros.
	 */
	public ArrayList<String> getBlessing() {
		ArrayList<String> bless = new ArrayList<>();
		if (this.upgraded) {
			Cursor cursor = database.rawQuery("SELECT * FROM bless ORDER BY sent ASC, RANDOM() ASC LIMIT 1", null);
			if (cursor != null && cursor.moveToFirst()) {
				// Indexes follow the bless table definition: 0 id, 1 book, 2 chapter, 3 verse, 4
				// sent; book goes to getVerse as a book_number.
				Cursor cur = this.getVerse(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3));
				if (cur != null && cur.moveToFirst()) {
					bless.add(cur.getString(cur.getColumnIndex("numero")));
					bless.add(cur.getString(cur.getColumnIndex("libro")));
					bless.add(cur.getString(cur.getColumnIndex("capitulo")));
					bless.add(helper.decryptRc4(this.getBookNameById(Integer.parseInt(cur.getString(cur.getColumnIndex("libro")))), this.translation));
					bless.add(helper.decryptRc4(cur.getString(cur.getColumnIndex("texto")), this.translation));
					ContentValues newValues = new ContentValues();
					newValues.put("sent", cursor.getInt(4) + 1);
					String selection = "id=?";
					String[] selectionArgs = {String.valueOf(cursor.getInt(0))};
					try {
						database.beginTransaction();
						database.update("bless", newValues, selection, selectionArgs);
						database.setTransactionSuccessful();
					} finally {
						database.endTransaction();
					}
				}
				if (cur != null) {
					cur.close();
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return bless;
	}

	/**
	 * Maps a book_number to the libros _id used in versiculos.libro; 0 when no row matches.
	 */
	public int getBookId(int _book_number) {
		Cursor cursor = database.rawQuery("SELECT _id FROM libros WHERE book_number = " + _book_number, null);
		if (cursor != null && cursor.moveToFirst()) {
			int bookId = cursor.getInt(0);
			cursor.close();
			return bookId;
		}
		if (cursor != null) {
			cursor.close();
		}
		return 0;
	}

	/**
	 * First matching note's _id, or 0 when the verse has none, which saveNote reads as no note.
	 */
	public int getNoteId(int _book_number, int _chapter, int _verse) {
		Cursor cursor = database.rawQuery("SELECT _id FROM notas WHERE book_number = " + _book_number + " AND chapter = " + _chapter + " AND verse = " + _verse, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(0);
			cursor.close();
			return id;
		}
		if (cursor != null) {
			cursor.close();
		}
		return 0;
	}

	/**
	 * Joins each note, in _id order, to its verse via getVerse, adding the note text and
	 * helper.formatDate's date in parentheses; texto is copied without decryptRc4.
	 */
	public Cursor getNotes() {
		MatrixCursor result = new MatrixCursor(new String[]{"_id", "numero", "capitulo", "libro", "texto", "bis", "mark", "notas", "date"});
		String[] COLUMNS_NOTAS = {"_id", "book_number", "chapter", "verse", "text", "date",};
		Cursor cursor = database.query("notas", COLUMNS_NOTAS, null, null, null, null, "_id");
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Cursor cur = getVerse(cursor.getInt(cursor.getColumnIndex("book_number")),
						cursor.getInt(cursor.getColumnIndex("chapter")),
						cursor.getInt(cursor.getColumnIndex("verse")));
				// Read without a move because getVerse already placed cur on its first row.
				int _id = cur.getInt(cur.getColumnIndex("_id"));
				int numero = cur.getInt(cur.getColumnIndex("numero"));
				int capitulo = cur.getInt(cur.getColumnIndex("capitulo"));
				int libro = cur.getInt(cur.getColumnIndex("libro"));
				String texto = cur.getString(cur.getColumnIndex("texto"));
				int bis = cur.getInt(cur.getColumnIndex("bis"));
				int mark = cur.getInt(cur.getColumnIndex("mark"));
				String bracketedDate = "(" + helper.formatDate(cursor.getString(cursor.getColumnIndex("date"))) + ")";
				result.addRow(new Object[]{_id, numero, capitulo, libro, texto, bis, mark, cursor.getString(cursor.getColumnIndex("text")), bracketedDate});
				cur.close();
				cursor.moveToNext();
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * Must run before acquire(), which opens the file without creating it.
	 */
	public void initialize() {
		initDatabase();
	}

}
