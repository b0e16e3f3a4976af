/*
 * This file is auto-generated.  DO NOT MODIFY.
 * Original file: IEnginAidl.aidl
 */
package com.zalrezo.gundam;
/**
 * 脚本引擎服务的跨进程接口：取当前运行脚本的游戏信息
 */
public interface IEnginAidl extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.zalrezo.gundam.IEnginAidl
  {
    private static final java.lang.String DESCRIPTOR = "com.zalrezo.gundam.IEnginAidl";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.zalrezo.gundam.IEnginAidl interface,
     * generating a proxy if needed.
     */
    public static com.zalrezo.gundam.IEnginAidl asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.zalrezo.gundam.IEnginAidl))) {
        return ((com.zalrezo.gundam.IEnginAidl)iin);
      }
      return new com.zalrezo.gundam.IEnginAidl.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getScriptGameInfo:
        {
          data.enforceInterface(descriptor);
          com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo _result = this.getScriptGameInfo();
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getCount:
        {
          data.enforceInterface(descriptor);
          int _result = this.getCount();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.zalrezo.gundam.IEnginAidl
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
      @Override public com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo getScriptGameInfo() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getScriptGameInfo, _data, _reply, 0);
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getCount() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCount, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    static final int TRANSACTION_getScriptGameInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
  }
  /**
   * 当前运行脚本的游戏信息，没有时为 null
   */
  public com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo getScriptGameInfo() throws android.os.RemoteException;
  public int getCount() throws android.os.RemoteException;
}
