package com.PELTALIA.SelfieCameraPhotoInPhoto;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
