/*
 * Each button starts the gallery for a result under its own request code, and onActivityResult
 * routes the answer. A single path goes to NextActivity as an intent extra, while multiple paths
 * go through the static all_path. The two-photo editor needs at least two paths, otherwise a toast
 * asks for more.
 */
package com.PELTALIA.SelfieCameraPhotoInPhoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Home screen: each button asks the in-app gallery for photos and opens the editor that takes
 * them.
 */
public class MainActivity extends Activity {

	/**
	 * Paths picked for the collage editors, read by MainActivityTwo and MainActivity1.
	 */
	public static String[] all_path;

	/**
	 * Request codes that tie each result back to the button that asked.
	 */
	static final int PICK_SINGLE = 100, PICK_TWO = 200, PICK_FREE = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		pick(R.id.photoinphoto, Action.ACTION_PICK, PICK_SINGLE);
		pick(R.id.twocollage, Action.ACTION_MULTIPLE_PICK, PICK_TWO);
		pick(R.id.freecollage, Action.ACTION_MULTIPLE_PICK, PICK_FREE);
	}

	private void pick(int button, final String action, final int requestCode) {
		findViewById(button).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				startActivityForResult(new Intent(action), requestCode);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, as from back, starts nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == PICK_SINGLE) {
			Intent next = new Intent(this, NextActivity.class);
			next.putExtra("path", data.getStringExtra("single_path"));
			startActivity(next);
			return;
		}
		// Stored before branching, so it may be null or short; the free collage opens with any
		// count.
		all_path = data.getStringArrayExtra("all_path");
		if (requestCode == PICK_FREE) {
			startActivity(new Intent(this, MainActivity1.class));
		} else if (all_path != null && all_path.length >= 2) {
			startActivity(new Intent(this, MainActivityTwo.class));
		} else {
			Toast.makeText(this, getString(R.string.pickmore), Toast.LENGTH_SHORT).show();
		}
	}
}
