/*
 * Opens the free collage on paths set through MainActivity.all_path and taps its tools, checking
 * piece placement, patterns, caption, saving and sharing. open sets the static paths before
 * building, so each build sees exactly the given paths.
 */
package com.PELTALIA.SelfieCameraPhotoInPhoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The free collage, tool by tool, as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test extends ScreenTest<MainActivity1> {

	MainActivity1 open(String... paths) {
		MainActivity.all_path = paths;
		return a = Robolectric.buildActivity(MainActivity1.class).setup().get();
	}

	/**
	 * Three generated photos, one for each margin rule checked below.
	 */
	MainActivity1 open() throws Exception {
		return open(Photos.make("one.png", 0), Photos.make("two.png", 100), Photos.make("three.png", 200));
	}

	@Test
	public void eachPathIsAMovablePiecePlacedByTheStaggeredRules() throws Exception {
		open();
		ViewGroup pieces = v(R.id.freecollagelayout);
		assertEquals(3, pieces.getChildCount());
		BitmapFactory.Options third = new BitmapFactory.Options();
		third.inSampleSize = 3;
		// Left, top, right and bottom margins per piece index; the rows differ, so a piece in the
		// wrong place fails.
		int[][] margins = { { 80, 90, 0, 0 }, { 0, 0, 100, 80 }, { 50, 60, 0, 0 } };
		for (int i = 0; i < 3; i++) {
			FreeCollage piece = (FreeCollage) pieces.getChildAt(i);
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) piece.getLayoutParams();
			assertEquals(370, p.width);
			assertEquals(400, p.height);
			assertArrayEquals(margins[i], new int[] { p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin });
			// Each piece shows its file decoded at one third of each side, as inSampleSize 3
			// gives.
			assertTrue(((BitmapDrawable) piece.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile(MainActivity.all_path[i], third)));
		}
		// Dragging piece 1 leaves piece 0 untranslated, so each piece moves on its own.
		Photos.dragMoves(pieces.getChildAt(1), 40, -10);
		assertEquals(0f, pieces.getChildAt(0).getTranslationX(), 0.01);

		// An empty path array gives an empty collage rather than an error.
		open(new String[0]);
		assertEquals(0, ((ViewGroup) v(R.id.freecollagelayout)).getChildCount());
	}

	@Test
	public void patternsGoOnTheSavedArea() throws Exception {
		open();
		tap(R.id.patternblue);
		Bitmap shown = ((BitmapDrawable) v(R.id.relativesave).getBackground()).getBitmap();
		// Pattern ids and drawable numbers differ (pattern11 shows big12, pattern5 shows big6
		// below), so each pairing is asserted directly.
		assertTrue(shown.sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.big1)));
		tap(R.id.pattern11);
		shown = ((BitmapDrawable) v(R.id.relativesave).getBackground()).getBitmap();
		assertTrue(shown.sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.big12)));
	}

	@Test
	public void captionIsEnteredColouredStyledAndDiscarded() throws Exception {
		open();
		// Two taps close the text panel and bring back the pattern panel; a third tap swaps them
		// again.
		tap(R.id.text);
		tap(R.id.text);
		assertEquals(View.GONE, v(R.id.textwrite).getVisibility());
		assertEquals(View.VISIBLE, v(R.id.backgroundpattern).getVisibility());
		tap(R.id.text);
		assertEquals(View.VISIBLE, v(R.id.textwrite).getVisibility());
		assertEquals(View.GONE, v(R.id.backgroundpattern).getVisibility());
		// Colour and style are tried before any caption is entered.
		Photos.asksForTextFirst(a, R.id.textcolor, R.id.textstyle);
		TextView caption = v(R.id.caption);
		tap(R.id.textenter);
		Photos.answer("Hi", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Hi", caption.getText().toString());
		assertEquals(View.VISIBLE, caption.getVisibility());
		// A new caption starts red at 34sp, so its size in pixels is 34 times the scaled density.
		assertEquals(Color.RED, caption.getCurrentTextColor());
		assertEquals(34f * a.getResources().getDisplayMetrics().scaledDensity, caption.getTextSize(), 0.01);
		tap(R.id.textcolor);
		// The colour dialog's positive button gives blue here.
		Photos.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.BLUE, caption.getCurrentTextColor());
		tap(R.id.textstyle);
		assertEquals(View.VISIBLE, v(R.id.linearstyle).getVisibility());
		assertEquals(View.GONE, v(R.id.textwrite).getVisibility());
		tap(R.id.style4);
		// A style button's own typeface is copied onto the caption.
		assertSame(((TextView) v(R.id.style4)).getTypeface(), caption.getTypeface());
		// Discard both empties and hides the caption.
		tap(R.id.discard);
		assertEquals("", caption.getText().toString());
		assertEquals(View.GONE, caption.getVisibility());
	}

	@Test
	public void saveWritesAPngOfTheCollageAndRegistersIt() throws Exception {
		open();
		tap(R.id.pattern5);
		Photos.settle();
		tap(R.id.save);
		File saved = Photos.saved("Image\\d+\\.png");
		// The toast reads Saved, a newline, then the absolute path.
		assertEquals("Saved\n" + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		Bitmap out = Photos.read(saved);
		assertEquals(v(R.id.relativesave).getWidth(), out.getWidth());
		int big6 = BitmapFactory.decodeResource(a.getResources(), R.drawable.big6).getPixel(0, 0);
		// The saved image's bottom-right pixel matches big6's corner, so the chosen pattern fills
		// the saved area.
		assertEquals(big6, out.getPixel(out.getWidth() - 1, out.getHeight() - 1));
		// The file is registered with the content resolver, with its path in _data.
		assertEquals(saved.getPath(), shadowOf(a.getContentResolver()).getInsertStatements().get(0)
				.getContentValues().getAsString("_data"));
	}

	@Test
	public void shareSendsTheCollageAndBackCloses() throws Exception {
		open();
		tap(R.id.share);
		// The shared image is as wide as the saved area, and cancel2 closes the editor.
		assertEquals(v(R.id.relativesave).getWidth(), Photos.shared(a).getWidth());
		tap(R.id.cancel2);
		assertTrue(a.isFinishing());
	}
}
