package com.zalrezo.gundam.fengwoscript.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.ScriptInfoView;
import com.zalrezo.gundam.fengwoscript.ui.ScriptListView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptFuncView;
import com.zalrezo.gundam.wight.base.ui.BaseView;

import de.greenrobot.event.EventBus;

import java.util.Stack;

/**
 * 脚本功能框的页面栈: 第一页是脚本列表。Event.ScriptFuncCallBack 的 GO(2) 压入一页, BACK(1) 返回:
 * 带目标类名时退到该页(isUpdate 时刷新该页: 脚本详情重新查询, 其余换成新建的; 栈里没有且 isShow 时新建压入),
 * 不带时退一页;
 * 栈空时关闭功能框。栈是静态的, 关掉功能框再打开仍回到上次的页面, 游戏关闭时清空。
 */
public class ScriptFuncPresenter {

    private static final Stack<BaseView> sViewStack = new Stack<BaseView>();

    private final IScriptFuncView iView;

    public ScriptFuncPresenter(IScriptFuncView iView) {
        this.iView = iView;
    }

    public static void clearStack() {
        sViewStack.clear();
    }

    /**
     * 显示栈顶页面, 栈空时先放入脚本列表
     */
    public void show() {
        if (sViewStack.isEmpty()) {
            sViewStack.push(new ScriptListView(iView.myContext()));
        }
        iView.setContent(sViewStack.peek());
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回键: 退一页
     */
    public void backKey() {
        back();
    }

    private void back() {
        if (!sViewStack.isEmpty()) {
            sViewStack.pop();
        }
        if (sViewStack.isEmpty()) {
            iView.mydismiss();
        } else {
            iView.setContent(sViewStack.peek());
        }
    }

    private void go(BaseView view) {
        sViewStack.push(view);
        iView.setContent(view);
    }

    /**
     * 退到 className 对应的页面
     */
    private void backTo(String className, boolean isUpdate, boolean isShow) {
        int index = -1;
        for (int i = sViewStack.size() - 1; i >= 0; i--) {
            if (sViewStack.get(i).getClass().getName().equals(className)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            if (isShow) {
                BaseView view = create(className);
                if (view != null) {
                    go(view);
                }
            }
            return;
        }
        while (sViewStack.size() > index + 1) {
            sViewStack.pop();
        }
        if (isUpdate && sViewStack.peek() instanceof ScriptInfoView) {
            // 脚本详情保留, 回到它时重新查询
            ((ScriptInfoView) sViewStack.peek()).setUpdate(true);
        } else if (isUpdate) {
            BaseView view = create(className);
            if (view != null) {
                sViewStack.pop();
                sViewStack.push(view);
            }
        }
        iView.setContent(sViewStack.peek());
    }

    /**
     * 新建页面: 脚本列表, 或当前脚本的详情
     */
    private BaseView create(String className) {
        Context context = iView.myContext();
        if (ScriptListView.class.getName().equals(className)) {
            return new ScriptListView(context);
        } else if (ScriptInfoView.class.getName().equals(className)) {
            return new ScriptInfoView(context, com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager.getInstance().getScriptInfo());
        }
        return null;
    }

    public void onEventMainThread(Event.ScriptFuncCallBack event) {
        if (event.type == Event.ScriptFuncCallBack.GO) {
            if (event.view != null) {
                go(event.view);
            } else if (!TextUtils.isEmpty(event.targetClassName)) {
                BaseView view = create(event.targetClassName);
                if (view != null) {
                    go(view);
                }
            }
        } else if (event.type == Event.ScriptFuncCallBack.BACK) {
            if (!TextUtils.isEmpty(event.targetClassName)) {
                backTo(event.targetClassName, event.isUpdate, event.isShow);
            } else {
                back();
            }
        }
    }
}
