/*
 * Reads the picture path from a camera result Uri and turns its EXIF orientation tag into 0, 90,
 * 180 or 270 degrees. It reports the path, the degrees as a string and source 1 to the listener. A
 * missing Uri or an unreadable file goes to onErrorWhilePick instead. SetImagePickerListener must
 * be called first, or the first report throws.
 */
package com.teltatra.touchretouch.Subfile;

import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;

public class ImagePicker {
	private ImagePickerInterface m_listener;

	public void SetImagePickerListener(ImagePickerInterface listener) {
		m_listener = listener;
	}

	/** The result names the picture by a file Uri or a plain path as its data; 1 = camera. */
	public void PickImageFromCamera(Intent data) {
		Uri uri = data == null ? null : data.getData();
		if (uri == null) {
			m_listener.onErrorWhilePick("No picture was taken");
			return;
		}
		String path = uri.getPath();
		int degrees;
		try {
			// Tag values other than the three rotations, and a missing tag (default 0), all give 0
			// degrees.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degrees = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degrees = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degrees = 270;
					break;
				default:
					degrees = 0;
			}
		} catch (IOException e) {
			m_listener.onErrorWhilePick("Can't read the picture");
			return;
		}
		m_listener.onPicturePicked(path, String.valueOf(degrees), 1);
	}
}
