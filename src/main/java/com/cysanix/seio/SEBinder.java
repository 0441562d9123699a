/*
 * Binder that only holds the SEService it was created with.
 */
package com.cysanix.seio;

import android.os.Binder;

public class SEBinder extends Binder {

    private final SEService seService;

    public SEBinder(SEService seService) {
        this.seService = seService;
    }
}
