/*
 * Builds the placeholder views a screen shows in place of its content while loading, when a list
 * is empty, or after a load fails. Each public method inflates a layout, sets its text, image and
 * click listener, hides it with GONE (all but getLoadingViewForIndex) and passes it to addView,
 * which attaches it beside the given content view inside that view's own parent. The class keeps
 * no state, so each call inflates and attaches a new view, and calling a method twice for one
 * content view adds a second placeholder. The caller keeps the returned view and changes its
 * visibility to show the state.
 */
package com.zalrezo.gundam.loadstate.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.kaopu.core.utils.ScreenUtil;

/**
 * Only static methods; every public method returns the inflated view even when addView could not
 * attach it, so the caller always has something to toggle.
 */
public class LoadstatueViewFactory {

    /**
     * Adds the state view to the parent of the given content view, filling it and centered.
     */
    private static void addView(View view, View parentView) {
        // The placeholder goes into the content view's parent, not into the content view, so it
        // sits next to the content as a sibling; parentView is only used to find that container.
        View viewParent = (View) parentView.getParent();
        // With no parent, such as a content view not yet attached to a layout, nothing is added
        // and no error is raised; the caller still gets the detached view back.
        if (viewParent != null) {
            if (viewParent instanceof RelativeLayout) {
                RelativeLayout parent = (RelativeLayout) viewParent;
                parent.addView(view);
                // addView supplies the parent's default layout params because the view was
                // inflated with a null root. The copy constructor is picked by the static type
                // ViewGroup.LayoutParams, so only width and height carry over, and both are
                // replaced right after. Being added last, the view is drawn above earlier children
                // that share its area.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(layoutParams);
            } else if (viewParent instanceof LinearLayout) {
                LinearLayout parent = (LinearLayout) viewParent;
                parent.addView(view);
                // In a LinearLayout the view is appended after the existing children, so
                // MATCH_PARENT fills whatever space the layout's orientation leaves it rather than
                // covering the content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
                view.setLayoutParams(layoutParams);
            } else {
                // Any other container, such as a FrameLayout or ConstraintLayout, ends here before
                // anything is added, so the factory call fails instead of returning a view.
                throw new IllegalArgumentException("ParentView must be a RelativeLayout or LinearLayout!!!");
            }
        }
    }

    /**
     * 点击去关注页面
     *
     * @param parentView
     * @return
     */
    public static View getLoadAttentionEmpty(Context context, View parentView, View.OnClickListener
        clickListener) {
        // Only the text view with id attention_list_enpty_tv gets the listener; taps elsewhere on
        // the placeholder do nothing.
        View view = LayoutInflater.from(context).inflate(R.layout.attention_list_empty_view, null);
        View textView = view.findViewById(R.id.attention_list_enpty_tv);
        textView.setOnClickListener(clickListener);
        // Starts hidden so attaching it does not cover the content until the caller asks for this
        // state.
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * 去新建游戏
     *
     * @param parentView
     * @return
     */
    public static View getAuthorGameEmpty(Context context, View parentView, View.OnClickListener
        clickListener) {
        // Same wiring as getLoadAttentionEmpty but with author_list_empty_view, which must contain
        // a TextView with the attention_list_enpty_tv id or the cast fails.
        View view = LayoutInflater.from(context).inflate(R.layout.author_list_empty_view, null);
        TextView textView = (TextView) view.findViewById(R.id.attention_list_enpty_tv);
        textView.setOnClickListener(clickListener);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * 未认证作者
     *
     * @param parentView
     * @return
     */
    public static View getNotAuthor(Context context, View parentView) {
        // No listener and no changes to the inflated layout; it is shown exactly as the XML
        // defines it.
        View view = LayoutInflater.from(context).inflate(R.layout.author_is_not_view, null);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }



    /**
     * 空视图
     *
     * @param parentView
     * @return
     */
    public static View getLoadEmpty(Context context, View parentView, View.OnClickListener clickListener) {
        // Shares the load_error_view layout through getView and changes only the button text,
        // message text and image; the three ids used here are the fixed parts each getView caller
        // edits.
        View view = getView(context);
        ImageView img = (ImageView) view.findViewById(R.id.load_error_view_iv);
        TextView btn = (TextView) view.findViewById(R.id.load_error_click_tv);
        TextView tv = (TextView) view.findViewById(R.id.load_error_view_tv);
        btn.setOnClickListener(clickListener);
        btn.setText(R.string.common_load_empty_click_update);
        tv.setText(R.string.common_load_empty);
        img.setImageResource(R.drawable.bg_no_attention);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }


    /**
     * 粉丝空视图
     *
     * @param parentView
     * @return
     */
    public static View getLoadFansEmpty(Context context, View parentView, View.OnClickListener clickListener) {
        // Like getLoadEmpty with a fans message, but the button is hidden below, so the listener
        // set on it can never fire while it stays GONE.
        View view = getView(context);
        ImageView img = (ImageView) view.findViewById(R.id.load_error_view_iv);
        TextView btn = (TextView) view.findViewById(R.id.load_error_click_tv);
        TextView tv = (TextView) view.findViewById(R.id.load_error_view_tv);
        btn.setOnClickListener(clickListener);
        btn.setText(R.string.common_load_empty_click_update);
        tv.setText(R.string.common_load_empty_fans);
        img.setImageResource(R.drawable.bg_no_attention);
        view.setVisibility(View.GONE);
        // GONE rather than INVISIBLE, so the button takes no space and the image and message keep
        // the layout to themselves.
        btn.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * 搜索关键词
     *
     * @param parentView
     * @param clickListener
     * @return
     */
    public static View getLoadSearchEmpty(Context context, View parentView, View.OnClickListener clickListener) {
        // clickListener is accepted but not attached; the search placeholder shows only the
        // layout's own content.
        View view = LayoutInflater.from(context).inflate(R.layout.search_key_empty_view, null);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * 载入中View
     *
     * @param parentView
     * @return
     */
    public static View getLoadingView1(Context context, View parentView) {
        // A plain inflated loading layout with no image loading of its own, unlike
        // getLoadLoadingViewNew.
        View view = LayoutInflater.from(context).inflate(R.layout.viewfactory_info_loading_view, null);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * 首页加载loading
     * @param context
     * @param parentView
     * @return
     */
    public static View getLoadingViewForIndex(Context context, View parentView) {
        // The one method that does not hide its view, so the loading layout is visible from the
        // moment it is attached, in whatever visibility the XML gives it.
        View view = LayoutInflater.from(context).inflate(R.layout.index_loading_ly, null);
        addView(view, parentView);
        return view;
    }

    /**
     * 喵刀脚本界面的没有脚本的界面
     *
     * @param parentView
     * @return
     */
    public static View getEmptyViewNewRun(Context context, View parentView, View.OnClickListener clickListener) {
        // Uses the shared error layout with a new-run button label and a different image, then
        // moves the image through replacement layout params.
        View view = getView(context);
        ImageView img = (ImageView) view.findViewById(R.id.load_error_view_iv);
        TextView btn = (TextView) view.findViewById(R.id.load_error_click_tv);
        TextView tv = (TextView) view.findViewById(R.id.load_error_view_tv);
        btn.setOnClickListener(clickListener);
        btn.setText(R.string.common_load_empty_click_new_run);
        tv.setText(R.string.common_load_empty);
        img.setImageResource(R.drawable.taiwan_my_script_no_data);
        // Because img.getLayoutParams() is typed as ViewGroup.LayoutParams, only width and height
        // are copied; any rules or margins from the XML are dropped and replaced by the centring
        // rule and bottom margin set here. This assumes the image's parent in load_error_view is a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(img.getLayoutParams());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The bottom margin is the value ScreenUtil.dip2px returns for 10 on this context; the
        // other three margins become zero.
        layoutParams.setMargins(0, 0, 0, ScreenUtil.dip2px(context, 10f));
        img.setLayoutParams(layoutParams);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * 好友脚本搜索到空的页面
     *
     * @param parentView
     * @return
     */
    public static View getEmptyViewFind(Context context, View parentView, View.OnClickListener clickListener) {
        // Shared error layout with the find-empty message and the bg_tool_load image; the button
        // keeps the update label and the caller's listener.
        View view = getView(context);
        ImageView img = (ImageView) view.findViewById(R.id.load_error_view_iv);
        TextView btn = (TextView) view.findViewById(R.id.load_error_click_tv);
        TextView tv = (TextView) view.findViewById(R.id.load_error_view_tv);
        btn.setOnClickListener(clickListener);
        btn.setText(R.string.common_load_empty_click_update);
        tv.setText(R.string.common_load_empty_find);
        img.setImageResource(R.drawable.bg_tool_load);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * 综合关注列表没有关注action
     *
     * @param parentView
     * @return
     */
    public static View getEmptyViewAddAttention(Context context, View parentView, View.OnClickListener clickListener) {
        // Shares the new-run button label with getEmptyViewNewRun but keeps the XML image
        // placement and uses the attention message.
        View view = getView(context);
        ImageView img = (ImageView) view.findViewById(R.id.load_error_view_iv);
        TextView btn = (TextView) view.findViewById(R.id.load_error_click_tv);
        TextView tv = (TextView) view.findViewById(R.id.load_error_view_tv);
        btn.setOnClickListener(clickListener);
        btn.setText(R.string.common_load_empty_click_new_run);
        tv.setText(R.string.common_load_empty_attention);
        img.setImageResource(R.drawable.bg_no_attention);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

   /**
     * 作者界面的没有上传脚本的界面
     *
     * @param parentView
     * @return
     */
    public static View getEmptyViewBlackTextReleased(Context context, View parentView, View.OnClickListener
        clickListener) {
        // Same content as getLoadEmpty except for the message colour set below, for screens whose
        // background needs dark text.
        View view = getView(context);
        ImageView img = (ImageView) view.findViewById(R.id.load_error_view_iv);
        TextView btn = (TextView) view.findViewById(R.id.load_error_click_tv);
        TextView tv = (TextView) view.findViewById(R.id.load_error_view_tv);
        btn.setOnClickListener(clickListener);
        btn.setText(R.string.common_load_empty_click_update);
        tv.setText(R.string.common_load_empty);
        // 0xff000000 is ARGB with full alpha, which is opaque black; the button text keeps its
        // layout colour.
        tv.setTextColor(0xff000000);
        img.setImageResource(R.drawable.bg_no_attention);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * 作者界面的没有上传脚本的界面
     *
     * @param parentView
     * @return
     */
    public static View getEmptyViewReleased(Context context, View parentView, View.OnClickListener clickListener) {
        // Body matches getEmptyViewNewRun step for step except that the button shows the update
        // label instead of the new-run label.
        View view = getView(context);
        ImageView img = (ImageView) view.findViewById(R.id.load_error_view_iv);
        TextView btn = (TextView) view.findViewById(R.id.load_error_click_tv);
        TextView tv = (TextView) view.findViewById(R.id.load_error_view_tv);
        btn.setOnClickListener(clickListener);
        btn.setText(R.string.common_load_empty_click_update);
        tv.setText(R.string.common_load_empty);
        img.setImageResource(R.drawable.taiwan_my_script_no_data);
        // As in getEmptyViewNewRun, the copied params keep only width and height, so the centring
        // and 10-unit bottom margin fully define where the image sits.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(img.getLayoutParams());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(0, 0, 0, ScreenUtil.dip2px(context, 10f));
        img.setLayoutParams(layoutParams);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * 喵刀界面的统计没有数据的页面
     *
     * @param parentView
     * @return
     */
    public static View getEmptyViewStatistics(Context context, View parentView, View.OnClickListener clickListener) {
        // Shared error layout showing the statistics message, the bg_tool_null image and a button
        // labelled with common_load_empty_click_Released.
        View view = getView(context);
        ImageView img = (ImageView) view.findViewById(R.id.load_error_view_iv);
        TextView btn = (TextView) view.findViewById(R.id.load_error_click_tv);
        TextView tv = (TextView) view.findViewById(R.id.load_error_view_tv);
        btn.setOnClickListener(clickListener);
        btn.setText(R.string.common_load_empty_click_Released);
        tv.setText(R.string.common_load_empty_statistics);
        img.setImageResource(R.drawable.bg_tool_null);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * 脚本制作器界面的空白许页面
     *
     * @param parentView
     * @return
     */
    public static View getEmptyViewMakedTool(Context context, View parentView, View.OnClickListener clickListener) {
        // The button is hidden, and clickListener is not attached to any view, so this placeholder
        // only shows the tool message and image.
        View view = getView(context);
        ImageView img = (ImageView) view.findViewById(R.id.load_error_view_iv);
        TextView btn = (TextView) view.findViewById(R.id.load_error_click_tv);
        TextView tv = (TextView) view.findViewById(R.id.load_error_view_tv);
        // Hiding the button with GONE removes it from layout, leaving only the image and message.
        btn.setVisibility(View.GONE);
        tv.setText(R.string.common_load_empty_tool);
        img.setImageResource(R.drawable.bg_tool_set);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * 加载失败
     *
     * @param parentView
     * @return
     */
    public static View getLoadingFailed(Context context, View parentView, View.OnClickListener clickListener) {
        // Keeps the text and image load_error_view defines and only wires the button, which gives
        // the layout's default failure screen. A null listener is passed straight to
        // setOnClickListener, unlike getHookLoadFailedView, which skips it.
        View view = getView(context);
        TextView btn = (TextView) view.findViewById(R.id.load_error_click_tv);
        btn.setOnClickListener(clickListener);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * 获取load_error_view
     *
     * @return
     */
    private static View getView(Context context) {
        // Inflated with a null root, so layout attributes on the XML root are not applied; addView
        // later sets width, height and centring instead.
        return LayoutInflater.from(context).inflate(R.layout.load_error_view, null);
    }



    /**
     * Both the whole placeholder and the feedback text get the same listener, so a tap anywhere on
     * it reaches clickListener1. A null listener leaves both views with no click handler from this
     * method.
     */
    public static View getLoadEmptyViewNew(Context context, View parentView, View.OnClickListener clickListener1) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_empty_view, null);
        TextView feedback = (TextView) view.findViewById(R.id.go_feedback_tv);
        // The guard lets callers pass null for a purely informational empty state.
        if (clickListener1 != null) {
            view.setOnClickListener(clickListener1);
            feedback.setOnClickListener(clickListener1);
        }
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Overload with custom message text; unlike the version above, the feedback text is hidden,
     * though it still receives the listener.
     */
    public static View getLoadEmptyViewNew(Context context, View parentView,String content, View.OnClickListener clickListener1) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_empty_view, null);
        TextView feedback = (TextView) view.findViewById(R.id.go_feedback_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.fledv_content);
        // A null content keeps the message from the layout; an empty string would blank it.
        if (content!=null) {
            content_tv.setText(content);
        }
        if (clickListener1 != null) {
            view.setOnClickListener(clickListener1);
            feedback.setOnClickListener(clickListener1);
        }
        // The feedback text is hidden after its listener is attached, so only taps on the outer
        // view reach clickListener1.
        feedback.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Hands the iv_anim_loading image view and the pop_42_loading drawable to
     * GlideManager.glideForLocalGif while the view is still hidden, so the image is set up before
     * the placeholder is first shown.
     */
    public static View getLoadLoadingViewNew(Context context, View parentView) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_loading_view, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_anim_loading);
        // Called before addView, so the image view only needs the context and not the attached
        // view hierarchy.
        GlideManager.glideForLocalGif(context, iv, R.drawable.pop_42_loading);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * The whole failure placeholder is the tap target; there is no separate button.
     */
    public static View getLoadFailedViewNew(Context context, View parentView, View.OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_failed_default_view, null);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Empty state for the script info screen with its own layout; the whole view is clickable when
     * a listener is given.
     */
    public static View getLoadEmptyViewNewForScriptInfo(Context context, View parentView, View.OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_empty_script_info_view, null);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Loading placeholder for the script info screen; getHookLoadingView inflates the same layout
     * with identical steps.
     */
    public static View getLoadingViewNewForScriptInfo(Context context, View parentView) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_loading_script_info_view, null);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Static empty placeholder with no listener and no runtime changes.
     */
    public static View getEmptyScriptView(Context context, View parentView) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_empty_script_view, null);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Reuses the script info loading layout, so both methods produce the same view.
     */
    public static View getHookLoadingView(Context context, View parentView) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_loading_script_info_view, null);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Inflates load_error_view directly, the same layout getView returns, and keeps all its
     * default text and images.
     */
    public static View getHookLoadFailedView(Context context, View parentView, View.OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.load_error_view, null);
        // The button is looked up only when a listener exists; without one it keeps whatever click
        // behaviour the layout gives it.
        if (clickListener != null) {
            View btn = view.findViewById(R.id.load_error_click_tv);
            btn.setOnClickListener(clickListener);
        }
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Step for step the same as getLoadEmpty: same texts, same bg_no_attention image and the
     * listener on the button.
     */
    public static View getHookEmptyView(Context context, View parentView, View.OnClickListener clickListener) {
        View view = getView(context);
        ImageView img = (ImageView) view.findViewById(R.id.load_error_view_iv);
        TextView btn = (TextView) view.findViewById(R.id.load_error_click_tv);
        TextView tv = (TextView) view.findViewById(R.id.load_error_view_tv);
        btn.setOnClickListener(clickListener);
        btn.setText(R.string.common_load_empty_click_update);
        tv.setText(R.string.common_load_empty);
        img.setImageResource(R.drawable.bg_no_attention);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * The listener goes on both the text view and the whole placeholder, so a tap anywhere
     * triggers it; here a null listener is passed to both calls without a check.
     */
    public static View getLoadDefaultEmptyView(Context context, View parentView
        , View.OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_empty_default_view, null);
        TextView textView = (TextView) view.findViewById(R.id.attention_list_enpty_tv);
        textView.setOnClickListener(clickListener);
        view.setOnClickListener(clickListener);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * The showButton flag decides whether the attention_list_enpty_tv text is shown; the listener
     * is attached in both cases.
     */
    public static View getLoadHookManagerEmptyView(Context context, View parentView,
        View.OnClickListener clickListener, boolean showButton) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_empty_hook_manager_view, null);
        TextView textView = (TextView) view.findViewById(R.id.attention_list_enpty_tv);
        textView.setOnClickListener(clickListener);
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout stays in
        // the same place whether or not the button shows.
        textView.setVisibility(showButton ? View.VISIBLE : View.INVISIBLE);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Same layout and steps as getLoadFailedViewNew and getRootAndNotPermissionView; the three
     * differ only in name.
     */
    public static View getLoadDefaultFailedView(Context context, View parentView, View.OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_failed_default_view, null);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Identical to getLoadLoadingViewNew, including the GlideManager call that loads
     * pop_42_loading into iv_anim_loading.
     */
    public static View getLoadDefaultLoadingView(Context context, View parentView) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_loading_view, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_anim_loading);
        GlideManager.glideForLocalGif(context, iv, R.drawable.pop_42_loading);
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * The whole no-data placeholder is clickable when a listener is given; its image and text come
     * from the layout.
     */
    public static View getNoDataView(Context context, View parentView, View.OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_no_data_view, null);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Same layout as getNoDataView, with the item_img image replaced by fw_icon_none_game before
     * the view is attached.
     */
    public static View getNoDataView2(Context context, View parentView, View.OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_no_data_view, null);
        ((ImageView)view.findViewById(R.id.item_img)).setImageResource(R.drawable.fw_icon_none_game);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Placeholder for an empty order list; the whole view is the tap target when a listener is
     * given.
     */
    public static View getNoOrderInfoView(Context context, View parentView, View.OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_no_order_info_view, null);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Tints the loading layout's background so the content behind it shows through dimmed while it
     * is visible.
     */
    public static View getLoadLoadingView(Context context, View parentView) {
        View view = LayoutInflater.from(context).inflate(R.layout.pxkj_view_data_loading_layout, null);
        // In the #AARRGGBB form that Color.parseColor accepts, alpha 0x50 is 80 of 255, about 31
        // percent opacity black. This replaces any background the layout defines.
        view.setBackgroundColor(Color.parseColor("#50000000"));
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Same layout, background tint and steps as getLoadLoadingView.
     */
    public static View getLoadingPXKJInstallView(Context context, View parentView) {
        View view = LayoutInflater.from(context).inflate(R.layout.pxkj_view_data_loading_layout, null);
        view.setBackgroundColor(Color.parseColor("#50000000"));
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }

    /**
     * Uses the default failure layout, so it looks the same as getLoadDefaultFailedView; only the
     * screen that calls it tells the two apart.
     */
    public static View getRootAndNotPermissionView(Context context, View parentView, View.OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_load_failed_default_view, null);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        view.setVisibility(View.GONE);
        addView(view, parentView);
        return view;
    }
}
