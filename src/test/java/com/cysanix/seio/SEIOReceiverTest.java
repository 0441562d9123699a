/*
 * Robolectric tests that send the NFC transaction event through the manifest to SEIOReceiver and
 * read what it rebroadcasts. By these assertions the receiver accepts only the exact AID. It
 * parses the data as a 0xD0 field holding a package name, then a 0xD1 field holding a payload,
 * each made of a tag, a one-byte length and that many bytes. It then relays the AID and payload
 * under the SEIO action to that package alone.
 */
package com.cysanix.seio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SEIOReceiverTest {

    private static final String NFC_ACTION = "android.nfc.action.TRANSACTION_DETECTED";
    private static final String RELAY_ACTION = "com.seio.action.TRANSACTION_DETECTED";
    private static final byte[] AID = "SKTHCIEVT".getBytes();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the NFC event as Android does, to the receivers the manifest declares; returns what they sent on. */
    private List<Intent> relay(byte[] aid, byte[] data) {
        Intent event = new Intent(NFC_ACTION).putExtra("android.nfc.extra.AID", aid);
        if (data != null) {
            event.putExtra("android.nfc.extra.DATA", data);
        }
        // Cleared so each call returns only what this event caused.
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(event);
        // Delivers the broadcast queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The NFC event itself is recorded too, so keep only the relays.
        sent.removeIf(intent -> !RELAY_ACTION.equals(intent.getAction()));
        return sent;
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // Lets tests write 0xD0 as an int; values above 127 wrap to negative bytes.
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void relaysTransactionToNamedPackage() {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(new Intent(NFC_ACTION), 0);
        assertEquals(SEIOReceiver.class.getName(), receivers.get(0).activityInfo.name);

        List<Intent> sent = relay(AID, bytes(0xD0, 3, 'a', '.', 'b', 0xD1, 2, 0x12, 0x34));

        assertEquals(1, sent.size());
        assertEquals("a.b", sent.get(0).getPackage());
        assertArrayEquals(AID, sent.get(0).getByteArrayExtra("android.nfc.extra.AID"));
        assertArrayEquals(bytes(0x12, 0x34), sent.get(0).getByteArrayExtra("android.nfc.extra.DATA"));
    }

    @Test
    public void rejectsOtherAidAndMalformedData() {
        byte[] good = bytes(0xD0, 1, 'p', 0xD1, 1, 0x01);
        // The AID must match exactly: neither a changed last letter nor one letter short passes.
        assertTrue(relay("SKTHCIEVX".getBytes(), good).isEmpty());
        assertTrue(relay("SKTHCIEV".getBytes(), good).isEmpty());
        assertTrue(relay(AID, null).isEmpty());
        // Cases: header cut short, wrong first tag, name length 3 running into the next field,
        // wrong second tag, and data length 2 with only one byte left.
        assertTrue(relay(AID, bytes(0xD0)).isEmpty());
        assertTrue(relay(AID, bytes(0xD2, 1, 'p', 0xD1, 1, 0x01)).isEmpty());
        assertTrue(relay(AID, bytes(0xD0, 3, 'p', 0xD1, 1, 0x01)).isEmpty());
        assertTrue(relay(AID, bytes(0xD0, 1, 'p', 0xD2, 1, 0x01)).isEmpty());
        assertTrue(relay(AID, bytes(0xD0, 1, 'p', 0xD1, 2, 0x01)).isEmpty());
    }
}
