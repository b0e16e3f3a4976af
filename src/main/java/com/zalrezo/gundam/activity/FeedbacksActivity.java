/*
 * Shows a titled form with a content field and a phone field, validates both on submit and posts
 * them to a game-feedback endpoint. The "title" intent extra is read in onCreate, shown in the
 * header and sent as the game name. initViews binds every widget, attaches the back and submit
 * handlers and creates the HTTP helper whose listener reports the reply. A code of 1 shows a
 * confirmation and finishes the screen.
 */
package com.zalrezo.gundam.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.TelephoneUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbacksActivity extends BaseLocalActivity {
    private ImageView back;
    private TextView texttitle;
    private EditText content;
    private EditText phont;
    private TextView conmit;
    private ActivityHttpHelper mActivityHttpHelper;
    /**
     * Set from the "title" extra in onCreate before initViews displays it; the submit handler
     * later posts it.
     */
    private String title;

    // 供提交按钮的匿名回调调用的访问方法
    static EditText access$000(FeedbacksActivity activity) {
        return activity.content;
    }

    static EditText access$100(FeedbacksActivity activity) {
        return activity.phont;
    }

    static String access$200(FeedbacksActivity activity) {
        return activity.title;
    }

    static void access$300(FeedbacksActivity activity, String name, String info, String phone) {
        activity.toCommitReservationInfo(name, info, phone);
    }

    /**
     * Returns true when either of two patterns matches the whole string. Both need exactly eleven
     * digits grouped 3-3-5 or 3-4-4, with optional parentheses around the first group and an
     * optional space or hyphen between groups. For example, "13812345678" and "(138) 1234-5678"
     * pass, while a ten-digit number or an empty string fails.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        boolean isValid = false;
        /*
         * 可接受的电话格式有： "^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$"
		 */
        String expression = "^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$";
        // The second form groups the same eleven digits 3-4-4, e.g. "138-1234-5678".
        String expression2 = "^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$";
        CharSequence inputStr = phoneNumber;
		/* 创建Pattern */
        Pattern pattern = Pattern.compile(expression);
		/* 将Pattern 以参数传入Matcher作Regex匹配 */
        Matcher matcher = pattern.matcher(inputStr);
		/* 创建Pattern2 */
        Pattern pattern2 = Pattern.compile(expression2);
		/* 将Pattern 以参数传入Matcher2作Regex匹配 */
        Matcher matcher2 = pattern2.matcher(inputStr);
		/* 若其中一种匹配，则电话号码格式正确 */
        if (matcher.matches() || matcher2.matches()) {
            isValid = true;
        }
        return isValid;
    }

    private void initViews() {
        texttitle = (TextView) findViewById(R.id.texttitle);
        back = (ImageView) findViewById(R.id.btn_back);
        texttitle.setText(title);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content = (EditText) findViewById(R.id.content);
        phont = (EditText) findViewById(R.id.phone_number);
        conmit = (TextView) findViewById(R.id.config_but);
        conmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String info = FeedbacksActivity.access$000(FeedbacksActivity.this).getText().toString().trim();
                String phone = FeedbacksActivity.access$100(FeedbacksActivity.this).getText().toString().trim();
                // Content is checked before the phone, so an empty message reports that error
                // first even when the phone is also wrong. The phone is mandatory because an empty
                // string matches neither pattern.
                if (TextUtils.isEmpty(info)) {
                    ToastUtil.showToast(FeedbacksActivity.this, getString(R.string.l4b_feedback_empty));
                } else if (!isPhoneNumberValid(phone)) {
                    ToastUtil.showToast(FeedbacksActivity.this, getString(R.string.phone_error));
                } else {
                    // Arguments go in the order title, content, phone, which
                    // toCommitReservationInfo sends as GameName, Content and UserPhone.
                    FeedbacksActivity.access$300(FeedbacksActivity.this, FeedbacksActivity.access$200(FeedbacksActivity.this), info, phone);
                }
            }
        });
        // Created after the click listener is attached; clicks are handled only after onCreate
        // returns on the main thread, so the helper exists before any submit.
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataError(VolleyError error) {
                ToastUtil.showToast(FeedbacksActivity.this, getString(R.string.network_fail));
            }

            @Override
            public void uiDataSuccess(Object data) {
                ResultWrapper<String> result = (ResultWrapper<String>) data;
                // Code 1 confirms and finishes; any other code shows the server's message and
                // leaves the form filled; a null result shows nothing.
                if (result != null && result.getCode() == 1) {
                    ToastUtil.showToast(FeedbacksActivity.this, getString(R.string.l4b_feedback_done));
                    finish();
                } else if (result != null) {
                    ToastUtil.showToast(FeedbacksActivity.this, result.getMsg());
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

    /**
     * The name argument is posted as GameName. Exceptions are printed and swallowed.
     */
    private void toCommitReservationInfo(String name, String info, String phone) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
            // Query parameters come from BaseRequestInfo.toPrames; the field map is passed to
            // sendPostRequest separately.
            String url = "http://api.example/api/GameFeedBack?" + baseRequestInfo.toPrames();
            hashMap.put("UserId", "" + LoginManager.getInstance().getUid());
            hashMap.put("GameName", name);
            hashMap.put("Content", info);
            hashMap.put("UserPhone", phone);
            hashMap.put("SysVersion", TelephoneUtil.getFirmWareVersion());
            // Uses MyValues' TIME_OUT rather than the TIME_OUT2 used by FeedbackActivity. The
            // reply reaches the listener built in initViews, not this method.
            mActivityHttpHelper.sendPostRequest(this, url, hashMap, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews because initViews writes title into the header at once.
        title = getIntent().getStringExtra("title");
        // The layout must be set before initViews, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.activity_feedbacks);
        initViews();
    }

}
