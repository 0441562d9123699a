/*
 * Guesses emulator use from the build fingerprint, model and hardware strings; any single match
 * gives true.
 */
package kr.co.cymetor.utils;

import android.os.Build;

public class Telephone 
{
	// 에뮬레이터에서 실행 중인지 확인
	public static boolean isEmulator()
	{
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for")
				|| "goldfish".equals(Build.HARDWARE)
				|| "ranchu".equals(Build.HARDWARE);
	}
}
