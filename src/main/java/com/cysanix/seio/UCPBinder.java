/*
 * Binder that only holds the UCPService it was created with.
 */
package com.cysanix.seio;

import android.os.Binder;

public class UCPBinder extends Binder {

	private final UCPService ucpService;

	public UCPBinder(UCPService ucpService) {
		this.ucpService = ucpService;
	}
}
