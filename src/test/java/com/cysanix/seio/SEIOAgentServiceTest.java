/*
 * Robolectric tests that bind SEIOAgentService by its action, as clients do, and drive it through
 * its AIDL interface. The main test walks one lifecycle: register a callback, bind the faked
 * smartcard service once, and see connect and disconnect reported. It then unbinds, unregisters so
 * reports stop, and binds again. Another test checks that onStartCommand asks to be sticky and
 * logs the intent.
 */
package com.cysanix.seio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import com.cysanix.seio.aidl.ISEIOAgentService;
import com.cysanix.seio.aidl.ISEIOConnection;
import com.sktelecom.smartcard.ISmartcard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SEIOAgentServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Counts disconnects rather than flagging them, so a report that arrives after unregistering
     * shows up.
     */
    private static class Callback extends ISEIOConnection.Stub {
        IBinder connected;
        int disconnected;

        @Override
        public void onConnectedToSEIO(IBinder service) {
            connected = service;
        }

        @Override
        public void onDisconnectedToSEIO() {
            disconnected++;
        }
    }

    /** Binds the agent the way a client does: by its action, as the manifest declares it. */
    private ISEIOAgentService bindAgent() {
        // 42 is the myPid value the agent must pass on to the service it starts.
        Intent intent = new Intent(ISEIOAgentService.class.getName())
                .setPackage(app.getPackageName()).putExtra("myPid", 42);
        // Resolving first proves the manifest maps the action to the agent.
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        assertEquals(SEIOAgentService.class.getName(), info.serviceInfo.name);
        SEIOAgentService service = Robolectric.buildService(SEIOAgentService.class, intent).create().get();
        return ISEIOAgentService.Stub.asInterface(service.onBind(intent));
    }

    @Test
    public void bindGivesAgentWithManifestVersion() throws Exception {
        assertEquals("1.0", bindAgent().getVersion());
    }

    @Test
    public void agentLinksClientToSmartcardService() throws Exception {
        IBinder smartcard = new Binder();
        ComponentName smartcardName = new ComponentName("com.sktelecom.smartcard", "SmartcardService");
        // Any bind by the ISmartcard action now succeeds with this binder and component name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ISmartcard.class.getName()), smartcardName, smartcard);
        ISEIOAgentService agent = bindAgent();
        Callback callback = new Callback();

        agent.registerCallback(callback);
        assertTrue(agent.bindToSEIO());
        // Connection callbacks are posted to the main looper; idling delivers them before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(smartcard, callback.connected);
        assertEquals(42, shadowOf(app).getNextStartedService().getIntExtra("myPid", -1));
        // Already bound, so a second call is refused.
        assertFalse(agent.bindToSEIO());

        // The connection the agent gave to bindService, used to fake the smartcard service dying.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(smartcardName);
        assertEquals(1, callback.disconnected);

        agent.unBindToSEIO();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));

        agent.unregisterCallback(callback);
        // An unregistered callback must hear no more disconnects.
        connection.onServiceDisconnected(smartcardName);
        assertEquals(1, callback.disconnected);

        // After unBindToSEIO, a fresh bind is accepted again.
        assertTrue(agent.bindToSEIO());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startCommandLogsIntent() {
        Intent intent = new Intent(ISEIOAgentService.class.getName());
        SEIOAgentService service = Robolectric.buildService(SEIOAgentService.class, intent).create().get();

        // START_STICKY has Android recreate the service if its process is killed.
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 7));
        assertTrue(ShadowLog.getLogsForTag("CYMETOR").stream()
                .anyMatch(item -> item.msg.equals("++ intent : [" + intent + "]")));
    }
}
