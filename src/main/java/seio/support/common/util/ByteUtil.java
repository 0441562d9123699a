/*
 * Null-tolerant byte helpers: null gives "" or length 0, and hex is uppercase with two digits per
 * byte, so {0x0A, 0xFF} gives "0AFF".
 */
package seio.support.common.util;

public class ByteUtil {

	public static String toHexString(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}

	public static int length(byte[] bytes) {
		return bytes == null ? 0 : bytes.length;
	}
}
