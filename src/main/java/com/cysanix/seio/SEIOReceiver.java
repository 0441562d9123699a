/*
 * Relays NFC transaction events from the secure element to another app. onReceive acts only on the
 * platform transaction action and only when the AID matches hciEventHeader byte for byte. It then
 * parses DATA as two tag-length-value records: D0 holds the target package name and D1 holds the
 * payload. A new broadcast carrying the original AID and only the D1 value is sent to that
 * package, and any failed check logs and drops the event.
 */
package com.cysanix.seio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import seio.support.common.util.Logger;
import seio.support.common.util.ByteUtil;

public class SEIOReceiver extends BroadcastReceiver {

	/**
	 * Tag that must open DATA; its value is the target package name.
	 */
	private byte startTag = (byte) 0xd0;
	/**
	 * Tag of the second record, which must follow the D0 value directly; its value is the
	 * forwarded payload.
	 */
	private byte dataTag = (byte) 0xd1;

	private byte[] hciEventHeader = { 0x53, 0x4b, 0x54, 0x48, 0x43, 0x49, 0x45, 0x56, 0x54 };
	private String transactionAction = "com.seio.action.TRANSACTION_DETECTED";

	public SEIOReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Logger.info(">> onReceive");
		Logger.info("++ intent :: [%s]", intent.getAction());

		if (intent.getAction().equals("android.nfc.action.TRANSACTION_DETECTED")) {

			byte[] aid = intent.getByteArrayExtra("android.nfc.extra.AID");
			byte[] data = intent.getByteArrayExtra("android.nfc.extra.DATA");

			Logger.debug("++ intent getExtra, aid : [%s] , data : [%s] ",
					ByteUtil.toHexString(aid), ByteUtil.toHexString(data));

			// Compare the AID with the HCI event header (0 means equal)
			int aidLength = ByteUtil.length(aid);
			int headerLength = ByteUtil.length(hciEventHeader);
			int minLength = Math.min(aidLength, headerLength);
			int index = 0;
			int compareResult;
			// Byte-by-byte comparison where only a zero result matters, so an AID that is a prefix
			// of the header, or longer than it, is also rejected.
			while (true) {
				if (index >= minLength) {
					compareResult = aidLength > headerLength ? -1 : aidLength < headerLength ? 1 : 0;
					break;
				}
				if (aid[index] != hciEventHeader[index]) {
					compareResult = aid[index] > hciEventHeader[index] ? -1 : 1;
					break;
				}
				index++;
			}

			if (compareResult != 0) {
				Logger.error("is not CARRIER_HCI_EVT !! [%s], CARRIER_HCI_EVT: [%s]",
						ByteUtil.toHexString(aid),
						ByteUtil.toHexString(hciEventHeader));
				return;
			}

			if (data == null || data.length < 2) {
				Logger.error("invalid data length !! [%s]", ByteUtil.toHexString(data));
				return;
			}

			if (data[0] != startTag) {
				Logger.error("is not start data D0 !! [%s]", ByteUtil.toHexString(data));
				return;
			}

			// Length bytes are signed Java bytes, so values above 0x7F read as negative and are
			// rejected below, which limits each value to 127 bytes.
			int sendPkgLength = data[1];

			// The extra 4 also ensures the D1 tag and its length byte exist; for example, D0 03
			// 'a' 'b' 'c' D1 02 x y has 9 bytes, 3+4=7 fits, offset becomes 5 where D1 sits, and
			// 5+2+2=9 fits too.
			if (sendPkgLength < 0 || sendPkgLength + 4 > data.length) {
				Logger.error("invalid D0 length !! [%s]", ByteUtil.toHexString(data));
				return;
			}

			byte[] sendPkgBytes = new byte[sendPkgLength];
			System.arraycopy(data, 2, sendPkgBytes, 0, sendPkgLength);

			// skip the start tag and the length byte
			int offset = sendPkgLength + 2;

			// Decoded with the platform default charset.
			String sendPkg = new String(sendPkgBytes);

			Logger.debug("++ sendPkg  : [%s]", sendPkg);

			if (data[offset] != dataTag) {
				Logger.error("is not start data D1 tag !! [%s]", data[offset]);
				return;
			}

			int sendDataLength = data[offset + 1];

			if (sendDataLength < 0 || offset + 2 + sendDataLength > data.length) {
				Logger.error("invalid D1 length !! [%s]", ByteUtil.toHexString(data));
				return;
			}

			byte[] sendData = new byte[sendDataLength];

			System.arraycopy(data, offset + 2, sendData, 0, sendDataLength);

			Logger.debug("++ sendData  : [%s]", ByteUtil.toHexString(sendData));

			// setPackage limits delivery to the named package; stopped packages are included so an
			// app that has not been launched still receives it, and the foreground flag raises its
			// delivery priority.
			Intent activeIntent = new Intent(transactionAction);
			activeIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			activeIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
			activeIntent.setPackage(sendPkg);
			activeIntent.putExtra("android.nfc.extra.AID", aid);
			activeIntent.putExtra("android.nfc.extra.DATA", sendData);

			context.sendBroadcast(activeIntent);

		} 
	}
}
