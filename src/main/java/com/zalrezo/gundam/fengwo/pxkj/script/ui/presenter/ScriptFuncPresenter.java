package com.zalrezo.gundam.fengwo.pxkj.script.ui.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.zalrezo.gundam.fengwo.pxkj.script.ui.adapter.ScriptListAdapter;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.ScriptInfoView;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.ScriptListView;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf.IScriptFuncView;
import com.zalrezo.gundam.wight.base.ui.BaseView;

import java.util.Stack;

/**
 * 脚本功能悬浮框的页面栈：第一页是脚本列表，点脚本压入脚本详情，返回弹出一页，栈空时关闭悬浮框。
 * 栈是静态的，关掉悬浮框再打开仍回到上次的页面；游戏关闭时由CurrOpenAppManager清空。
 */
public class ScriptFuncPresenter {

    private static final Stack<BaseView> sViewStack = new Stack<BaseView>();

    private IScriptFuncView<BaseView> iView;

    public ScriptFuncPresenter(IScriptFuncView iView) {
        this.iView = iView;
    }

    public static void clearStack() {
        sViewStack.clear();
    }

    /**
     * 显示栈顶页面（栈空时先放入脚本列表），并开始接收页面切换的广播
     */
    public void show() {
        if (sViewStack.isEmpty()) {
            sViewStack.push(new ScriptListView(iView.myContext()));
        }
        iView.setContent(sViewStack.peek());
        LocalBroadcastManager.getInstance(iView.myContext()).registerReceiver(mScriptListReceiver,
                new IntentFilter("0x1_float_script"));
    }

    /**
     * 返回上一页；已是第一页时关闭悬浮框
     */
    public void back() {
        if (!sViewStack.isEmpty()) {
            sViewStack.pop();
        }
        if (sViewStack.isEmpty()) {
            iView.mydismiss();
        } else {
            iView.setContent(sViewStack.peek());
        }
    }

    public void destory() {
        LocalBroadcastManager.getInstance(iView.myContext()).unregisterReceiver(mScriptListReceiver);
    }

    private void showScriptInfo() {
        ScriptInfoView view = new ScriptInfoView(iView.myContext());
        sViewStack.push(view);
        iView.setContent(view);
    }

    /**
     * 类型1：返回；类型2：打开当前脚本的详情
     */
    private BroadcastReceiver mScriptListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("0x1_key_float_script_type", -1);
            if (type == 1) {
                back();
            } else if (type == ScriptListAdapter.TYPE_SHOW_SCRIPT_INFO) {
                showScriptInfo();
            }
        }
    };
}
