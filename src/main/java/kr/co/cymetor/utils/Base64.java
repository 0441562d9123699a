/*
 * Thin wrapper over Android's Base64 encoder, so it needs the Android runtime.
 */
package kr.co.cymetor.utils;

public class Base64 
{
	// 표준 Base64 문자열 (줄바꿈 없음)
	public static String encode(byte[] data)
	{
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
