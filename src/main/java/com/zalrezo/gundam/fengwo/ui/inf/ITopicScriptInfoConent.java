package com.zalrezo.gundam.fengwo.ui.inf;

/**
 * A search result item that carries its own topic/script info and runs its action when tapped.
 */
public interface ITopicScriptInfoConent {
    void onExecute();
}
