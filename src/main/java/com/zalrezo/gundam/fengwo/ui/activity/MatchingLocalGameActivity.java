/*
 * Shows a letter-indexed list of locally installed games for matching, with a presenter loading
 * the data and reporting load state back through this activity. initView finds the views, then
 * initData creates the presenter and an HttpHelper over the root layout and starts the first load.
 * The presenter's onLoadStart, onLoadFailed, onLoadEmpty and onLoadSuccess calls are passed to
 * that helper, which switches between loading, error, empty and content views. The adapter is
 * built lazily in getAdapter, and both the side bar and the scroll listener read section data from
 * it. The action bar back button and the system back key both open the assistant library screen
 * and finish this one.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Context;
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
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.MatchingLocalGameAdapter;
import com.zalrezo.gundam.fengwo.presenter.MatchingLocalGameActivityPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IMatchingLocalGameActivity;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.SideBar;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

public class MatchingLocalGameActivity extends BaseLocalActionbarActivity implements IMatchingLocalGameActivity, View.OnClickListener {

    private RelativeLayout rootLayout;
    private LinearLayout titleLayout;
    private TextView title;
    private SideBar sideBar;
    private ListView sortListView;

    private MatchingLocalGameAdapter adapter;
    private MatchingLocalGameActivityPresenter mPresenter;
    private HttpHelper mHttpHelper;

    @Override
    public void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.acg_root_layout);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        title = (TextView) findViewById(R.id.title_layout_catalog);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
    }

    @Override
    public void initData() {
        // The presenter is created first because both retry clicks below call loadData on it.
        mPresenter = new MatchingLocalGameActivityPresenter(this);
        // rootLayout must already be set by initView, since the load helper and the empty view are
        // attached to it.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getApplicationContext(), rootLayout, null, getLoadEmpty(), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadData();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int tag) {
                mPresenter.loadData();
            }
        });
        // Runs last, so the helper and both reload callbacks exist before the first load request
        // is made.
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {
        // This listener dereferences adapter, which is only assigned once getAdapter has been
        // called.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 means no item has that section letter, so the list stays where it
                // is; touching a letter with no matching game does nothing.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.onItemtClick(position);
            }
        });

    }

    @Override
    public IAdapterHelp getAdapter() {
        // Created once and then reused, so the adapter is set on the list and the scroll listener
        // is attached only on the first call.
        if (adapter == null) {
            adapter = new MatchingLocalGameAdapter(this);
            sortListView.setAdapter(adapter);
            sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // The floating title shows the section letter of the item at firstVisibleItem
                    // - 1, clamped at 0: firstVisibleItem 0 or 1 reads item 0, and 5 reads item 4.
                    // The isEmpty check stops get(0) on an empty list, and the size check keeps
                    // the index in range.
                    if (!adapter.getReals().isEmpty() && firstVisibleItem - 1 < adapter.getReals().size()) {
                        setTitleContent(adapter.getReals().get((firstVisibleItem - 1 >= 0) ? firstVisibleItem - 1 : 0).getSectionLetters());
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return null;
    }

    @Override
    public void firdata() {

    }

    /**
     * These four load callbacks go straight to mHttpHelper, which exists only after initData has
     * run.
     */
    @Override
    public void onLoadStart() {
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

    /**
     * These title accessors let the caller read and reposition the floating section header.
     * getTitleHeight returns 0 until the layout has been measured.
     */
    @Override
    public ViewGroup.MarginLayoutParams getTitleParames() {
        return (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
    }

    @Override
    public void setTitleContent(String con) {
        title.setText(con);
    }

    @Override
    public int getTitleHeight() {
        return titleLayout.getHeight();
    }

    @Override
    public void setTitleLayoutParams(ViewGroup.MarginLayoutParams params) {
        titleLayout.setLayoutParams(params);
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    private View getLoadEmpty() {
        // The empty view shows the install-a-game message, and clicking it reloads through the
        // presenter. It is built inside initData after mPresenter is assigned.
        View v = LoadstatueViewFactory.getLoadEmptyViewNew(this, rootLayout, BaseApplication.getInstance().getString(R.string.your_install_game_and_go_on), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadData();
            }
        });
        return v;
    }

    @Override
    public void initActionBar() {
        ActionBarFactory factory = new ActionBarFactory();
        // This activity is passed as the click listener, so the feedback button and the back
        // button both arrive in onClick below.
        factory.initActionbarForSumAct_3(this, getString(R.string.match_local_game_tips), getString(R.string.assistant_lib_activity_feedback_title), null, this, this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.actionbar_header_right_btn1) {
            IntentUtil.toFeedsActivity(this, getString(R.string.fw_headtext_feekback));

        } else if (view.getId() == R.id.ab_back_rv) {
            // The back button takes the same path as the system back key.
            handleBackEvent(view.getContext());
        }
    }

    /**
     * 处理返回键
     *
     * @param context
     */
    private void handleBackEvent(Context context) {
        // Opens the assistant library screen before finishing, so leaving this screen always lands
        // there.
        IntentUtil.toAssistantLibActivity(context);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the assistant library screen is opened.
        super.onBackPressed();
        handleBackEvent(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_choose_game);
    }
}
