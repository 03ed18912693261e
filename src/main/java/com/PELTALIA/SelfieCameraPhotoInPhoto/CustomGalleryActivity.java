/*
 * Queries the media store for image file paths, newest first, and shows them as thumbnails in a
 * grid, where the intent's action decides how a tap answers the caller. In single mode a tap
 * finishes at once with that path. In multiple mode taps toggle each entry's selection flag, and
 * the OK button, shown only in that mode, returns the flagged paths. The list built in onCreate is
 * shared by both listeners and the adapter, which reads the flag to frame selected cells.
 */
package com.PELTALIA.SelfieCameraPhotoInPhoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The in-app gallery. It lists the device's images and answers Action.ACTION_PICK with one path
 * ("single_path") and Action.ACTION_MULTIPLE_PICK with the selected paths ("all_path").
 */
public class CustomGalleryActivity extends Activity {

	/**
	 * Filled once in onCreate in query order; grid positions index it directly.
	 */
	ArrayList<CustomGallery> data = new ArrayList<CustomGallery>();
	boolean multiple;
	GalleryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		// Any action other than the multiple pick, including none, gives single mode.
		multiple = Action.ACTION_MULTIPLE_PICK.equals(getIntent().getAction());
		View ok = findViewById(R.id.btnGalleryOk);
		ok.setVisibility(multiple ? View.VISIBLE : View.GONE);
		ok.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				ArrayList<String> selected = new ArrayList<String>();
				// Walks the list rather than the taps, so the result follows grid order, not
				// selection order; with nothing selected an empty array is returned.
				for (CustomGallery item : data) {
					if (item.isSeleted) {
						selected.add(item.sdcardPath);
					}
				}
				setResult(RESULT_OK, new Intent().putExtra("all_path", selected.toArray(new String[0])));
				finish();
			}
		});

		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// When no provider answers the query the cursor is null and the grid stays empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CustomGallery item = new CustomGallery();
				// Column 0 is DATA, the only column projected.
				item.sdcardPath = cursor.getString(0);
				data.add(item);
			}
			cursor.close();
		}

		GridView grid = (GridView) findViewById(R.id.gridGallery);
		adapter = new GalleryAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CustomGallery item = data.get(position);
				if (multiple) {
					item.isSeleted = !item.isSeleted;
					// Redraws the cells so the changed frame colour shows.
					adapter.notifyDataSetChanged();
				} else {
					setResult(RESULT_OK, new Intent().putExtra("single_path", item.sdcardPath));
					finish();
				}
			}
		});
	}

	/**
	 * One small decoded thumbnail per entry; a selected cell is framed orange.
	 */
	class GalleryAdapter extends BaseAdapter {

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView cell = (ImageView) (convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.gallery_item, parent, false));
			CustomGallery item = data.get(position);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at one eighth of each side, e.g. a 4000 by 3000 photo becomes 500 by 375.
			options.inSampleSize = 8;
			cell.setImageBitmap(BitmapFactory.decodeFile(item.sdcardPath, options));
			// Set on every call, because a recycled convertView may still carry another cell's
			// frame.
			cell.setBackgroundColor(getResources().getColor(
					item.isSeleted ? R.color.orangenew : R.color.transparent));
			return cell;
		}
	}
}
