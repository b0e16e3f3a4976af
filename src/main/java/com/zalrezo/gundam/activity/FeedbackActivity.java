/*
 * Collects free-text feedback and a second, unchecked text field, then posts them with user and
 * device details to a feedback endpoint. The "feedbackTitle" intent extra is read in
 * initDataBeforView and becomes the action bar title in initActionBar, with a string resource as
 * the fallback. initView binds the widgets that initListener wires up. The commit click hides the
 * keyboard, rejects empty text and hands off to commitComment, while a text watcher keeps a length
 * counter current. initData builds the HTTP helper, whose listener turns the server reply into a
 * toast and closes the screen on success.
 */
package com.zalrezo.gundam.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.util.TelephoneUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.HashMap;

public class FeedbackActivity extends BaseLocalActionbarActivity {

    /**
     * Null when the extra is absent; initActionBar replaces a null or empty value with the default
     * string.
     */
    private String titleName;

    @Override
    public void initDataBeforView() {
        titleName = getIntent().getStringExtra("feedbackTitle");
    }

    private TextView commit;
    private TextView txLength;
    private EditText feedBackInfo;
    private EditText qqEdit;
    private ActivityHttpHelper mActivityHttpHelper;
    /**
     * Only the counter text uses this value; for example, 23 typed characters display as "23/140".
     */
    private final int maxLength = 140;

    // 供提交、字数监听等匿名回调调用的访问方法
    static void access$000(FeedbackActivity activity) {
        activity.closeInputMethod();
    }

    static EditText access$100(FeedbackActivity activity) {
        return activity.feedBackInfo;
    }

    static EditText access$200(FeedbackActivity activity) {
        return activity.qqEdit;
    }

    static void access$300(FeedbackActivity activity, String info, String qqNum) {
        activity.commitComment(info, qqNum);
    }

    static TextView access$400(FeedbackActivity activity) {
        return activity.txLength;
    }

    /**
     * Builds the form map and posts it through mActivityHttpHelper, so initData must have run
     * first. The reply arrives asynchronously at the listener created in initData, not here. Any
     * exception while gathering values or sending is printed and swallowed, so the user sees no
     * toast.
     */
    private void commitComment(String feedBackInfo, String qqNum) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
            // The query string comes from BaseRequestInfo.toPrames, while the map below is handed
            // to sendPostRequest separately.
            String url = "http://api.example/api/FeedBack?" + baseRequestInfo.toPrames();
            // Concatenating with an empty string turns whatever getUid returns into text for the
            // string-valued map.
            hashMap.put("UserId", "" + LoginManager.getInstance().getUid());
            hashMap.put("UserName", LoginManager.getInstance().getNickName());
            hashMap.put("FeedBackInfo", feedBackInfo);
            hashMap.put("AppVersion", UpDateVersionUtil.getPackageVersionName(this, BaseApplication.getInstance().getPackageName()));
            hashMap.put("SysVersion", TelephoneUtil.getFirmWareVersion());
            hashMap.put("TelType", TelephoneUtil.getMachineName());
            // Sent as typed after trimming, so an empty field still goes out as an empty value.
            hashMap.put("QQ", qqNum);

            mActivityHttpHelper.sendPostRequest(this, url, hashMap, MyValues.getInstance().TIME_OUT2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏键盘
     */
    private void closeInputMethod() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // caught here, so the submit click still continues.
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The second argument parses the raw JSON into a ResultWrapper<String>, and that object is
        // what uiDataSuccess receives as data.
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataError(VolleyError error) {
                ToastUtil.showToast(FeedbackActivity.this, getString(R.string.network_fail));
            }

            @Override
            public void uiDataSuccess(Object data) {
                ResultWrapper<String> result = (ResultWrapper<String>) data;
                // A code of 1 means success, so the screen confirms and closes. Any other code
                // shows the server's message and keeps the typed text for another attempt. A null
                // parse result shows nothing.
                if (result != null && result.getCode() == 1) {
                    ToastUtil.showToast(FeedbackActivity.this, getString(R.string.l4b_feedback_done));
                    finish();
                } else if (result != null) {
                    ToastUtil.showToast(FeedbackActivity.this, result.getMsg());
                }
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<String>>() {
                });
            }
        });
    }

    @Override
    public void initListener() {
        // commit and feedBackInfo are assigned in initView, which therefore has to run before this
        // method.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation, so it closes even when the text is
                // rejected.
                FeedbackActivity.access$000(FeedbackActivity.this);
                String info = FeedbackActivity.access$100(FeedbackActivity.this).getText().toString().trim();
                // The trimmed text is tested, so input of only spaces counts as empty and nothing
                // is sent.
                if (TextUtils.isEmpty(info)) {
                    ToastUtil.showToast(FeedbackActivity.this, getString(R.string.l4b_feedback_empty));
                    return;
                }
                FeedbackActivity.access$300(FeedbackActivity.this, info,
                        FeedbackActivity.access$200(FeedbackActivity.this).getText().toString().trim());
            }
        });

        feedBackInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Runs after every edit, including deletions, so the counter also shrinks; s.length()
            // counts UTF-16 units, so one emoji can count as 2.
            @Override
            public void afterTextChanged(Editable s) {
                // 已输入字数/最多字数
                FeedbackActivity.access$400(FeedbackActivity.this).setText(s.length() + "/" + maxLength);
            }
        });
    }

    @Override
    public void initView() {
        commit = (TextView) findViewById(R.id.commit);
        txLength = (TextView) findViewById(R.id.tx_length);
        feedBackInfo = (EditText) findViewById(R.id.content);
        qqEdit = (EditText) findViewById(R.id.qqEdit);
    }

    @Override
    public void initActionBar() {
        // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one both
        // fall back to the default title.
        if (TextUtils.isEmpty(titleName)) {
            titleName = getString(R.string.and_timely_feedback_to_us);
        }
        new ActionBarFactory().initActionbarForUnRight(this, titleName, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

}
