/*
 * Printf-style logging to Android's log under a fixed tag at info, debug or error level; a
 * malformed format throws before logging.
 */
package seio.support.common.util;

import android.util.Log;

public class Logger {

	private static final String TAG = "SEIO";

	public static void info(String format, Object... args) {
		Log.i(TAG, String.format(format, args));
	}

	public static void debug(String format, Object... args) {
		Log.d(TAG, String.format(format, args));
	}

	public static void error(String format, Object... args) {
		Log.e(TAG, String.format(format, args));
	}
}
