/*
 * Before each test, opens the two-photo collage on two generated photos and keeps their decoded
 * originals for pixel comparisons. Each test then taps one tool: layouts and random, filters on
 * the touched slot, backgrounds, stickers, text, save and share. framed reads the slot frames, so
 * a test can see which of the four slots is selected.
 */
package com.PELTALIA.SelfieCameraPhotoInPhoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.Ragnarok.GrayFilter;

/** The two-photo collage, tool by tool, as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTwoTest extends ScreenTest<MainActivityTwo> {

	/**
	 * Full-size decodes of the two photos, compared with what the slots show.
	 */
	Bitmap up, down;

	@Before
	public void open() throws Exception {
		// Paths reach the editor only through the static field, so they are set before it is
		// built.
		MainActivity.all_path = new String[] { Photos.make("up.png", 0), Photos.make("down.png", 200) };
		up = BitmapFactory.decodeFile(MainActivity.all_path[0]);
		down = BitmapFactory.decodeFile(MainActivity.all_path[1]);
		a = Robolectric.buildActivity(MainActivityTwo.class).setup().get();
	}

	Bitmap shown(int id) {
		return Photos.shown(v(id));
	}

	/** Which of the four slots wear the orange selection frame. */
	String framed() {
		// Collects the numbers of framed slots, e.g. "13" when slots 1 and 3 are orange; "" means
		// none is.
		String out = "";
		int[] slots = { R.id.relativeimage1, R.id.relativeimage2, R.id.relativeimage3, R.id.relativeimage4 };
		for (int i = 0; i < 4; i++) {
			// A slot whose background is not a ColorDrawable counts as unframed.
			ColorDrawable frame = (ColorDrawable) v(slots[i]).getBackground();
			out += frame != null && frame.getColor() == a.getResources().getColor(R.color.orangenew) ? i + 1 : "";
		}
		return out;
	}

	@Test
	public void startsWithBothPhotosAndSlotOneSelected() {
		assertTrue(shown(R.id.image1).sameAs(up));
		assertTrue(shown(R.id.image2).sameAs(down));
		// Slot 1 is the only selected slot at start.
		assertEquals("1", framed());
	}

	@Test
	public void layoutButtonsAndRandomShowAnArrangement() {
		tap(R.id.layout);
		assertEquals(View.VISIBLE, v(R.id.layouthorizontal).getVisibility());
		// layout2 hides the first pair, shows the second, moves the selection to slot 3 and puts
		// the same photos in image3 and image4.
		tap(R.id.layout2);
		assertEquals(View.GONE, v(R.id.twoimage1).getVisibility());
		assertEquals(View.VISIBLE, v(R.id.twoimage2).getVisibility());
		assertEquals("3", framed());
		assertTrue(shown(R.id.image3).sameAs(up));
		assertTrue(shown(R.id.image4).sameAs(down));
		tap(R.id.layout1);
		assertEquals(View.VISIBLE, v(R.id.twoimage1).getVisibility());
		assertEquals(View.GONE, v(R.id.twoimage2).getVisibility());
		assertEquals("1", framed());

		boolean[] seen = new boolean[2];
		// Tapping random up to 60 times, stopping once both arrangements have come up; the test
		// fails only if one never appears.
		for (int i = 0; i < 60 && !(seen[0] && seen[1]); i++) {
			tap(R.id.random);
			boolean first = v(R.id.twoimage1).getVisibility() == View.VISIBLE;
			// After each tap exactly one arrangement is visible, and its first slot is the
			// selected one.
			assertNotEquals(first, v(R.id.twoimage2).getVisibility() == View.VISIBLE);
			assertEquals(first ? "1" : "3", framed());
			seen[first ? 0 : 1] = true;
		}
		assertTrue(seen[0] && seen[1]);
	}

	@Test
	public void filtersActOnTheTouchedSlotOnly() {
		int[] at = new int[2];
		v(R.id.relativefront2).getLocationOnScreen(at);
		// A down and an up 10 pixels inside relativefront2's corner select slot 2.
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
		assertEquals("2", framed());
		tap(R.id.filter);
		assertEquals(View.VISIBLE, v(R.id.filterhorizontal).getVisibility());
		Bitmap flower = BitmapFactory.decodeResource(a.getResources(), R.drawable.flower);
		// The filter thumbnail is the flower drawable through the same gray filter.
		assertTrue(shown(R.id.filter1).sameAs(GrayFilter.changeToGray(flower)));
		tap(R.id.filter1);
		// The filter changes slot 2 only, and slot 1 keeps its original.
		assertTrue(shown(R.id.image2).sameAs(GrayFilter.changeToGray(down)));
		assertTrue(shown(R.id.image1).sameAs(up));
		// filter0 restores the unfiltered photo.
		tap(R.id.filter0);
		assertTrue(shown(R.id.image2).sameAs(down));
		// The canvas in slot 2's padding, outside its overlay.
		v(R.id.relativeimage2).getLocationOnScreen(at);
		a.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
		// A touch there deselects every slot.
		assertEquals("", framed());
	}

	@Test
	public void backgroundIsAColourWhiteOrAPicture() {
		View canvas = v(R.id.relativenew);
		tap(R.id.background);
		assertEquals(View.VISIBLE, v(R.id.backgroundhorizontal).getVisibility());
		tap(R.id.colorpicker);
		// The picker's positive button yields blue here.
		Photos.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.BLUE, ((ColorDrawable) canvas.getBackground()).getColor());
		// background0 goes back to plain white, and background5 shows big5.
		tap(R.id.background0);
		assertEquals(Color.WHITE, ((ColorDrawable) canvas.getBackground()).getColor());
		tap(R.id.background5);
		Bitmap big5 = BitmapFactory.decodeResource(a.getResources(), R.drawable.big5);
		assertTrue(((BitmapDrawable) canvas.getBackground()).getBitmap().sameAs(big5));
	}

	@Test
	public void stickersArePlacedSelectedClosedAndMoved() {
		tap(R.id.stickers);
		assertEquals(View.VISIBLE, v(R.id.stickerhorizontal).getVisibility());
		tap(R.id.iconsticker13);
		// iconsticker13 appears in the third sticker holder with sticker13's image.
		assertEquals(View.VISIBLE, v(R.id.layoutsticker3).getVisibility());
		assertTrue(shown(R.id.sticker3).sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.sticker13)));
		tap(R.id.iconsticker1);
		// After a second sticker is placed, holder 3 shows no square; dragging it brings back its
		// square and cross, while holder 1 stays unselected.
		assertFalse(Photos.shows(v(R.id.stickersquare3)));
		Photos.dragMoves(v(R.id.layoutsticker3), -15, 25);
		assertTrue(Photos.shows(v(R.id.stickersquare3)));
		assertTrue(Photos.shows(v(R.id.stickercross3)));
		assertFalse(Photos.shows(v(R.id.stickersquare1)));
		tap(R.id.stickercross3);
		// The cross hides its holder.
		assertEquals(View.GONE, v(R.id.layoutsticker3).getVisibility());
	}

	@Test
	public void textIsEnteredColouredStyledAndRemoved() {
		tap(R.id.textimage);
		assertEquals(View.VISIBLE, v(R.id.textlayout).getVisibility());
		// Colour, style and cancel are tried before any text exists.
		Photos.asksForTextFirst(a, R.id.textcolor, R.id.textstyle, R.id.textcancel);
		TextView text = v(R.id.text);
		tap(R.id.textenter);
		// Entering text opens a dialog whose message is the message string.
		assertEquals(a.getString(R.string.message), shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Photos.answer("Hi", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Hi", text.getText().toString());
		assertEquals(View.VISIBLE, v(R.id.textmainlayout).getVisibility());
		assertEquals(Color.RED, text.getCurrentTextColor());
		tap(R.id.iconsticker1);
		// Touching the text brings its layout to the top of the canvas, above the sticker just
		// added.
		text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		ViewGroup canvas = v(R.id.parentlayout);
		assertSame(v(R.id.textmainlayout), canvas.getChildAt(canvas.getChildCount() - 1));
		tap(R.id.textcolor);
		Photos.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.BLUE, text.getCurrentTextColor());
		tap(R.id.textstyle);
		assertEquals(View.VISIBLE, v(R.id.textstylehorizontal).getVisibility());
		tap(R.id.style7);
		// A style button's typeface is copied onto the text.
		assertSame(((TextView) v(R.id.style7)).getTypeface(), text.getTypeface());
		tap(R.id.textcancel);
		// Cancel hides and empties the text; new text entered afterwards shows again.
		assertFalse(text.isShown());
		assertEquals("", text.getText().toString());
		tap(R.id.textimage);
		tap(R.id.textenter);
		Photos.answer("Yo", DialogInterface.BUTTON_POSITIVE);
		assertTrue(text.isShown());
	}

	@Test
	public void saveWritesTheCollageWithoutFramesAndRegistersIt() {
		// A white background lets the saved corner be checked as near white.
		tap(R.id.background0);
		tap(R.id.save);
		// Saving clears the selection frame, so it is not drawn into the image.
		assertEquals("", framed());
		File saved = Photos.saved("Image\\d+\\.jpg");
		// The toast is saved followed directly by the path, with no separator.
		assertEquals("saved" + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		Bitmap out = Photos.read(saved);
		View canvas = v(R.id.relativenew);
		assertEquals(canvas.getWidth(), out.getWidth());
		assertEquals(canvas.getHeight(), out.getHeight());
		int corner = out.getPixel(1, 1);
		// Near white rather than exact, allowing for JPEG compression.
		assertTrue(Color.red(corner) > 245 && Color.green(corner) > 245 && Color.blue(corner) > 245);
		// The file is registered with the content resolver, with its path in _data.
		assertEquals(saved.getPath(), shadowOf(a.getContentResolver()).getInsertStatements().get(0)
				.getContentValues().getAsString("_data"));
	}

	@Test
	public void shareSendsTheCollageAndCancelCloses() {
		tap(R.id.share);
		// The shared image is as wide as the canvas, and cancel closes the editor.
		assertEquals(v(R.id.relativenew).getWidth(), Photos.shared(a).getWidth());
		tap(R.id.cancel);
		assertTrue(a.isFinishing());
	}
}
