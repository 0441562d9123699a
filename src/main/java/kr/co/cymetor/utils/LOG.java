/*
 * Every message gets one fixed tag; time entries use info level, and the Throwable overload logs
 * the stack trace too.
 */
package kr.co.cymetor.utils;

import android.util.Log;

/**
 * Writes formatted messages to Android's log
 */
public class LOG 
{
	private static final String TAG = "CYMETOR";
	
	public static void debug(String strFormat, Object... args)
	{
		// A bad format pattern throws before anything is logged.
		Log.d(TAG, String.format(strFormat, args));
	}
	
	
	public static void error(String strFormat, Object... args)
	{
		Log.e(TAG, String.format(strFormat, args));
	}
	
	
	public static void error(Throwable ex)
	{
		Log.e(TAG, String.valueOf(ex), ex);
	}
	
	
	public static void time(String strFormat, Object... args)
	{
		Log.i(TAG, String.format(strFormat, args));
	}
}
