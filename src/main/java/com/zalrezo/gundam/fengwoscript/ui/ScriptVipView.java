/*
 * Panel that urges the user to buy or renew VIP. initData reads the VipAdResultInfo held by
 * HeartAndPermManager to show or hide a promo tip, and it wires the top helper's action. The
 * listeners send the VIP button to the pay screen according to its label, post the promo's web
 * view through EventBus, and open the purchased-scripts page for the current script. The label
 * comes only from the three-argument constructor.
 */
package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.TipInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.model.manager.HeartAndPermManager;
import com.zalrezo.gundam.fengwoscript.ui.help.ScriptTopViewHelp;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import de.greenrobot.event.EventBus;

public class ScriptVipView extends BaseView {


    private TextView mGoVipTv;

    private ScriptTopViewHelp mTopHelp;

    private VipAdResultInfo vipAdResultInfo;

    private ImageView mHotIcon;
    private RelativeLayout mPopTips;
    private TextView mHotTxt;
    private TextView mTxtBuyed;

    /**
     * Matched against the renew and pay strings on click. The attribute constructor leaves it
     * null, and that click then throws inside the try block and is only logged.
     */
    private String mBtnName;

    public ScriptVipView(Context context, String btnName, String msg) {
        super(context);
        mBtnName = btnName;
        // Sets the label only if the button already exists at this point; otherwise the inflated
        // layout's text stays.
        if (mGoVipTv != null) {
            mGoVipTv.setText(mBtnName);
        }
    }

    public ScriptVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_vip_info, this);
        mGoVipTv = (TextView) findViewById(R.id.go_vip_tv);
        mTopHelp = new ScriptTopViewHelp(findViewById(R.id.script_top_view));
        mHotIcon = (ImageView) findViewById(R.id.hotIcon);
        mPopTips = (RelativeLayout) findViewById(R.id.pop_tips_hour);
        mHotTxt = (TextView) findViewById(R.id.hotTxt);
        mTxtBuyed = (TextView) findViewById(R.id.float_vip_info_txt_buyed);
    }

    @Override
    public void initData() {

        vipAdResultInfo = HeartAndPermManager.getInstance().getVipAdResultInfo();
        // The tip is shown only when both the result and its TipInfo exist; the same test guards
        // the filling below.
        mPopTips.setVisibility((vipAdResultInfo != null && vipAdResultInfo.TipInfo != null) ? View.VISIBLE : View.GONE);


        if (vipAdResultInfo != null && vipAdResultInfo.TipInfo != null) {
            TipInfo mTipInfo = vipAdResultInfo.TipInfo;
            GlideManager.glide(getContext(), mHotIcon, mTipInfo.AngleMarkImg, 0);
            mHotTxt.setText(mTipInfo.TipSlogan);
        }
        mTopHelp.setDataForRaq(getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an Event.ScriptFuncCallBack that names ScriptListView on the default
                // EventBus; the subscriber decides what to open.
                EventBus.getDefault().post(new Event.ScriptFuncCallBack(
                        1, ScriptListView.class.getName(), true, true));
            }
        });
    }

    @Override
    public void initListener() {
        mGoVipTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The renew label is tested first, so a label containing both strings takes
                    // the renew branch, and a label matching neither does nothing. The renew
                    // branch opens the pay screen before logging "1032"; the pay branch logs
                    // "1027" first.
                    if (mBtnName.contains(BaseApplication.getInstance().getString(R.string.renew_vip))) {
                        IntentUtil.toVipHomeResultPayActivity(getContext(), BaseApplication.getInstance().getString(R.string.renew_vip));
                        CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), String.valueOf(CurrOpenAppManager.getInstance().getTopId()), String.valueOf(CurrOpenAppManager.getInstance().getScriptId()), "1032");
                    } else if (mBtnName.contains(BaseApplication.getInstance().getString(R.string.pay_vip))) {
                        CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), String.valueOf(CurrOpenAppManager.getInstance().getTopId()), String.valueOf(CurrOpenAppManager.getInstance().getScriptId()), "1027");
                        IntentUtil.toVipHomeResultPayActivity(getContext(), BaseApplication.getInstance().getString(R.string.pay_vip));
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });

        mPopTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web view is built with the clicked view's context and handed to the event
                // subscriber to display.
                ScriptWebView webView = new ScriptWebView(view.getContext());
                EventBus.getDefault().post(new Event.ScriptFuncCallBack(2, webView));
            }
        });

        mTxtBuyed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the OnlyID of the script that CurrOpenAppManager reports as currently open.
                IntentUtil.toBuyedScriptWebActivity(getContext(), CurrOpenAppManager.getInstance().getScriptInfo().OnlyID);

            }
        });
    }
}
