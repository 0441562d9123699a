/*
 * Robolectric tests of the cipher helpers and the timing logger, which read the logger's output
 * back through ShadowLog.
 */
package kr.co.cymetor.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Exactly 32 bytes, that is two AES blocks or four DES blocks, since the NoPadding modes
     * accept only whole blocks.
     */
    private static final byte[] TEXT = "thirty-two bytes of plain text!!".getBytes();

    @Test
    public void aesRoundTripAndBase64Text() {
        AES.setKey("0123456789abcdef".getBytes());
        byte[] cipher = AES.encrypt(TEXT, "AES/ECB/NoPadding");

        assertArrayEquals(TEXT, AES.decrypt(cipher, "AES/ECB/NoPadding"));
        // The string form must equal standard Base64 of the raw cipher, so the JDK encoder checks
        // the Android one.
        assertEquals(java.util.Base64.getEncoder().encodeToString(cipher),
                AES.encryptToString(TEXT, "AES/ECB/NoPadding"));
        assertEquals("", AES.encryptToString(new byte[0], "AES/ECB/NoPadding"));
        assertNull(AES.encrypt(new byte[0], "AES/ECB/NoPadding"));
    }

    @Test
    public void tripleDesAndDesRoundTripsInEcbAndCbc() {
        TripleDes.setKey("0123456789abcdef".getBytes());
        for (String mode : new String[] {"DESede/ECB/NoPadding", "DESede/CBC/NoPadding"}) {
            assertArrayEquals(mode, TEXT, TripleDes.decrypt(TripleDes.encrypt(TEXT, mode), mode));
        }
        TripleDes.setDESKey("01234567".getBytes());
        for (String mode : new String[] {"DES/ECB/NoPadding", "DES/CBC/NoPadding"}) {
            assertArrayEquals(mode, TEXT, TripleDes.decrypt(TripleDes.encrypt(TEXT, mode), mode));
        }
        // desPadding appends 80, then zero bytes, up to a multiple of 8 bytes: 3 bytes gain 80
        // plus four 00 bytes, and 7 bytes gain just 80.
        assertEquals("A1B2C38000000000", TripleDes.desPadding("A1B2C3"));
        assertEquals("A1B2C3D4E5F60780", TripleDes.desPadding("A1B2C3D4E5F607"));
    }

    private static List<String> timeLogs() {
        return ShadowLog.getLogsForTag("CYMETOR").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void timeCheckLogsElapsedTime() {
        TC.beginTraceTime(1, "load");
        TC.endTraceTime(1);

        // Only the end line carries the duration, which is matched as any digits since real
        // elapsed time varies.
        assertTrue(timeLogs().stream().anyMatch(msg -> msg.matches("\\[TIMECHECK\\] END TIME CHECK   : load \\(\\d+ ms\\)")));
    }

    @Test
    public void timeCheckLogsBadIdsAsErrors() {
        // A negative id, a reused id and an id that was never begun each log an error instead of
        // throwing.
        TC.beginTraceTime(-1, "negative");
        TC.beginTraceTime(2, "first");
        TC.beginTraceTime(2, "again");
        TC.endTraceTime(3);

        List<String> logs = timeLogs();
        assertTrue(logs.contains("-- ERROR : invalid parameter (-1)"));
        assertTrue(logs.contains("-- ERROR : alread exist id (2)"));
        assertTrue(logs.contains("-- ERROR : no exist id (3)"));
    }
}
