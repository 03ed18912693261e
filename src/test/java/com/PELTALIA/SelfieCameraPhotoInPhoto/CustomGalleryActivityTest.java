/*
 * Runs the gallery under Robolectric against a fake media store and checks each pick mode's
 * result, then drives home screen, gallery and editor end to end. photos fills the static list and
 * registers the provider under the media authority, so the gallery's query reaches it. gallery
 * builds the activity with a given intent, and tap clicks one grid cell. flow chains these steps
 * and hands the gallery's result back to the home screen.
 */
package com.PELTALIA.SelfieCameraPhotoInPhoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The in-app gallery, and the home screen's flows through it to each editor. */
@RunWith(RobolectricTestRunner.class)
public class CustomGalleryActivityTest {

	/** The host's media store: it lists the DATA column of the photos a test made. */
	public static class Media extends ContentProvider {
		/**
		 * Static, so the provider instance that Robolectric creates sees what photos wrote; it is
		 * cleared on each call.
		 */
		static final List<String> photos = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Selection and sort order are ignored, so rows come in list order, which the tests
			// take as grid order.
			MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String photo : photos) {
				rows.addRow(new Object[] { photo });
			}
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Puts count photos in the media store and returns their paths, in the store's order. */
	static String[] photos(int count) throws Exception {
		Media.photos.clear();
		for (int i = 0; i < count; i++) {
			Media.photos.add(Photos.make("photo" + i + ".png", i * 60));
		}
		// The provider reads the list at query time, so registering after filling it is enough.
		Robolectric.setupContentProvider(Media.class, "media");
		return Media.photos.toArray(new String[0]);
	}

	static CustomGalleryActivity gallery(Intent intent) {
		return Robolectric.buildActivity(CustomGalleryActivity.class, intent).setup().get();
	}

	static void tap(CustomGalleryActivity g, int position) {
		GridView grid = g.findViewById(R.id.gridGallery);
		// performItemClick needs a view, so one is made from the adapter; the id passed is the
		// position, as getItemId returns.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	@Test
	public void singlePickReturnsTheTappedPath() throws Exception {
		String[] paths = photos(3);
		CustomGalleryActivity g = gallery(new Intent(Action.ACTION_PICK));
		// Three photos give three cells, and the OK button is hidden in single mode.
		assertEquals(3, ((GridView) g.findViewById(R.id.gridGallery)).getAdapter().getCount());
		assertEquals(View.GONE, g.findViewById(R.id.btnGalleryOk).getVisibility());
		tap(g, 1);
		assertTrue(g.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
		assertEquals(paths[1], shadowOf(g).getResultIntent().getStringExtra("single_path"));
	}

	@Test
	public void multiplePickReturnsTheSelectedPathsInGridOrder() throws Exception {
		String[] paths = photos(4);
		CustomGalleryActivity g = gallery(new Intent(Action.ACTION_MULTIPLE_PICK));
		GridView grid = g.findViewById(R.id.gridGallery);
		// Taps 3, 0, 2, 2: cell 2 is toggled on and off again, so cells 0 and 3 remain, and they
		// come back with 0 first despite the tap order.
		tap(g, 3);
		tap(g, 0);
		tap(g, 2);
		tap(g, 2);
		// In multiple mode a tap never finishes the activity.
		assertFalse(g.isFinishing());
		int orange = g.getResources().getColor(R.color.orangenew);
		assertEquals(orange, ((ColorDrawable) grid.getAdapter().getView(0, null, grid).getBackground()).getColor());
		assertNotEquals(orange, ((ColorDrawable) grid.getAdapter().getView(2, null, grid).getBackground()).getColor());
		g.findViewById(R.id.btnGalleryOk).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
		assertArrayEquals(new String[] { paths[0], paths[3] }, shadowOf(g).getResultIntent().getStringArrayExtra("all_path"));
	}

	@Test
	public void withNoMediaStoreTheGridIsEmptyAndBackCancels() {
		// No provider is registered in this test, so the query finds nothing and the grid is
		// empty.
		CustomGalleryActivity g = gallery(new Intent(Action.ACTION_MULTIPLE_PICK));
		assertEquals(0, ((GridView) g.findViewById(R.id.gridGallery)).getAdapter().getCount());
		// Back without OK leaves the result cancelled.
		g.onBackPressed();
		assertTrue(g.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(g).getResultCode());
	}

	/** Presses a home screen button, picks the given cells in the gallery it opens, and returns what home starts next. */
	static Intent flow(MainActivity home, int button, int... cells) {
		home.findViewById(button).performClick();
		Intent asked = shadowOf(home).getNextStartedActivity();
		// Resolves the implicit action intent to prove the home screen's request lands on the
		// gallery.
		assertEquals(CustomGalleryActivity.class.getName(),
				home.getPackageManager().resolveActivity(asked, 0).activityInfo.name);
		// A copy of the asked intent, so the gallery sees the same action.
		CustomGalleryActivity g = gallery(new Intent(asked));
		for (int cell : cells) {
			tap(g, cell);
		}
		// A single pick finishes on its tap; only multiple mode needs OK pressed.
		if (!g.isFinishing()) {
			g.findViewById(R.id.btnGalleryOk).performClick();
		}
		// Returned under the intent home sent, so home's request code matches.
		shadowOf(home).receiveResult(asked, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void eachHomeButtonReachesItsEditorWithThePickedPhotos() throws Exception {
		String[] paths = photos(3);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

		// photoinphoto picks cell 2 alone, and NextActivity receives that path.
		NextActivity pip = Robolectric.buildActivity(NextActivity.class, flow(home, R.id.photoinphoto, 2)).setup().get();
		assertEquals(paths[2], pip.path);

		Intent two = flow(home, R.id.twocollage, 0, 1);
		assertEquals(MainActivityTwo.class.getName(), two.getComponent().getClassName());
		assertArrayEquals(new String[] { paths[0], paths[1] }, MainActivity.all_path);
		Robolectric.buildActivity(MainActivityTwo.class, two).setup();

		Intent free = flow(home, R.id.freecollage, 0, 1, 2);
		assertEquals(MainActivity1.class.getName(), free.getComponent().getClassName());
		MainActivity1 collage = Robolectric.buildActivity(MainActivity1.class, free).setup().get();
		// Three picked paths give three pieces.
		assertEquals(3, collage.freecollagelayout.getChildCount());

		// One photo is too few for the two-photo editor: nothing starts and a toast asks for more.
		assertNull(flow(home, R.id.twocollage, 1));
		assertEquals(home.getString(R.string.pickmore), ShadowToast.getTextOfLatestToast());
	}
}
