package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.ChooseLoginMethodAdapter;
import com.zalrezo.gundam.fengwo.bean.respone.GameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.LoginTypeBean;
import com.zalrezo.gundam.fengwo.presenter.cloud.CloudHookChooseLoginMethodPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.CloudHookChooseLoginMethodView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;

import java.util.ArrayList;

/**
 * 选择游戏的登录方式：列出调用方放在"data"里的各渠道（GameInfo）及其登录方式。
 * 选中一项后把渠道名（"ChannelName"）和登录方式（"LoginType"）作为结果返回。
 */
public class CloudHookChooseLoginMethodActivity extends BaseLocalActionbarActivity implements CloudHookChooseLoginMethodView {

    private ExpandableListView mExpandableListView;
    private CloudHookChooseLoginMethodPresenter mPresenter;
    private ChooseLoginMethodAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_hook_choose_login_method_layout);
    }

    @Override
    public void initActionBar() {
    }

    @Override
    public void initView() {
        mExpandableListView = (ExpandableListView) findViewById(R.id.chclm_expand_list);
    }

    @Override
    public void initData() {
        ArrayList<GameInfo> gameInfoList = getIntent().getParcelableArrayListExtra("data");
        mPresenter = new CloudHookChooseLoginMethodPresenter(this, this);
        mAdapter = new ChooseLoginMethodAdapter(this, gameInfoList);
        setExpandListViewAdapter(mAdapter);
        // 展开/收起的状态由适配器记录，组头据此显示
        mExpandableListView.setOnGroupExpandListener(mAdapter);
        mExpandableListView.setOnGroupCollapseListener(mAdapter);
        mPresenter.setAdapterData(gameInfoList);
    }

    @Override
    public void initListener() {
        findViewById(R.id.chclm_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                LoginTypeBean loginType = mAdapter.getChild(groupPosition, childPosition);
                Intent data = new Intent();
                data.putExtra("ChannelName", mAdapter.getGroup(groupPosition).ChannelName);
                data.putExtra("LoginType", loginType);
                setResult(Activity.RESULT_OK, data);
                finish();
                return true;
            }
        });
    }

    @Override
    public void setExpandListViewAdapter(ExpandableListAdapter adapter) {
        mExpandableListView.setAdapter(adapter);
    }
}
