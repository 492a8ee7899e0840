/*
 * Writes a message to the Android debug log under the given tag.
 */
package com.teltatra.touchretouch.Subfile;

import android.util.Log;

public class SystemOperations {
	public static void ShowLog(String tag, String message) {
		Log.d(tag, message);
	}
}
