/*
 * Loads home shortcut entries through HomeHeaderModel and appends them to the view's recycler
 * adapter. loadData hands the listener to the model. A success response with code 1 adds its Rdata
 * list through notifyDataSetChangedAddList, and a network error is only logged. registerEvent and
 * unRegisterEvent do nothing.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.adapter.GetHomeShortcutsRecyclerAdapter;
import com.zalrezo.gundam.fengwo.bean.GetHomeShortcutsInfo;
import com.zalrezo.gundam.fengwo.bean.respone.GetHomeShortcutsResultInfo;
import com.zalrezo.gundam.fengwo.model.HomeHeaderModel;
import com.zalrezo.gundam.fengwo.ui.inf.IHomeHeaderView;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.download.util.Log;

import java.util.List;

public class HomeHeaderPresenter {

    private HomeHeaderModel model;

    private IHomeHeaderView iView;

    public HomeHeaderPresenter(IHomeHeaderView iView){
        this.iView=iView;

        this.model=new HomeHeaderModel();
    }

    public void loadData(){
        this.model.loadGetHomeShortcutsData(this.mGetHomeShortcutsListener);
    }

    private IUIDataListener mGetHomeShortcutsListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object obj) {
            try {
                // Unchecked cast; a wrong type, or a null wrapper, data or adapter, raises an
                // exception that is caught and printed, leaving the adapter unchanged.
                ResultRdataWrapper<GetHomeShortcutsResultInfo> homeShortcutsInfos=(ResultRdataWrapper<GetHomeShortcutsResultInfo>)obj;
                // Only code 1 counts as success; any other code is ignored without logging.
                if(homeShortcutsInfos.getCode()==1){
                    List<GetHomeShortcutsInfo> getHomeShortcutsInfos=homeShortcutsInfos.data.Rdata;
                    GetHomeShortcutsRecyclerAdapter adapter=iView.getGetHomeShortcutsRecyclerAdapter();
                    adapter.notifyDataSetChangedAddList(getHomeShortcutsInfos);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void uiDataError(VolleyError obj) {
            // Errors are only logged, so the adapter keeps whatever entries it already had.
            Log.i(HomeHeaderPresenter.class.getSimpleName(),"eoor:"+obj.getMessage());
        }
    };

    public void registerEvent() {

    }

    public void unRegisterEvent() {

    }
}
