package fenvodor.in.afrikaans;

import android.content.SharedPreferences;
import android.widget.SeekBar;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FontSizeDialog fontSizeDialog;
    final SharedPreferences.Editor editor;

    FontSizeSeekListener(FontSizeDialog fontSizeDialog, SharedPreferences.Editor editor) {
        this.fontSizeDialog = fontSizeDialog;
        this.editor = editor;
    }

    /**
     * Maps progress to a text size of 16 + 4 * progress sp, with the verse number 2 larger. For
     * progress 3 that gives 28 and 30. The editor is only filled here; nothing here applies it.
     */
    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        editor.putInt("fontSize", 16 + progress * 4);
        fontSizeDialog.verseText.setTextSize(16 + progress * 4);
        fontSizeDialog.verseNumber.setTextSize(16 + progress * 4 + 2);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
