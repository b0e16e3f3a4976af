/*
 * Header for the assistant library list. It holds a RecyclerView of topic items and a
 * HotKeyGridView of hot search words. Tapping a hot word looks up its keyword in hotList by the
 * view's tag and opens the search screen. Tapping a topic item opens the topic search result
 * screen for that topic's ID. Callers supply the hot-word list through sethostList, get the grid's
 * adapter from getAdapter (which creates it on the first call), and push topic items through
 * updateAdapter.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.AssistantLibHeadViewAdapter;
import com.zalrezo.gundam.fengwo.adapter.SearchHotWorldAdapter;
import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.fengwo.ui.view.searchview.HotKeyGridView;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

/**
 * 类描述：辅助头部title
 */
public class AssistantLibHeadView extends LinearLayout {

    private RecyclerView mRecylerView;
    private AssistantLibHeadViewAdapter mAdapter;

    private List<HotWorldResultInfo> hotList = null;
    private HotKeyGridView mHotKeyView;
    private SearchHotWorldAdapter mHotKeyAdapter;
    private View.OnClickListener mClick;
    private Context mContext;

    public AssistantLibHeadView(Context context) {
        this(context, null);
        mContext=context;
    }

    public AssistantLibHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext=context;
    }


    public AssistantLibHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // initView runs before mContext is assigned, so it works only from its context parameter.
        mContext=context;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_assistant_lib_headview,this);

        mRecylerView = (RecyclerView) findViewById(R.id.lalh_recyclerview);
        mRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mHotKeyView= (HotKeyGridView)findViewById(R.id.gv_my_search_history);

        // A single listener is shared by every hot-word item; it is handed to
        // SearchHotWorldAdapter in getAdapter.
        mClick = new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The clicked view's tag must be an Integer index into hotList; a missing tag
                // throws a NullPointerException when it is unboxed.
                int position = (Integer) view.getTag();
                // Until sethostList has been called, taps on hot words do nothing.
                if (hotList != null) {
                    IntentUtil.toSearchActivity(context, hotList.get(position).getKeyTitle());
                }
            }
        };
    }

    public BasicAdapter getAdapter() {

        // The adapter is built and bound to the grid only on the first call; later calls return
        // the same instance.
        if(mHotKeyAdapter==null){
            mHotKeyAdapter = new SearchHotWorldAdapter(mContext,mClick);
            mHotKeyView.setAdapter(mHotKeyAdapter);
        }

        return mHotKeyAdapter;
    }
    public void sethostList(List<HotWorldResultInfo> mhotList){
        this.hotList=mhotList;
    }
    public void updateAdapter(List<AssistantLibItemInfo> topicInfos) {
        if(mAdapter == null){
            mAdapter = new AssistantLibHeadViewAdapter(getContext(), new CYJHRecyclerAdapter.IOnItemCilick() {
                @Override
                public void onItemClick(View view, int position) {
                    // The item is looked up by the clicked position, and its topicInfo supplies
                    // the topic ID for the result screen.
                    TopicInfo topicInfo = mAdapter.getItem(position).topicInfo;
                    IntentUtil.toSearchForTopicResultActivity(getContext(),topicInfo.getTopicID(),2);
                }
            });
            // On the first call the data is set before the adapter is attached, so the list shows
            // the items right away.
            mAdapter.setData(topicInfos);
            mRecylerView.setAdapter(mAdapter);
        } else{
            // Later calls pass the new list to the adapter's notifyDataSetChanged overload instead
            // of building a new adapter.
            mAdapter.notifyDataSetChanged(topicInfos);
        }
    }


}
