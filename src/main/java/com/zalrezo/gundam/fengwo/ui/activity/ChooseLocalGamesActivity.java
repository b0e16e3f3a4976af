package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.SortGroupMemberAdapter;
import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.fengwo.bean.GroupMemberBean;
import com.zalrezo.gundam.fengwo.presenter.cloud.ChooseLocalGamesPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IChooseLocalGamesActivity;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.SideBar;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;

/**
 * 选择本地游戏
 *
 */
public class ChooseLocalGamesActivity extends BaseLocalActionbarActivity implements IChooseLocalGamesActivity {

    /**
     * 选择本地游戏 screen. It lists games with a letter side bar and is set up from the intent extras
     * fromHook, hookFeedBackUrl and isFeedbackCome.
     */
    private RelativeLayout rootLayout;
    private LinearLayout titleLayout;
    private TextView title;
    private TextView titleName;
    private ImageView btn_back;
    private SideBar sideBar;
    private ListView sortListView;
    private SortGroupMemberAdapter adapter;
    /**
     * This default is replaced in initData. A missing extra leaves the field null, not empty.
     */
    private String hookFeedBackUrl = "";//反馈页面
    private ChooseLocalGamesPresenter mPresenter;
    private boolean fromHook;
    private HttpHelper mHttpHelper;

    @Override
    public void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.acg_root_layout);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        title = (TextView) findViewById(R.id.title_layout_catalog);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
    }

    @Override
    public void initData() {
        // fromHook is false when the extra is absent.
        fromHook = getIntent().getBooleanExtra("fromHook", false);
        hookFeedBackUrl = getIntent().getStringExtra("hookFeedBackUrl");
        mPresenter = new ChooseLocalGamesPresenter(this);
        // Only an empty view is given; the failed-view slot is null. rootLayout from initView must
        // already be set.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getApplicationContext(), rootLayout, null, getLoadEmpty(), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadData();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int pageIndex) {
                mPresenter.loadData();
            }
        });
        // Starts the first load after the helper is wired.
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mPresenter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMemberBean game = (GroupMemberBean) adapter.getItem(position);
                if (fromHook) {
                    // 挂机反馈：带着选中的游戏名打开反馈页
                    Intent intent = new Intent(ChooseLocalGamesActivity.this, HookSuggestFeedBackActivity.class);
                    intent.putExtra("appName", game.getName());
                    intent.putExtra("hookFeedBackUrl", hookFeedBackUrl);
                    startActivity(intent);
                    finish();
                } else {
                    IntentUtil.toFeedsActivity(ChooseLocalGamesActivity.this, game.getName());
                }
            }
        });
    }

    @Override
    public IAdapterHelp getAdapter() {
        // Created on the first call and attached to the list with its scroll listener. Later calls
        // reuse it.
        if (adapter == null) {
            adapter = new SortGroupMemberAdapter(this);
            sortListView.setAdapter(adapter);
            sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    // 快速滑动时暂停加载图片，停下后继续
                    if (i == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                        Glide.with(ChooseLocalGamesActivity.this).pauseRequests();
                    } else {
                        Glide.with(ChooseLocalGamesActivity.this).resumeRequests();
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    // 悬浮标题跟随第一个可见的游戏
                    if (i < adapter.getCount()) {
                        mPresenter.onScroll(absListView, i);
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        // No separate load-state view. States go through mHttpHelper.
        return null;
    }

    @Override
    public void firdata() {

    }

    @Override
    public void onLoadStart() {
        // The load callbacks forward to mHttpHelper so the shown state view matches the load
        // result.
        mHttpHelper.onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public ViewGroup.MarginLayoutParams getTitleParames() {
        // The cast holds only while the title layout sits in a parent using margin layout params.
        return (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
    }

    @Override
    public void setTitleContent(String content) {
        title.setText(content);
    }

    @Override
    public int getTitleHeight() {
        return titleLayout.getHeight();
    }

    @Override
    public void setTitleLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
        titleLayout.setLayoutParams(layoutParams);
    }

    /**
     * This screen has no header, so the update is ignored.
     */
    @Override
    public void updateHeadView(List<AssistantLibItemInfo> mTopicInfos) {

    }

    @Override
    public BasicAdapter getHotKeyAdapter() {
        // Always null here, so callers must handle a missing hot key adapter.
        return null;
    }

    @Override
    public void setHotList(List<HotWorldResultInfo> hotList) {

    }

    /**
     * ----------------------------------------------------------本地点击事件处理------------------------------------------------------------------------
     */

    private View getLoadEmpty() {
        // The empty view asks the user to install a game before going on.
        View inflate = LoadstatueViewFactory.getLoadEmptyViewNew(this, rootLayout, BaseApplication.getInstance().getString(R.string.your_install_game_and_go_on), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadData();
            }
        });
        return inflate;
    }



    @Override
    public void initActionBar() {
        // A non-empty isFeedbackCome extra becomes the title. A missing or empty extra falls back
        // to the fixed title.
        String titleStr = getIntent().getStringExtra("isFeedbackCome");
        if (!TextUtils.isEmpty(titleStr)) {
            new ActionBarFactory().initActionbarForUnRight(ChooseLocalGamesActivity.this, titleStr, null);
        } else {
            new ActionBarFactory().initActionbarForUnRight(ChooseLocalGamesActivity.this, "选择游戏", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_game);
    }
}
