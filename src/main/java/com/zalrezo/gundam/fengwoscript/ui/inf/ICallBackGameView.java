/*
 * Lets callers reach a game entry's title text view and icon image view.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

import android.widget.ImageView;
import android.widget.TextView;

public interface ICallBackGameView {

    TextView getTitle();

    ImageView getIco();
}
