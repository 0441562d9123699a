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
	    byte[] thripleKey = new byte[24];	      // TripleDES는 24바이트의 키가 필요.
	      
	    System.arraycopy(key, 0, thripleKey, 0, 16);	// 16바이트의 key를 3개의 영역으로 복사.
	    System.arraycopy(key, 0, thripleKey, 16, 8);
	    
	    mKey = thripleKey;
	}
	
	
	// key를 반환
	public static Key getKey(String strPading)
	{
		Key key = null;
		try
		{
			if(strPading.contains("DESede"))
			{
				key = getKey2(mKey);
			}
			else
			{
				key = getKey1(mKey);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
			
		return key;
	}
	
	
	public static Key getKey1(byte[] keyValue) throws Exception
	{
		DESKeySpec desKeySpec = new DESKeySpec(keyValue);
		
	    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
	    Key key = keyFactory.generateSecret(desKeySpec);
		
	    return key;
	}	
	

	public static Key getKey2(byte[] keyValue) throws Exception
	{
		DESedeKeySpec desKeySpec = new DESedeKeySpec(keyValue);
		
	    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
	    Key key = keyFactory.generateSecret(desKeySpec);
		
	    return key;
	}	
	
	
	// 데이터를 암호화
	public static byte[] encrypt(byte[] codedID, String strPading)
	{
		byte[] codedValue = null;
		
    	if(null == codedID || codedID.length == 0)
    	{
    		return codedValue;
    	}
    	
		try
		{
			Cipher cipher = Cipher.getInstance(strPading);
			
			if(strPading.contains("/CBC") == true)
			{
				IvParameterSpec IV = new IvParameterSpec(new byte[]{0,0,0,0,0,0,0,0});
				cipher.init(Cipher.ENCRYPT_MODE, TripleDes.getKey(strPading), IV);
			}
			else
			{
				cipher.init(Cipher.ENCRYPT_MODE, TripleDes.getKey(strPading));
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
	public static byte[] decrypt(byte[] codedID, String strPading)
	{
		byte[] codedValue = null;
		
    	if(null == codedID || codedID.length == 0)
    	{    		
    		return codedValue;
    	}
    	
    	try
		{
    		Cipher cipher = Cipher.getInstance(strPading);
			
			if(strPading.contains("/CBC") == false)
			{
				cipher.init(Cipher.DECRYPT_MODE, TripleDes.getKey(strPading));
				codedValue = cipher.doFinal(codedID);
			}
			else
			{
				byte[] realN = {0,0,0,0,0,0,0,0};
				IvParameterSpec IV = new IvParameterSpec(realN);
				
				cipher.init(Cipher.DECRYPT_MODE, TripleDes.getKey(strPading), IV);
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
	    tgtStr += "80";
	    
	    int slen =(tgtStr.length())/2;
	    int leftN = (8 -(slen%8)) % 8;

	    for(int i=0; i<leftN; i++)
	    {
	    	tgtStr += "00";
	    }

	    return tgtStr;
	}	
}
