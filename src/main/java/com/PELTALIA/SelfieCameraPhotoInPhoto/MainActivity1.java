/*
 * Builds a free-form collage screen: each path in MainActivity.all_path is decoded at reduced size
 * into a framed FreeCollage, given a staggered placement and a MultiTouchListener, and added to
 * freecollagelayout. Pattern buttons swap the background of relativesave. A caption can be typed,
 * recoloured, set in one of five asset fonts, or discarded. Save and share both snapshot
 * relativesave through its drawing cache and write the result under PIP_Collage on external
 * storage. Save then registers the file with the media store, while share passes it to a chooser.
 */
package com.PELTALIA.SelfieCameraPhotoInPhoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class MainActivity1 extends Activity {
	/**
	 * The view whose background the pattern buttons change and whose rendered content is captured
	 * by both save and share.
	 */
	RelativeLayout relativesave;
	ImageView save, share;
	ImageView collage1;
	ImageView text;
	LinearLayout textenter;
	Typeface font1;
	Typeface font2;
	Typeface font3;
	Typeface font4;
	Typeface font5;
	LinearLayout textcolor;
	ImageView patternblue, pattern1, pattern2, pattern3, pattern4, pattern5,
			pattern6, pattern7, pattern8, pattern9, pattern10, pattern11;

	LinearLayout textstyle;
	LinearLayout discard;
	int initialColor;
	/**
	 * Set to the last colour confirmed in the colour dialog.
	 */
	int mSelectedColor;

	TextView caption;
	LinearLayout linearstyle;
	Button style1, style2, style3, style4, style5;
	/**
	 * One view per entry in path, index-aligned with photo.
	 */
	FreeCollage pieces[];
	/**
	 * Holds the most recent snapshot, replaced by every save or share.
	 */
	private Bitmap bitmap;
	
	LinearLayout textwrite;
	
	

	/**
	 * Taken from MainActivity.all_path at creation, so it must be filled before this activity
	 * starts; its length fixes the number of pieces.
	 */
	String path[];
	Intent i;
	private String root;
	private File newDir;
	
	
	RelativeLayout freecollagelayout;
	Bitmap[] photo;
	int piececount;
	/**
	 * True while the pattern strip is the active bottom panel and false while the text panel is;
	 * the text button flips it.
	 */
	boolean patternvisible = true;
	HorizontalScrollView backgroundpattern;

	
	

	/**
	 * setContentView must run before any findViewById here, and the pieces are built only after
	 * the layouts they are added to have been looked up.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.freecollage);

		
		// The emulator and the listed device are marked as test devices for this request.
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE")
	        .build();
	    adView.loadAd(adRequest);
	    
		freecollagelayout=(RelativeLayout)findViewById(R.id.freecollagelayout);
		relativesave = (RelativeLayout) findViewById(R.id.relativesave);
		save = (ImageView) findViewById(R.id.save);
		share = (ImageView) findViewById(R.id.share);
		

		text = (ImageView) findViewById(R.id.text);
		textenter = (LinearLayout) findViewById(R.id.textenter);
		textcolor = (LinearLayout) findViewById(R.id.textcolor);
		textstyle = (LinearLayout) findViewById(R.id.textstyle);
		discard = (LinearLayout) findViewById(R.id.discard);
		style1 = (Button) findViewById(R.id.style1);
		style2 = (Button) findViewById(R.id.style2);
		style3 = (Button) findViewById(R.id.style3);
		style4 = (Button) findViewById(R.id.style4);
		style5 = (Button) findViewById(R.id.style5);
		caption = (TextView) findViewById(R.id.caption);
		textwrite=(LinearLayout)findViewById(R.id.textwrite);
		linearstyle = (LinearLayout) findViewById(R.id.linearstyle);
		backgroundpattern = (HorizontalScrollView) findViewById(R.id.backgroundpattern);
		// Start with the style and text panels hidden and the pattern strip visible, matching
		// patternvisible being true.
		linearstyle.setVisibility(View.GONE);
		textwrite.setVisibility(View.GONE);
		
		
		
		// The five fonts are loaded once, shown on the matching style buttons, and reused by the
		// style listeners.
		font1 = Typeface.createFromAsset(getAssets(), "fonts/COMIC.TTF");
		font2 = Typeface.createFromAsset(getAssets(), "fonts/ANGEL.ttf");
		font3 = Typeface.createFromAsset(getAssets(), "fonts/CFMidnight.ttf");
		font4 = Typeface.createFromAsset(getAssets(), "fonts/BRITANIC.TTF");
		font5 = Typeface.createFromAsset(getAssets(), "fonts/BRUSHSCI.TTF");
		style1.setTypeface(font1);
		style2.setTypeface(font2);
		style3.setTypeface(font3);
		style4.setTypeface(font4);
		style5.setTypeface(font5);
		

		backgroundpattern.setVisibility(View.VISIBLE);

		LinearLayout back1 = (LinearLayout) findViewById(R.id.cancel2);
		back1.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				finish();
			}
		});

		
		patternblue = (ImageView) findViewById(R.id.patternblue);
		pattern1 = (ImageView) findViewById(R.id.pattern1);
		pattern2 = (ImageView) findViewById(R.id.pattern2);
		pattern3 = (ImageView) findViewById(R.id.pattern3);
		pattern4 = (ImageView) findViewById(R.id.pattern4);
		pattern5 = (ImageView) findViewById(R.id.pattern5);
		pattern6 = (ImageView) findViewById(R.id.pattern6);
		pattern7 = (ImageView) findViewById(R.id.pattern7);
		pattern8 = (ImageView) findViewById(R.id.pattern8);
		pattern9 = (ImageView) findViewById(R.id.pattern9);
		pattern10 = (ImageView) findViewById(R.id.pattern10);
		pattern11 = (ImageView) findViewById(R.id.pattern11);

		
		// Staggered layout offsets for the collage pieces

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// Each params object is shared by every piece that falls into its branch, so the later
		// height and width writes apply to that shared object and not to a single piece.
		params.leftMargin = 50;
		params.topMargin = 60;

		LayoutParams params11 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params11.leftMargin = 80;
		params11.topMargin = 90;

		LayoutParams params12 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params12.leftMargin = 100;
		params12.topMargin = 120;

		LayoutParams params13 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params13.bottomMargin = 50;
		params13.rightMargin = 60;

		LayoutParams params14 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params14.bottomMargin = 80;
		params14.rightMargin = 100;
		
		
		
		path=MainActivity.all_path;
		piececount = path.length;
		pieces = new FreeCollage[path.length];
		photo = new Bitmap[path.length]; 
		// Placement by index: 0 takes params11 (0 % 3 == 0, since the even branch excludes 0), 1
		// takes params14, 2 and 4 take params, 3 takes params11, and 5 takes params13.
		for (int i = 0; i <= piececount - 1; i++) {
			 File image = new File(path[i]);
			
			 pieces[i] = new FreeCollage(this);
			 pieces[i].setScaleType(ScaleType.FIT_XY);
			 BitmapFactory.Options options = new BitmapFactory.Options();
			 // Asks the decoder to subsample so each bitmap needs much less memory than the
			 // full-size file.
			 options.inSampleSize = 3;
			 // If a file cannot be decoded, this slot holds null.
			 photo[i] = BitmapFactory.decodeFile(image.getAbsolutePath(),options);
			
			 // The view is added with default parameters first; the setLayoutParams call below
			 // then replaces them.
			 freecollagelayout.addView(pieces[i]);
			 if (i % 2 == 0 && i != 0) {
			 pieces[i].setLayoutParams(params);
			 } else if (i % 3 == 0) {
			 pieces[i].setLayoutParams(params11);
			 } else if (i % 4 == 0) {
			 pieces[i].setLayoutParams(params12);
			 } else if (i % 5 == 0) {
			 pieces[i].setLayoutParams(params13);
			 } else {
			 pieces[i].setLayoutParams(params14);
			 }
			
			 pieces[i].setImageBitmap(photo[i]);
			 pieces[i].requestLayout();
			 // These sizes replace FILL_PARENT with 370 by 400 pixels. They take effect because
			 // layout runs later on the UI thread, after requestLayout has queued it.
			 pieces[i].getLayoutParams().height = 400;
			 pieces[i].getLayoutParams().width = 370;
			 pieces[i].setOnTouchListener(new MultiTouchListener());
		 
		}
		

		// Button n maps to realtivebackground[n]: patternblue passes 0 (big1) and pattern11 passes
		// 11 (big12).
		patternblue.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				checkbackground(0);

			}
		});
		pattern1.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				checkbackground(1);

			}
		});
		pattern2.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				checkbackground(2);

			}
		});
		pattern3.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				checkbackground(3);

			}
		});
		pattern4.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				checkbackground(4);

			}
		});
		pattern5.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				checkbackground(5);

			}
		});
		pattern6.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				checkbackground(6);

			}
		});
		pattern7.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				checkbackground(7);

			}
		});
		pattern8.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				checkbackground(8);

			}
		});
		pattern9.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				checkbackground(9);

			}
		});
		pattern10.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				checkbackground(10);

			}
		});
		pattern11.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				checkbackground(11);

			}
		});

		save.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				storeImage();

			}
		});
		share.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				sharImage();

			}
		});
		text.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				// Toggles between the text panel and the pattern strip and hides the style panel
				// either way. After the style panel has been opened, a tap with patternvisible
				// still true brings up the text panel.
				if(patternvisible){
				textwrite.setVisibility(View.VISIBLE);
				backgroundpattern.setVisibility(View.GONE);
				linearstyle.setVisibility(View.GONE);
				patternvisible=false;
				}
				else{
					textwrite.setVisibility(View.GONE);
					backgroundpattern.setVisibility(View.VISIBLE);
					linearstyle.setVisibility(View.GONE);
					patternvisible=true;
				}

			}
		});
		textenter.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				edit();

			}
		});
		textcolor.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// matches("") is true only for an empty caption, so a caption of spaces still
				// counts as text.
				if (caption.getText().toString().matches("")) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.notext),
							Toast.LENGTH_SHORT).show();
				} else {

					// The picker always opens on opaque blue rather than on the caption's current
					// colour.
					AmbilWarnaDialog dialog = new AmbilWarnaDialog(
							MainActivity1.this, 0xFF0000FF,
							new OnAmbilWarnaListener() {

								public void onOk(AmbilWarnaDialog dialog,
										int color) {
									
									mSelectedColor = color;
									caption.setTextColor(mSelectedColor);
								}

								@Override
								public void onCancel(AmbilWarnaDialog dialog) {

								}
							});
					dialog.show();

				}

			}
		});
		textstyle.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				if (caption.getText().toString().matches("")) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.notext),
							Toast.LENGTH_SHORT).show();
				} else {
					// This hides both other panels but leaves patternvisible unchanged, so the
					// next tap on the text button decides which panel returns.
					linearstyle.setVisibility(View.VISIBLE);
					backgroundpattern.setVisibility(View.GONE);
					textwrite.setVisibility(View.GONE);
				}

			}
		});
		discard.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				// Emptying the caption makes the colour and style buttons show the no-text toast
				// until new text is entered.
				caption.setVisibility(View.GONE);
				caption.setText("");

			}
		

		});
		style1.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				caption.setTypeface(font1);

			}
		});

		style2.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				caption.setTypeface(font2);

			}
		});
		style3.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				caption.setTypeface(font3);

			}
		});
		style4.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				caption.setTypeface(font4);

			}
		});
		style5.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				caption.setTypeface(font5);

			}
		});

	}
	/**
	 * Twelve backgrounds indexed 0 to 11, matching the twelve pattern buttons.
	 */
	int realtivebackground[] = { R.drawable.big1, R.drawable.big2,
			R.drawable.big3, R.drawable.big4, R.drawable.big5, R.drawable.big6,
			R.drawable.big7, R.drawable.big8, R.drawable.big9, R.drawable.big10,
			R.drawable.big11, R.drawable.big12 };

	/**
	 * No bounds check; every call in this class passes 0 to 11.
	 */
	public void checkbackground(int i) {

		relativesave.setBackgroundResource(realtivebackground[i]);

	}

	private String fotoname;
	private File file;
	private String filePath;

	/**
	 * The snapshot is taken while the drawing cache is enabled, before it is turned off. Only a
	 * successful write reaches the media-store step.
	 */
	public void storeImage() {
		
		relativesave.setDrawingCacheEnabled(true);
		bitmap = Bitmap.createBitmap(relativesave.getDrawingCache());
		relativesave.setDrawingCacheEnabled(false);
		root = Environment.getExternalStorageDirectory()
				.toString();
		newDir = new File(root + "/PIP_Collage");
		if (!newDir.exists()) {

			newDir.mkdirs();
		}

		// Naming by the current millisecond gives saves in different milliseconds distinct files
		// instead of overwriting one another.
		fotoname = "Image" + System.currentTimeMillis() + ".png";

		file = new File(newDir, fotoname);
		filePath = file.getAbsolutePath();
		try (FileOutputStream out = new FileOutputStream(file)) {

			// PNG is lossless, so the quality argument of 90 has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

			Toast.makeText(getApplicationContext(), "Saved\n" + filePath,
					Toast.LENGTH_SHORT).show();
			out.flush();
			out.close();

		} catch (Exception e) {

			Toast.makeText(getApplicationContext(), e.toString(), 10000).show();
			// Returning here skips the media-store entry, so the gallery is updated only after the
			// file was written.
			return;
		}
		// The entry records the file path and uses the file's modification time as the date taken.
		ContentValues values = new ContentValues();

		values.put(Images.Media.DATA, file.getPath());
		values.put(Images.Media.DATE_TAKEN, file.lastModified());

		getApplication().getContentResolver().insert(
				Images.Media.EXTERNAL_CONTENT_URI, values);
		// Notifies observers of the file URI so that viewers watching it can refresh.
		getApplication()
				.getContentResolver()
				.notifyChange(
						Uri.parse("file://" + file.getPath()), null);

	}

	/**
	 * Same capture as storeImage, but the file name is fixed, so each share overwrites the
	 * previous Image.jpg, and the file is not added to the media store.
	 */
	public void sharImage() {
		relativesave.setDrawingCacheEnabled(true);
		bitmap = Bitmap.createBitmap(relativesave.getDrawingCache());
		relativesave.setDrawingCacheEnabled(false);
		String root = Environment.getExternalStorageDirectory()
				.toString();
		newDir = new File(root + "/PIP_Collage");
		if (!newDir.exists()) {

			newDir.mkdirs();
		}

		fotoname = "Image.jpg";
		File file = new File(newDir, fotoname);
		Uri uriSavedImage = Uri.fromFile(file);
		try (FileOutputStream out = new FileOutputStream(file)) {

			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

			// The share intent is built only after compress has written the image data. The stream
			// itself is closed when the try block ends.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("image/*");
			i.putExtra(Intent.EXTRA_STREAM, uriSavedImage);
			startActivity(Intent.createChooser(i, "Share"));

			out.flush();
			out.close();

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * The dialog shows a single EditText. Only the positive button changes the caption; the
	 * negative button closes the dialog without changes.
	 */
	public void edit() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);
		alert.setMessage(getResources().getString(R.string.textmessage));

		alert.setView(input);
		alert.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String value = input.getText().toString();
						// Empty input is accepted and makes the caption visible with no text. That
						// state then blocks the colour and style buttons.
						caption.setText(value);
						caption.setVisibility(View.VISIBLE);
						// Each new text resets the colour to red and the size to 34, dropping any
						// colour chosen earlier; the typeface is kept.
						caption.setTextColor(Color.RED);
						caption.setTextSize(34);
						caption.setOnTouchListener(new MultiTouchListener());

					}
				});

		alert.setNegativeButton(getResources().getString(R.string.quit),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		alert.show();
	}

}
