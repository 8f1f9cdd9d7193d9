/*
 * Renders one verse row of a chapter list. It first lets the superclass bind the cursor row, then
 * reads values back out of the bound views (verse text, number, row id, mark and italic flags) to
 * style the row. It pulls the subheading, commentary and note for the verse from the owning Verses
 * screen's database. Each is shown only when its resource switch is "1"; commentary and notes also
 * need the screen's toggle to be on. Font sizes, colors and click handlers all come from fields of
 * that same Verses object, which the adapter keeps for its lifetime.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class VerseListAdapter extends VerseCursorAdapter {
    final Verses verses;

    VerseListAdapter(final Verses verses, final Context context, final int layout, final Cursor c, final String[] from, final int[] to, final int flags) {
        super(context, layout, c, from, to, flags);
        this.verses = verses;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup viewGroup) {
        // The returned row already holds the cursor's values as text, so every later step reads
        // its data from these views. Rows are recycled, which is why each branch below sets
        // visibility, color and typeface both ways rather than only in the true case.
        final View row = super.getView(position, view, viewGroup);
        final TextView idView = (TextView)row.findViewById(R.id.skuldofFer);
        final TextView verseView = (TextView)row.findViewById(R.id.ver_texto);
        final TextView numberView = (TextView)row.findViewById(R.id.ver_numero);
        final TextView markView = (TextView)row.findViewById(R.id.ver_mark);
        final TextView italicView = (TextView)row.findViewById(R.id.ver_bis);
        final TextView commentView = (TextView)row.findViewById(R.id.ver_com);
        final TextView noteView = (TextView)row.findViewById(R.id.ver_nota);
        final TextView headerView = (TextView)row.findViewById(R.id.ver_head);
        final ImageView menuButton = (ImageView)row.findViewById(R.id.ver_menu);
        final ImageView shareButton = (ImageView)row.findViewById(R.id.share_fb);
        // The raw string is captured before HTML conversion, so the share text below carries the
        // verse as stored, markup included.
        final String text = String.valueOf(verseView.getText());
        verseView.setText(Html.fromHtml(text));
        menuButton.setColorFilter(this.verses.getResources().getColor(R.color.colorPrimary));
        shareButton.setColorFilter(this.verses.getResources().getColor(R.color.colorFB));
        final String mark = String.valueOf(markView.getText());
        final String italic = String.valueOf(italicView.getText());
        // Number and id must be plain integers; a non-numeric value throws NumberFormatException
        // and the row fails to render.
        final int number = Integer.valueOf(numberView.getText().toString());
        final int rowId = Integer.valueOf(idView.getText().toString());
        final String shareText = "\u271d\ufe0f " + verses.bookName + " " + verses.chapterNumber + ":" + number + " \u201c" + text + "\u201d \ud83d\ude4f";
        int textSize;
        final boolean showHeaders = verses.getResources().getString(R.string.headers).equals("1");
        if (showHeaders) {
            final String header =
                verses.bibleDb.getSubheading(verses.dbBookNumber, verses.chapterNumber, number);
            if (header != null) {
                headerView.setVisibility(View.VISIBLE);
                headerView.setText(header);
                // Headers are three points larger than the verse text, so fontSize 16 gives 19; a
                // fontSize of 0 or less keeps the layout's own size.
                textSize = verses.fontSize;
                if (textSize > 0) {
                    textSize += 3;
                    headerView.setTextSize(textSize);
                }
            }
            else {
                headerView.setVisibility(View.GONE);
            }
        }
        else {
            headerView.setVisibility(View.GONE);
        }
        if (this.verses.getResources().getString(R.string.commentaries).equals("1")) {
            commentView.setMovementMethod(new LinkMovementHandler());
            final String commentary = verses.bibleDb.getCommentary(verses.dbBookNumber, verses.chapterNumber, number);
            if (commentary != null && verses.showComments) {
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(Html.fromHtml(commentary));
                textSize = verses.fontSize;
                if (textSize > 0) {
                    // Commentary and notes both use four points below the verse size, so fontSize
                    // 16 gives 12.
                    textSize -= 4;
                    commentView.setTextSize(textSize);
                }
            }
            else {
                commentView.setVisibility(View.GONE);
            }
        }
        else {
            commentView.setVisibility(View.GONE);
        }
        if (this.verses.getResources().getString(R.string.notary).equals("1")) {
            final String note =
                verses.bibleDb.getNote(verses.dbBookNumber, verses.chapterNumber, number);
            if (note != null && verses.showNotes) {
                noteView.setVisibility(View.VISIBLE);
                // Only the part before the first "|" is shown; a note with no "|" is shown whole.
                noteView.setText(note.split("\\|")[0]);
                textSize = verses.fontSize;
                if (textSize > 0) {
                    textSize -= 4;
                    noteView.setTextSize(textSize);
                }
            }
            else {
                noteView.setVisibility(View.GONE);
            }
        }
        else {
            noteView.setVisibility(View.GONE);
        }
        // The daily highlight needs daily mode, this exact verse and an unmarked row, so a user
        // mark always wins over the daily colors.
        if (verses.dailyFlag == 1 && number == verses.verseNumber && mark.equals("0")) {
            row.setBackgroundColor(verses.colorPrimary);
            verseView.setTextColor(verses.colorWhite);
            numberView.setTextColor(verses.colorYellow);
            menuButton.setColorFilter(verses.colorYellow);
            shareButton.setColorFilter(verses.getResources().getColor(R.color.colorSoft));
        }
        else {
            row.setBackgroundColor(verses.colorWhite);
            verseView.setTextColor(verses.colorBlack);
            numberView.setTextColor(verses.colorPrimary);
            menuButton.setColorFilter(verses.colorPrimary);
            shareButton.setColorFilter(verses.getResources().getColor(R.color.colorFB));
            // The mark is "0" for unmarked and "1" for the default mark color; any other numeric
            // string is used directly as the color int, and a non-numeric mark throws here.
            int markColor = Integer.parseInt(mark);
            if (markColor == 1) {
                markColor = verses.colorMark;
            }
            row.setBackgroundColor(mark.equals("0") ? verses.colorWhite : markColor);
        }
        if (italic.equals("1")) {
            verseView.setTypeface(null, Typeface.ITALIC);
        }
        else {
            verseView.setTypeface(null, Typeface.NORMAL);
        }
        textSize = verses.fontSize;
        if (textSize > 0) {
            // Verse numbers are two points above the verse text, so 16 gives 18.
            numberView.setTextSize(textSize + 2);
            verseView.setTextSize(verses.fontSize);
        }
        // Listeners are created on every bind so they capture this row's id and share text, not
        // those of a row this view showed before.
        noteView.setOnClickListener(new VerseNoteClickListener(this, rowId));
        menuButton.setOnClickListener(new ContextMenuClickListener(this));
        shareButton.setOnClickListener(new FacebookShareClickListener(this, shareText));
        return row;
    }
}
