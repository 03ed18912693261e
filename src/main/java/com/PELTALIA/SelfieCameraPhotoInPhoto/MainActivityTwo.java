/*
 * Builds a two-photo collage screen. It decodes the two image files whose paths
 * MainActivity.all_path holds, shows them in one of two slot arrangements, and lets the user
 * filter one slot, place up to ten stickers and one caption, and change the collage background.
 * Two fields steer editing: currentlayout says which arrangement is visible, and selectedslot says
 * which of the four slots the filter buttons act on; tapping a slot overlay updates selectedslot
 * through onTouch. onCreate must first run layoutdefinition, imageviewdefinitions and
 * fontdefinitions, because every listener it then wires reads the view arrays they fill. Saving
 * and sharing both clear selection frames with removesquare and then capture relativemain as a
 * JPEG in the PIP_Collage folder of external storage.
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
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.Ragnarok.GothamFilter;
import cn.Ragnarok.GrayFilter;
import cn.Ragnarok.HDRFilter;
import cn.Ragnarok.LightFilter;
import cn.Ragnarok.LomoFilter;
import cn.Ragnarok.OilFilter;
import cn.Ragnarok.OldFilter;
import cn.Ragnarok.ReliefFilter;
import cn.Ragnarok.SharpenFilter;
import cn.Ragnarok.SketchFilter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

/**
 * Suppresses the lint warning about touch listeners set on views without a matching performClick;
 * this activity handles raw touches on slots, stickers and the caption.
 */
@SuppressLint("ClickableViewAccessibility")
public class MainActivityTwo extends Activity implements OnTouchListener
{
/**
 * Toolbar entries and tool panels found by id; each entry gets a click listener in onCreate that
 * opens one panel or switches layouts.
 */
LinearLayout stickericon,textlayout,background,randomicon,textstyle,textenter,textcolor,
textcancel,textimage,filter,layout;
/**
 * relativeimage holds the four slot backgrounds that are painted orange to mark a selection, and
 * relativefront holds the four touch overlays above them; index i in both arrays is slot i+1.
 */
RelativeLayout[] relativeimage=new RelativeLayout[4],relativefront=new RelativeLayout[4];
/**
 * currentlayout is the layout shown (1 or 2) and filtercheck is the last filter chosen (0 to 10).
 */
int currentlayout=1,filtercheck=0;
/**
 * The slot the filter buttons target, from 1 to 4; slots 1 and 2 belong to layout one and slots 3
 * and 4 to layout two. It starts at 1 to match layout one being shown first.
 */
public int selectedslot = 1;
/**
 * Image file paths taken from MainActivity.all_path; entries 0 and 1 are read as the upper and
 * lower photo.
 */
String[] path;
private String root;
/**
 * The ten sticker slots are parallel by index: sticker holds the picture, squaresticker the
 * selection frame, stickercross the delete icon and stickerlayout the movable container.
 * iconsticker holds the fifteen picker icons.
 */
ImageView[] squaresticker,iconsticker,sticker,stickercross;
ImageView background0,image1,image2,image3,image4,colorpicker;
RelativeLayout parentlayout;
/**
 * photoup and photodown are the decoded originals, and tempup and tempdown are set to the very
 * same bitmaps. Filters never change these fields; they only set a new bitmap on an ImageView, so
 * every filter starts from the unfiltered photo.
 */
Bitmap photoup,photodown,tempup,tempdown;
Button save,share;
TextView text,style[];
/**
 * mSelectedColor holds the last colour confirmed in either picker; the background picker and the
 * text picker both write it.
 */
int mSelectedColor;private String fotoname;
/**
 * file, newDir and the name fields hold the target of the most recent save or share, and each call
 * overwrites them.
 */
private File file,newDir;
Uri selectedImage,fileUri;
LinearLayout twoimage1,twoimage2,cancel;
RelativeLayout relativemain,textstylehorizontal,stickerhorizontal,textmainlayout,
filterhorizontal,layouthorizontal,backgroundhorizontal;
/**
 * The eleven filter buttons; index i matches filtercheck value i in filterapply2 and the preview
 * built for it in onResume.
 */
ImageView filters[] = new ImageView[11];
RelativeLayout[] stickerlayout;
/**
 * Fifteen sticker drawables, indexed by the second argument of setsticker, so valid indexes run
 * from 0 to 14.
 */
int[] stickers={R.drawable.sticker1,R.drawable.sticker2,R.drawable.sticker3,
		R.drawable.sticker4,R.drawable.sticker5,R.drawable.sticker6,R.drawable.sticker7,
		R.drawable.sticker8,R.drawable.sticker9,R.drawable.sticker10,R.drawable.sticker11,
		R.drawable.sticker12,R.drawable.sticker13,
		R.drawable.sticker14,R.drawable.sticker15};
boolean isLoaded = true;
boolean isActive = true;
private String filePath;
/**
 * Twenty-five background buttons; backgroundicon[0] sets drawable big1 on relativemain, and so on
 * up to backgroundicon[24], which sets big25.
 */
ImageView backgroundicon[]=new ImageView[25];
/**
 * The two layout buttons: layouts[0] shows twoimage1 with slots 1 and 2, and layouts[1] shows
 * twoimage2 with slots 3 and 4.
 */
ImageView[] layouts = new ImageView[2];
int initialColor;
Typeface[] fonts;
@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
@Override
protected void onCreate(Bundle savedInstanceState)
	{
	super.onCreate(savedInstanceState);
	// setContentView must come first, because every findViewById below looks its view up in this
	// layout.
	setContentView(R.layout.twoimage);
	// Loads a banner ad into adView, with the emulator registered as a test device so it receives
	// test ads.
	AdView adView = (AdView) findViewById(R.id.adView);
	AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE")
	        .build();
	adView.loadAd(adRequest);
	// The view arrays are allocated here, before layoutdefinition and imageviewdefinitions fill
	// them by index; a null array there would throw.
	iconsticker=new ImageView[15];
	sticker=new ImageView[10];
	squaresticker=new ImageView[10];
	stickerlayout=new RelativeLayout[10];
	style=new TextView[10];
	fonts=new Typeface[10];
	stickercross=new ImageView[10];
	relativemain=(RelativeLayout)findViewById(R.id.relativenew);
	textstylehorizontal=(RelativeLayout)findViewById(R.id.textstylehorizontal);
	stickerhorizontal=(RelativeLayout)findViewById(R.id.stickerhorizontal);
	textmainlayout=(RelativeLayout)findViewById(R.id.textmainlayout);
    filterhorizontal=(RelativeLayout)findViewById(R.id.filterhorizontal);
	layouthorizontal=(RelativeLayout)findViewById(R.id.layouthorizontal);
	share = (Button)findViewById(R.id.share);
   // The order matters. layoutdefinition fills stickerlayout and the slot arrays that stickertouch
   // and the first highlight use. imageviewdefinitions fills style before fontdefinitions sets the
   // typefaces on it.
   layoutdefinition();
   imageviewdefinitions();
	 fontdefinitions();
	 parentlayout=(RelativeLayout)findViewById(R.id.parentlayout);
	 textlayout=(LinearLayout)findViewById(R.id.textlayout);
	 twoimage1=(LinearLayout)findViewById(R.id.twoimage1);
	 twoimage2=(LinearLayout)findViewById(R.id.twoimage2);
	 image1=(ImageView)findViewById(R.id.image1);
	 image2=(ImageView)findViewById(R.id.image2);
	 image3=(ImageView)findViewById(R.id.image3);
	 image4=(ImageView)findViewById(R.id.image4);
	 background0=(ImageView)findViewById(R.id.background0);
	 save=(Button)findViewById(R.id.save);
	 cancel=(LinearLayout)findViewById(R.id.cancel);
 	 textimage=(LinearLayout)findViewById(R.id.textimage);
 	 text=(TextView)findViewById(R.id.text);
 	 stickericon=(LinearLayout)findViewById(R.id.stickers);
	 // path must hold at least two entries: index 0 feeds the upper photo and index 1 the lower
	 // one.
	 path = MainActivity.all_path;
	 File f1 = new File(path[0]);
	 File f2 = new File(path[1]);
	 // Layout one is shown at start, matching the initial currentlayout and selectedslot of 1.
	 twoimage1.setVisibility(View.VISIBLE);
	 // inSampleSize 1 decodes the photos at full resolution with no downscaling; a value of 2
	 // would halve each side.
	 BitmapFactory.Options options=new BitmapFactory.Options();
		options.inSampleSize=1;
	// Attaches the movable-touch listeners to the ten sticker containers; stickerlayout is already
	// filled by layoutdefinition.
	stickertouch();
	 // Both fields of each pair receive the same bitmap object, so from here on tempup is photoup
	 // and tempdown is photodown.
	 tempup=photoup=BitmapFactory.decodeFile(f1.getAbsolutePath(),options);
	 tempdown=photodown=BitmapFactory.decodeFile(f2.getAbsolutePath(),options);
	 image1.setImageBitmap(tempup);
	 image2.setImageBitmap(tempdown);
	// The four slot overlays share this activity's onTouch, which records the selected slot in
	// selectedslot.
	relativefront[0].setOnTouchListener(this);
	relativefront[1].setOnTouchListener(this);
	relativefront[2].setOnTouchListener(this);
	relativefront[3].setOnTouchListener(this);
	 // Highlights slot one on start so it matches the initial selectedslot of 1.
	 relativeimage[0].setBackgroundColor(getResources().getColor(R.color.orangenew));
		// Each toolbar listener first calls horizontalvisibility so that only the panel it opens
		// stays visible. It also hides textlayout, which horizontalvisibility does not touch.
		filter.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				horizontalvisibility();
				 textlayout.setVisibility(View.GONE);
				 filterhorizontal.setVisibility(View.VISIBLE);
			}
		});
	 
	 // Opens the layout panel that holds the two arrangement buttons.
	 layout.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				horizontalvisibility();
				 textlayout.setVisibility(View.GONE);
				 layouthorizontal.setVisibility(View.VISIBLE);
			}
		});

	 // Frames and the slot highlight are cleared first so they don't appear in the shared picture.
	 share.setOnClickListener(new OnClickListener() 
	 {
		
		@Override
		public void onClick(View v) 
		{
			removesquare();
			shareImage();
		}
	}); 
	 
		// Opens a colour picker that starts at opaque blue (0xff0000ff in ARGB). OK paints the
		// whole collage background in the picked colour and replaces any background drawable
		// chosen earlier; cancel changes nothing.
		colorpicker.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivityTwo.this, 0xff0000ff,
						new OnAmbilWarnaListener() 
						{
					@Override
					public void onCancel(AmbilWarnaDialog dialog) 
					{
						
					}
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) 
					{
						mSelectedColor = color;
						relativemain.setBackgroundColor(mSelectedColor);
					}
				});
				dialog.show();	
			}
		});
	 
	 	// Switching to layout one resets the selection to slot 1 and shows tempup and tempdown,
	 	// which are the unfiltered originals. A filter applied earlier in either layout is
	 	// therefore not carried over.
	 	layouts[0].setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				visibility();
				twoimage1.setVisibility(View.VISIBLE);
				selectedslot=1;
				currentlayout=1;
				removesquare();
				relativeimage[0].setBackgroundColor(getResources().getColor(R.color.orangenew));
			   image1.setImageBitmap(tempup);
			   image2.setImageBitmap(tempdown);
			}
		});
		
		
		 // Layout two selects slot 3 and loads the same two originals into image3 and image4, so
		 // any filter shown before the switch is dropped.
		 layouts[1].setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					
					visibility();
					currentlayout=2;
					twoimage2.setVisibility(View.VISIBLE);
					selectedslot=3;
					removesquare();
					relativeimage[2].setBackgroundColor(getResources().getColor(R.color.orangenew));
				   image3.setImageBitmap(photoup);
				   image4.setImageBitmap(photodown);
				}
			});
	 
		 // Each filter button stores its index in filtercheck and applies that filter to the
		 // selected slot; index 0 restores the original photo.
		 filters[0].setOnClickListener(new OnClickListener() 
	  	{
	  		
	  		@Override
	  		public void onClick(View v) 
	  		{
	  		  filtercheck=0;
	  	      filterapply();
	  		}
	  	});
		 
		 filters[1].setOnClickListener(new OnClickListener() 
		  	{

		  		@Override
		  		public void onClick(View v) 
		  		{
		  			
		  		 filtercheck=1;
		  	     filterapply();
		  			
		  		}
		  	});
		 
		 filters[2].setOnClickListener(new OnClickListener() 
		  	{

		  		@Override
		  		public void onClick(View v) 
		  		{
		  			
		  		 filtercheck=2;
		  	     filterapply();
		  		}
		  	});
		 
		 filters[3].setOnClickListener(new OnClickListener() 
		  	{

		  		@Override
		  		public void onClick(View v) 
		  		{
		  			
		  		 filtercheck=3;
		  	     filterapply();
		  		}
		  	});
		 
		 filters[4].setOnClickListener(new OnClickListener() 
		  	{

		  		@Override
		  		public void onClick(View v) 
		  		{
		  			
		  		 filtercheck=4;
		  	     filterapply();
		  		}
		  	});
		 
		 filters[5].setOnClickListener(new OnClickListener() 
		  	{

		  		@Override
		  		public void onClick(View v) 
		  		{
		  			
		  		 filtercheck=5;
		  	     filterapply();
		  		}
		  	});
	  	
		 filters[6].setOnClickListener(new OnClickListener() 
		  	{

		  		@Override
		  		public void onClick(View v) 
		  		{
		  			
		  		 filtercheck=6;
		  	     filterapply();
		  		}
		  	});
		 
		 filters[7].setOnClickListener(new OnClickListener() 
		  	{

		  		@Override
		  		public void onClick(View v) 
		  		{
		  			
		  		 filtercheck=7;
		  	     filterapply();
		  		}
		  	});
		 
		 filters[8].setOnClickListener(new OnClickListener() 
		  	{

		  		@Override
		  		public void onClick(View v) 
		  		{
		  			
		  		 filtercheck=8;
		  	     filterapply();
		  		}
		  	});
		 
		 filters[9].setOnClickListener(new OnClickListener() 
		  	{

		  		@Override
		  		public void onClick(View v) 
		  		{
		  			
		  		 filtercheck=9;
		  	     filterapply();
		  		}
		  	});
		 
		 filters[10].setOnClickListener(new OnClickListener() 
		  	{

		  		@Override
		  		public void onClick(View v) 
		  		{
		  			
		  		filtercheck=10;
		  	     filterapply();
		  		}
		  	});
		 
		 // Picks a layout at random through framechanger, with the same effect as tapping that
		 // layout's button.
		 randomicon.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				horizontalvisibility();
				textlayout.setVisibility(View.GONE);
				framechanger();
			}
		});
		  
		 // Opens the background panel, which holds the white reset button and the twenty-five
		 // drawables.
		 background.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				horizontalvisibility();
				 textlayout.setVisibility(View.GONE);
				 backgroundhorizontal.setVisibility(View.VISIBLE);
			}
		}); 
		 
		 // Resets the collage background to plain white, replacing any colour or drawable set
		 // earlier.
		 background0.setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  			relativemain.setBackgroundColor(getResources().getColor(R.color.white));
		  		}
		  	});
		 // Each background button sets one full drawable on relativemain and replaces any colour
		 // chosen in the picker.
		 backgroundicon[0].setOnClickListener(new OnClickListener() 
	  	{
	  		
	  		@Override
	  		public void onClick(View v) 
	  		{
	  	     relativemain.setBackground(getResources().getDrawable(R.drawable.big1));
	  		}
	  	});
		 backgroundicon[1].setOnClickListener(new OnClickListener() 
	  	{
	  		
	  		@Override
	  		public void onClick(View v) 
	  		{
	  		 relativemain.setBackground(getResources().getDrawable(R.drawable.big2));
	  		}
	  	});
		 
		 backgroundicon[2].setOnClickListener(new OnClickListener() 
	  	{
	  		
	  		@Override
	  		public void onClick(View v) 
	  		{
	  		 relativemain.setBackground(getResources().getDrawable(R.drawable.big3));
	  		}
	  	});
		 
		 backgroundicon[3].setOnClickListener(new OnClickListener() 
	  	{
	  		
	  		@Override
	  		public void onClick(View v) 
	  		{
	  		 relativemain.setBackground(getResources().getDrawable(R.drawable.big4));
	  		}
	  	});
		 
		 backgroundicon[4].setOnClickListener(new OnClickListener()
	  	{
	  		@Override
	  		public void onClick(View v) 
	  		{
	  		 relativemain.setBackground(getResources().getDrawable(R.drawable.big5));
	  		}
	  	});
		 
		 backgroundicon[5].setOnClickListener(new OnClickListener()
	  	{
	  		@Override
	  		public void onClick(View v) 
	  		{
	  		 relativemain.setBackground(getResources().getDrawable(R.drawable.big6));
	  		}
	  	});
		 backgroundicon[6].setOnClickListener(new OnClickListener() 
	   	{
	   		
	   		@Override
	   		public void onClick(View v) 
	   		{
	   		 relativemain.setBackground(getResources().getDrawable(R.drawable.big7));
	   		}
	   	});
		 
		 backgroundicon[7].setOnClickListener(new OnClickListener() 
	   	{
	   		
	   		@Override
	   		public void onClick(View v) 
	   		{
	   		 relativemain.setBackground(getResources().getDrawable(R.drawable.big8));
	   		}
	   	});
		 
		 backgroundicon[8].setOnClickListener(new OnClickListener() 
	   	{
	   		
	   		@Override
	   		public void onClick(View v) 
	   		{
	   		 relativemain.setBackground(getResources().getDrawable(R.drawable.big9));
	   		}
	   	});
		 
		 backgroundicon[9].setOnClickListener(new OnClickListener() 
	   	{
	   		
	   		@Override
	   		public void onClick(View v) 
	   		{
	   		 relativemain.setBackground(getResources().getDrawable(R.drawable.big10));
	   		}
	   	});
		 backgroundicon[10].setOnClickListener(new OnClickListener()
	   	{
	   		@Override
	   		public void onClick(View v) 
	   		{
	   		 relativemain.setBackground(getResources().getDrawable(R.drawable.big11));
	   		}
	   	});
		 
		 backgroundicon[11].setOnClickListener(new OnClickListener()
	   	{
	   		@Override
	   		public void onClick(View v) 
	   		{
	   		 relativemain.setBackground(getResources().getDrawable(R.drawable.big12));
	   		}
	   	});
		 backgroundicon[12].setOnClickListener(new OnClickListener() 
	 	{
	 		
	 		@Override
	 		public void onClick(View v) 
	 		{
	 		 relativemain.setBackground(getResources().getDrawable(R.drawable.big13));
	 		}
	 	});
		 
		 backgroundicon[13].setOnClickListener(new OnClickListener() 
	 	{
	 		
	 		@Override
	 		public void onClick(View v) 
	 		{
	 		 relativemain.setBackground(getResources().getDrawable(R.drawable.big14));
	 		}
	 	});
		 
		 backgroundicon[14].setOnClickListener(new OnClickListener() 
	 	{
	 		
	 		@Override
	 		public void onClick(View v) 
	 		{
	 		 relativemain.setBackground(getResources().getDrawable(R.drawable.big15));
	 		}
	 	});
		 
		 backgroundicon[15].setOnClickListener(new OnClickListener() 
	 	{
	 		
	 		@Override
	 		public void onClick(View v) 
	 		{
	 		 relativemain.setBackground(getResources().getDrawable(R.drawable.big16));
	 		}
	 	});
		 backgroundicon[16].setOnClickListener(new OnClickListener()
	 	{
	 		@Override
	 		public void onClick(View v) 
	 		{
	 		 relativemain.setBackground(getResources().getDrawable(R.drawable.big17));
	 		}
	 	});
		 
		 backgroundicon[17].setOnClickListener(new OnClickListener()
	 	{
	 		@Override
	 		public void onClick(View v) 
	 		{
	 		 relativemain.setBackground(getResources().getDrawable(R.drawable.big18));
	 		}
	 	});
		 backgroundicon[18].setOnClickListener(new OnClickListener() 
	  	{
	  		
	  		@Override
	  		public void onClick(View v) 
	  		{
	  		 relativemain.setBackground(getResources().getDrawable(R.drawable.big19));
	  		}
	  	});
		 
		 backgroundicon[19].setOnClickListener(new OnClickListener() 
	  	{
	  		
	  		@Override
	  		public void onClick(View v) 
	  		{
	  		 relativemain.setBackground(getResources().getDrawable(R.drawable.big20));
	  		}
	  	});
		 
		 backgroundicon[20].setOnClickListener(new OnClickListener() 
	  	{
	  		
	  		@Override
	  		public void onClick(View v) 
	  		{
	  		 relativemain.setBackground(getResources().getDrawable(R.drawable.big21));
	  		}
	  	});
		 
		 backgroundicon[21].setOnClickListener(new OnClickListener() 
	  	{
	  		
	  		@Override
	  		public void onClick(View v) 
	  		{
	  		 relativemain.setBackground(getResources().getDrawable(R.drawable.big22));
	  		}
	  	});
		 backgroundicon[22].setOnClickListener(new OnClickListener()
	 	{
	 		@Override
	 		public void onClick(View v) 
	 		{
	 		 relativemain.setBackground(getResources().getDrawable(R.drawable.big23));
	 		}
	 	});
		 
		 backgroundicon[23].setOnClickListener(new OnClickListener()
	 	{
	 		@Override
	 		public void onClick(View v) 
	 		{
	 		 relativemain.setBackground(getResources().getDrawable(R.drawable.big24));
	 		}
	 	});
 		 backgroundicon[24].setOnClickListener(new OnClickListener() 
	  	{
	  		
	  		@Override
	  		public void onClick(View v) 
	  		{
	  		 relativemain.setBackground(getResources().getDrawable(R.drawable.big25));
	  		}
	  	});
		 
		 // Shows the text tool panel after closing the horizontal panels; the caption itself is
		 // created through the enter button and edit.
		 textimage.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					horizontalvisibility();
					textlayout.setVisibility(View.VISIBLE);
					
				}
			}); 
		   
		 // Opens the sticker icon panel after hiding the text panel and the other horizontal
		 // panels.
		 stickericon.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					textlayout.setVisibility(View.GONE);
					horizontalvisibility();
					stickerhorizontal.setVisibility(View.VISIBLE);
				}
			}); 
		 
			// A touch that reaches parentlayout itself clears sticker frames and slot highlights.
			// Returning false leaves the touch unconsumed.
			parentlayout.setOnTouchListener(new OnTouchListener() 
			{
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event)

				{
					removesquare();
					return false;
				}
			});
			
			// Clears the frames first so the saved image holds only the collage content.
			save.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					removesquare();
					storeImage();
				}
			});
			// Closes the screen without writing anything.
			cancel.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					 finish();
				}
			});
		 
		 // For i from 0 to 9, iconsticker[i] calls setsticker with slot i and sticker i, so each
		 // of the first ten icons owns one slot.
		 iconsticker[0].setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  		 setsticker(0,0);
		  		}
		  	});
		 
		 iconsticker[1].setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  		 
		  		 setsticker(1,1);	
		  		}
		  	});
		 
		 iconsticker[2].setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  		 setsticker(2,2);	  
				}
		  	});
		 
		 iconsticker[3].setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  		 setsticker(3,3);
		  		}
		  	});
		 
		 iconsticker[4].setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  		 setsticker(4,4);
		  		}
		  	});
		 iconsticker[5].setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  		 setsticker(5,5);
		  		}
		  	});
		 
		 iconsticker[6].setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  		 
		  		 setsticker(6,6);
		  		}
		  	});
		 
		 iconsticker[7].setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  		 
		  		 setsticker(7,7);
		  		}
		  	});
		 
		 iconsticker[8].setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  		 
		  		 setsticker(8,8);
		  		}
		  	});
		 
		 iconsticker[9].setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  		 
		  		 setsticker(9,9);
		  		}
		  	});
		 
		 // Icons 10 to 14 reuse slots 0 to 4. Tapping icon 10 calls setsticker(0,10), which
		 // replaces whatever icon 0 put in slot 0, and a later tap on icon 0 swaps it back.
		 iconsticker[10].setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  		 setsticker(0,10);
		  		}
		  	});
		 
		 iconsticker[11].setOnClickListener(new OnClickListener() 
		  	{
		  		
		  		@Override
		  		public void onClick(View v) 
		  		{
		  		 setsticker(1,11);
		  		}
		  	});
		 iconsticker[12].setOnClickListener(new OnClickListener() 
		 	{
		 		
		 		@Override
		 		public void onClick(View v) 
		 		{	 
		 		 setsticker(2,12);
		 		}
		 	});
		 
		 iconsticker[13].setOnClickListener(new OnClickListener() 
		 	{
		 		
		 		@Override
		 		public void onClick(View v) 
		 		{
		 		 
		 		 setsticker(3,13);
		 		}
		 	});
		 
		 iconsticker[14].setOnClickListener(new OnClickListener() 
		 	{
		 		
		 		@Override
		 		public void onClick(View v) 
		 		{
		 		 setsticker(4,14);
		 		}
		 	});
		 
		 // Applies the chosen typeface to the caption and closes the style panel. The caption
		 // keeps this typeface through later text edits, since edit resets only colour and size.
		 style[0].setOnClickListener(new OnClickListener() 
	 	{
	 		@Override
	 		public void onClick(View v) 
	 		{
	 			text.setTypeface(fonts[0]);
	 			horizontalvisibility();
	 		}
	 	});
		 
		 style[1].setOnClickListener(new OnClickListener() 
		 	{
		 		@Override
		 		public void onClick(View v) 
		 		{
		 			text.setTypeface(fonts[1]);
		 			horizontalvisibility();
		 		}
		 	});
		 
		 style[2].setOnClickListener(new OnClickListener() 
		 	{
		 		@Override
		 		public void onClick(View v) 
		 		{
		 			text.setTypeface(fonts[2]);
		 			horizontalvisibility();
		 		}
		 	});
		 style[3].setOnClickListener(new OnClickListener() 
		 	{
		 		@Override
		 		public void onClick(View v) 
		 		{
		 			text.setTypeface(fonts[3]);
		 			horizontalvisibility();
		 		}
		 	});
		 
		 style[4].setOnClickListener(new OnClickListener() 
		 	{
		 		@Override
		 		public void onClick(View v) 
		 		{
		 			text.setTypeface(fonts[4]);
		 			horizontalvisibility();
		 		}
		 	});
		 
		 style[5].setOnClickListener(new OnClickListener() 
		 	{
		 		@Override
		 		public void onClick(View v) 
		 		{
		 			text.setTypeface(fonts[5]);
		 			horizontalvisibility();
		 		}
		 	});
		 
		 style[6].setOnClickListener(new OnClickListener() 
		 	{
		 		@Override
		 		public void onClick(View v) 
		 		{
		 			text.setTypeface(fonts[6]);
		 			horizontalvisibility();
		 		}
		 	});
		 
		 style[7].setOnClickListener(new OnClickListener() 
		 	{
		 		@Override
		 		public void onClick(View v) 
		 		{
		 			text.setTypeface(fonts[7]);
		 			horizontalvisibility();
		 		}
		 	});
		 
		 style[8].setOnClickListener(new OnClickListener() 
		 	{
		 		@Override
		 		public void onClick(View v) 
		 		{
		 			text.setTypeface(fonts[8]);
		 			horizontalvisibility();
		 		}
		 	});
		 
		 style[9].setOnClickListener(new OnClickListener() 
		 	{
		 		@Override
		 		public void onClick(View v) 
		 		{
		 			text.setTypeface(fonts[9]);
		 			horizontalvisibility();
		 		}
		 	});
		 
				// The cross on a sticker hides its container through stickergone; the slot is
				// shown again only when an icon that maps to it is tapped.
				stickercross[0].setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
					stickergone(0);
					}
				});
				
				stickercross[1].setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						stickergone(1);
					}
				});
		
				stickercross[2].setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
					stickergone(2);
					}
				});
				
				stickercross[3].setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						stickergone(3);
					}
				});
		
				stickercross[4].setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
				    stickergone(4);	
					}
				});
				
				stickercross[5].setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						stickergone(5);
					}
				});
		
				stickercross[6].setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
				    stickergone(6);		
				  }
				});
				
				stickercross[7].setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
				    stickergone(7);
					}
				});
		
				stickercross[8].setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
				    stickergone(8);
					}
				});
				
				stickercross[9].setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
					stickergone(9);
					}
				});
				
				// Touching a sticker clears every other cue, shows this sticker's frame and cross,
				// and raises its container above the other views. Returning false leaves the touch
				// unconsumed.
				squaresticker[0].setOnTouchListener(new OnTouchListener() 
				{
					
					@Override
					public boolean onTouch(View v, MotionEvent event) 
					{
						 removesquare();
						 squaresticker[0].setImageDrawable(getResources().getDrawable(R.drawable.square));
			             stickercross[0].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
			             stickerlayout[0].bringToFront();
			             parentlayout.invalidate();
			             return false;
					}
				});
					
					// Any touch on the caption raises its container above stickers and slots
					// without consuming the event.
					text.setOnTouchListener(new OnTouchListener() 
					{
						
						@Override
						public boolean onTouch(View v, MotionEvent event) 
						{
							 textmainlayout.bringToFront();
				             parentlayout.invalidate();
				             return false;
						}
					});
					
					// The same steps as for squaresticker[0], for sticker 1; each of the ten
					// frames has its own copy of this listener.
					squaresticker[1].setOnTouchListener(new OnTouchListener() 
					{
						
						@Override
						public boolean onTouch(View v, MotionEvent event) 
						{
							removesquare();
							squaresticker[1].setImageDrawable(getResources().getDrawable(R.drawable.square));
						    stickercross[1].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
						    stickerlayout[1].bringToFront();
					        parentlayout.invalidate();
					     return false;
						 }
					});
			
					squaresticker[2].setOnTouchListener(new OnTouchListener() 
					{
						
						@Override
						public boolean onTouch(View v, MotionEvent event) 
						{
							removesquare();
							squaresticker[2].setImageDrawable(getResources().getDrawable(R.drawable.square));
						    stickercross[2].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
						    stickerlayout[2].bringToFront();
					        parentlayout.invalidate();
					     return false;
						 }
					});
					
					squaresticker[3].setOnTouchListener(new OnTouchListener() 
					{
						
						@Override
						public boolean onTouch(View v, MotionEvent event) 
						{
							removesquare();
							squaresticker[3].setImageDrawable(getResources().getDrawable(R.drawable.square));
							stickercross[3].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
							stickerlayout[3].bringToFront();
					        parentlayout.invalidate();
					     return false;
						 }
					});
			
					squaresticker[4].setOnTouchListener(new OnTouchListener() 
					{
						
						@Override
						public boolean onTouch(View v, MotionEvent event) 
						{
							removesquare();
							squaresticker[4].setImageDrawable(getResources().getDrawable(R.drawable.square));
							stickercross[4].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
							stickerlayout[4].bringToFront();
					        parentlayout.invalidate();
					     return false;
						 }
					});
					
					squaresticker[5].setOnTouchListener(new OnTouchListener() 
					{
						
						@Override
						public boolean onTouch(View v, MotionEvent event) 
						{
							removesquare();
							squaresticker[5].setImageDrawable(getResources().getDrawable(R.drawable.square));
						    stickercross[5].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
						    stickerlayout[5].bringToFront();
					        parentlayout.invalidate();
					     return false;
						 }
					});
			
					squaresticker[6].setOnTouchListener(new OnTouchListener() 
					{
						
						@Override
						public boolean onTouch(View v, MotionEvent event) 
						{
							removesquare();
							squaresticker[6].setImageDrawable(getResources().getDrawable(R.drawable.square));
						    stickercross[6].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
						    stickerlayout[6].bringToFront();
					        parentlayout.invalidate();
					     return false;
						 }
					});
					
					squaresticker[7].setOnTouchListener(new OnTouchListener() 
					{
						
						@Override
						public boolean onTouch(View v, MotionEvent event) 
						{
							removesquare();
							squaresticker[7].setImageDrawable(getResources().getDrawable(R.drawable.square));
							stickercross[7].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
							stickerlayout[7].bringToFront();
					        parentlayout.invalidate();
					     return false;
						 }
					});
			
					squaresticker[8].setOnTouchListener(new OnTouchListener() 
					{	
						@Override
						public boolean onTouch(View v, MotionEvent event) 
						{
							removesquare();
							squaresticker[8].setImageDrawable(getResources().getDrawable(R.drawable.square));
							stickercross[8].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
							stickerlayout[8].bringToFront();
					        parentlayout.invalidate();
					     return false;
						 }
					});
					
					squaresticker[9].setOnTouchListener(new OnTouchListener() 
					{
						
						@Override
						public boolean onTouch(View v, MotionEvent event) 
						{
							removesquare();
							squaresticker[9].setImageDrawable(getResources().getDrawable(R.drawable.square));
							stickercross[9].setImageDrawable(getResources().getDrawable(R.drawable.stickericon));
							stickerlayout[9].bringToFront();
					        parentlayout.invalidate();
					     return false;
						 }
					});
					
				
					 // Opens the text entry dialog; the caption appears only once its OK button is
					 // pressed.
					 textenter.setOnClickListener(new OnClickListener()
	 	              {
				      	@Override
				       	public void onClick(View v) 
					   	{
				      		horizontalvisibility();
				      		edit();
					   	}
					});
			
					 // The style panel opens only when a caption exists. matches("") is true only
					 // for an empty string, so a caption made of spaces still counts as text.
					 textstyle.setOnClickListener(new OnClickListener() 
					{	
						@Override
						public void onClick(View v) 
						{
							horizontalvisibility();
							if (text.getText().toString().matches("")) 
							{
	                 			Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.notext), Toast.LENGTH_SHORT).show();
								
							}
							else
							{
							 horizontalvisibility();
							 textstylehorizontal.setVisibility(View.VISIBLE);
							}
						}
					});
					// Uses the same empty-text guard as the style button. The picked colour goes
					// to the caption only, and the next OK in edit resets it to red.
					textcolor.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
							horizontalvisibility();
							if (text.getText().toString().matches("")) 
							{
	        	 			Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.notext), Toast.LENGTH_SHORT).show();
								
							}
							else
							{
							AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivityTwo.this, 0xff0000ff,
									new OnAmbilWarnaListener() 
									{
								@Override
								public void onCancel(AmbilWarnaDialog dialog) 
								{
									
								}
								@Override
								public void onOk(AmbilWarnaDialog dialog, int color) 
								{
									mSelectedColor = color;
									text.setTextColor(mSelectedColor);
								}
							});
							dialog.show();	
							}
						}
					});
					
					// Uses the same empty-text guard, so a tap with no caption only shows the
					// message.
					textcancel.setOnClickListener(new OnClickListener() 
					{
						
						@Override
						public void onClick(View v) 
						{
							horizontalvisibility();
							if (text.getText().toString().matches("")) 
							{
	                 			Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.notext), Toast.LENGTH_SHORT).show();
								
							}
							else
							{
							// Hides the caption and empties the text. A later entry through edit
							// fills and shows it again.
							textmainlayout.setVisibility(View.GONE);
							text.setText("");
							}	
						}
					});
			}
		
// Switches to one of the two layouts at random
public void framechanger()
{
	// nextInt(2) yields 0 or 1, so currentlayout becomes 1 or 2.
	Random r = new Random();
	currentlayout = r.nextInt(2)+1;
	// Each branch repeats the matching layout button's listener step for step, so a random switch
	// resets the selection and filters exactly as a tap would.
	if(currentlayout==1)
	{
		visibility();
		twoimage1.setVisibility(View.VISIBLE);
		selectedslot=1;
		currentlayout=1;
		removesquare();
		relativeimage[0].setBackgroundColor(getResources().getColor(R.color.orangenew));
	   image1.setImageBitmap(tempup);
	   image2.setImageBitmap(tempdown);
	}
	
	else if(currentlayout==2)
	{
		visibility();
		currentlayout=2;
		twoimage2.setVisibility(View.VISIBLE);
		selectedslot=3;
		removesquare();
		relativeimage[2].setBackgroundColor(getResources().getColor(R.color.orangenew));
	   image3.setImageBitmap(photoup);
	   image4.setImageBitmap(photodown);
	}
}

/**
 * Hides both slot arrangements; each caller then shows exactly one, so the two never appear
 * together.
 */
public void visibility()
{
	twoimage1.setVisibility(View.GONE);
	twoimage2.setVisibility(View.GONE);
}

/**
 * Asks for the caption in a dialog with one text field, and only OK changes anything. OK sets the
 * text, shows the caption container, sets the colour to opaque red and the size to 30 scaled
 * pixels (the unit setTextSize uses by default), and attaches a new touch listener. Each OK
 * therefore resets any colour or size chosen earlier.
 */
public void edit() 
{
	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	final EditText input = new EditText(this);
	alert.setMessage(getResources().getString(R.string.message));
	alert.setView(input);
	alert.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() 
	{
		public void onClick(DialogInterface dialog, int whichButton) 
		{
			// An empty entry is accepted: the caption becomes empty but stays shown, and the
			// style, colour and remove buttons then report that there is no text.
			String value = input.getText().toString();
			  text.setText(value);
			  textmainlayout.setVisibility(View.VISIBLE);
			  text.setTextColor(0xFFFF0000);
			  text.setTextSize(30);
			  textmainlayout.setOnTouchListener(new MultiTouchListener());
		}
	});
	alert.setNegativeButton(getResources().getString(R.string.quit),new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int whichButton)
		{
			// Canceled.
		}
	});
	alert.show();
}

/**
 * Hides all five horizontal tool panels and leaves textlayout as it is; callers hide or show it
 * themselves.
 */
public void horizontalvisibility()
{
	 textstylehorizontal.setVisibility(View.GONE);
	 stickerhorizontal.setVisibility(View.GONE);
	 backgroundhorizontal.setVisibility(View.GONE);
	 filterhorizontal.setVisibility(View.GONE);
	 layouthorizontal.setVisibility(View.GONE);
}

/**
 * Looks up the sticker, style, icon, filter and layout views by id. It must run after onCreate
 * allocates the arrays it fills and before fontdefinitions, which reads style.
 */
public void imageviewdefinitions()
{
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
	textstyle=(LinearLayout)findViewById(R.id.textstyle);
	textenter=(LinearLayout)findViewById(R.id.textenter);
	textcolor=(LinearLayout)findViewById(R.id.textcolor);
	textcancel=(LinearLayout)findViewById(R.id.textcancel);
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
    // The tool buttons and the colour picker are also found here, so the listeners onCreate sets
    // on them depend on this method having run.
    filter=(LinearLayout)findViewById(R.id.filter);
    layout=(LinearLayout)findViewById(R.id.layout);
    colorpicker=(ImageView)findViewById(R.id.colorpicker);
    filters[0] = (ImageView) findViewById(R.id.filter0);
	filters[1] = (ImageView) findViewById(R.id.filter1);
	filters[2] = (ImageView) findViewById(R.id.filter2);
	filters[3] = (ImageView) findViewById(R.id.filter3);
	filters[4] = (ImageView) findViewById(R.id.filter4);
	filters[5] = (ImageView) findViewById(R.id.filter5);
	filters[6] = (ImageView) findViewById(R.id.filter6);
	filters[7] = (ImageView) findViewById(R.id.filter7);
	filters[8] = (ImageView) findViewById(R.id.filter8);
	filters[9] = (ImageView) findViewById(R.id.filter9);
	filters[10] = (ImageView) findViewById(R.id.filter10);
	layouts[0] = (ImageView) findViewById(R.id.layout1);
	layouts[1] = (ImageView) findViewById(R.id.layout2);
}

/**
 * Clears every selection cue: the frame and cross image on all ten stickers and the highlight on
 * all four slots. It runs before a new selection is drawn and before each capture, so only the
 * newest selection stays marked and none reaches a saved file.
 */
public void removesquare()
{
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
	// Transparent marks an unselected slot; onTouch and the layout buttons paint a slot orange to
	// mark it selected.
	relativeimage[0].setBackgroundColor(getResources().getColor(R.color.transparent));
	relativeimage[1].setBackgroundColor(getResources().getColor(R.color.transparent));
	relativeimage[2].setBackgroundColor(getResources().getColor(R.color.transparent));
	relativeimage[3].setBackgroundColor(getResources().getColor(R.color.transparent));
}

/**
 * Looks up the sticker containers, the background controls and the four slot views by id. It must
 * run before anything that highlights a slot, sets slot listeners or calls stickertouch.
 */
public void layoutdefinition() 
{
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
	// horizontalvisibility reads backgroundhorizontal, so that method must not run before this
	// lookup.
	backgroundhorizontal=(RelativeLayout)findViewById(R.id.backgroundhorizontal);
	background=(LinearLayout)findViewById(R.id.background);
	randomicon=(LinearLayout)findViewById(R.id.random);
	backgroundicon[0] = (ImageView) findViewById(R.id.background1);
	backgroundicon[1] = (ImageView) findViewById(R.id.background2);
	backgroundicon[2] = (ImageView) findViewById(R.id.background3);
	backgroundicon[3] = (ImageView) findViewById(R.id.background4);
	backgroundicon[4] = (ImageView) findViewById(R.id.background5);
	backgroundicon[5] = (ImageView) findViewById(R.id.background6);
	backgroundicon[6] = (ImageView) findViewById(R.id.background7);
	backgroundicon[7] = (ImageView) findViewById(R.id.background8);
	backgroundicon[8] = (ImageView) findViewById(R.id.background9);
	backgroundicon[9] = (ImageView) findViewById(R.id.background10);
	backgroundicon[10] = (ImageView) findViewById(R.id.background11);
	backgroundicon[11] = (ImageView) findViewById(R.id.background12);
	backgroundicon[12] = (ImageView) findViewById(R.id.background13);
	backgroundicon[13] = (ImageView) findViewById(R.id.background14);
	backgroundicon[14] = (ImageView) findViewById(R.id.background15);
	backgroundicon[15] = (ImageView) findViewById(R.id.background16);
	backgroundicon[16] = (ImageView) findViewById(R.id.background17);
	backgroundicon[17] = (ImageView) findViewById(R.id.background18);
	backgroundicon[18] = (ImageView) findViewById(R.id.background19);
	backgroundicon[19] = (ImageView) findViewById(R.id.background20);
	backgroundicon[20] = (ImageView) findViewById(R.id.background21);
	backgroundicon[21] = (ImageView) findViewById(R.id.background22);
	backgroundicon[22] = (ImageView) findViewById(R.id.background23);
	backgroundicon[23] = (ImageView) findViewById(R.id.background24);
	backgroundicon[24] = (ImageView) findViewById(R.id.background25);
	relativeimage[0]=(RelativeLayout)findViewById(R.id.relativeimage1);
	relativeimage[1]=(RelativeLayout)findViewById(R.id.relativeimage2);
	relativeimage[2]=(RelativeLayout)findViewById(R.id.relativeimage3);
	relativeimage[3]=(RelativeLayout)findViewById(R.id.relativeimage4);
	relativefront[0]=(RelativeLayout)findViewById(R.id.relativefront1);
	relativefront[1]=(RelativeLayout)findViewById(R.id.relativefront2);
	relativefront[2]=(RelativeLayout)findViewById(R.id.relativefront3);
	relativefront[3]=(RelativeLayout)findViewById(R.id.relativefront4);
}


/**
 * style and fonts are parallel arrays. Entry i of style previews the typeface at fonts[i], and
 * tapping it applies that typeface to the text.
 */
private void fontdefinitions()
{
	fonts[0] = Typeface.createFromAsset(getAssets(),"fonts/ALGER.TTF");
	fonts[1] = Typeface.createFromAsset(getAssets(),"fonts/ANGEL.ttf");
	fonts[2] = Typeface.createFromAsset(getAssets(),"fonts/ARIAL.TTF");
	fonts[3] = Typeface.createFromAsset(getAssets(),"fonts/BAUHS93.TTF");
	fonts[4] = Typeface.createFromAsset(getAssets(),"fonts/BERNHC.TTF");
	fonts[5] = Typeface.createFromAsset(getAssets(),"fonts/BRITANIC.TTF");
	fonts[6] = Typeface.createFromAsset(getAssets(),"fonts/BRUSHSCI.TTF");
	fonts[7] = Typeface.createFromAsset(getAssets(),"fonts/CALIBRI.TTF");
	fonts[8] = Typeface.createFromAsset(getAssets(),"fonts/CFMidnight.ttf");
	fonts[9] = Typeface.createFromAsset(getAssets(),"fonts/COMIC.TTF");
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

/**
 * Hides the sticker container at index, from 0 to 9. Its picture is kept and shows only when
 * setsticker reveals the slot again with a new picture.
 */
public void stickergone(int index)
{
	stickerlayout[index].setVisibility(View.GONE);
}

/**
 * Returns a random integer from min up to max minus one; for example, randInt(1,3) gives 1 or 2.
 * nextInt needs a positive bound, so max must exceed min or IllegalArgumentException is thrown.
 * Each call makes a new Random.
 */
public static int randInt(int min, int max) 
{
	Random rand = new Random();
	int randomNum = rand.nextInt((max - min)) + min;
	return randomNum;
}

/**
 * Puts drawable stickers[stickerindex] into slot index (0 to 9). It clears all cues, shows the
 * slot's container and frame, decodes the drawable into the picture and raises the container above
 * the other views. Reusing a slot replaces its picture, and a slot hidden by stickergone is shown
 * again.
 */
public void setsticker(int index,int stickerindex)
{
	removesquare();
	stickerlayout[index].setVisibility(View.VISIBLE);
    squaresticker[index].setImageDrawable(getResources().getDrawable(R.drawable.square));
	// A fresh bitmap is decoded on every tap and replaces the slot's previous picture.
	sticker[index].setImageBitmap(BitmapFactory.decodeResource(getResources(),stickers[stickerindex]));
	stickerlayout[index].bringToFront();
    // Redraws the parent so the new order from bringToFront takes effect on screen.
    parentlayout.invalidate();
}

/**
 * Captures relativemain as a bitmap and writes it as a new JPEG. After a successful write it adds
 * the file to the media store with its path and last-modified time, then notifies observers of the
 * file URI.
 */
public void storeImage() 
{ 	
	// With the drawing cache on, getDrawingCache renders relativemain and its children into a
	// bitmap. The copy is taken before the cache is turned off, because turning it off discards
	// the cached bitmap.
	relativemain.setDrawingCacheEnabled(true);
    Bitmap photo1 = Bitmap.createBitmap(relativemain.getDrawingCache());
    relativemain.setDrawingCacheEnabled(false);
    root = Environment.getExternalStorageDirectory().toString();
	newDir = new File(root + "/PIP_Collage");
	if (!newDir.exists()) 
	{
		// Creates the folder on first use; mkdir makes only this last level.
		newDir.mkdir();
	}
	// The name is Image, the current time in milliseconds, then .jpg; a millisecond value of 123
	// gives Image123.jpg, so saves made in different milliseconds get different files.
	fotoname = "Image" + System.currentTimeMillis() + ".jpg";
	file = new File(newDir, fotoname);
	filePath = file.getAbsolutePath();
	try (FileOutputStream out = new FileOutputStream(file))
	{
		// JPEG at quality 90. An exception here is shown in a message and nothing is registered.
		photo1.compress(Bitmap.CompressFormat.JPEG, 90, out);
		// The success message includes the full file path.
		Toast.makeText(getApplicationContext(),"saved" + filePath, Toast.LENGTH_LONG).show();
	    out.flush();
		out.close();
	} 
	catch (Exception e)
	{
		Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
		return;
	}
	// Reached only after the write succeeded, since the catch returns early. DATE_TAKEN comes from
	// the file's last-modified time in milliseconds.
	ContentValues values = new ContentValues();
    	values.put(Images.Media.DATA, file.getPath());
    	values.put(Images.Media.DATE_TAKEN,file.lastModified());
    	getApplication().getContentResolver().insert(Images.Media.
  		EXTERNAL_CONTENT_URI, values);
  	getApplication().getContentResolver().notifyChange(Uri.parse("file://" +
      file.getPath()), null);
}

public void shareImage()
{ 	
	relativemain.setDrawingCacheEnabled(true);
    Bitmap photo1 = Bitmap.createBitmap(relativemain.getDrawingCache());
    relativemain.setDrawingCacheEnabled(false);
    root = Environment.getExternalStorageDirectory().toString();
	newDir = new File(root + "/PIP_Collage");
	if (!newDir.exists()) 
	{
		newDir.mkdir();
	}
	fotoname = "Image.jpg";
	file = new File(newDir, fotoname);
	Uri imageUri = Uri.fromFile(file);
	try (FileOutputStream out = new FileOutputStream(file))
	{
		photo1.compress(Bitmap.CompressFormat.JPEG, 90, out);
		final Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.setType("image/*");
	    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
	    startActivity(Intent.createChooser(intent, "Share with"));
	    out.flush();
		out.close();
	}
	catch (Exception e)
	{
		// On failure the stack trace is printed and the message shown. If the exception comes
		// before startActivity, no chooser opens.
		e.printStackTrace();
		Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
	}
}

/**
 * Gives each of the ten sticker containers its own MultiTouchListener instance; stickerlayout must
 * already be filled by layoutdefinition.
 */
public void stickertouch()
{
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

// Applies the selected filter to the image slot picked in the current layout
public void filterapply()
{
	// Filters act only when the selected slot belongs to the layout on screen. Layout one uses
	// selectedslot 1 and 2, layout two uses 3 and 4. With currentlayout 2 and selectedslot 1, for
	// example, a filter tap does nothing.
	if(currentlayout==1)
{
	// Slot 1 shows the upper photo in image1 and slot 2 the lower photo in image2.
	if(selectedslot==1)
		{
		           filterapply2(image1,tempup,photoup);
		}
	else if(selectedslot==2)
		{
				   filterapply2(image2,tempdown,photodown);
		}
}
	else if (currentlayout==2)
	{
		// Layout two uses the same originals: slot 3 takes the upper photo and slot 4 the lower,
		// so filtering slot 3 reads photoup just as slot 1 does.
		if(selectedslot==3)
		  {
			   filterapply2(image3,tempup,photoup);
		  }
	    else if(selectedslot==4)
	          {
			      filterapply2(image4,tempdown,photodown);
	          }
	}
}

/**
 * Sets on image the original photo run through the filter numbered filtercheck, with the same
 * library calls and arguments as the previews in onResume, so a slot matches its preview. Filters
 * always read photo, not the image's current bitmap, so they don't stack: choosing 1 then 2 gives
 * HDR of the original, not of the gray image. A filtercheck outside 0 to 10 leaves the image
 * unchanged.
 */
private void filterapply2(ImageView image,Bitmap temp,Bitmap photo)
{
	// Zero means no filter, so the unmodified original is shown again.
	if(filtercheck==0)
    {
		image.setImageBitmap(photo);
    }
    else if(filtercheck==1)
    {
		image.setImageBitmap(GrayFilter.changeToGray(photo));
    }
    else if(filtercheck==2)
    {
		image.setImageBitmap(HDRFilter.changeToHDR(photo));
    }
   else if(filtercheck==3)
   {
		image.setImageBitmap(LightFilter.changeToLight(photo,0,0,2));
   }
   else if(filtercheck==4)
   {
	   image.setImageBitmap(LomoFilter.changeToLomo(photo, 0));
   }
   else if(filtercheck==5)
    {
	   image.setImageBitmap(OldFilter.changeToOld(photo));
    }
   else if(filtercheck==6)
   {
	   image.setImageBitmap(OilFilter.changeToOil(photo, 4));
   }
   else if(filtercheck==7)
   {
	   image.setImageBitmap(ReliefFilter.changeToRelief(photo));
   }
   else if(filtercheck==8)
   {
	   image.setImageBitmap(SharpenFilter.changeToSharpen(photo));
   }
   else if(filtercheck==9)
   {
	   image.setImageBitmap(GothamFilter.changeToGotham(photo));
   }
   else if(filtercheck==10)
   {
	   image.setImageBitmap(SketchFilter.changeToSketch(photo));
   }
}


/**
 * Called for touches on the four slot overlays registered in onCreate; any other id leaves the
 * selection unchanged.
 */
@Override
public boolean onTouch(View v, MotionEvent event)
{
 // Maps overlay id to slot. relativefront1 to relativefront4 set selectedslot 1 to 4 and highlight
 // relativeimage 0 to 3.
 switch (v.getId()) 
 {
	case R.id.relativefront1:
 		selectedslot=1;
 	     removesquare();
 	     relativeimage[0].setBackgroundColor(getResources().getColor(R.color.orangenew));
 		break;
	case R.id.relativefront2:
 		selectedslot=2;
	    removesquare();
 	    relativeimage[1].setBackgroundColor(getResources().getColor(R.color.orangenew));
 		break;
	case R.id.relativefront3:
 		selectedslot=3;
 	    removesquare();
 	    relativeimage[2].setBackgroundColor(getResources().getColor(R.color.orangenew));
 		break;
	case R.id.relativefront4:
 		selectedslot=4;
	    removesquare();
 	    relativeimage[3].setBackgroundColor(getResources().getColor(R.color.orangenew));
 		break;

}
// Returning false leaves the touch unconsumed, so the overlay's own handling still runs after the
// selection is recorded.
return false;
}

/**
 * Rebuilds the filter button previews from the flower drawable each time the activity resumes.
 * There is one preview per filter, in the order of filtercheck values 0 to 10, and index 0 shows
 * the drawable without a filter call.
 */
@Override
	protected void onResume() 
	{
		super.onResume();
		// p is decoded once and passed to every filter call below, and each result is set directly
		// on its button.
		Bitmap p = BitmapFactory.decodeResource(getResources(),R.drawable.flower);
        filters[0].setImageBitmap(p);
        filters[1].setImageBitmap(GrayFilter.changeToGray(p));
        filters[2].setImageBitmap(HDRFilter.changeToHDR(p));
        filters[3].setImageBitmap(LightFilter.changeToLight(p,0,0,2));
    	filters[4].setImageBitmap(LomoFilter.changeToLomo(p, 0));
    	filters[5].setImageBitmap(OldFilter.changeToOld(p));
    	filters[6].setImageBitmap(OilFilter.changeToOil(p, 4));
    	filters[7].setImageBitmap(ReliefFilter.changeToRelief(p));
    	filters[8].setImageBitmap(SharpenFilter.changeToSharpen(p));
    	filters[9].setImageBitmap(GothamFilter.changeToGotham(p));
    	filters[10].setImageBitmap(SketchFilter.changeToSketch(p));
       
	}
}
