/*
 * Opens the photo-in-photo editor on a generated 200x160 photo and drives it with taps, slider
 * changes, drags and dialog buttons. It compares the bitmaps its two image views show with what
 * the blur, pixelate and filter code makes from the same photo. The image and background helpers
 * settle the main looper before reading, so they see the picture after pending animations end.
 * Each test starts from a fresh activity built in open.
 */
package com.PELTALIA.SelfieCameraPhotoInPhoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.Ragnarok.GrayFilter;
import cn.Ragnarok.OldFilter;
import cn.Ragnarok.PixelateFilter;

/** The photo-in-photo editor, tool by tool, as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class NextActivityTest extends ScreenTest<NextActivity> {

	String path;
	/**
	 * The photo decoded with inSampleSize 2, 100x80 px. sameAs against it checks both pixels and
	 * size, so the tests expect the editor to show the photo at this scale.
	 */
	Bitmap photo;

	@Before
	public void open() throws Exception {
		path = Photos.make("photo.png", 0);
		a = Robolectric.buildActivity(NextActivity.class, new Intent().putExtra("path", path)).setup().get();
		BitmapFactory.Options half = new BitmapFactory.Options();
		half.inSampleSize = 2;
		photo = BitmapFactory.decodeFile(path, half);
	}

	boolean shows(int id) {
		return Photos.shows((ImageView) v(id));
	}

	Bitmap background() {
		return Photos.shown(v(R.id.backgroundimage));
	}

	Bitmap image() {
		return Photos.shown(v(R.id.image));
	}

	@Test
	public void startsWithThePhotoOverItsBlur() {
		assertTrue(image().sameAs(photo));
		// The start background is the radius-5 blur; the next check proves that the blur actually
		// changes the picture.
		assertTrue(background().sameAs(Blur.fastblur(a, photo, 5)));
		assertFalse(background().sameAs(photo));
	}

	@Test
	public void withoutAPhotoItSaysSoAndCloses() {
		// Android runs no more of the lifecycle after finish() in onCreate.
		for (Intent start : new Intent[] { new Intent(), new Intent().putExtra("path", path + ".gone") }) {
			// Reset so that a toast from the previous start cannot satisfy the check.
			ShadowToast.reset();
			NextActivity none = Robolectric.buildActivity(NextActivity.class, start).create().get();
			assertEquals("Image Not Found", ShadowToast.getTextOfLatestToast());
			assertTrue(none.isFinishing());
		}
	}

	@Test
	public void blurAndMosaicFollowTheSlider() {
		SeekBar bar = v(R.id.seekbar);
		// Mosaic starts at block size 5, and the slider value becomes the block size.
		tap(R.id.mosaiclayout);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertTrue(background().sameAs(PixelateFilter.changeToPixelate(photo, 5)));
		bar.setProgress(10);
		assertTrue(background().sameAs(PixelateFilter.changeToPixelate(photo, 10)));

		// Switching to blur restarts at radius 5 from the photo, not from the mosaic or the
		// slider's 10. Progress 0 returns the photo untouched.
		tap(R.id.blurlayout);
		assertTrue(background().sameAs(Blur.fastblur(a, photo, 5)));
		bar.setProgress(12);
		assertTrue(background().sameAs(Blur.fastblur(a, photo, 12)));
		bar.setProgress(0);
		assertTrue(background().sameAs(photo));
	}

	@Test
	public void gradientsAndBackgroundsGoBehindThePhoto() {
		tap(R.id.gradientlayout);
		assertEquals(View.VISIBLE, v(R.id.gradienthorizontal).getVisibility());
		tap(R.id.gradient3);
		assertTrue(background().sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.g3)));
		tap(R.id.backgroundlayout);
		assertEquals(View.VISIBLE, v(R.id.backgroundhorizontal).getVisibility());
		tap(R.id.background25);
		assertTrue(background().sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.big25)));
		assertTrue(image().sameAs(photo));
	}

	@Test
	public void filtersReplaceEachOtherAndKeepShadowOrFeather() {
		tap(R.id.filterlayout);
		assertEquals(View.VISIBLE, v(R.id.filterhorizontal).getVisibility());
		// The strip's scroll view holds one row; its first ten children are the filter thumbnails.
		ViewGroup thumbs = (ViewGroup) ((ViewGroup) v(R.id.filterhorizontal)).getChildAt(0);
		for (int i = 0; i < 10; i++) {
			assertTrue(shows(thumbs.getChildAt(i).getId()));
		}
		BitmapFactory.Options small = new BitmapFactory.Options();
		small.inSampleSize = 9;
		Bitmap thumb = ((BitmapDrawable) ((ImageView) v(R.id.filter1)).getDrawable()).getBitmap();
		assertTrue(thumb.sameAs(GrayFilter.changeToGray(BitmapFactory.decodeFile(path, small))));
		tap(R.id.filter1);
		assertTrue(image().sameAs(GrayFilter.changeToGray(photo)));
		// Filter 5 replaces the grey instead of stacking on it.
		tap(R.id.filter5);
		assertTrue(image().sameAs(OldFilter.changeToOld(photo)));

		// Shadow pads the picture: it becomes wider than the photo and its corner turns
		// transparent. A filter tapped afterwards keeps that width, and the grey centre pixel
		// shows that the filter was applied too.
		tap(R.id.shadowlayout);
		Bitmap glow = image();
		assertTrue(glow.getWidth() > photo.getWidth());
		assertEquals(0, Color.alpha(glow.getPixel(0, 0)));
		tap(R.id.filter1);
		Bitmap grey = image();
		assertEquals(glow.getWidth(), grey.getWidth());
		int c = grey.getPixel(grey.getWidth() / 2, grey.getHeight() / 2);
		assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));

		// Feather keeps the photo's size, clears the corner and leaves (50,40), the centre of the
		// 100x80 photo, unchanged. A later filter keeps the cleared corner and colours the centre
		// as the filter alone would.
		tap(R.id.featherlayout);
		Bitmap cut = image();
		assertEquals(photo.getWidth(), cut.getWidth());
		assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
		assertEquals(photo.getPixel(50, 40), cut.getPixel(50, 40));
		tap(R.id.filter5);
		assertEquals(0, Color.alpha(image().getPixel(0, 0)));
		assertEquals(OldFilter.changeToOld(photo).getPixel(50, 40), image().getPixel(50, 40));
	}

	@Test
	public void stickersArePlacedSelectedClosedAndMoved() {
		tap(R.id.stickerlayout);
		assertEquals(View.VISIBLE, v(R.id.horizontalscrollsticker).getVisibility());
		tap(R.id.iconsticker1);
		// The two icons fill the first two sticker slots; only the newest shows its selection
		// square.
		tap(R.id.iconsticker12);
		assertEquals(View.VISIBLE, v(R.id.layoutsticker2).getVisibility());
		Bitmap shown = ((BitmapDrawable) ((ImageView) v(R.id.sticker2)).getDrawable()).getBitmap();
		assertTrue(shown.sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.sticker12)));
		assertTrue(shows(R.id.stickersquare2));
		assertFalse(shows(R.id.stickersquare1));

		// Dragging sticker 1 selects it, shows its cross and clears sticker 2's square.
		Photos.dragMoves(v(R.id.layoutsticker1), 30, 20);
		assertTrue(shows(R.id.stickersquare1));
		assertTrue(shows(R.id.stickercross1));
		assertFalse(shows(R.id.stickersquare2));

		tap(R.id.stickercross1);
		assertEquals(View.GONE, v(R.id.layoutsticker1).getVisibility());
		assertEquals(View.VISIBLE, v(R.id.layoutsticker2).getVisibility());
	}

	@Test
	public void captionIsEnteredColouredStyledAndRemoved() {
		tap(R.id.textlayout);
		assertEquals(View.VISIBLE, v(R.id.messagedetailayout).getVisibility());
		// Before any caption exists, colour, style and cancel only show the notext toast.
		Photos.asksForTextFirst(a, R.id.textcolor, R.id.textstyle, R.id.textcancel);
		TextView message = v(R.id.message);
		tap(R.id.textenter);
		// Cancelling the text dialog leaves the caption empty and hidden; OK sets it, shows it and
		// colours it red.
		Photos.answer("Hello", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("", message.getText().toString());
		assertEquals(View.GONE, v(R.id.messagelayoutrelative).getVisibility());

		tap(R.id.textenter);
		Photos.answer("Hello", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Hello", message.getText().toString());
		assertEquals(View.VISIBLE, v(R.id.messagelayoutrelative).getVisibility());
		assertEquals(Color.RED, message.getCurrentTextColor());

		tap(R.id.textcolor);
		// The picker's OK returns the colour its sliders started from, so blue here means the
		// editor opens it on blue.
		Photos.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.BLUE, message.getCurrentTextColor());

		tap(R.id.textstyle);
		assertEquals(View.VISIBLE, v(R.id.textstylehorizontal).getVisibility());
		tap(R.id.style3);
		// The caption takes the style button's very Typeface object, which is checked by identity.
		assertSame(((TextView) v(R.id.style3)).getTypeface(), message.getTypeface());
		assertNotSame(((TextView) v(R.id.style4)).getTypeface(), message.getTypeface());

		tap(R.id.textcancel);
		assertEquals("", message.getText().toString());
		assertEquals(View.GONE, v(R.id.messagelayoutrelative).getVisibility());
	}

	@Test
	public void resetClearsStickersCaptionAndEffects() {
		// performClick ignores visibility, so these taps work without opening each tool's strip.
		tap(R.id.iconsticker3);
		tap(R.id.textenter);
		Photos.answer("Hi", DialogInterface.BUTTON_POSITIVE);
		tap(R.id.filter1);
		tap(R.id.mosaiclayout);
		tap(R.id.resetlayout);
		assertEquals(View.GONE, v(R.id.layoutsticker3).getVisibility());
		assertEquals(View.GONE, v(R.id.messagelayoutrelative).getVisibility());
		assertTrue(image().sameAs(photo));
		assertTrue(background().sameAs(Blur.fastblur(a, photo, 5)));
	}

	@Test
	public void saveWritesTheCompositionWithoutFramesAndRegistersIt() {
		tap(R.id.gradient1);
		tap(R.id.iconsticker1);
		// Lets animated image swaps finish before saving.
		Photos.settle();
		tap(R.id.save);
		// Save clears the selection square first, so no frame lands in the file.
		assertFalse(shows(R.id.stickersquare1));
		File saved = Photos.saved("Image\\d+\\.jpg");
		assertEquals("Saved\n" + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		Bitmap out = Photos.read(saved);
		assertEquals(1080, out.getWidth());
		assertEquals(1080, out.getHeight());
		int corner = out.getPixel(5, 5), g1 = BitmapFactory.decodeResource(a.getResources(), R.drawable.g1).getPixel(0, 0);
		// Colours are compared within 8 because JPEG is lossy.
		assertEquals(Color.red(g1), Color.red(corner), 8);
		assertEquals(Color.blue(g1), Color.blue(corner), 8);
		int middle = out.getPixel(540, 540), sticker = BitmapFactory.decodeResource(a.getResources(), R.drawable.sticker1).getPixel(24, 24);
		assertEquals(Color.red(sticker), Color.red(middle), 8);
		assertEquals(Color.green(sticker), Color.green(middle), 8);
		// The save is registered with the media store, and the insert carries the file path in
		// _data.
		assertEquals(saved.getPath(), shadowOf(a.getContentResolver()).getInsertStatements().get(0)
				.getContentValues().getAsString("_data"));
	}

	@Test
	public void shareSendsTheSavedFile() {
		tap(R.id.share);
		assertEquals(1080, Photos.shared(a).getWidth());
	}

	@Test
	public void eachToolShowsItsOwnStripAndBackCloses() {
		int[][] tools = { { R.id.commonlayout, R.id.horizontaleditor }, { R.id.backgroundlayout, R.id.backgroundhorizontal },
				{ R.id.stickerlayout, R.id.horizontalscrollsticker }, { R.id.filterlayout, R.id.filterhorizontal },
				{ R.id.textlayout, R.id.messagedetailayout } };
		for (int[] tool : tools) {
			tap(tool[0]);
			for (int[] other : tools) {
				// Rows are compared by identity: only the tapped tool's strip is visible, and the
				// other four are gone.
				assertEquals(other == tool ? View.VISIBLE : View.GONE, v(other[1]).getVisibility());
			}
		}
		tap(R.id.cancel2);
		assertTrue(a.isFinishing());
	}
}
