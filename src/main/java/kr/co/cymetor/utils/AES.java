/*
 * Performs AES encryption and decryption with one key held in a static field that every call
 * reads. setKey must therefore run before any cipher call, and a later setKey affects all callers.
 * Each method rejects null or empty input and turns any cipher failure into a fallback value after
 * printing the stack trace.
 */
package kr.co.cymetor.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES 
{
	private static byte[] mKey = null;
	
	// 사용할 키를 설정
	public static void setKey(byte[] key)
	{
		// Stores the caller's array itself, so later changes to that array change the key in use.
		mKey = key;
	}
	
	
	// 설정된 키를 반환
	public static Key getKey()
	{
	    // A null key makes SecretKeySpec throw; the cipher methods call this inside their try, so
	    // they return their fallback instead.
	    Key key = new SecretKeySpec(mKey, "AES");
		
	    return key;
	}
	
	
	// 데이터를 암호화
	public static String encryptToString(byte[] codedID, String transformation)
	{
		// An empty string, not null, is returned for empty input or any failure, unlike encrypt
		// and decrypt.
		String codedValue = "";
		
    	if(null == codedID || codedID.length == 0)
    	{
    		return codedValue;
    	}
    	
		try
		{
			Cipher cipher = Cipher.getInstance(transformation);
			cipher.init( Cipher.ENCRYPT_MODE, AES.getKey());
			
			byte[] output = cipher.doFinal(codedID);
			codedValue = Base64.encode(output);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return codedValue;
	}	
	
	
	// 데이터를 암호화
	public static byte[] encrypt(byte[] codedID, String transformation)
	{
		byte[] output = null;
		
    	if(null == codedID || codedID.length == 0)
    	{
    		return output;
    	}
    	
    	try
		{
			Cipher cipher = Cipher.getInstance(transformation);
			
			cipher.init(Cipher.ENCRYPT_MODE, AES.getKey());
			
			output = cipher.doFinal(codedID);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return output;
	}
	
	
	// 데이터를 복호화
	public static byte[] decrypt(byte[] codedID, String transformation)
	{
		byte[] output = null;
		
    	if(null == codedID || codedID.length == 0)
    	{    		
    		return output;
    	}
    	
    	try
		{
			Cipher cipher = Cipher.getInstance(transformation);
			
			cipher.init(Cipher.DECRYPT_MODE, AES.getKey());
			
			output = cipher.doFinal(codedID);			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return output;
	}
	
}
