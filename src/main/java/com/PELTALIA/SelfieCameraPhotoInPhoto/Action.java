/*
 * Declares two public string constants for single and multiple pick actions.
 */
package com.PELTALIA.SelfieCameraPhotoInPhoto;

public class Action {



	public static final String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";
	public static final String ACTION_PICK = "luminous.ACTION_PICK";


}
