package com.cysanix.seio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import seio.support.common.util.Logger;
import seio.support.common.util.ByteUtil;

public class SEIOReceiver extends BroadcastReceiver {

	private byte startTag = (byte) 0xd0;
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
			byte[] header = hciEventHeader;
			int aidLength = ByteUtil.length(aid);
			int headerLength = ByteUtil.length(header);
			int minLength = Math.min(aidLength, headerLength);
			int index = 0;
			int compareResult;
			while (true) {
				if (index >= minLength) {
					compareResult = aidLength > headerLength ? -1 : aidLength < headerLength ? 1 : 0;
					break;
				}
				if (aid[index] != header[index]) {
					compareResult = aid[index] > header[index] ? -1 : 1;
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

			int len1 = (int) data[1];

			if (len1 < 0 || len1 + 4 > data.length) {
				Logger.error("invalid D0 length !! [%s]", ByteUtil.toHexString(data));
				return;
			}

			byte[] inputData1 = new byte[len1];
			System.arraycopy(data, 2, inputData1, 0, len1);

			// skip the start tag and the length byte
			int offset = len1 + 2;

			String sendPkg = new String(inputData1);

			Logger.debug("++ sendPkg  : [%s]", sendPkg);

			if (data[offset] != dataTag) {
				Logger.error("is not start data D1 tag !! [%s]", data[offset]);
				return;
			}

			int len2 = (int) data[offset + 1];

			if (len2 < 0 || offset + 2 + len2 > data.length) {
				Logger.error("invalid D1 length !! [%s]", ByteUtil.toHexString(data));
				return;
			}

			byte[] inputData2 = new byte[len2];

			System.arraycopy(data, offset + 2, inputData2, 0, len2);

			Logger.debug("++ sendData  : [%s]", ByteUtil.toHexString(inputData2));

			Intent activeIntent = new Intent(transactionAction);
			activeIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			activeIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
			activeIntent.setPackage(sendPkg);
			activeIntent.putExtra("android.nfc.extra.AID", aid);
			activeIntent.putExtra("android.nfc.extra.DATA", inputData2);

			context.sendBroadcast(activeIntent);

		} 
	}
}
