/*
 * Bound service that exposes a UCPBinder created in onBind and dropped in onUnbind; it does
 * nothing else with its fields.
 */
package com.cysanix.seio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import seio.support.common.util.Logger;

public class UCPService extends Service {
	TelephonyManager telephonyManager = null;
	SmsManager smsManager = null;
    private UCPBinder ucpBinder = null;

	@Override
	public IBinder onBind(Intent intent) {
		Logger.info(">> UCPService :: onBind");
		this.ucpBinder = new UCPBinder(this);
		return this.ucpBinder;

	}

	@Override
	public boolean onUnbind(Intent intent) {
		Logger.info(">> onUnbind()");
		Logger.info("++ intent : [%s]", intent);
		
		// Drops the reference so the binder is not held once clients leave; returning false asks
		// for no onRebind call later.
		this.ucpBinder = null;
		
		return false;

	}
}
