package com.zalrezo.gundam.view.collect;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.gundam.inf.DeleteMakedToolCallBack;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.DeleteTitterRequestInfo;

/**
 * 我制作的脚本上的“删除”：确认后删除脚本，成功后回调 DeleteMakedToolCallBack 移除这一行。
 */
public class DeleteMakedToolView extends DeleteTwitterView {

    public DeleteMakedToolView(Context context) {
        super(context);
    }

    public DeleteMakedToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfo(TwitterInfo info, int position, DeleteMakedToolCallBack callBack) {
        initInfo(info, p -> callBack.deleteSucceed(p), position, TYPE_TWITTER);
    }

    @Override
    protected String getDeleteUrl(DeleteTitterRequestInfo info) throws Exception {
        info.setScriptID(mInfo.getScriptID());
        return "http://app.example/api/DelScript?" + info.toPrames();
    }
}
