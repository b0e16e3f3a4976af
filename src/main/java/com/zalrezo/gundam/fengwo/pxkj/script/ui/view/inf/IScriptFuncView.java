/*
 * Contract for a script function view that takes BaseView content, can dismiss itself and exposes
 * its Context.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf;

import android.content.Context;

import com.zalrezo.gundam.wight.base.ui.BaseView;

public interface IScriptFuncView<T extends BaseView> {
    void mydismiss();

    void setContent(T content);

    Context myContext();
}
