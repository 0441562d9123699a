/*
 * Bound service that hands each binding client a new SEBinder wrapping this service; the other
 * lifecycle callbacks only log.
 */
package com.cysanix.seio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import seio.support.common.util.Logger;

public class SEService extends Service {

    SEBinder seBinder = null;
    @Override
    public IBinder onBind(Intent intent) {
        Logger.info(">> SEService :: onBind");
        // Each onBind replaces the stored binder with a new one.
        seBinder =  new SEBinder(this);
        return seBinder;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(">> SEService :: onCreate");
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(">> SEService :: onDestory");
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        super.onDestroy();
        Logger.info(">> SEService :: onUnbind");
        // Returning false asks for no onRebind call when clients bind again.
        return false;
    }
}
