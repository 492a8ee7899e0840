/*
 * Callbacks for a picked picture with its path, orientation and source, or for errors.
 */
package com.teltatra.touchretouch.Subfile;

public interface ImagePickerInterface {
	void onPicturePicked(String imagePath, String imageOrientation, int imgSource);

	void onErrorWhilePick(String errorMsg);

	void onStartPickFromCameraError(String errorMsg);
}
