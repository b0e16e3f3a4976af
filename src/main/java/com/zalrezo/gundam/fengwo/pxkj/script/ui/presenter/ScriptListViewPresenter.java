/*
 * Fills a script list from a model request. start() creates the model, an empty backing list and
 * an adapter bound to that list, then attaches the adapter to the view's list widget. loadData()
 * asks the model for data and passes a listener. On success the listener replaces the list's
 * contents in place and refreshes the adapter. start() must run before loadData(), because the
 * model and the list only exist after it.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameScriptInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.GameScriptsReponseInfo;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.adapter.ScriptListAdapter;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.contract.ScriptListViewContract;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.model.ScriptListViewModel;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

public class ScriptListViewPresenter implements ScriptListViewContract.IScriptListViewPresenter {

    private ScriptListViewContract.IScriptListView iView;
    private ScriptListViewModel mModel;
    private List<GameScriptInfo> szScriptInfos;
    private ScriptListAdapter mAdapter;

    /**
     * The presenter hands itself to the view right away, so the view can call start() and
     * loadData() back on it.
     */
    public ScriptListViewPresenter(ScriptListViewContract.IScriptListView iView){
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    @Override
    public void start() {
        mModel = new ScriptListViewModel();
        szScriptInfos = new ArrayList<>();
        // The adapter keeps this same list instance, so the in-place clear/addAll in the listener
        // is what it displays; assigning a new list to szScriptInfos would leave the adapter
        // showing the old one.
        mAdapter = new ScriptListAdapter(szScriptInfos, iView.getCurrentContext());
        iView.getScriptListView().setAdapter(mAdapter);
    }

    @Override
    public void destory() {

    }

    @Override
    public void loadData() {
        // mModel is null until start() has run, so calling this earlier throws.
        mModel.loadData(1, mListener);
    }

    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            BaseResultWrapper<GameScriptsReponseInfo> infos = (BaseResultWrapper<GameScriptsReponseInfo>)object;
            // Only code 1 counts as success; a null result or any other code leaves the current
            // list untouched.
            if(infos != null && infos.code == 1){
                // Clearing first makes a reload replace the entries instead of appending a second
                // copy.
                szScriptInfos.clear();
                szScriptInfos.addAll(infos.data.rdata);
                mAdapter.notifyDataSetChanged();
            }
        }

        // Errors change nothing, so the list keeps whatever it showed before.
        @Override
        public void uiDataError(VolleyError error) {

        }
    };
}
