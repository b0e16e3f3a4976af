/*
 * Process-wide singleton that owns two floating views: a topic view that searches for answers and
 * a touch view that needs an Activity. traversalViews walks a view tree for the TextView with a
 * given id. searchAnswer then passes that text, minus its first three characters, to the topic
 * view when it has changed and contains a question mark. setActivity must be called before
 * addFLoatTouch can create the touch view, and both remove methods clear the Activity again.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.tools.common.PXKJEnginUtils;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.FloatGrapTopicView;
import com.zalrezo.gundam.tools.tyit.FloatTouchView;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.LogRecordUtils;
import com.zalrezo.util.ScreenUtil;

public class PXKJCommonManager {

    private static PXKJCommonManager manager;

    private FloatTouchView floatTouchView;

    private FloatGrapTopicView floatGrapTopicView;

    /**
     * Last question text seen by searchAnswer, used to skip repeats; reset to empty when the topic
     * view is removed.
     */
    private String cddhAnswer = "";

    private Activity activity;

    private PXKJCommonManager() {

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 添加抓题目的界面
     */
    public void addFloatGrapTopicView() {
        // The null guard means repeated calls add only one floating view.
        if (floatGrapTopicView == null) {
            floatGrapTopicView = new FloatGrapTopicView(BaseApplication.getInstance());
            floatGrapTopicView.addFloat();
        }
    }

    /**
     * 关闭抓题目的界面
     */
    public void removeFloatGrapTopicView() {
        if (floatGrapTopicView != null) {
            floatGrapTopicView.removeFloat();
            floatGrapTopicView = null;
        }
        cddhAnswer = "";
        activity = null;
    }

    /**
     * 更新一下抓题目界面的ui
     *
     * @param y (纵坐标)控件在屏幕的高度
     */
    public void updateFloatGrapTopicView(int y) {
        CLog.i(PXKJEnginUtils.class.getSimpleName(), "设置高度  1:" + y);
        int currentScreenHeight = ScreenUtil.getCurrentScreenHeight1(BaseApplication.getInstance());

        // The height passed on is the distance from y to the bottom of the screen; for example, y
        // of 400 on a 1920-pixel-high screen gives 1520.
        int height = currentScreenHeight - y;
        if (floatGrapTopicView != null) {
            CLog.i(PXKJEnginUtils.class.getSimpleName(), "设置高度  2:" + height);
            floatGrapTopicView.updateHeight(height);
        }
    }

    public void searchAnswer(String topicName) {
        if (floatGrapTopicView != null && topicName.length() >= 3) {
            // Text shorter than 3 characters is ignored.
            String s = topicName.substring(3);
            // Because the comparison is trimmed, text that differs only in surrounding spaces
            // counts as the same question and is not searched again.
            if (!cddhAnswer.trim().equals(s.trim())) {
                LogRecordUtils.writePXKJMsgToFile("cddhAnswer：" + cddhAnswer + ",s:" + s);
                cddhAnswer = s;
                // Both the full-width and the ASCII question mark count.
                if (cddhAnswer.contains("？") || cddhAnswer.contains("?")) {
                    floatGrapTopicView.searchAnswer(s);
                }
            }
        }
    }

    public void addFLoatTouch() {
        if (floatTouchView == null && activity != null) {
            floatTouchView = new FloatTouchView(BaseApplication.getInstance(), activity);
            floatTouchView.addFloat();
        }
    }

    public void removeFloatTouch() {
        if (floatTouchView != null) {
            floatTouchView.removeFloat();
            floatTouchView = null;
        }
        activity = null;
    }

    /**
     * Unlike removeFloatTouch, this keeps the Activity, so addFLoatTouch can create the touch view
     * again later.
     */
    public void pauseFloatTouch() {
        if (floatTouchView != null) {
            floatTouchView.removeFloat();
            floatTouchView = null;
        }
    }

    /**
     * 遍历一下view
     *
     * @param view
     * @param topicId 题目的ID
     */
    public void traversalViews(View view, int topicId) {
        // Depth-first walk: a matching TextView is handled and the walk returns from it, but
        // sibling subtrees are still visited, so every TextView with that id calls searchAnswer.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getId() == topicId) {
                CLog.i(PXKJEnginUtils.class.getSimpleName(), "view:" + view.getClass().getName() + ",id:" + view.getId() + ",string:" + textView.getText());
                searchAnswer(textView.getText().toString());
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = viewGroup.getChildAt(i);
                traversalViews(childView, topicId);
            }
        }
    }

    public static PXKJCommonManager getInstance() {
        if (manager == null) {
            synchronized (PXKJCommonManager.class) {
                if (manager == null) {
                    manager = new PXKJCommonManager();
                }
            }
        }
        return manager;
    }

}
