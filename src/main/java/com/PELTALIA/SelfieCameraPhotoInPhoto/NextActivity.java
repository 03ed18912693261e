/*
 * Builds a picture-in-picture editor around one image file. The image path arrives as an intent
 * extra and is decoded twice: photo at a larger size is the source for every effect, and
 * photosmall is a much smaller copy used only for the filter thumbnails. The foreground ImageView
 * shows photo or a filtered, shadowed or feathered version, kept in temp. Behind it,
 * backgroundimage shows a blurred or pixelated copy of photo, or a preset picture; mode picks what
 * the slider recomputes. Ten sticker slots and one text overlay sit on top, and onClick dispatches
 * every tool button. Save and share capture imagelayout into a 1080x1080 JPEG.
 */
package com.PELTALIA.SelfieCameraPhotoInPhoto;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import cn.Ragnarok.GothamFilter;
import cn.Ragnarok.GrayFilter;
import cn.Ragnarok.HDRFilter;
import cn.Ragnarok.LightFilter;
import cn.Ragnarok.LomoFilter;
import cn.Ragnarok.OilFilter;
import cn.Ragnarok.OldFilter;
import cn.Ragnarok.PixelateFilter;
import cn.Ragnarok.ReliefFilter;
import cn.Ragnarok.SharpenFilter;
import cn.Ragnarok.SketchFilter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

@SuppressLint("ClickableViewAccessibility")@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class NextActivity extends Activity implements OnClickListener {
	/**
	 * Launching intent, kept so onCreate can read the "path" extra.
	 */
	Intent intent;
	/**
	 * Tool buttons of the bottom bar; each one is registered with this activity in clicklistner()
	 * and handled by id in onClick().
	 */
	LinearLayout commonlayout,backgroundlayout,stickerlayout1,filterlayout,textlayout,
	resetlayout,blurlayout,mosaiclayout,gradientlayout,shadowlayout,featherlayout;
	/**
	 * Scrolling strips that hold the choices for one tool; visibility() and visibility2() hide
	 * them, and onClick shows the one that belongs to the pressed button.
	 */
	HorizontalScrollView gradienthorizontal,backgroundhorizontal,horizontaltextstyle,
	filterhorizontal,horizontaleditor,horizontalscrollsticker;
	/**
	 * mode decides what the slider recomputes: 1 is blur and 2 is pixelate, both drawn from photo
	 * into the background. outlineeffect records which outline effect the filter buttons reapply:
	 * 0 none, 1 shadow, 2 feather.
	 */
	int mode=0,outlineeffect=0;
	/**
	 * Text overlay. An empty string counts as "no text": the color, style and cancel buttons
	 * refuse to act, and reset and cancel clear it back to "".
	 */
	TextView message;
	/**
	 * Twenty sticker drawables. setsticker() indexes this array with its stickerIndex, 0 to 19, so
	 * icon N shows stickers[N-1].
	 */
	int[] stickers={R.drawable.sticker1,
			R.drawable.sticker2,
			R.drawable.sticker3,
			R.drawable.sticker4,
			R.drawable.sticker5,
			R.drawable.sticker6,
			R.drawable.sticker7,
			R.drawable.sticker8,
			R.drawable.sticker9,
			R.drawable.sticker10,
			R.drawable.sticker11,
			R.drawable.sticker12,
			R.drawable.sticker13,
			R.drawable.sticker14,
			R.drawable.sticker15,
			R.drawable.sticker16,
			R.drawable.sticker17,
			R.drawable.sticker18,
			R.drawable.sticker19,
			R.drawable.sticker20};
	/**
	 * filtericon, background and gradient are sized here. sticker, squaresticker, stickercross and
	 * iconsticker stay null until definition() allocates them, so nothing may touch them before
	 * that call.
	 */
	ImageView[] sticker,squaresticker,stickercross,iconsticker,filtericon= new ImageView[10],background=new ImageView[25],
			gradient=new ImageView[10];
	LinearLayout messagelayout,layouttextcolor,
	layouttextenter,layouttextstyle,layouttextcancel;
	/**
	 * Unlike the other fields, these are never written by the methods in this class.
	 */
	int imgWidth,imgHeight;
	/**
	 * imagelayout holds the photo, the background, the stickers and the text, and it is the view
	 * captured by save and share. messagelayoutrelative is the movable container of the text
	 * overlay.
	 */
	RelativeLayout imagelayout,messagelayoutrelative;
	/**
	 * The ten sticker slots. Each slot holds a sticker image, a selection frame (squaresticker)
	 * and a delete icon (stickercross), all at the same index.
	 */
	RelativeLayout[] stickerlayout;
	ImageView save,share,image,backgroundimage;
	/**
	 * photo is the half-size decode and is never reassigned after onCreate, so every filter,
	 * outline effect, blur and pixelation starts from it. temp is the latest foreground result,
	 * and photosmall feeds only the thumbnails.
	 */
	Bitmap photo,temp,photosmall;
	SeekBar seekbar;
	/**
	 * Output folder, file name, captured bitmap and target file. shareImage() and storeImage()
	 * overwrite these on every call.
	 */
	private File newDir;
	private String fotoname;
	/**
	 * Last background or gradient decoded from resources; it is replaced on each tap.
	 */
	Bitmap picture;
	private Bitmap bitmap;
	private File file;
	/**
	 * mSelectedColor keeps the last color confirmed in the color dialog. edit() still resets the
	 * text to red each time new text is entered.
	 */
	int initialColor,mSelectedColor;
	/**
	 * Parallel arrays: style[i] is the button whose label is drawn in fonts[i], and the same font
	 * is applied to the text when that button is pressed.
	 */
	TextView[] style;
	Typeface fonts[];
	Typeface labelfont;
	String path;
	int imageWidth,imageHeight;

	/**
	 * Gradient backgrounds. Button gradientN decodes grade[N-1], so only indices 0 to 9 are
	 * reached from onClick.
	 */
	int grade[]={R.drawable.g1,
			R.drawable.g2,
			R.drawable.g3,
			R.drawable.g4,
			R.drawable.g5,
			R.drawable.g6,
			R.drawable.g7,
			R.drawable.g8,
			R.drawable.g9,
			R.drawable.g10,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher
	};
	/**
	 * Preset backgrounds. Button backgroundN decodes background1[N-1], for N from 1 to 25,
	 * matching the 25 slots of the background array.
	 */
	int background1[]={R.drawable.big1,
			R.drawable.big2,
			R.drawable.big3,
			R.drawable.big4,
			R.drawable.big5,
			R.drawable.big6,
			R.drawable.big7,
			R.drawable.big8,
			R.drawable.big9,
			R.drawable.big10,
			R.drawable.big11,
			R.drawable.big12,
			R.drawable.big13,
			R.drawable.big14,
			R.drawable.big15,
			R.drawable.big16,
			R.drawable.big17,
			R.drawable.big18,
			R.drawable.big19,
			R.drawable.big20,
			R.drawable.big21,
			R.drawable.big22,
			R.drawable.big23,
			R.drawable.big24,
			R.drawable.big25};
	/**
	 * Bottom tool labels, filled and styled by setstyle(); the 11 slots match the 11 ids it looks
	 * up.
	 */
	TextView[] textbottom=new TextView[11];
	/**
	 * Set-up order matters here. The path is checked and decoded first, and the activity finishes
	 * early on failure. Then the labels and views are looked up, and definition() runs before
	 * clicklistner() and before the sticker-frame listeners because those read the arrays it
	 * fills. Last, the initial blur state is drawn.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.next_activity);
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);

		intent =getIntent();
		// The path extra is required. Without it the activity finishes and returns before any view
		// is looked up, so the rest of the method may assume a path.
		path=intent.getStringExtra("path");
		if(path==null){
			Toast.makeText(getApplicationContext(), "Image Not Found", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		 // Two decode options of the same file. inSampleSize 2 halves each side, so a 4000x3000
		 // file gives a 2000x1500 photo. The decoder rounds a sample size that is not a power of
		 // two down to one, so 9 acts as 8 and yields about 500x375 for the thumbnails.
		 BitmapFactory.Options options = new BitmapFactory.Options();
		 BitmapFactory.Options options1 = new BitmapFactory.Options();
		    options.inSampleSize = 2;
		    options1.inSampleSize=9;
			photo=BitmapFactory.decodeFile(path, options);
			// temp starts as the unfiltered photo, the same state that the reset button restores.
			temp=photo;
			photosmall=BitmapFactory.decodeFile(path, options1);
			// decodeFile returns null when the file is missing or not a decodable image. In that
			// case the screen closes before any view is given a null bitmap.
			if(photo==null){
				Toast.makeText(getApplicationContext(), "Image Not Found", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}


		image=(ImageView)findViewById(R.id.image);
		// labelfont must be loaded before setstyle(), which applies it to the tool labels.
		labelfont=Typeface.createFromAsset(getAssets(), "fonts/aitalic.ttf"); 

		setstyle();
		backgroundimage=(ImageView)findViewById(R.id.backgroundimage);
		imagelayout=(RelativeLayout)findViewById(R.id.imagelayout);
		commonlayout=(LinearLayout)findViewById(R.id.commonlayout);
		backgroundlayout=(LinearLayout)findViewById(R.id.backgroundlayout);
		stickerlayout1=(LinearLayout)findViewById(R.id.stickerlayout);
		filterlayout=(LinearLayout)findViewById(R.id.filterlayout);
		textlayout=(LinearLayout)findViewById(R.id.textlayout);
		resetlayout=(LinearLayout)findViewById(R.id.resetlayout);
		blurlayout=(LinearLayout)findViewById(R.id.blurlayout);
		mosaiclayout=(LinearLayout)findViewById(R.id.mosaiclayout);
		gradientlayout=(LinearLayout)findViewById(R.id.gradientlayout);
		shadowlayout=(LinearLayout)findViewById(R.id.shadowlayout);
		featherlayout=(LinearLayout)findViewById(R.id.featherlayout);
		gradienthorizontal=(HorizontalScrollView)findViewById(R.id.gradienthorizontal);
		horizontaleditor=(HorizontalScrollView)findViewById(R.id.horizontaleditor);
		
		backgroundhorizontal=(HorizontalScrollView)findViewById(R.id.backgroundhorizontal);
		horizontalscrollsticker=(HorizontalScrollView)findViewById(R.id.horizontalscrollsticker);
		message=(TextView)findViewById(R.id.message);
        LinearLayout back1=(LinearLayout)findViewById(R.id.cancel2);
        back1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		messagelayoutrelative=(RelativeLayout)findViewById(R.id.messagelayoutrelative);
		horizontaltextstyle=(HorizontalScrollView)findViewById(R.id.textstylehorizontal);
		filterhorizontal=(HorizontalScrollView)findViewById(R.id.filterhorizontal);
		layouttextenter=(LinearLayout)findViewById(R.id.textenter);
		layouttextcolor=(LinearLayout)findViewById(R.id.textcolor);
		layouttextstyle=(LinearLayout)findViewById(R.id.textstyle);
		layouttextcancel=(LinearLayout)findViewById(R.id.textcancel);
		messagelayout=(LinearLayout)findViewById(R.id.messagedetailayout);
		 save=(ImageView)findViewById(R.id.save);
		 share=(ImageView)findViewById(R.id.share);
		// definition() must run before clicklistner() and before the squaresticker listeners
		// below, which read the arrays it fills.
		definition();
		seekbar=(SeekBar)findViewById(R.id.seekbar);
		image.setImageBitmap(photo);
		// The foreground photo can be moved by touch through its own MultiTouchListener. The
		// stickers and the text get separate instances elsewhere.
		image.setOnTouchListener(new MultiTouchListener());
		
		clicklistner();

		// Initial state: the editor strip is open, the slider runs from 0 to 25 at 5, and mode 1
		// means slider changes re-blur the background.
		visibility();
		horizontaleditor.setVisibility(View.VISIBLE);
		seekbar.setMax(25);
		// setProgress runs before the change listener is attached, so it triggers no callback.
		// That is why the first blur at radius 5 is drawn explicitly below.
		seekbar.setProgress(5);
		mode=1;
		seekbar.setVisibility(View.VISIBLE);
		ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,Blur.fastblur(getApplicationContext(),photo, 5));
	// Every slider change recomputes the background from photo, never from the last result, so
	// moving from 10 back to 4 gives the same image as going straight to 4. The listener ignores
	// fromUser, so programmatic setProgress calls, such as the one in reset, also land here.
	seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				// After onCreate, mode is only ever set to 1 or 2, so one of these branches always
				// runs.
				if (mode==1) {
					ImageViewAnimatedChange(getApplicationContext(),
							backgroundimage,Blur.fastblur(getApplicationContext(),photo, progress));

				}else if (mode==2) {
					ImageViewAnimatedChange(getApplicationContext(),
							backgroundimage,PixelateFilter.changeToPixelate(photo, progress));
				

				}

			}
		});
	// Touching empty parts of the composition hides every sticker's frame and delete icon.
	// Returning false leaves the touch unconsumed, so other handlers still receive it.
	imagelayout.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				removesquare();
				return false;
			}
		});
		// Touching a sticker's frame selects that slot: all frames are cleared, this one gets its
		// frame and delete icon, and its slot is raised above the other slots and the text. The
		// same pattern repeats for slots 0 to 9, and returning false lets the touch continue on to
		// the handlers that move the sticker.
		squaresticker[0].setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				removesquare();
				squaresticker[0].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[0].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[0].bringToFront();
				imagelayout.invalidate();
				return false;
			}
		});
		squaresticker[1].setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				removesquare();
				squaresticker[1].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[1].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[1].bringToFront();
				imagelayout.invalidate();
				return false;
			}
		});
		squaresticker[2].setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				removesquare();
				squaresticker[2].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[2].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[2].bringToFront();
				imagelayout.invalidate();
				return false;
			}
		});
		squaresticker[3].setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				removesquare();
				squaresticker[3].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[3].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[3].bringToFront();
				imagelayout.invalidate();
				return false;
			}
		});
		squaresticker[4].setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				removesquare();
				squaresticker[4].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[4].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[4].bringToFront();
				imagelayout.invalidate();
				return false;
			}
		});
		squaresticker[5].setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				removesquare();
				squaresticker[5].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[5].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[5].bringToFront();
				imagelayout.invalidate();
				return false;
			}
		});
		squaresticker[6].setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				removesquare();
				squaresticker[6].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[6].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[6].bringToFront();
				imagelayout.invalidate();
				return false;
			}
		});
		squaresticker[7].setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				removesquare();
				squaresticker[7].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[7].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[7].bringToFront();
				imagelayout.invalidate();
				return false;
			}
		});
		squaresticker[8].setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				removesquare();
				squaresticker[8].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[8].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[8].bringToFront();
				imagelayout.invalidate();
				return false;
			}
		});
		squaresticker[9].setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				removesquare();
				squaresticker[9].setImageDrawable(getResources().getDrawable(R.drawable.square));
				stickercross[9].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
				stickerlayout[9].bringToFront();
				imagelayout.invalidate();
				return false;
			}
		});

			
		}
	
	@SuppressLint("NewApi")@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// Blur always restarts at radius 5 whatever the slider shows. Later slider moves then
		// re-blur with the slider's value because mode is 1.
		case R.id.blurlayout:
			visibility();
			mode=1;
			
			seekbar.setVisibility(View.VISIBLE);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,Blur.fastblur(getApplicationContext(),photo, 5));
			
			break;
		case R.id.save:
			// Frames and delete icons are cleared first so they are not captured in the saved or
			// shared image.
			removesquare();
			storeImage();
			break;
			
		case R.id.share:
			removesquare();
			shareImage();
			
			break;
		case R.id.stickercross1:
			// Hiding a slot keeps its bitmap. setsticker() later replaces that bitmap when the
			// slot is reused.
			stickergone(0);
			break;
		case R.id.stickercross2:
			stickergone(1);
			break;
		case R.id.stickercross3:
			stickergone(2);
			break;
		case R.id.stickercross4:
			stickergone(3);
			break;
		case R.id.stickercross5:
			stickergone(4);
			break;
		case R.id.stickercross6:
			stickergone(5);
			break;
		case R.id.stickercross7:
			stickergone(6);
			break;
		case R.id.stickercross8:
			stickergone(7);
			break;
		case R.id.stickercross9:
			stickergone(8);
			break;
		case R.id.stickercross10:
			stickergone(9);
			break;	
		// Opens the text panel. visibility2() first closes whichever other strip was open.
		case R.id.textlayout:
			visibility();
			visibility2();
			messagelayout.setVisibility(View.VISIBLE);
			
			break;
		case R.id.textenter:
			
  			// edit() opens an input dialog and shows the overlay only when the user confirms.
  			edit();
			break;
		case R.id.textcolor:
			visibility();
			// matches("") is true only for the empty string, so text made of spaces still counts
			// as present.
			if(message.getText().toString().matches("")){
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.notext), Toast.LENGTH_SHORT).show();
			}else{
				visibility();
					// The picker opens on blue each time, not on the current text color. Only OK
					// changes the text color, and cancel leaves it as it was.
					AmbilWarnaDialog dialog = new AmbilWarnaDialog(NextActivity.this, Color.BLUE, new OnAmbilWarnaListener() {
	                
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                            // color is the color selected by the user.
                            mSelectedColor = color;

                            // apply the selected color to the TextView
                            message.setTextColor(mSelectedColor);
                            
                           
                    }
                    
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                            // cancel was selected by the user
                            
                    }                       
					});

					dialog.show();
			}
			
			break;
		case R.id.textstyle:
			if(message.getText().toString().matches("")){
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.notext), Toast.LENGTH_SHORT).show();
			}else{
			
			visibility();
			horizontaltextstyle.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.textcancel:
			visibility();
			if(message.getText().toString().matches("")){
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.notext), Toast.LENGTH_SHORT).show();
			}else{
			// Both hides the overlay and empties it, so the color and style buttons refuse to act
			// until new text is entered.
			messagelayoutrelative.setVisibility(View.GONE);
			message.setText("");
			}
			break;
		case R.id.iconsticker1:
			// Icons 1 to 10 fill slots 0 to 9 in order. Icons 11 to 20 wrap onto the same slots,
			// so icon N goes to slot (N-1) mod 10; iconsticker14, for example, puts stickers[13]
			// in slot 3 and replaces whatever icon 4 put there.
			setsticker(0, 0);
			
			break;
		case R.id.iconsticker2:
			setsticker(1, 1);
			
			break;
		case R.id.iconsticker3:
			setsticker(2, 2);
			
			break;
		case R.id.iconsticker4:
			setsticker(3, 3);
				
			break;
		case R.id.iconsticker5:
			setsticker(4, 4);
				
			break;
		case R.id.iconsticker6:
			setsticker(5, 5);
			
			break;
		case R.id.iconsticker7:
			setsticker(6, 6);
				
			break;
		case R.id.iconsticker8:
			setsticker(7, 7);				
			break;
		case R.id.iconsticker9:
			setsticker(8, 8);
			break;
		case R.id.iconsticker10:
			setsticker(9, 9);
			break;
		case R.id.iconsticker11:
			setsticker(0, 10);
			break;
		case R.id.iconsticker12:
			setsticker(1, 11);
			break;
		case R.id.iconsticker13:
			setsticker(2, 12);
			break;
		case R.id.iconsticker14:
			setsticker(3, 13);
			break;
		case R.id.iconsticker15:
			setsticker(4, 14);
			break;
			
		// Style button n applies fonts[n-1], the same font its label is drawn in.
		case R.id.style1:
			message.setTypeface(fonts[0]);
			break;
			case R.id.style2:
			message.setTypeface(fonts[1]);
			break;
			case R.id.style3:
			message.setTypeface(fonts[2]);
			break;
			case R.id.style4:
			message.setTypeface(fonts[3]);
			break;
			case R.id.style5:
				message.setTypeface(fonts[4]);
				break;
			case R.id.style6:
				message.setTypeface(fonts[5]);
				break;
			case R.id.style7:
				message.setTypeface(fonts[6]);
				break;
			case R.id.style8:
				message.setTypeface(fonts[7]);
				break;
			case R.id.style9:
				message.setTypeface(fonts[8]);
				break;
			case R.id.style10:
				message.setTypeface(fonts[9]);
				break;
				
		// Each filter reads from photo and never from temp, so filters replace one another and do
		// not stack. outlineeffect then reapplies the current outline effect: 0 shows the filtered
		// image plainly, 1 adds the shadow and 2 applies the feather mask.
		case R.id.filter1:
						
					// With outlineeffect 0 the result appears at once, while the other two
					// branches fade it in through ImageViewAnimatedChange.
					temp=GrayFilter.changeToGray(photo);
					if(outlineeffect==0){
					image.setImageBitmap(temp);}
					else if(outlineeffect==1){
						// shadowprovider() draws the halo around the filtered bitmap but leaves
						// temp holding the filtered image without it.
						shadowprovider(temp);
					}
					else if(outlineeffect==2){
						ImageViewAnimatedChange(getApplicationContext(),
								 image,masking(temp));
					}
						
			
			break;
		case R.id.filter2:
						
			temp=HDRFilter.changeToHDR(photo);
			if(outlineeffect==0){
				image.setImageBitmap(temp);}
				else if(outlineeffect==1){
					
					shadowprovider(temp);
				}
				else if(outlineeffect==2){
					
					ImageViewAnimatedChange(getApplicationContext(),
							 image,masking(temp));
				}
			
			
			break;
		case R.id.filter3:
						
			temp=LightFilter.changeToLight(photo, 0,  0, 2);
			if(outlineeffect==0){
				image.setImageBitmap(temp);}
				else if(outlineeffect==1){
					
					shadowprovider(temp);
				}
				else if(outlineeffect==2){
					ImageViewAnimatedChange(getApplicationContext(),
							 image,masking(temp));
				}
			
			
			break;
		case R.id.filter4:
						
			temp=LomoFilter.changeToLomo(photo, 0);
			if(outlineeffect==0){
				image.setImageBitmap(temp);}
				else if(outlineeffect==1){
					
					shadowprovider(temp);
				}
				else if(outlineeffect==2){
					ImageViewAnimatedChange(getApplicationContext(),
							 image,masking(temp));
				}
			
			
			break;
		case R.id.filter5:
						
			temp=OldFilter.changeToOld(photo);
			if(outlineeffect==0){
				image.setImageBitmap(temp);}
				else if(outlineeffect==1){
					
					shadowprovider(temp);
				}
				else if(outlineeffect==2){
					ImageViewAnimatedChange(getApplicationContext(),
							 image,masking(temp));
				}
			
			break;
		case R.id.filter6:
						
			temp=OilFilter.changeToOil(photo, 4);
			if(outlineeffect==0){
				image.setImageBitmap(temp);}
				else if(outlineeffect==1){
					
					shadowprovider(temp);
				}
				else if(outlineeffect==2){
					ImageViewAnimatedChange(getApplicationContext(),
							 image,masking(temp));
				}
			
			break;
		case R.id.filter7:
						
			temp=ReliefFilter.changeToRelief(photo);
			if(outlineeffect==0){
				image.setImageBitmap(temp);}
				else if(outlineeffect==1){
					
					shadowprovider(temp);
				}
				else if(outlineeffect==2){
					ImageViewAnimatedChange(getApplicationContext(),
							 image,masking(temp));
				}
			
			break;
		case R.id.filter8:
						
			temp=SharpenFilter.changeToSharpen(photo);
			if(outlineeffect==0){
				image.setImageBitmap(temp);}
				else if(outlineeffect==1){
					
					shadowprovider(temp);
				}
				else if(outlineeffect==2){
					ImageViewAnimatedChange(getApplicationContext(),
							 image,masking(temp));
				}
		
			break;
		case R.id.filter9:
						
			temp=GothamFilter.changeToGotham(photo);
			if(outlineeffect==0){
				image.setImageBitmap(temp);}
				else if(outlineeffect==1){
					
					shadowprovider(temp);
				}
				else if(outlineeffect==2){
					ImageViewAnimatedChange(getApplicationContext(),
							 image,masking(temp));
				}
		
			break;
		case R.id.filter10:
						
			temp=SketchFilter.changeToSketch(photo);
			if(outlineeffect==0){
				image.setImageBitmap(temp);}
				else if(outlineeffect==1){
					
					shadowprovider(temp);
				}
				else if(outlineeffect==2){
					ImageViewAnimatedChange(getApplicationContext(),
							 image,masking(temp));
				}
		
			break;

		case R.id.background1:
			
			// Each tap decodes the full drawable again into picture. The result replaces any blur
			// or mosaic until blur, mosaic or reset is pressed, and the slider stays hidden
			// because visibility() ran when the strip was opened.
			picture=BitmapFactory.decodeResource(getResources(), background1[0]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			break;
		case R.id.background2:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[1]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background3:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[2]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background4:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[3]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			break;
		case R.id.background5:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[4]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background6:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[5]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background7:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[6]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
				
			break;
		case R.id.background8:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[7]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			break;
		case R.id.background9:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[8]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background10:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[9]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background11:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[10]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background12:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[11]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background13:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[12]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background14:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[13]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
				
			break;
		case R.id.background15:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[14]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
				
			break;
		case R.id.background16:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[15]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background17:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[16]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			break;
		case R.id.background18:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[17]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background19:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[18]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background20:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[19]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background21:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[20]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background22:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[21]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background23:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[22]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
				
			break;
		case R.id.background24:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[23]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.background25:
			
			picture=BitmapFactory.decodeResource(getResources(), background1[24]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.gradient1:
			
			// Gradients replace the background in the same way as the preset pictures, decoding
			// grade[N-1] for button gradientN.
			picture=BitmapFactory.decodeResource(getResources(), grade[0]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.gradient2:
			
			picture=BitmapFactory.decodeResource(getResources(), grade[1]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.gradient3:
			
			picture=BitmapFactory.decodeResource(getResources(), grade[2]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.gradient4:
			
			picture=BitmapFactory.decodeResource(getResources(), grade[3]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.gradient5:
			
			picture=BitmapFactory.decodeResource(getResources(), grade[4]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.gradient6:
			
			picture=BitmapFactory.decodeResource(getResources(), grade[5]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.gradient7:
			
			picture=BitmapFactory.decodeResource(getResources(), grade[6]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.gradient8:
			
			picture=BitmapFactory.decodeResource(getResources(), grade[7]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.gradient9:
			
			picture=BitmapFactory.decodeResource(getResources(), grade[8]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.gradient10:
			
			picture=BitmapFactory.decodeResource(getResources(), grade[9]);
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,picture);
			
			break;
		case R.id.resetlayout:
			// Reset order: back to blur mode with no outline effect, every sticker slot and the
			// text hidden, the background re-blurred at 5, and the unfiltered photo restored as
			// the foreground. The slider is moved back to 5 last.
			visibility();
			mode=1;outlineeffect=0;
			// Slots are only hidden, so their sticker bitmaps stay until setsticker() overwrites
			// them.
			stickergone(0);stickergone(1);stickergone(2);stickergone(3);
			stickergone(4);stickergone(5);stickergone(6);stickergone(7);
			stickergone(8);stickergone(9);messagelayoutrelative.setVisibility(View.GONE);
			message.setText("");
			seekbar.setVisibility(View.VISIBLE);
			
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,Blur.fastblur(getApplicationContext(),photo, 5));
		
			temp=photo;
			ImageViewAnimatedChange(getApplicationContext(),
					 image,temp);
			
			// If the slider was elsewhere, for example at 12, this fires onProgressChanged with
			// mode 1 and blurs the background again at 5. If it already sat at 5, no callback
			// fires.
			seekbar.setProgress(5);
			break;

		case R.id.mosaiclayout:
			visibility();
			// Mode 2 makes later slider moves re-pixelate the background. The first pixelation
			// uses block value 5 whatever the slider shows.
			mode=2;
			
			seekbar.setVisibility(View.VISIBLE);
			
			ImageViewAnimatedChange(getApplicationContext(),
					 backgroundimage,PixelateFilter.changeToPixelate(photo, 5));
			
			break;
		case R.id.gradientlayout:
			visibility();
				gradienthorizontal.setVisibility(View.VISIBLE);
			
			break;
		case R.id.shadowlayout:
			// outlineeffect 1 makes later filter taps pass their result through shadowprovider().
			// The shadow itself is built from photo, so a filter currently shown is dropped here.
			outlineeffect=1;
			visibility();
			// OUTER blur keeps only the soft halo outside the opaque shape, six pixels in radius,
			// as an alpha mask.
			BlurMaskFilter blurFilter = new BlurMaskFilter(6, BlurMaskFilter.Blur.OUTER);
			Paint shadowPaint = new Paint();
			shadowPaint.setMaskFilter(blurFilter);

			// extractAlpha writes into offsetXY where the mask sits relative to photo. Because the
			// halo extends past the edges, the offset is negative and the mask is larger than
			// photo.
			int[] offsetXY = new int[2];
			Bitmap shadowImage = photo.extractAlpha(shadowPaint, offsetXY);
			// The extracted mask is alpha-only, so it is copied to a mutable ARGB_8888 bitmap,
			// which a Canvas can draw into.
			Bitmap shadowImage32 = shadowImage.copy(Bitmap.Config.ARGB_8888, true);

			// setPremultiplied exists only from API 19, hence the version check.
			if (Build.VERSION.SDK_INT >= 19 && !shadowImage32.isPremultiplied()) {
			    shadowImage32.setPremultiplied(true);
			}

			Canvas c = new Canvas(shadowImage32);
			// Drawing at the negated offset places the photo inside its halo. With an offset of
			// (-6, -6), for instance, the photo lands at (6, 6) and the result is 12 pixels wider
			// and taller than photo.
			c.drawBitmap(photo, -offsetXY[0], -offsetXY[1], null);
			temp=shadowImage32;
			ImageViewAnimatedChange(getApplicationContext(),
					 image,temp);
			break;
		case R.id.featherlayout:
			// outlineeffect 2 makes later filter taps pass their result through masking(). This
			// first mask is applied to photo, so a filter currently shown is dropped.
			outlineeffect=2;
			visibility();
				temp=masking(photo);
			

			ImageViewAnimatedChange(getApplicationContext(),
					 image,temp);
			
			break;
		case R.id.iconsticker16:
			// Icons 16 to 20 wrap onto slots 5 to 9, like icons 11 to 15 above.
			setsticker(5, 15);
				
			break;
		case R.id.iconsticker17:
			setsticker(6, 16);
			
			break;
		case R.id.iconsticker18:
			setsticker(7, 17);
			
			break;
		case R.id.iconsticker19:
			setsticker(8, 18);
			
			break;
		case R.id.iconsticker20:
			setsticker(9, 19);
			
			break;
		case R.id.commonlayout:
			// Each strip button first closes the sub-panels and the other strips, so only one
			// strip is visible at a time.
			visibility();
			visibility2();
			horizontaleditor.setVisibility(View.VISIBLE);
			break;
			case R.id.backgroundlayout:
			visibility();
			visibility2();
			backgroundhorizontal.setVisibility(View.VISIBLE);
			
			break;
			case R.id.stickerlayout:
			visibility();
			visibility2();
			horizontalscrollsticker.setVisibility(View.VISIBLE);
				
			break;
			case R.id.filterlayout:
			visibility();
			visibility2();
			
			filterhorizontal.setVisibility(View.VISIBLE);
				
			break;
		default:
			break;
		}
	}
	 /**
	  * Swaps an ImageView's bitmap with a fade: fade-out first, then the new bitmap is set in
	  * fade-out's end callback, then fade-in starts. The bitmap therefore changes only once the
	  * fade-out has finished. The context is used only to load the two platform animations.
	  */
	 public static void ImageViewAnimatedChange(Context c, final ImageView v, final Bitmap new_image) {
	        final Animation anim_out = AnimationUtils.loadAnimation(c, android.R.anim.fade_out);
	        final Animation anim_in  = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
	        anim_out.setAnimationListener(new AnimationListener()
	        {
	            @Override public void onAnimationStart(Animation animation) {}
	            @Override public void onAnimationRepeat(Animation animation) {}
	            @Override public void onAnimationEnd(Animation animation)
	            {
	                v.setImageBitmap(new_image);
	                anim_in.setAnimationListener(new AnimationListener() {
	                    @Override public void onAnimationStart(Animation animation) {}
	                    @Override public void onAnimationRepeat(Animation animation) {}
	                    @Override public void onAnimationEnd(Animation animation) {}
	                });
	                v.startAnimation(anim_in);
	            }
	        });
	        v.startAnimation(anim_out);   
	    }
	public void visibility(){
				// Closes the sub-panels of the current tool. The slider is made INVISIBLE rather
				// than GONE, so it keeps its space in the layout.
				gradienthorizontal.setVisibility(View.GONE);
				seekbar.setVisibility(View.INVISIBLE);
				horizontaltextstyle.setVisibility(View.GONE);
				
	}	
	public void visibility2(){
		// Closes every main tool strip and the text panel. The callers then open the one that
		// belongs to the pressed button.
		horizontaleditor.setVisibility(View.GONE);
		backgroundhorizontal.setVisibility(View.GONE);
		messagelayout.setVisibility(View.GONE);
		horizontalscrollsticker.setVisibility(View.GONE);
		filterhorizontal.setVisibility(View.GONE);
		
}
	
	/**
	 * Array sizes are fixed: 10 sticker slots, 20 sticker icons, 10 fonts, 25 backgrounds, 10
	 * gradients and 10 filters, matching the ids looked up. stickertouch() and fontdefinitions()
	 * are called last because they read stickerlayout and style, which are filled above.
	 */
	public void definition(){
		// The lookups below fill each array slot from its numbered id. Index i always matches id
		// i+1, which is the pairing onClick relies on when it maps ids to array positions.
		gradient[0]=(ImageView)findViewById(R.id.gradient1);
		gradient[1]=(ImageView)findViewById(R.id.gradient2);
		gradient[2]=(ImageView)findViewById(R.id.gradient3);
		gradient[3]=(ImageView)findViewById(R.id.gradient4);
		gradient[4]=(ImageView)findViewById(R.id.gradient5);
		gradient[5]=(ImageView)findViewById(R.id.gradient6);
		gradient[6]=(ImageView)findViewById(R.id.gradient7);
		gradient[7]=(ImageView)findViewById(R.id.gradient8);
		gradient[8]=(ImageView)findViewById(R.id.gradient9);
		gradient[9]=(ImageView)findViewById(R.id.gradient10);
		// These arrays are created here, unlike gradient, background and filtericon, which already
		// exist from their field initialisers.
		sticker=new ImageView[10];
		squaresticker=new ImageView[10];
		stickercross =new ImageView[10];
		stickerlayout=new RelativeLayout[10];
		iconsticker=new ImageView[20];
		style=new TextView[10];
		fonts=new Typeface[10];
		
		style[0]=(TextView)findViewById(R.id.style1);
		style[1]=(TextView)findViewById(R.id.style2);
		style[2]=(TextView)findViewById(R.id.style3);
		style[3]=(TextView)findViewById(R.id.style4);
		style[4]=(TextView)findViewById(R.id.style5);
		style[5]=(TextView)findViewById(R.id.style6);
		style[6]=(TextView)findViewById(R.id.style7);
		style[7]=(TextView)findViewById(R.id.style8);
		style[8]=(TextView)findViewById(R.id.style9);
		style[9]=(TextView)findViewById(R.id.style10);
		
		
		stickerlayout[0]=(RelativeLayout)findViewById(R.id.layoutsticker1);
		stickerlayout[1]=(RelativeLayout)findViewById(R.id.layoutsticker2);
		stickerlayout[2]=(RelativeLayout)findViewById(R.id.layoutsticker3);
		stickerlayout[3]=(RelativeLayout)findViewById(R.id.layoutsticker4);
		stickerlayout[4]=(RelativeLayout)findViewById(R.id.layoutsticker5);
		stickerlayout[5]=(RelativeLayout)findViewById(R.id.layoutsticker6);
		stickerlayout[6]=(RelativeLayout)findViewById(R.id.layoutsticker7);
		stickerlayout[7]=(RelativeLayout)findViewById(R.id.layoutsticker8);
		stickerlayout[8]=(RelativeLayout)findViewById(R.id.layoutsticker9);
		stickerlayout[9]=(RelativeLayout)findViewById(R.id.layoutsticker10);

		sticker[0]=(ImageView)findViewById(R.id.sticker1);
		sticker[1]=(ImageView)findViewById(R.id.sticker2);
		sticker[2]=(ImageView)findViewById(R.id.sticker3);
		sticker[3]=(ImageView)findViewById(R.id.sticker4);
		sticker[4]=(ImageView)findViewById(R.id.sticker5);
		sticker[5]=(ImageView)findViewById(R.id.sticker6);
		sticker[6]=(ImageView)findViewById(R.id.sticker7);
		sticker[7]=(ImageView)findViewById(R.id.sticker8);
		sticker[8]=(ImageView)findViewById(R.id.sticker9);
		sticker[9]=(ImageView)findViewById(R.id.sticker10);
		squaresticker[0]=(ImageView)findViewById(R.id.stickersquare1);
		squaresticker[1]=(ImageView)findViewById(R.id.stickersquare2);
		squaresticker[2]=(ImageView)findViewById(R.id.stickersquare3);
		squaresticker[3]=(ImageView)findViewById(R.id.stickersquare4);
		squaresticker[4]=(ImageView)findViewById(R.id.stickersquare5);
		squaresticker[5]=(ImageView)findViewById(R.id.stickersquare6);
		squaresticker[6]=(ImageView)findViewById(R.id.stickersquare7);
		squaresticker[7]=(ImageView)findViewById(R.id.stickersquare8);
		squaresticker[8]=(ImageView)findViewById(R.id.stickersquare9);
		squaresticker[9]=(ImageView)findViewById(R.id.stickersquare10);

		iconsticker[0]=(ImageView)findViewById(R.id.iconsticker1);
		iconsticker[1]=(ImageView)findViewById(R.id.iconsticker2);
		iconsticker[2]=(ImageView)findViewById(R.id.iconsticker3);
		iconsticker[3]=(ImageView)findViewById(R.id.iconsticker4);
		iconsticker[4]=(ImageView)findViewById(R.id.iconsticker5);
		iconsticker[5]=(ImageView)findViewById(R.id.iconsticker6);
		iconsticker[6]=(ImageView)findViewById(R.id.iconsticker7);
		iconsticker[7]=(ImageView)findViewById(R.id.iconsticker8);
		iconsticker[8]=(ImageView)findViewById(R.id.iconsticker9);
		iconsticker[9]=(ImageView)findViewById(R.id.iconsticker10);
		iconsticker[10]=(ImageView)findViewById(R.id.iconsticker11);
		iconsticker[11]=(ImageView)findViewById(R.id.iconsticker12);
		iconsticker[12]=(ImageView)findViewById(R.id.iconsticker13);
		iconsticker[13]=(ImageView)findViewById(R.id.iconsticker14);
		iconsticker[14]=(ImageView)findViewById(R.id.iconsticker15);
		iconsticker[15]=(ImageView)findViewById(R.id.iconsticker16);
		iconsticker[16]=(ImageView)findViewById(R.id.iconsticker17);
		iconsticker[17]=(ImageView)findViewById(R.id.iconsticker18);
		iconsticker[18]=(ImageView)findViewById(R.id.iconsticker19);
		iconsticker[19]=(ImageView)findViewById(R.id.iconsticker20);
		stickercross[0]=(ImageView)findViewById(R.id.stickercross1);
		stickercross[1]=(ImageView)findViewById(R.id.stickercross2);
		stickercross[2]=(ImageView)findViewById(R.id.stickercross3);
		stickercross[3]=(ImageView)findViewById(R.id.stickercross4);
		stickercross[4]=(ImageView)findViewById(R.id.stickercross5);
		stickercross[5]=(ImageView)findViewById(R.id.stickercross6);
		stickercross[6]=(ImageView)findViewById(R.id.stickercross7);
		stickercross[7]=(ImageView)findViewById(R.id.stickercross8);
		stickercross[8]=(ImageView)findViewById(R.id.stickercross9);
		stickercross[9]=(ImageView)findViewById(R.id.stickercross10);
		background[0]=(ImageView)findViewById(R.id.background1);
		background[1]=(ImageView)findViewById(R.id.background2);
		background[2]=(ImageView)findViewById(R.id.background3);
		background[3]=(ImageView)findViewById(R.id.background4);
		background[4]=(ImageView)findViewById(R.id.background5);
		background[5]=(ImageView)findViewById(R.id.background6);
		background[6]=(ImageView)findViewById(R.id.background7);
		background[7]=(ImageView)findViewById(R.id.background8);
		background[8]=(ImageView)findViewById(R.id.background9);
		background[9]=(ImageView)findViewById(R.id.background10);
		background[10]=(ImageView)findViewById(R.id.background11);
		background[11]=(ImageView)findViewById(R.id.background12);
		background[12]=(ImageView)findViewById(R.id.background13);
		background[13]=(ImageView)findViewById(R.id.background14);
		background[14]=(ImageView)findViewById(R.id.background15);
		background[15]=(ImageView)findViewById(R.id.background16);
		background[16]=(ImageView)findViewById(R.id.background17);
		background[17]=(ImageView)findViewById(R.id.background18);
		background[18]=(ImageView)findViewById(R.id.background19);
		background[19]=(ImageView)findViewById(R.id.background20);
		background[20]=(ImageView)findViewById(R.id.background21);
		background[21]=(ImageView)findViewById(R.id.background22);
		background[22]=(ImageView)findViewById(R.id.background23);
		background[23]=(ImageView)findViewById(R.id.background24);
		background[24]=(ImageView)findViewById(R.id.background25);
		filtericon[0]=(ImageView)findViewById(R.id.filter1);
		filtericon[1]=(ImageView)findViewById(R.id.filter2);
		filtericon[2]=(ImageView)findViewById(R.id.filter3);
		filtericon[3]=(ImageView)findViewById(R.id.filter4);
		filtericon[4]=(ImageView)findViewById(R.id.filter5);
		filtericon[5]=(ImageView)findViewById(R.id.filter6);
		filtericon[6]=(ImageView)findViewById(R.id.filter7);
		filtericon[7]=(ImageView)findViewById(R.id.filter8);
		filtericon[8]=(ImageView)findViewById(R.id.filter9);
		filtericon[9]=(ImageView)findViewById(R.id.filter10);
		stickertouch();
		fontdefinitions();
	}
	
	public void removesquare(){
		// Clears only the frames and delete icons of all ten slots. Sticker images and slot
		// visibility are left as they are.
		squaresticker[0].setImageBitmap(null);
		squaresticker[1].setImageBitmap(null);
		squaresticker[3].setImageBitmap(null);
		squaresticker[4].setImageBitmap(null);
		squaresticker[5].setImageBitmap(null);
		squaresticker[6].setImageBitmap(null);
		squaresticker[7].setImageBitmap(null);
		squaresticker[8].setImageBitmap(null);
		squaresticker[9].setImageBitmap(null);
		squaresticker[2].setImageBitmap(null);
		stickercross[0].setImageBitmap(null);
		stickercross[1].setImageBitmap(null);
		stickercross[2].setImageBitmap(null);
		stickercross[3].setImageBitmap(null);
		stickercross[4].setImageBitmap(null);
		stickercross[5].setImageBitmap(null);
		stickercross[6].setImageBitmap(null);
		stickercross[7].setImageBitmap(null);
		stickercross[8].setImageBitmap(null);
		stickercross[9].setImageBitmap(null);
	}
	public void setsticker(int position,int stickerIndex){
		// position is the slot, 0 to 9, and stickerIndex the drawable, 0 to 19. Earlier selections
		// are cleared first, so only the new sticker shows a frame. Its delete icon appears only
		// after its frame is touched.
		removesquare();
		stickerlayout[position].setVisibility(View.VISIBLE);
		squaresticker[position].setImageDrawable(getResources().getDrawable(R.drawable.square));
		// Each call decodes a fresh bitmap, replacing the sticker that the slot held before.
		sticker[position].setImageBitmap(BitmapFactory.decodeResource(getResources(), stickers[stickerIndex]));
		stickerlayout[position].bringToFront();
		imagelayout.invalidate();
	}
	
	public void stickergone(int position){
		stickerlayout[position].setVisibility(View.GONE);
	}
	
	public void stickertouch(){
		// Each slot gets its own listener instance, so each sticker can be moved on its own.
		stickerlayout[0].setOnTouchListener(new MultiTouchListener());
		stickerlayout[1].setOnTouchListener(new MultiTouchListener());
		stickerlayout[2].setOnTouchListener(new MultiTouchListener());
		stickerlayout[3].setOnTouchListener(new MultiTouchListener());
		stickerlayout[4].setOnTouchListener(new MultiTouchListener());
		stickerlayout[5].setOnTouchListener(new MultiTouchListener());
		stickerlayout[6].setOnTouchListener(new MultiTouchListener());
		stickerlayout[7].setOnTouchListener(new MultiTouchListener());
		stickerlayout[8].setOnTouchListener(new MultiTouchListener());
		stickerlayout[9].setOnTouchListener(new MultiTouchListener());
	}
	
	private void fontdefinitions() {
		// Each font loads from the app's assets folder. The order here defines which style button
		// applies which font, because onClick uses fonts[n-1] for style button n.
		fonts[0]=Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
		fonts[1]=Typeface.createFromAsset(getAssets(), "fonts/ANGEL.ttf");
		fonts[2]=Typeface.createFromAsset(getAssets(), "fonts/ARIAL.TTF");
		fonts[3]=Typeface.createFromAsset(getAssets(), "fonts/BAUHS93.TTF");
		fonts[4]=Typeface.createFromAsset(getAssets(), "fonts/BERNHC.TTF");
		fonts[5]=Typeface.createFromAsset(getAssets(), "fonts/BRITANIC.TTF");
		fonts[6]=Typeface.createFromAsset(getAssets(), "fonts/BRUSHSCI.TTF");
		fonts[7]=Typeface.createFromAsset(getAssets(), "fonts/CALIBRI.TTF");
		fonts[8]=Typeface.createFromAsset(getAssets(), "fonts/CFMidnight.ttf");
		fonts[9]=Typeface.createFromAsset(getAssets(), "fonts/COMIC.TTF");
		// Each style button's label is drawn in the font it applies, so the strip previews the
		// fonts.
		style[0].setTypeface(fonts[0]);
		style[1].setTypeface(fonts[1]);
		style[2].setTypeface(fonts[2]);
		style[3].setTypeface(fonts[3]);
		style[4].setTypeface(fonts[4]);
		style[5].setTypeface(fonts[5]);
		style[6].setTypeface(fonts[6]);
		style[7].setTypeface(fonts[7]);
		style[8].setTypeface(fonts[8]);
		style[9].setTypeface(fonts[9]);
		
	}
	public void edit(){
		// Asks for the overlay text in a dialog. Only the positive button changes anything.
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        alert.setMessage(getResources().getString(R.string.textmessage));
        alert.setView(input);
        
        alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {        
          // An empty entry is accepted, which shows an empty overlay that the color, style and
          // cancel buttons then treat as "no text".
          String value = input.getText().toString();
          message.setText(value);
          messagelayoutrelative.setVisibility(View.VISIBLE);
          // New text always starts red at size 25, overriding a color chosen earlier, while a font
          // chosen earlier stays.
          message.setTextColor(Color.RED);
          message.setTextSize(25);
          // Each confirmation attaches a fresh listener, replacing the one set by a previous
          // entry.
          messagelayoutrelative.setOnTouchListener(new MultiTouchListener());
          removesquare();
          // Raising the text above the sticker slots keeps it on top until a sticker is selected
          // and raised in turn.
          messagelayoutrelative.bringToFront();
          imagelayout.invalidate();
          }
        });           
        alert.setNegativeButton(getResources().getString(R.string.quit), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
          
        }
        });
        alert.show();
    }
	
	private void clicklistner(){
		// Registers this activity as click listener for every view handled in onClick(). The
		// cancel button is the one exception, since it has its own listener in onCreate.
		resetlayout.setOnClickListener(this);
		blurlayout.setOnClickListener(this);
		mosaiclayout.setOnClickListener(this);
		gradientlayout.setOnClickListener(this);
		shadowlayout.setOnClickListener(this);
		featherlayout.setOnClickListener(this);
		commonlayout.setOnClickListener(this);
		backgroundlayout.setOnClickListener(this);
		stickerlayout1.setOnClickListener(this);
		filterlayout.setOnClickListener(this);
		textlayout.setOnClickListener(this);
		gradient[0].setOnClickListener(this);
		gradient[1].setOnClickListener(this);
		gradient[2].setOnClickListener(this);
		gradient[3].setOnClickListener(this);
		gradient[4].setOnClickListener(this);
		gradient[5].setOnClickListener(this);
		gradient[6].setOnClickListener(this);
		gradient[7].setOnClickListener(this);
		gradient[8].setOnClickListener(this);
		gradient[9].setOnClickListener(this);
		save.setOnClickListener(this);
		share.setOnClickListener(this);
		background[0].setOnClickListener(this);
		background[1].setOnClickListener(this);
		background[2].setOnClickListener(this);
		background[3].setOnClickListener(this);
		background[4].setOnClickListener(this);
		background[5].setOnClickListener(this);
		background[6].setOnClickListener(this);
		background[7].setOnClickListener(this);
		background[8].setOnClickListener(this);
		background[9].setOnClickListener(this);
		background[10].setOnClickListener(this);
		background[11].setOnClickListener(this);
		background[12].setOnClickListener(this);
		background[13].setOnClickListener(this);
		background[14].setOnClickListener(this);
		background[15].setOnClickListener(this);
		background[16].setOnClickListener(this);
		background[17].setOnClickListener(this);
		background[18].setOnClickListener(this);
		background[19].setOnClickListener(this);
		background[20].setOnClickListener(this);
		background[21].setOnClickListener(this);
		background[22].setOnClickListener(this);
		background[23].setOnClickListener(this);
		background[24].setOnClickListener(this);
		iconsticker[0].setOnClickListener(this);
		iconsticker[1].setOnClickListener(this);
		iconsticker[2].setOnClickListener(this);
		iconsticker[3].setOnClickListener(this);
		iconsticker[4].setOnClickListener(this);
		iconsticker[5].setOnClickListener(this);
		iconsticker[6].setOnClickListener(this);
		iconsticker[7].setOnClickListener(this);
		iconsticker[8].setOnClickListener(this);
		iconsticker[9].setOnClickListener(this);
		iconsticker[10].setOnClickListener(this);
		iconsticker[11].setOnClickListener(this);
		iconsticker[12].setOnClickListener(this);
		iconsticker[13].setOnClickListener(this);
		iconsticker[14].setOnClickListener(this);
		iconsticker[15].setOnClickListener(this);
		iconsticker[16].setOnClickListener(this);
		iconsticker[17].setOnClickListener(this);
		iconsticker[18].setOnClickListener(this);
		iconsticker[19].setOnClickListener(this);
		stickercross[0].setOnClickListener(this);
		stickercross[1].setOnClickListener(this);
		stickercross[2].setOnClickListener(this);
		stickercross[3].setOnClickListener(this);
		stickercross[4].setOnClickListener(this);
		stickercross[5].setOnClickListener(this);
		stickercross[6].setOnClickListener(this);
		stickercross[7].setOnClickListener(this);
		stickercross[8].setOnClickListener(this);
		stickercross[9].setOnClickListener(this);
		layouttextstyle.setOnClickListener(this);
		layouttextenter.setOnClickListener(this);
		layouttextcolor.setOnClickListener(this);
		layouttextcancel.setOnClickListener(this);
		filtericon[0].setOnClickListener(this);
		filtericon[1].setOnClickListener(this);
		filtericon[2].setOnClickListener(this);
		filtericon[3].setOnClickListener(this);
		filtericon[4].setOnClickListener(this);
		filtericon[5].setOnClickListener(this);
		filtericon[6].setOnClickListener(this);
		filtericon[7].setOnClickListener(this);
		filtericon[8].setOnClickListener(this);
		filtericon[9].setOnClickListener(this);
		style[0].setOnClickListener(this);
		style[1].setOnClickListener(this);
		style[2].setOnClickListener(this);style[3].setOnClickListener(this);
		style[4].setOnClickListener(this);
		style[5].setOnClickListener(this);
		style[6].setOnClickListener(this);
		style[7].setOnClickListener(this);
		style[8].setOnClickListener(this);
		style[9].setOnClickListener(this);
	}
	
	// Cuts the image to the shape of the mask drawable
	Bitmap masking(Bitmap original) {
		// The mask is decoded again on each call and then stretched to the image's exact size, so
		// any image size works. A non-square photo distorts the mask's shape to fit.
		Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.sample);
		Bitmap bitmap= Bitmap.createScaledBitmap(original, original.getWidth(), original.getHeight(), false);
		mask = Bitmap.createScaledBitmap(mask, bitmap.getWidth(), bitmap.getHeight(), false);
	           Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	           Canvas mCanvas = new Canvas(result);
	           Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	           // DST_IN keeps the image pixels already on the canvas and scales their alpha by the
	           // mask's alpha. An opaque image pixel under a mask pixel of alpha 128 ends up about
	           // half transparent, and under alpha 0 it disappears.
	           paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	           mCanvas.drawBitmap(bitmap, 0, 0, null);
	           mCanvas.drawBitmap(mask, 0, 0, paint);
	           // The paint is reset after drawing the mask, so it carries no transfer mode once
	           // this method returns.
	           paint.setXfermode(null);

	           return result;
	   }

	
	
	private void shareImage() {
		// The drawing cache exists only while it is enabled, so it is copied with createBitmap
		// before being switched off.
		imagelayout.setDrawingCacheEnabled(true);
		bitmap = Bitmap
				.createBitmap(imagelayout.getDrawingCache());
		imagelayout.setDrawingCacheEnabled(false);
		// The capture is stretched to 1080x1080 whatever its aspect ratio. A 720x960 layout, for
		// example, is widened by 1.5 and heightened by 1.125.
		bitmap=Bitmap.createScaledBitmap(bitmap, 1080, 1080, true);


		
		final String root = Environment.getExternalStorageDirectory()
				.toString();
		// The folder sits under the shared external storage root, and mkdirs creates any missing
		// parent folders.
		newDir = new File(root + "/PIP_Collage");
		if (!newDir.exists()) {
			newDir.mkdirs();
		}


			// Shares always reuse one fixed file name, so each share overwrites the previous
			// shared image.
			fotoname = "Image.jpg";

		file = new File(newDir, fotoname);
		Uri uri = Uri.fromFile(file);


		// Any failure while writing or starting the chooser is shown to the user as a long toast
		// with the exception text.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

			Intent shareintent = new Intent(Intent.ACTION_SEND);
			shareintent.setType("image/*");
			shareintent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(shareintent, "shared"));

			out.flush();
			out.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
	}
	
	 private void storeImage()
     {
		// Captures imagelayout the same way shareImage() does: the drawing cache is copied before
		// it is disabled, then the copy is stretched to 1080x1080.
		imagelayout.setDrawingCacheEnabled(true);
		bitmap = Bitmap
				.createBitmap(imagelayout.getDrawingCache());
		imagelayout.setDrawingCacheEnabled(false);
		bitmap=Bitmap.createScaledBitmap(bitmap, 1080, 1080, true);



	
		final String root = Environment.getExternalStorageDirectory()
				.toString();
		newDir = new File(root + "/PIP_Collage");
		if (!newDir.exists()) {
			newDir.mkdirs();
		}


				// The current time in milliseconds makes each save a new file, unlike the fixed
				// name used for sharing.
				fotoname = "Image"+System.currentTimeMillis()+".jpg";

		file = new File(newDir, fotoname);
		// The success toast shows the full path. On any failure the method returns before the
		// gallery registration below.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			Toast.makeText(getApplicationContext(), "Saved\n"+file.getAbsolutePath(),
					Toast.LENGTH_LONG).show();

			out.flush();
			out.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
			return;
		}
	
         		
			// Registers the file with MediaStore by its path so galleries list it.
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, file.getPath());
			// DATE_TAKEN is filled from the file's modification time, in milliseconds, which is
			// the time it was just written.
			values.put(MediaStore.Images.Media.DATE_TAKEN,
					file.lastModified());
			getApplication().getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			getApplication()
					.getContentResolver()
					.notifyChange(
							Uri.parse("file://" + file.getPath()),
							null);
                           }

	@Override
	protected void onResume() {
		// Thumbnails are rebuilt from the small decode on every resume, including a return from
		// the share chooser. Each filter uses the same parameters as its full-size button in
		// onClick(), so the preview matches the result.
		super.onResume();
		filtericon[0].setImageBitmap(GrayFilter.changeToGray(photosmall));
		filtericon[1].setImageBitmap(HDRFilter.changeToHDR(photosmall));
		filtericon[2].setImageBitmap(LightFilter.changeToLight(photosmall, 0,  0, 2));
		filtericon[3].setImageBitmap(LomoFilter.changeToLomo(photosmall, 0));
		filtericon[4].setImageBitmap(OldFilter.changeToOld(photosmall));
		filtericon[5].setImageBitmap(OilFilter.changeToOil(photosmall, 4));
		filtericon[6].setImageBitmap(ReliefFilter.changeToRelief(photosmall));
		filtericon[7].setImageBitmap(SharpenFilter.changeToSharpen(photosmall));
		filtericon[8].setImageBitmap(GothamFilter.changeToGotham(photosmall));
		filtericon[9].setImageBitmap(SketchFilter.changeToSketch(photosmall));
	}
	
	
	// Draws the image over its own blurred outline
	@SuppressLint("NewApi")
	public void shadowprovider(Bitmap photo){
		// The parameter hides the photo field, so the halo is built around whatever bitmap the
		// filter buttons pass in, usually temp. The steps and the offset handling match the shadow
		// button in onClick(), but the result is shown without being stored in temp.
		BlurMaskFilter blurFilter = new BlurMaskFilter(6, BlurMaskFilter.Blur.OUTER);
		Paint shadowPaint = new Paint();
		shadowPaint.setMaskFilter(blurFilter);

		int[] offsetXY = new int[2];
		Bitmap shadowImage = photo.extractAlpha(shadowPaint, offsetXY);
		Bitmap shadowImage32 = shadowImage.copy(Bitmap.Config.ARGB_8888, true);

		if (Build.VERSION.SDK_INT >= 19 && !shadowImage32.isPremultiplied()) {
		    shadowImage32.setPremultiplied(true);
		}

		Canvas c = new Canvas(shadowImage32);
		c.drawBitmap(photo, -offsetXY[0], -offsetXY[1], null);
		ImageViewAnimatedChange(getApplicationContext(),
				 image,shadowImage32);
	
	}
	/**
	 * Applies labelfont to the 11 bottom tool labels, so labelfont must be loaded before this is
	 * called.
	 */
	public void setstyle(){
		// Index order here is only the order of the styling calls below and carries no other
		// meaning.
		textbottom[0]=(TextView)findViewById(R.id.textreset);
		textbottom[1]=(TextView)findViewById(R.id.textblur);
		textbottom[2]=(TextView)findViewById(R.id.textmosaic);
		textbottom[3]=(TextView)findViewById(R.id.textgradient);
		textbottom[4]=(TextView)findViewById(R.id.textshadow);
		textbottom[5]=(TextView)findViewById(R.id.textfeather);
		textbottom[6]=(TextView)findViewById(R.id.textcommon);
		textbottom[7]=(TextView)findViewById(R.id.textbackground);
		textbottom[8]=(TextView)findViewById(R.id.textsticker);
		textbottom[9]=(TextView)findViewById(R.id.textfilter);
		textbottom[10]=(TextView)findViewById(R.id.texttext);
		textbottom[0].setTypeface(labelfont);
		textbottom[1].setTypeface(labelfont);
		textbottom[2].setTypeface(labelfont);
		textbottom[3].setTypeface(labelfont);
		textbottom[4].setTypeface(labelfont);
		textbottom[5].setTypeface(labelfont);
		textbottom[6].setTypeface(labelfont);
		textbottom[7].setTypeface(labelfont);
		textbottom[8].setTypeface(labelfont);
		textbottom[9].setTypeface(labelfont);
		textbottom[10].setTypeface(labelfont);
		
		
	}
	
	


}
