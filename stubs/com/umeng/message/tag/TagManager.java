package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

/**
 * Stand-in for the UMeng push SDK's com.umeng.message.tag.TagManager: tags the device with the
 * push service, so that pushes can be sent by tag. There is no push service here, so no tag is
 * set; each request answers, on a background thread as the SDK does, that it failed.
 */
public class TagManager {

    /**
     * Hears how a tag request went.
     */
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(final TCallBack callBack, String... tags) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ITagManager.Result result = new ITagManager.Result();
                result.msg = "no push service";
                callBack.onMessage(false, result);
            }
        }, "TagManager").start();
    }
}
