/*
 * Shows a full-screen dialog, which the user cannot cancel, listing card orders in a
 * LoadRecyclerView. From it the user can pick a card and start a game with it, open a recharge web
 * page, or close. initData preselects the first card when the list is non-empty and wires the
 * adapter callback that records each pick. okBtn passes the current choice to
 * OnCloudPhoneListener.onStartGame and then closes. One instance is kept in a static field, so
 * showDialog ignores a new list and listener while that instance is held.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.fengwo.ui.fragment.CloudPhoneInfoDialogAdapter;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import java.util.List;

public class CloudPhoneCardOrderDialog extends CommonDialog implements View.OnClickListener {

    /**
     * Stays null until the list is non-empty or the user picks a row. With an empty list,
     * onStartGame receives null.
     */
    private CardOrderInfo checkedCardOrderInfo;
    private int checkedPosition;
    private OnCloudPhoneListener onCloudPhoneListener;
    private static CloudPhoneCardOrderDialog dialog;
    private TextView mToTecharge;
    private LoadRecyclerView recycleView;
    private View closeDialog;
    /**
     * The caller's list is stored as given and handed to the adapter.
     */
    private final List<CardOrderInfo> cardlist;
    private CloudPhoneInfoDialogAdapter adapter;
    private TextView okBtn;

    @Override
    public void initView() {
        setContentView(R.layout.dialog_cloud_phone_card_order);
        mToTecharge = (TextView) findViewById(R.id.torecharge);
        okBtn = (TextView) findViewById(R.id.okBtn);
        closeDialog = findViewById(R.id.closeDialog);
        recycleView = (LoadRecyclerView) findViewById(R.id.list);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        if (cardlist != null && !cardlist.isEmpty()) {
            checkedCardOrderInfo = cardlist.get(0);
            checkedPosition = 0;
        }
        adapter = new CloudPhoneInfoDialogAdapter(cardlist, new OnCheckedCardOrderListener() {
            @Override
            public void onCheckedCardOrder(int position, CardOrderInfo item) {
                // The scroll distance is measured before notifyDataSetChanged, while the current
                // rows are still laid out. It is applied through scrollBy after a 15 ms post.
                final int dDiatance = getScollYDistance();
                adapter.notifyDataSetChanged();
                // Only the item is recorded here. The position argument is not stored.
                checkedCardOrderInfo = item;
                recycleView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycleView.scrollBy(0, dDiatance);
                    }
                }, 15);
            }
        });
        recycleView.setAdapter(adapter);
    }

    /**
     * Estimates the vertical scroll offset by assuming every row is as tall as the first visible
     * one. The result is position times row height minus that row's top. For example, first
     * visible index 3, rows of 100px and top -40 give 300 + 40 = 340.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    /**
     * If an instance is already held, the new list and listener are ignored and the held dialog is
     * shown again.
     */
    public static void showDialog(Context ctx, List<CardOrderInfo> cardlist, OnCloudPhoneListener onCloudPhoneListener) {
        if (null == dialog) {
            dialog = new CloudPhoneCardOrderDialog(ctx, cardlist, onCloudPhoneListener);
        }
        dialog.show();
    }

    public static void dismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
            // Clearing the field lets the next showDialog build a dialog with a fresh list and
            // listener.
            dialog = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public CloudPhoneCardOrderDialog(Context context, List<CardOrderInfo> cardlist, OnCloudPhoneListener onCloudPhoneListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.onCloudPhoneListener = onCloudPhoneListener;
        this.cardlist = cardlist;
    }

    @Override
    public void initListener() {
        mToTecharge.setOnClickListener(this);
        closeDialog.setOnClickListener(this);
        okBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeDialog:
                dismissDialog();
                break;
            case R.id.torecharge:
                // The recharge URL is read from shared preferences under "constants_recharge_url",
                // with the given literal as the fallback.
                String payUrl = SharepreferenceUtils.getSharedPreferencesToString("constants_recharge_url", "http://act.vendor.example/MonthlyPayment?");
                IntentUtil.toSimpleWebViewActivity(v.getContext(), payUrl, "充值续费");
                dismissDialog();
                break;
            case R.id.okBtn:
                // This runs before dismissDialog, so the listener gets the choice while the dialog
                // is still held.
                okBtnHandle();
                dismissDialog();
                break;
        }
    }

    private void okBtnHandle() {
        // The listener is optional. Without one, OK only closes the dialog.
        if (null != onCloudPhoneListener) {
            onCloudPhoneListener.onStartGame(checkedCardOrderInfo);
        }
    }

    /**
     * Lets the caller receive the chosen card when OK is pressed.
     */
    public interface OnCloudPhoneListener {
        void onStartGame(CardOrderInfo cardOrderInfo);
    }

    /**
     * Implemented in initData and given to CloudPhoneInfoDialogAdapter, which reports the tapped
     * row and its item through it.
     */
    public interface OnCheckedCardOrderListener {
        void onCheckedCardOrder(int postion, CardOrderInfo cardOrderInfo);
    }

}
