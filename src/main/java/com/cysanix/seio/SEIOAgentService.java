/*
 * Runs a bound service that gives each client a binder stub, which relays the client's pid to a
 * second smartcard service and reports that connection back through a client callback. A client
 * binds with a myPid extra, registers an ISEIOConnection, then calls bindToSEIO. The smartcard
 * binder arrives later in onServiceConnected and is passed on to the callback. Each stub keeps its
 * own callback, pid and smartcard binder, and its one ServiceConnection must be the object given
 * to both bindService and unbindService.
 */
package com.cysanix.seio;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.cysanix.seio.aidl.ISEIOAgentService;
import com.cysanix.seio.aidl.ISEIOConnection;
import com.sktelecom.smartcard.ISmartcard;

import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Telephone;

public class SEIOAgentService extends Service 
{
	@Override
    public void onCreate() 
    {
		LOG.debug(">> onCreate()");
		
		super.onCreate();	
    }
	    
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		LOG.debug(">> onStartCommand()");
		LOG.debug("++ intent : [%s]", intent);
		LOG.debug("++ flags : [%s]", flags);
		LOG.debug("++ startId : [%s]", startId);
		
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) 
	{
		LOG.debug(">> onBind()");
		LOG.debug("++ intent : [%s]", intent);
		
		// 호출한 쪽에서 전달한 pid (없으면 -1)
		int nPid = intent.getIntExtra("myPid", -1);
		
		// Android normally calls onBind once per distinct intent and compares intents without
		// their extras, so later clients whose intents differ only in myPid may receive this same
		// stub and its pid.
		IBinder objService = this.new SEIOAgentStub(nPid);

		return objService;
	}
	
	@Override
	public boolean onUnbind(Intent intent) 
	{
		LOG.debug(">> onUnbind()");
		LOG.debug("++ intent : [%s]", intent);
		
		return super.onUnbind(intent);
	}
	
	@Override
	public void onDestroy() 
	{
		LOG.debug(">> onDestroy()");
		
		super.onDestroy();
	}
	
	public class SEIOAgentStub extends ISEIOAgentService.Stub
	{
		/**
		 * Single callback slot shared by registerCallback, unregisterCallback and the connection
		 * callbacks; a new registration replaces the previous one.
		 */
		private ISEIOConnection m_objCallback = null;
		private int m_nPid = -1;
		/**
		 * Non-null only between onServiceConnected and a disconnect or unBindToSEIO; bindToSEIO
		 * treats it as the already-connected flag.
		 */
		private IBinder m_objSmartcard = null;
		
		public SEIOAgentStub(int nPid)
		{
			LOG.debug(">> SEIOAgentStub()");
			LOG.debug("++ pid : [%s]", nPid);
			
			m_nPid = nPid;
		}

		
		@Override
		public void registerCallback(ISEIOConnection listener)
				throws RemoteException 
		{
			LOG.debug(">> SEIOAgentStub :: registerCallback");
			LOG.debug("++ listener : [%s]", listener);
			
			m_objCallback = listener;
		}

		@Override
		public void unregisterCallback(ISEIOConnection listener)
				throws RemoteException 
		{
			LOG.debug(">> SEIOAgentStub :: unregisterCallback");
			LOG.debug("++ listener : [%s]", listener);
			
			// Clears the slot whatever listener is passed, even one that was never registered.
			m_objCallback = null;
		}

		@Override
		public String getVersion() throws RemoteException 
		{
			LOG.debug(">> SEIOAgentStub :: getVersion");
			
			// Stays empty if the package lookup fails, so callers get an empty string rather than
			// an exception.
			String strVersion = "";
			try
			{
				// 패키지 매니저를 통해서 버전 정보 가져오기
				PackageManager objPM = SEIOAgentService.this.getPackageManager();
				PackageInfo objPkgInfo = objPM.getPackageInfo(SEIOAgentService.this.getPackageName(), 0);
				
				strVersion = objPkgInfo.versionName;
			}
			catch(Exception ex)
			{
				LOG.error(ex);
			}
			
			return strVersion;
		}

		
		private ServiceConnection m_onServiceConnectionForSEIO = new ServiceConnection()
		{
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) 
			{
				LOG.debug(">> ServiceConnection(SEIO) :: onServiceConnected()");
				LOG.debug("++ name : [%s]", name);								
				LOG.debug("++ service : [%s]", service);
								
				m_objSmartcard = service;
				
				if(m_objCallback != null)
				{
					try 
					{
						m_objCallback.onConnectedToSEIO(service);
					} 
					catch (RemoteException e) 
					{
						LOG.error(e);
					}
				}
			}
			
			@Override
			public void onServiceDisconnected(ComponentName name) 
			{
				LOG.error(">> ServiceConnection(SEIO) :: onServiceDisconnected()");
				LOG.debug("++ name : [%s]", name);				
				
				try 
				{
					// Unlike the connected path, this has no null check; the broad catch absorbs
					// the exception raised when no callback is registered.
					m_objCallback.onDisconnectedToSEIO();					
				} 
				catch (Exception e) {
					LOG.error(e);
				}
				
				m_objSmartcard = null;
			}
		}; // ServiceConnection m_onServiceConnectionForSEIO
		
		private static final String SEIO_SERVICE_ACTION = "com.sktelecom.smartcard.ISmartcard";
		
		
		@Override
		public boolean bindToSEIO() throws RemoteException 
		{
			LOG.debug(">> SEIOAgentStub :: bindToSEIO");
			
			boolean isSuc = false;
			
			// When a smartcard binder is already held, no new bind is made and false is returned.
			if(m_objSmartcard == null)
			{
				Intent objSmartcardIntent = null;
				// Both branches set only the intent action, and SEIO_SERVICE_ACTION spells the
				// same name as the imported ISmartcard class.
				if(Telephone.isEmulator() == true)
				{
					objSmartcardIntent = new Intent().setAction(SEIO_SERVICE_ACTION);
				}
				else
				{
					objSmartcardIntent = new Intent(ISmartcard.class.getName());
				}
				
				objSmartcardIntent.putExtra("myPid", m_nPid);
				// bindService only queues the request; true means it was accepted, and the binder
				// arrives later in onServiceConnected.
				isSuc = bindService(objSmartcardIntent, m_onServiceConnectionForSEIO, BIND_AUTO_CREATE);
			}
			
			return isSuc;
		}

		@Override
		public void unBindToSEIO() throws RemoteException 
		{
			LOG.debug(">> SEIOAgentStub :: unBindToSEIO");
						
			try 
			{
				// Unbinding does not trigger onServiceDisconnected, so the callback is not told.
				// If the stub is not bound, unbindService throws and the empty catch leaves
				// m_objSmartcard as it was.
				unbindService(m_onServiceConnectionForSEIO);
				m_objSmartcard = null;
			} 
			catch (Exception e) {}
			
		}
	}
}
