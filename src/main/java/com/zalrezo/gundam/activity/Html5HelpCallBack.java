package com.zalrezo.gundam.activity;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.inf.IH5HelpCallBack;

class Html5HelpCallBack implements IH5HelpCallBack {

    final Html5PageActivity activity;

    Html5HelpCallBack(Html5PageActivity html5PageAct) {
        activity = html5PageAct;
    }

    @Override
    public void tohelp() {
        JniLib.cV(this, 73);
    }
}
