package com.zalrezo.gundam.fengwo.pxkj.script.manager;

import android.content.Context;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.ScriptInfoView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationControlScriptView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationControlView1;

public class PXKJFloatWindowManager {
    private static PXKJFloatWindowManager manager;

    /**
     * Each call adds another control view, centred in viewGroup, and returns it.
     */
    public YDLCloudVisualizationControlView1 addControlView(Context context, RelativeLayout viewGroup) {
        YDLCloudVisualizationControlView1 controlView1 = new YDLCloudVisualizationControlView1(context, false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        controlView1.setLayoutParams(lp);
        viewGroup.addView(controlView1);
        return controlView1;
    }

    /**
     * Builds the script control view from a fixed order info (icon URL and game name) and fixed
     * numeric arguments. It is added to viewGroup before loadData runs.
     */
    public YDLCloudVisualizationControlScriptView addControlScriptView(Context context, RelativeLayout viewGroup) {
        YGJOrderInfo ydjOrderInfo = new YGJOrderInfo();
        ydjOrderInfo.GameIcon="http://res.example/attachments/upload/2015/7/27/20150727175611.png";
        ydjOrderInfo.GameName="热血传奇";
        YDLCloudVisualizationControlScriptView controlScriptView = new YDLCloudVisualizationControlScriptView(context, 2, 100, 5219852, false,ydjOrderInfo);
        viewGroup.addView(controlScriptView);
        controlScriptView.loadData();
        return controlScriptView;
    }

    public void addPXKJScriptInfoView(Context context, RelativeLayout viewGroup) {
        ScriptInfoView pxkjScriptSetView = new ScriptInfoView(context);
        viewGroup.addView(pxkjScriptSetView);
    }

    private int index = 0;


    /**
     * Lazily creates the single instance under the class lock.
     */
    public static PXKJFloatWindowManager getInstance() {
        PXKJFloatWindowManager sManager = manager;
        if (manager == null)
            synchronized (PXKJFloatWindowManager.class) {
                sManager = manager;
                if (sManager == null) {
                    manager = sManager = new PXKJFloatWindowManager();
                }
            }
        return sManager;
    }

    private PXKJFloatWindowManager() {

    }
}
