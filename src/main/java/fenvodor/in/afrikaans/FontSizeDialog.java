/*
 * Shows a dialog for choosing the verse font size, with a sample verse as a preview. It reads the
 * first verse from BibleDatabase, decrypts its text with a key stored in the "BiblePreferences"
 * store, and puts the text and verse number into the dialog. The slider, OK and Cancel actions are
 * handled by separate listener classes. These listeners receive this object, so they can reach its
 * verseText, verseNumber and fontSeekBar fields. The slider and OK listeners also receive one
 * shared preferences editor. OK also receives the caller's verse, book, chapter and daily-flag
 * values. The database is acquired at the start of showFontDialog and released at its end.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class FontSizeDialog {

    Context context;
    SeekBar fontSeekBar;
    private TextView cancelButton, okButton;
    private BibleDatabase dbHelper;
    private Cursor cursor;
    private SharedPreferences prefs;
    private String decryptKey;

    TextView verseNumber, verseText;

    public FontSizeDialog(Context ctx) {
        this.context = ctx;
    }

    public void showFontDialog(final int verSelected, final int bookSelected,
                               final int chapterSelected, final int chapterCount, final String bookName,
                               final int dailyFlag) {


        AppHelper utils = new AppHelper();

        dbHelper = new BibleDatabase(context);
        dbHelper.acquire(); //Anyone who requires a connection should acquire it.
        cursor = dbHelper.getFirstVerse();

        prefs = context.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
        decryptKey = prefs.getString("oorgeBly", "DEFAULT");
        // This single editor is handed to both the slider listener and the OK listener, so both
        // write through the same editor.
        SharedPreferences.Editor editor = prefs.edit();

        Dialog fontDialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        // No title bar, cancelable
        fontDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fontDialog.setCancelable(true);

        RelativeLayout dialogLayout = (RelativeLayout)
                inflater.inflate(R.layout.font_menu, null);

        // Minimum height of the dialog, scaled by the font density
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing by scaledDensity means a larger font scale gives a smaller minimum height. For
        // example, scaledDensity 2.0 gives 2000 px and 3.0 gives 1333 px, because the cast drops
        // the fraction.
        int dialogHeight = (int) (4000 / metrics.scaledDensity);
        dialogLayout.setMinimumHeight(dialogHeight);

        // Set the font menu items
        verseNumber = (TextView) dialogLayout.findViewById(R.id.ver_numero_font);
        verseText = (TextView) dialogLayout.findViewById(R.id.ver_texto_font);
        okButton = (Button) dialogLayout.findViewById(R.id.ok);
        cancelButton = (Button) dialogLayout.findViewById(R.id.cancel);

        // The "texto" column is stored encrypted and must be decrypted with the key read above
        // before display. The "numero" column is shown as stored.
        String encrypted = cursor.getString(cursor.getColumnIndex("texto"));
        String decrypted = utils.decryptRc4(encrypted, decryptKey);

        verseText.setText(decrypted);
        verseNumber.setText(cursor.getString(cursor.getColumnIndex("numero")));

        fontDialog.setContentView(dialogLayout);
        fontDialog.show();

        // Font size slider
        fontSeekBar = (SeekBar) dialogLayout.findViewById(R.id.fontSeekBar);
        fontSeekBar.setOnSeekBarChangeListener(
                new FontSizeSeekListener(this, editor));

        okButton.setOnClickListener(
                new OpenVersesClickListener(this, editor, fontDialog,
                verSelected, bookSelected, chapterSelected, chapterCount, bookName, dailyFlag));

        cancelButton.setOnClickListener(new FontCancelListener(this, fontDialog));

        // The verse text and number have already been copied into the views, so closing the cursor
        // and releasing the database here does not empty the dialog that is still showing.
        cursor.close();
        dbHelper.release(); // Release my hold on the Database instance
    }


}
