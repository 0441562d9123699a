/*
 * Defines the binder IPC contract for the agent. Stub receives transactions and dispatches them to
 * an implementation, while Proxy turns calls on a remote binder into parcels. Each call writes the
 * interface token, transacts with a fixed code, then reads back either an exception marker or the
 * result. Both ends must share the same descriptor and transaction codes, since onTransact matches
 * on them.
 */
package com.cysanix.seio.aidl;

public interface ISEIOAgentService extends android.os.IInterface
{
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements com.cysanix.seio.aidl.ISEIOAgentService
{
/**
 * Token written by every proxy call and checked by enforceInterface; a mismatch makes the
 * receiving side reject the transaction.
 */
private static final java.lang.String DESCRIPTOR = "com.cysanix.seio.aidl.ISEIOAgentService";
/** Construct the stub at attach it to the interface. */
public Stub()
{
this.attachInterface(this, DESCRIPTOR);
}
/**
 * Cast an IBinder object into an com.cysanix.seio.aidl.ISEIOAgentService interface,
 * generating a proxy if needed.
 */
public static com.cysanix.seio.aidl.ISEIOAgentService asInterface(android.os.IBinder obj)
{
if ((obj==null)) {
return null;
}
// Returns the Stub itself when the binder lives in this process, so local callers skip parceling;
// otherwise a Proxy wraps the remote binder.
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof com.cysanix.seio.aidl.ISEIOAgentService))) {
return ((com.cysanix.seio.aidl.ISEIOAgentService)iin);
}
return new com.cysanix.seio.aidl.ISEIOAgentService.Stub.Proxy(obj);
}
@Override public android.os.IBinder asBinder()
{
return this;
}
/**
 * Each case reads arguments in the order the matching Proxy method wrote them, and writes the
 * reply in the order the Proxy reads it.
 */
@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
{
switch (code)
{
// Answers a request for the interface descriptor, which lets callers check which interface the
// binder implements.
case INTERFACE_TRANSACTION:
{
reply.writeString(DESCRIPTOR);
return true;
}
case TRANSACTION_getVersion:
{
data.enforceInterface(DESCRIPTOR);
java.lang.String _result = this.getVersion();
// Writes the success marker that the Proxy's readException consumes before it reads the result
// string.
reply.writeNoException();
reply.writeString(_result);
return true;
}
case TRANSACTION_bindToSEIO:
{
data.enforceInterface(DESCRIPTOR);
boolean _result = this.bindToSEIO();
reply.writeNoException();
// Booleans travel as int 1 or 0; the Proxy turns any non-zero value back into true.
reply.writeInt(((_result)?(1):(0)));
return true;
}
case TRANSACTION_unBindToSEIO:
{
data.enforceInterface(DESCRIPTOR);
this.unBindToSEIO();
reply.writeNoException();
return true;
}
case TRANSACTION_registerCallback:
{
data.enforceInterface(DESCRIPTOR);
com.cysanix.seio.aidl.ISEIOConnection _arg0;
// A null binder yields a null listener, so registerCallback(null) is delivered as null.
_arg0 = com.cysanix.seio.aidl.ISEIOConnection.Stub.asInterface(data.readStrongBinder());
this.registerCallback(_arg0);
reply.writeNoException();
return true;
}
case TRANSACTION_unregisterCallback:
{
data.enforceInterface(DESCRIPTOR);
com.cysanix.seio.aidl.ISEIOConnection _arg0;
_arg0 = com.cysanix.seio.aidl.ISEIOConnection.Stub.asInterface(data.readStrongBinder());
this.unregisterCallback(_arg0);
reply.writeNoException();
return true;
}
}
// Unknown codes fall through to Binder, which handles the standard system transactions and returns
// false for the rest.
return super.onTransact(code, data, reply, flags);
}
private static class Proxy implements com.cysanix.seio.aidl.ISEIOAgentService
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
@Override public java.lang.String getVersion() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
java.lang.String _result;
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0);
// Rethrows an exception reported by the remote side before the result is read, which keeps the
// reply position aligned.
_reply.readException();
_result = _reply.readString();
}
finally {
// Both parcels come from the shared pool and go back in finally, even when transact or
// readException throws.
_reply.recycle();
_data.recycle();
}
return _result;
}
@Override public boolean bindToSEIO() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
boolean _result;
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(Stub.TRANSACTION_bindToSEIO, _data, _reply, 0);
_reply.readException();
_result = (0!=_reply.readInt());
}
finally {
_reply.recycle();
_data.recycle();
}
return _result;
}
@Override public void unBindToSEIO() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(Stub.TRANSACTION_unBindToSEIO, _data, _reply, 0);
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}
@Override public void registerCallback(com.cysanix.seio.aidl.ISEIOConnection l) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
// A null listener is sent as a null binder, which the Stub decodes back to null.
_data.writeStrongBinder((((l!=null))?(l.asBinder()):(null)));
mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}
@Override public void unregisterCallback(com.cysanix.seio.aidl.ISEIOConnection l) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeStrongBinder((((l!=null))?(l.asBinder()):(null)));
mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}
}
/**
 * Codes start at FIRST_CALL_TRANSACTION and follow method order; the Stub switch and the Proxy
 * calls both use these constants.
 */
static final int TRANSACTION_getVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
static final int TRANSACTION_bindToSEIO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
static final int TRANSACTION_unBindToSEIO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
}
public java.lang.String getVersion() throws android.os.RemoteException;
public boolean bindToSEIO() throws android.os.RemoteException;
public void unBindToSEIO() throws android.os.RemoteException;
public void registerCallback(com.cysanix.seio.aidl.ISEIOConnection l) throws android.os.RemoteException;
public void unregisterCallback(com.cysanix.seio.aidl.ISEIOConnection l) throws android.os.RemoteException;
}
