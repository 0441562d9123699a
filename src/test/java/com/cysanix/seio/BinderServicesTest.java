/*
 * Robolectric tests that create each service and check that onBind hands out that service's own
 * binder type. For UCPService they also check that onUnbind returns false, so Android will not
 * call onRebind on a later bind.
 */
package com.cysanix.seio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderServicesTest {

    @Test
    public void seServiceBindGivesSEBinder() {
        Intent intent = new Intent();
        // create() runs onCreate first, so onBind sees a fully created service.
        SEService service = Robolectric.buildService(SEService.class, intent).create().get();
        assertTrue(service.onBind(intent) instanceof SEBinder);
    }

    @Test
    public void ucpServiceBindGivesUCPBinderAndUnbindDropsIt() {
        Intent intent = new Intent();
        UCPService service = Robolectric.buildService(UCPService.class, intent).create().get();
        assertTrue(service.onBind(intent) instanceof UCPBinder);
        assertFalse(service.onUnbind(intent));
    }
}
