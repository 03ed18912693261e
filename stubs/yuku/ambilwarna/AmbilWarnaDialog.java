/*
 * The dialog shows three 0..255 red, green and blue sliders seeded from the given colour, and OK
 * reports Color.rgb of those sliders. This differs from the AmbilWarna library, whose dialog is a
 * hue and saturation-value picker.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the AmbilWarna colour picker, which no registry here serves: a dialog with red,
 * green and blue sliders over a swatch of the colour they make. OK hands the opaque colour on.
 */
public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onOk(AmbilWarnaDialog dialog, int color);

		void onCancel(AmbilWarnaDialog dialog);
	}

	final AlertDialog dialog;
	final SeekBar[] channels = new SeekBar[3];
	final View swatch;

	public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		view.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 80);
		int[] start = { Color.red(color), Color.green(color), Color.blue(color) };
		for (int i = 0; i < 3; i++) {
			channels[i] = new SeekBar(context);
			channels[i].setMax(255);
			channels[i].setProgress(start[i]);
			channels[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					swatch.setBackgroundColor(getColor());
				}

				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			view.addView(channels[i]);
		}
		swatch.setBackgroundColor(getColor());
		final AmbilWarnaDialog self = this;
		dialog = new AlertDialog.Builder(context).setView(view)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onOk(self, getColor());
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(self);
					}
				}).create();
	}

	int getColor() {
		return Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
	}

	public void show() {
		dialog.show();
	}
}
