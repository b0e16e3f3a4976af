package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.bumptech.glide.Glide;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.AssistantItemAdapter;
import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.fengwo.presenter.AssistantLibPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IChooseLocalGamesActivity;
import com.zalrezo.gundam.fengwo.ui.widget.AssistantLibHeadView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.SideBar;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;

/**
 * 辅助库
 *
 */
public class AssistantLibActivity extends BaseLocalActionbarActivity implements View.OnClickListener,IChooseLocalGamesActivity {

    /**
     * 辅助库 list with a letter side bar, a search entry and a header of hot items. Load states are
     * shown through mHttpHelper over rootLayout.
     */
    private RelativeLayout rootLayout;
    private LinearLayout titleLayout;
    private TextView title;
    private TextView searchBtn;
    private SideBar sideBar;
    private ListView sortListView;
    private AssistantItemAdapter adapter;
    private AssistantLibPresenter mPresenter;
    private HttpHelper mHttpHelper;
    private RelativeLayout searchLayout;
    private AssistantLibHeadView mAssistantLibHeadView;//hearder

    @Override
    public void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.acg_root_layout);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        title = (TextView) findViewById(R.id.title_layout_catalog);
        searchBtn = (TextView) findViewById(R.id.searchBtn);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        searchLayout = (RelativeLayout) findViewById(R.id.aall_search_ll);
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        // The header is created here but is only added to the list in updateHeadView, and only
        // when there are items.
        mAssistantLibHeadView = new AssistantLibHeadView(this);
    }

    @Override
    public void initData() {
        // The search entry shows the hint prepared by PreparaLoadManager.
        searchBtn.setText(PreparaLoadManager.getInstance().getSearchHint());
        mPresenter = new AssistantLibPresenter(this);
        // initView must run first, because rootLayout is used both as the host of the state views
        // and by getLoadEmpty and getLoadFailed.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getApplicationContext(), rootLayout, null, getLoadEmpty(), getLoadFailed(), new View.OnClickListener() {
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
        // Starts the first load once the helper is wired.
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置，列表头部也占位置
                int position = mPresenter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                }
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.toSearchActivity(AssistantLibActivity.this, "");
            }
        });

    }

    @Override
    public IAdapterHelp getAdapter() {
        // Built on the first call only. It attaches the adapter and the scroll and item listeners
        // to the list, and later calls return the same instance. sortListView must already be set.
        if (adapter == null) {
            adapter = new AssistantItemAdapter(this);
            sortListView.setAdapter(adapter);
            sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    // 快速滑动时暂停加载图标，停下后继续
                    if (i == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                        Glide.with(AssistantLibActivity.this).pauseRequests();
                    } else {
                        Glide.with(AssistantLibActivity.this).resumeRequests();
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    // 悬浮标题跟随第一个可见的游戏（列表头部不算）
                    int first = i - sortListView.getHeaderViewsCount();
                    if (first >= 0 && first < adapter.getCount()) {
                        mPresenter.onScroll(absListView, first);
                    }
                }
            });
            sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int index = position - sortListView.getHeaderViewsCount();
                    if (index >= 0 && index < adapter.getCount()) {
                        AssistantLibItemInfo item = (AssistantLibItemInfo) adapter.getItem(index);
                        IntentUtil.toSearchForTopicResultActivity(AssistantLibActivity.this, item.topicInfo.getTopicID(), 2);
                    }
                }
            });
        }
        return adapter;
    }
    @Override
    public ILoadViewState getIILoadViewState() {
        // No separate load-state view. Load states go through mHttpHelper instead.
        return null;
    }

    @Override
    public void firdata() {

    }

    @Override
    public void onLoadStart() {
        // The four load callbacks forward to mHttpHelper so the visible state view follows the
        // presenter.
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
        // The cast holds only while the title layout's parent gives it margin layout params.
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


    @Override
    public void updateHeadView(List<AssistantLibItemInfo> mTopicInfos) {
        // Rebuilds the header if it was never created.
        if ( mAssistantLibHeadView== null) {
            mAssistantLibHeadView = new AssistantLibHeadView(this);
        }

        // A null or empty list hides the header. Otherwise the header is shown, attached to the
        // list and filled.
        if (mTopicInfos != null && !mTopicInfos.isEmpty()) {
            mAssistantLibHeadView.setVisibility(View.VISIBLE);
            sortListView.addHeaderView(mAssistantLibHeadView);
            mAssistantLibHeadView.updateAdapter(mTopicInfos);
        } else {
            mAssistantLibHeadView.setVisibility(View.GONE);
        }
    }

    @Override
    public BasicAdapter getHotKeyAdapter() {
        // Depends on the header view created in initView.
        return mAssistantLibHeadView.getAdapter();
    }

    @Override
    public void setHotList(List<HotWorldResultInfo> mhotList2) {
        mAssistantLibHeadView.sethostList(mhotList2);
    }

    /**
     * ----------------------------------------------------------本地点击事件处理------------------------------------------------------------------------
     */

    private View getLoadEmpty() {
        // Empty view shown over rootLayout when the load returns nothing.
        View inflate = LoadstatueViewFactory.getHookEmptyView(this, rootLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadData();
            }
        });
        return inflate;
    }

    private View getLoadFailed() {
        // Failed view shown over rootLayout when the load fails.
        View inflate = LoadstatueViewFactory.getHookLoadFailedView(this, rootLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadData();
            }
        });
        return inflate;
    }

    @Override
    public void onClick(View v) {
        // Handles the action bar buttons: the right button opens feedback and back closes. Other
        // ids are ignored.
        switch (v.getId()) {
            case R.id.actionbar_header_right_btn1:
                IntentUtil.toFeedsActivity(this, getString(R.string.fw_headtext_feekback));
                break;
            case R.id.ab_back_rv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initActionBar() {
        // Passing this as the listener routes both action bar buttons to onClick.
        new ActionBarFactory().initActionbarForSumAct_3(this, getString(R.string.fw_new_select_game_online), getString(R.string.assistant_lib_activity_feedback_title), null, this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_lib);
    }
}
