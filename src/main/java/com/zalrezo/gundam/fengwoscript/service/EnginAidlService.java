package com.zalrezo.gundam.fengwoscript.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zalrezo.gundam.fengwo.pxkj.tools.conection.EnginConnection;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.service.stub.EnginAidlStub;
import com.zalrezo.gundam.utils.CLog;

/**
 * 引擎AIDL绑定Service
 */
public class EnginAidlService extends Service
{
	/**
	 * The stub is created with the service, so every client that binds gets this same binder
	 * instance.
	 */
	private EnginAidlStub mEnginStub = new EnginAidlStub();

	@Override
	public void onCreate()
	{
		super.onCreate();
		CLog.i(EnginConnection.class.getSimpleName(), "EnginConnection - onCreate");
		if (mEnginStub != null)
		{
			// Game info is handed to the stub once, at service creation, before any client can
			// bind.
			mEnginStub.setmGameInfo(CurrOpenAppManager.getInstance().getmScriptGameInfo());
		}
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent)
	{
		CLog.i(EnginConnection.class.getSimpleName(), "EnginConnection - onBind");
		return mEnginStub;
	}

}
