/*
 * Runs a game search screen where typing in the search box switches between a panel with no
 * results and a panel with results. Edits to the box go through one TextWatcher. It shows or hides
 * the clear button, swaps the two panels, and passes the trimmed keyword to the results panel.
 * Search words can also arrive as EventBus events and are written into the same box, so they take
 * the same path. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 * initListener uses the views looked up in initView, so initView must run first.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLSearchGameActivityContract;
import com.zalrezo.gundam.fengwo.ydl.presenter.YDLSearchGameActivityPresenter;
import com.zalrezo.gundam.fengwo.ydl.ui.view.YDLSearchGameHasDataView;
import com.zalrezo.gundam.fengwo.ydl.ui.view.YDLSearchGameNotDataView;
import com.zalrezo.gundam.fengwo.ydl.widget.SoftInputUtil;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.CLog;

import de.greenrobot.event.EventBus;

/**
 * Description: 搜索和游戏联想的Activity
 */

public class YDLSearchGameActivity extends BaseLocalActionbarActivity implements View.OnClickListener, YDLSearchGameActivityContract.IView {
    private ImageView mImgBack;
    /**
     *SearchEdittext
     */
    private EditText mEdtSearchContent;
    /**
     * SearchEdittext后的清空按钮
     */
    private ImageView mImgCleanContent;
    /**
     * EdittextButtom Cancle
     */
    private TextView mTxtCancel;

    /**
     * 搜索界面点击搜索，搜索无结果显示界面
     */
    private YDLSearchGameNotDataView mViewSearchGameNoneData;
    /**
     * 搜索界面点击搜索，搜索有结果显示界面
     */
    private YDLSearchGameHasDataView mViewSearchGameHasData;

    private YDLSearchGameActivityPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydl_search_game);
        // Registering here must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to this activity after it is finished.
        EventBus.getDefault().register(this);
        // On API levels below 19 the action bar is hidden in code; any exception from this is
        // caught and printed, so onCreate still completes.
        try {
            if (Build.VERSION.SDK_INT < 19) {
                ActionBar actionBar = getActionBar();
                actionBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        mImgBack = (ImageView) findViewById(R.id.btn_back);
        mEdtSearchContent = (EditText) findViewById(R.id.ydl_search_game_actvity_edt_search_content);
        mImgCleanContent = (ImageView) findViewById(R.id.ydl_search_game_actvity_img_clean_content);
        mTxtCancel = (TextView) findViewById(R.id.ydl_search_game_actvity_txt_cancle);

        mViewSearchGameNoneData = (YDLSearchGameNotDataView) findViewById(R.id.activity_ydl_search_game_view_search_game_none_data);
        mViewSearchGameHasData = (YDLSearchGameHasDataView) findViewById(R.id.activity_ydl_search_game_view_search_game_has_data);

    }

    @Override
    public void initData() {
        mPresenter = new YDLSearchGameActivityPresenter(this);
    }

    /**
     * 收到事件后把搜索词set到EdtView。
     */
    public void onEventMainThread(Event.SearchEdtGetData searchEdtGetData) {
        // setText fires the TextWatcher, so a search word from an event also shows the clear
        // button and the results panel, and loads matches for that word.
        mEdtSearchContent.setText(searchEdtGetData.searchStr);
    }

    /**
     * 需要绑定点击事件的id，和绑定TextWatcher
     */
    @Override
    public void initListener() {
        mImgBack.setOnClickListener(this);
        mTxtCancel.setOnClickListener(this);
        mImgCleanContent.setOnClickListener(this);
        // The watcher is attached after the views are looked up, because its callbacks use the
        // clear button and both panels.
        mEdtSearchContent.addTextChangedListener(textWatcher);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ydl_search_game_actvity_img_clean_content://EdittextButtom的清空按钮
                // Setting empty text runs the watcher with an empty keyword, which hides the clear
                // button and shows the panel with no results again.
                mEdtSearchContent.setText("");
                break;
            case R.id.ydl_search_game_actvity_txt_cancle://EdittextButtom的取消按钮
                finish();
                break;
        }
    }

    /**
     * EdittextView的TextWatcher
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            CLog.d(YDLSearchGameActivity.class.getSimpleName(), "beforeTextChanged:" + s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 有搜索词时显示清空按钮和匹配结果，清空后回到热词
            String keyword = s.toString().trim();
            // The text is trimmed first, so input made only of spaces counts as empty: "  "
            // becomes "", hasKeyword is false, and the panel with no results stays visible.
            boolean hasKeyword = keyword.length() > 0;
            mImgCleanContent.setVisibility(hasKeyword ? View.VISIBLE : View.GONE);
            mViewSearchGameNoneData.setVisibility(hasKeyword ? View.GONE : View.VISIBLE);
            mViewSearchGameHasData.setVisibility(hasKeyword ? View.VISIBLE : View.GONE);
            if (hasKeyword) {
                // setData runs only for a non-empty keyword, and it runs again on every change, so
                // typing "ab" calls it with "a" and then with "ab".
                mViewSearchGameHasData.setData(keyword);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 触摸其他区域，关闭软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SoftInputUtil.hideInputMethod(YDLSearchGameActivity.this);
        // Returning false leaves the touch unconsumed. This runs only for touches that no child
        // view handled, and each such touch hides the keyboard.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops onEventMainThread from being called on a destroyed activity whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }
}
