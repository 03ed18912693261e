package com.PELTALIA.SelfieCameraPhotoInPhoto;

/**
 * One gallery entry: an image file path and whether it is selected.
 */
public class CustomGallery {

	/**
	 * Absolute image path.
	 */
	public String sdcardPath;

	/**
	 * Image selection status.
	 */
	public boolean isSeleted = false;
}
