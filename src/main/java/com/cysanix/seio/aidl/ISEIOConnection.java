/*
 * Binder callback contract that tells a client the SEIO link came up, passing a service IBinder,
 * or went down. Clients extend Stub and register it, and incoming transactions reach onTransact,
 * which checks the interface token and calls the matching method. A caller holding a remote binder
 * gets a Proxy from asInterface. The Proxy's methods parcel the token and arguments, wait for the
 * reply and rethrow any exception written back. Both ends must share DESCRIPTOR and the
 * transaction codes.
 */
package com.cysanix.seio.aidl;

public interface ISEIOConnection extends android.os.IInterface
{
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements com.cysanix.seio.aidl.ISEIOConnection
{
private static final java.lang.String DESCRIPTOR = "com.cysanix.seio.aidl.ISEIOConnection";
/** Construct the stub at attach it to the interface. */
public Stub()
{
// Lets queryLocalInterface find this object, so asInterface in the same process returns it without
// a proxy.
this.attachInterface(this, DESCRIPTOR);
}
/**
 * Cast an IBinder object into an com.cysanix.seio.aidl.ISEIOConnection interface,
 * generating a proxy if needed.
 */
public static com.cysanix.seio.aidl.ISEIOConnection asInterface(android.os.IBinder obj)
{
if ((obj==null)) {
return null;
}
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof com.cysanix.seio.aidl.ISEIOConnection))) {
return ((com.cysanix.seio.aidl.ISEIOConnection)iin);
}
return new com.cysanix.seio.aidl.ISEIOConnection.Stub.Proxy(obj);
}
@Override public android.os.IBinder asBinder()
{
return this;
}
@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
{
switch (code)
{
case INTERFACE_TRANSACTION:
{
reply.writeString(DESCRIPTOR);
return true;
}
case TRANSACTION_onConnectedToSEIO:
{
// Throws SecurityException when the caller wrote another interface token, before any argument is
// read.
data.enforceInterface(DESCRIPTOR);
android.os.IBinder _arg0;
_arg0 = data.readStrongBinder();
this.onConnectedToSEIO(_arg0);
reply.writeNoException();
return true;
}
case TRANSACTION_onDisconnectedToSEIO:
{
data.enforceInterface(DESCRIPTOR);
this.onDisconnectedToSEIO();
reply.writeNoException();
return true;
}
}
// Other codes fall to Binder's default handling.
return super.onTransact(code, data, reply, flags);
}
private static class Proxy implements com.cysanix.seio.aidl.ISEIOConnection
{
private android.os.IBinder mRemote;
Proxy(android.os.IBinder remote)
{
mRemote = remote;
}
@Override public android.os.IBinder asBinder()
{
return mRemote;
}
public java.lang.String getInterfaceDescriptor()
{
return DESCRIPTOR;
}
@Override public void onConnectedToSEIO(android.os.IBinder service) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeStrongBinder(service);
// Flags 0 makes this a blocking call, and readException then rethrows what the remote method
// reported.
mRemote.transact(Stub.TRANSACTION_onConnectedToSEIO, _data, _reply, 0);
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}
@Override public void onDisconnectedToSEIO() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(Stub.TRANSACTION_onDisconnectedToSEIO, _data, _reply, 0);
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}
}
/**
 * Codes are fixed offsets from FIRST_CALL_TRANSACTION, so reordering them breaks peers built with
 * a different order.
 */
static final int TRANSACTION_onConnectedToSEIO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
static final int TRANSACTION_onDisconnectedToSEIO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
}
public void onConnectedToSEIO(android.os.IBinder service) throws android.os.RemoteException;
public void onDisconnectedToSEIO() throws android.os.RemoteException;
}
