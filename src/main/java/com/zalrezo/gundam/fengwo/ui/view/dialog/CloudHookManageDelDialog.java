/*
 * Confirms the deletion of a bought cloud-hook order. The delete button builds a request from the
 * stored order data and passes it to CloudHookManageDelPresenter, which reports back through
 * delSuccess or delFailed. On success, the order's rows are removed from both local DAOs, a
 * DelOrderEvent is posted on EventBus, and the order's UI config folder is deleted. Either outcome
 * closes the dialog, and the dialog stays open while the request runs.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.request.CloudHookManageDelRequestInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.presenter.cloud.CloudHookManageDelPresenter;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookManageDelDialog;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.db.dao.XBYOrderInfoDao;
import com.zalrezo.gundam.tools.db.dao.YDLOrderNodeInfoDao;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 云代练已购买云挂机delete弹窗
 */
public class CloudHookManageDelDialog extends CommonDialog implements View.OnClickListener, ICloudHookManageDelDialog {

    /**
     * position and size are not used here. They are passed unchanged into the DelOrderEvent for
     * subscribers.
     */
    private int position;
    private int size;
    /**
     * A value of 2 sends order type "XBY", and any other value sends "XTH". It is also forwarded
     * in the event.
     */
    private int methodType;
    private static CloudHookManageDelDialog dialog;
    /**
     * delSuccess parses OrderID as a long and GameID as an int, so both must be numeric strings or
     * that method throws NumberFormatException.
     */
    private String OrderID;
    private String GameID;
    private String gameName;
    private CloudHookManageDelPresenter presenter;
    private TextView delName;

    public CloudHookManageDelDialog(Context context, int position, String OrderID, String GameID, String gameName, int size, int methodType) {
        super(context, R.style.NoTitleDialog);
        this.position = position;
        this.OrderID = OrderID;
        this.GameID = GameID;
        this.gameName = gameName;
        this.size = size;
        this.methodType = methodType;
        // Each dialog gets its own presenter with this dialog as its callback target.
        presenter = new CloudHookManageDelPresenter(this);
    }

    /**
     * A held instance that is still showing keeps its original order data; the new arguments are ignored.
     */
    public static void showDialog(Context context, int position, String OrderID, String GameID, String gameName, int size, int methodType) {
        // A held instance that is no longer showing is replaced by a new one built from the new
        // arguments.
        if (dialog == null || !dialog.isShowing())
            dialog = new CloudHookManageDelDialog(context, position, OrderID, GameID, gameName, size, methodType);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.fw_ygj_game_manage_del_dialog);
        delName = (TextView) findViewById(R.id.fw_ygj_manage_del_name);
    }

    @Override
    public void initData() {
        delName.setText(gameName);
    }

    @Override
    public void initListener() {
        findViewById(R.id.fw_ygj_manage_delete).setOnClickListener(this);
        findViewById(R.id.fw_ygj_manage_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fw_ygj_manage_cancel:
                dismissDialog();
                break;
            case R.id.fw_ygj_manage_delete:
                CloudHookManageDelRequestInfo requestInfo = new CloudHookManageDelRequestInfo();
                requestInfo.OrderID = OrderID;
                // The numeric uid is turned into a String by concatenating it with an empty
                // string.
                requestInfo.UserID = LoginManager.getInstance().getUid() + "";
                requestInfo.GameID = GameID;
                // For example, methodType 2 gives "XBY", while 1 or 3 give "XTH".
                requestInfo.OrderType = methodType == 2 ? "XBY" : "XTH";
                presenter.load(requestInfo);
                break;
        }
    }

    /**
     * 删除成功
     */
    @Override
    public void delSuccess() {
        //删除数据库和本地文件
        XBYOrderInfoDao.getInstance().deleteById(Long.valueOf(OrderID));
        // Both DAOs are keyed by the same OrderID parsed as a long.
        YDLOrderNodeInfoDao.getInstance().deleteById(Long.valueOf(OrderID));
        // Integer.valueOf throws if GameID is not numeric. In that case the event is not posted
        // and the folder is not deleted.
        EventBus.getDefault().post(new CloudHookEvent.DelOrderEvent(position, Integer.valueOf(GameID), size, methodType));
        // OrderID is appended directly to SCRIPT_UICONFIG_PATH. For example, OrderID "123" gives a
        // path ending in "123".
        String path = MyValues.SCRIPT_UICONFIG_PATH + OrderID;
        FileUtils.delFolder(path);
        dismissDialog();

    }

    @Override
    public void delFailed(String failedMsg) {
        // The presenter's message is shown as a toast, and the dialog closes without touching
        // local data.
        ToastUtil.showToast(getContext(), failedMsg);
        dismissDialog();
    }
}
