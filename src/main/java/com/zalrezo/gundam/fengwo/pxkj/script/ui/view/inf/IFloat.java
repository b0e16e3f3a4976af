/*
 * Contract for something that adds and removes a floating view.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf;

public interface IFloat {
    void addFloat();
    void removeFloat();
}
