package com.zalrezo.gundam.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalrezo.gundam.adapter.CommentListAdapter;

/**
 * 评论列表长按后的选项框，选中的序号交给 CommentListAdapter.dialogReturnMethod 处理。
 */
public class DialogManager {

    private final Context mContext;
    private final CommentListAdapter mAdapter;

    public DialogManager(Context context, CommentListAdapter adapter) {
        this.mContext = context;
        this.mAdapter = adapter;
    }

    /**
     * @param title 标题，可为空
     * @param items 选项，序号按数组顺序
     */
    public void listDialog(String title, String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mAdapter.dialogReturnMethod(which);
            }
        });
        builder.show();
    }
}
