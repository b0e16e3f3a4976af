/*
 * Declares one private CloudHookHomePageView field and no methods.
 */
package com.zalrezo.gundam.fengwo.ui.viewhelp;

import com.zalrezo.gundam.fengwo.ui.inf.CloudHookHomePageView;

public class CloudHookHomePageHelper {

    private CloudHookHomePageView iView;

}
