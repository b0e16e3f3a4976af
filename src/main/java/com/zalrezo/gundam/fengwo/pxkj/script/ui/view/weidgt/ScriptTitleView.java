/*
 * Title bar widget that inflates its own layout, binds the back, back-home, game icon, script name
 * and flag views, and lets callers toggle both back controls and set the icon and name. Tapping
 * back sends a local broadcast of type 1 to the floating script list through IntentUtil.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.tools.common.IntentUtil;
import com.zalrezo.gundam.tools.glide.GlideManager;

public class ScriptTitleView extends RelativeLayout {
    private Context mContext;
    private ImageView idBack;
    private TextView idScriptName;
    private LinearLayout idFag;
    private ImageView idGameIcon;
    private TextView idBackHome;

    public ScriptTitleView(Context context) {
        this(context, null);
    }

    public ScriptTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here; views are bound before listeners are attached, so idBack
     * and idBackHome are non-null when used.
     */
    public ScriptTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        idBack.setOnClickListener(view -> IntentUtil.toLocalBradcastForScriptList(1));
        idBackHome.setOnClickListener(view -> {

        });

    }

    private void initData() {

    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly under this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.pxkj_float_script_info_title_layout, this);
        idBack = findViewById(R.id.id_back);
        idBackHome = findViewById(R.id.id_back_hoem);
        idGameIcon = findViewById(R.id.id_game_icon);
        idScriptName = findViewById(R.id.id_script_name);
        idFag = findViewById(R.id.id_fag);
    }

    /**
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setBackVisible(int VISIBLE) {
        idBack.setVisibility(VISIBLE);
    }

    public void setBackHomeVisible(int VISIBLE) {
        idBackHome.setVisibility(VISIBLE);
    }

    /**
     * Loads the icon through GlideManager using the application instance as context, not mContext.
     */
    public void setGameIcon(String icon) {
        GlideManager.glide(BaseApplication.getInstance(), idGameIcon, icon);
    }

    public void setGameName(String name) {
        idScriptName.setText(name);
    }

    public ImageView getIdGameIcon(){
        return idGameIcon;

    }
}
