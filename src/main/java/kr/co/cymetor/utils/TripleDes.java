/*
 * Performs DES or triple-DES encryption through a single static key that every call reads. setKey
 * builds a 24-byte key from a 16-byte one, setDESKey stores raw bytes, and getKey picks the DES or
 * DESede key type from the transformation string. encrypt and decrypt pass a fixed eight-byte IV
 * only for CBC transformations, and return null on empty input or failure.
 */
package kr.co.cymetor.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDes 
{
	private static byte[] mKey = null;
	
	
	// 사용할 키를 설정
	public static void setDESKey(byte[] key)
	{
		mKey = key;
	}
	
	
	// 사용할 키를 설정
	public static void setKey(byte[] key)
	{
	    byte[] tripleKey = new byte[24];	      // TripleDES는 24바이트의 키가 필요.
	      
	    // The layout is bytes 0–15 followed by bytes 0–7 again, so the first and third DES keys
	    // are equal; a key shorter than 16 bytes throws.
	    System.arraycopy(key, 0, tripleKey, 0, 16);	// 16바이트의 key를 3개의 영역으로 복사.
	    System.arraycopy(key, 0, tripleKey, 16, 8);
	    
	    mKey = tripleKey;
	}
	
	
	// key를 반환
	public static Key getKey(String strTransformation)
	{
		Key key = null;
		try
		{
			// Any transformation naming DESede gets a 24-byte triple key, and every other one a
			// DES key built from the first eight bytes. On failure null is returned and the later
			// cipher init fails.
			if(strTransformation.contains("DESede"))
			{
				key = getDesedeKey(mKey);
			}
			else
			{
				key = getDesKey(mKey);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
			
		return key;
	}
	
	
	public static Key getDesKey(byte[] keyValue) throws Exception
	{
		DESKeySpec desKeySpec = new DESKeySpec(keyValue);
		
	    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
	    Key key = keyFactory.generateSecret(desKeySpec);
		
	    return key;
	}	
	

	public static Key getDesedeKey(byte[] keyValue) throws Exception
	{
		DESedeKeySpec desKeySpec = new DESedeKeySpec(keyValue);
		
	    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
	    Key key = keyFactory.generateSecret(desKeySpec);
		
	    return key;
	}	
	
	
	// 데이터를 암호화
	public static byte[] encrypt(byte[] codedID, String strTransformation)
	{
		byte[] codedValue = null;
		
    	if(null == codedID || codedID.length == 0)
    	{
    		return codedValue;
    	}
    	
		try
		{
			Cipher cipher = Cipher.getInstance(strTransformation);
			
			// Non-CBC modes such as ECB take no IV, so only CBC gets one; decrypt must use the
			// same IV to reverse it.
			if(strTransformation.contains("/CBC") == true)
			{
				IvParameterSpec IV = new IvParameterSpec(new byte[]{0,0,0,0,0,0,0,0});
				cipher.init(Cipher.ENCRYPT_MODE, TripleDes.getKey(strTransformation), IV);
			}
			else
			{
				cipher.init(Cipher.ENCRYPT_MODE, TripleDes.getKey(strTransformation));
			}
			
			codedValue = cipher.doFinal(codedID);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return codedValue;
	}	
	
	
	// 데이터를 복호화
	public static byte[] decrypt(byte[] codedID, String strTransformation)
	{
		byte[] codedValue = null;
		
    	if(null == codedID || codedID.length == 0)
    	{    		
    		return codedValue;
    	}
    	
    	try
		{
    		Cipher cipher = Cipher.getInstance(strTransformation);
			
			if(strTransformation.contains("/CBC") == false)
			{
				cipher.init(Cipher.DECRYPT_MODE, TripleDes.getKey(strTransformation));
				codedValue = cipher.doFinal(codedID);
			}
			else
			{
				IvParameterSpec IV = new IvParameterSpec(new byte[]{0,0,0,0,0,0,0,0});
				
				cipher.init(Cipher.DECRYPT_MODE, TripleDes.getKey(strTransformation), IV);
				codedValue = cipher.doFinal(codedID);
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return codedValue;
	}
	
	
	// "80" 뒤에 "00"을 붙여 8바이트 단위로 패딩
	public static String desPadding(String tgtStr)
	{
	    // Expects an even-length hex string. For example "1122" becomes "112280", which is three
	    // bytes, so leftN is (8 - 3) % 8 = 5 and five "00" pairs make sixteen hex digits, one
	    // block.
	    tgtStr += "80";
	    
	    int slen =(tgtStr.length())/2;
	    // An input that is already a whole block still gets a full extra block, since the appended
	    // 80 makes it one byte over.
	    int leftN = (8 -(slen%8)) % 8;

	    for(int i=0; i<leftN; i++)
	    {
	    	tgtStr += "00";
	    }

	    return tgtStr;
	}	
}
