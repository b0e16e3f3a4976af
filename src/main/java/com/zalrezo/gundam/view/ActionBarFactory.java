package com.zalrezo.gundam.view;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import com.zalrezo.gundam.R;

/**
 * 生成各页面的自定义 ActionBar：左边返回键(ab_back_rv)，中间标题(actionbar_header_name_tv)，
 * 右边文字按钮(actionbar_header_right_btn1)。返回键没有传监听时点击关闭当前页面。
 */
public class ActionBarFactory {

    /**
     * 只有返回键和标题
     */
    public void initActionbarForUnRight(Activity activity, String title, View.OnClickListener backListener) {
        View view = initActionbar(activity, title, backListener);
        view.findViewById(R.id.actionbar_header_right_btn1).setVisibility(View.GONE);
    }

    /**
     * 返回键等水波纹画完再回调，标题可点击
     */
    public void initActionbarForUnRight(Activity activity, RippleView.OnRippleCompleteListener backListener,
                                        String title, View.OnClickListener titleListener) {
        View view = inflate(activity, title);
        RippleView back = (RippleView) view.findViewById(R.id.ab_back_rv);
        back.setOnRippleCompleteListener(backListener);
        if (titleListener != null) {
            view.findViewById(R.id.actionbar_header_name_tv).setOnClickListener(titleListener);
        }
        view.findViewById(R.id.actionbar_header_right_btn1).setVisibility(View.GONE);
        setCustomView(activity, view);
    }

    /**
     * 专题等网页页面：点击标题回到顶部
     */
    public void initActionbarForSumAct(Activity activity, String title, View.OnClickListener backListener,
                                       View.OnClickListener titleListener) {
        View view = initActionbar(activity, title, backListener);
        view.findViewById(R.id.actionbar_header_right_btn1).setVisibility(View.GONE);
        if (titleListener != null) {
            view.findViewById(R.id.actionbar_header_name_tv).setOnClickListener(titleListener);
        }
    }

    /**
     * 返回键、标题和右边按钮；右边有图标时显示图标，否则显示文字
     */
    public void initActionbarForSumAct_3(Activity activity, String title, String rightText, Drawable rightIcon,
                                         View.OnClickListener backListener, View.OnClickListener rightListener) {
        View view = initActionbar(activity, title, backListener);
        initRightButton(view, rightText, rightIcon, rightListener);
    }

    /**
     * 同 initActionbarForSumAct_3，另外指定 ActionBar 的背景色，如 "#f3f3f3"
     */
    public void initActionbarForSumAct_4(Activity activity, String title, String rightText, Drawable rightIcon,
                                         View.OnClickListener backListener, View.OnClickListener rightListener,
                                         String bgColor) {
        View view = initActionbar(activity, title, backListener);
        initRightButton(view, rightText, rightIcon, rightListener);
        int color = Color.parseColor(bgColor);
        view.setBackgroundColor(color);
        activity.getActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * 统计页面：标题为游戏名，过长时中间省略
     */
    public void initActionbarForStatistics(Activity activity, String title, View.OnClickListener backListener) {
        View view = initActionbar(activity, title, backListener);
        view.findViewById(R.id.actionbar_header_right_btn1).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.actionbar_header_name_tv)).setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    private View initActionbar(final Activity activity, String title, View.OnClickListener backListener) {
        View view = inflate(activity, title);
        View back = view.findViewById(R.id.ab_back_rv);
        if (backListener != null) {
            back.setOnClickListener(backListener);
        } else {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        setCustomView(activity, view);
        return view;
    }

    private void initRightButton(View view, String rightText, Drawable rightIcon, View.OnClickListener rightListener) {
        TextView right = (TextView) view.findViewById(R.id.actionbar_header_right_btn1);
        right.setVisibility(View.VISIBLE);
        if (rightIcon != null) {
            right.setText("");
            right.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
        } else {
            right.setText(rightText);
        }
        right.setOnClickListener(rightListener);
    }

    private View inflate(Activity activity, String title) {
        View view = LayoutInflater.from(activity).inflate(R.layout.actionbar_factory_view, null);
        ((TextView) view.findViewById(R.id.actionbar_header_name_tv)).setText(title);
        return view;
    }

    private void setCustomView(Activity activity, View view) {
        ActionBar actionBar = activity.getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        actionBar.show();
        // 去掉系统 ActionBar 左侧的留白，让自定义布局铺满
        if (view.getParent() instanceof Toolbar) {
            ((Toolbar) view.getParent()).setContentInsetsAbsolute(0, 0);
        }
    }
}
