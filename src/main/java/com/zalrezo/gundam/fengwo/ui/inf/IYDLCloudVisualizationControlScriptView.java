/*
 * Supplies a script-control helper with the hook type, adapter, context, game id and script info
 * it works from.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;

import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

public interface IYDLCloudVisualizationControlScriptView {

    String getHookType();

    IAdapterHelp getAdapter();

    Context getCurrentContext();

    long getGameId();

    SZScriptInfo getSZScriptInfo();
}
