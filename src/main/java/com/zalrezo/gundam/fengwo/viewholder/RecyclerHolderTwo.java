/*
 * Binds one reservation entry to a list row. swapData fills the icon, title, tag, custom text,
 * intro image, date and intro text from a ReservationInfo and sets up the reservation download
 * button. When the entry has command arguments, a tap on the row runs its command through
 * AdOnClick. The bound entry is kept in data: refresh reads it to show or hide the row, and the
 * reservation helpers read it for the game ID. toReservationGame checks the user's phone binding
 * and user name, then either shows an OrderTipDialog or calls sendOrderRequest, which sends the
 * reservation as a GET request.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.OrderTipDialog;
import com.zalrezo.gundam.fengwo.bean.ReservationInfo;
import com.zalrezo.gundam.fengwo.bean.YDLChannelsInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.ui.ReserveGameDownloadBtn;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.RegexUtil;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

/**
 * Holds the views of one inflated row, looked up once in the constructor so that binding does no
 * view lookups.
 */
public class RecyclerHolderTwo extends RecyclerView.ViewHolder {
    private ImageView itemIcon;
    private TextView itemTitle;
    private TextView itemTag;
    private TextView itemDetail;
    private ReserveGameDownloadBtn itemOpenBtn;
    private ImageView itemImage;
    private TextView itemDate;
    private TextView itemFileSize;
    private TextView itemContent;
    /**
     * Entry last passed to swapData; it is null until then, and refresh treats null as an empty
     * row to hide.
     */
    private ReservationInfo data;
    private Context mContext;

    public RecyclerHolderTwo(LayoutInflater inflater, ViewGroup root) {
        // Inflates with attachToRoot false, so the RecyclerView adds the row itself while root's
        // layout params still apply.
        this(inflater.inflate(R.layout.recycler_item_type_two, root, false));
    }

    public RecyclerHolderTwo(View itemView) {
        super(itemView);
        // Context of the inflated row, used by the click handler when it calls AdOnClick.
        mContext = itemView.getContext();
        itemIcon = (ImageView) itemView.findViewById(R.id.itemIcon);
        itemTitle = (TextView) itemView.findViewById(R.id.itemTitle);
        itemTag = (TextView) itemView.findViewById(R.id.itemTag);
        itemDetail = (TextView) itemView.findViewById(R.id.itemDetail);
        itemOpenBtn = (ReserveGameDownloadBtn) itemView.findViewById(R.id.itemOpenBtn);
        itemImage = (ImageView) itemView.findViewById(R.id.itemImage);
        itemDate = (TextView) itemView.findViewById(R.id.itemDate);
        itemFileSize = (TextView) itemView.findViewById(R.id.itemFileSize);
        itemContent = (TextView) itemView.findViewById(R.id.itemContent);
    }

    public ReservationInfo getData() {
        return data;
    }

    /**
     * Collapses an unbound row with GONE so that it takes no space in the list.
     */
    public void refresh() {
        if (data != null) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a non-null entry, because every field is read before refresh runs. It rebinds every
     * view so a recycled holder shows nothing from its previous entry.
     */
    public void swapData(final ReservationInfo data) {
        this.data = data;
        GlideManager.glide(BaseApplication.getInstance(), itemIcon, data.GameLogo, R.drawable.fw_new_game_default);
        itemTitle.setText(data.GameName);
        itemTag.setText(data.Tag);
        // Tag and intro image collapse when their text is empty, so rows without them leave no
        // blank gap.
        itemTag.setVisibility(TextUtils.isEmpty(data.Tag) ? View.GONE : View.VISIBLE);
        itemDetail.setText(data.CustomText);
        itemImage.setVisibility(TextUtils.isEmpty(data.GameIntroduceImg) ? View.GONE : View.VISIBLE);
        GlideManager.glide(BaseApplication.getInstance(), itemImage, data.GameIntroduceImg, R.drawable.game_image_default_9);
        itemDate.setText(data.CreateTime);
        // GameID becomes a string by concatenation with an empty string. The button receives both
        // the built download info and the whole entry.
        itemOpenBtn.setInfo(DownloadModel.createReserveGameDownloadInfo(
                data.DownUrl, data.GameName, data.GamePackageName, data.GameLogo, "" + data.GameID), data);
        itemContent.setText(data.GameIntroduce);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This data is the parameter captured from this swapData call, not the field. Rows
                // without command arguments do nothing on click.
                if (!TextUtils.isEmpty(data.ExecArgs)) {
                    AdBaseInfo adInfo = new AdBaseInfo();
                    adInfo.Command = data.ExecCommand;
                    adInfo.Title = data.GameName;
                    adInfo.CommandArgs = data.ExecArgs;
                    adInfo.From = "首页-预约游戏";
                    // The From label and the 3 are passed to AdOnClick as they stand.
                    new AdOnClick().adonClick(mContext, adInfo, 3);
                }
            }
        });
        // Runs last, so the row becomes visible only after every view is bound.
        refresh();
    }

    /**
     * Sends the reservation for the bound game ID together with the user's ID and phone. The reply
     * is parsed by the IAnalysisJson below into a ResultWrapper and handed to uiDataSuccess.
     */
    private void sendOrderRequest(final Context context) {
        ActivityHttpHelper activityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object o) {
                ResultWrapper<?> r = (ResultWrapper<?>) o;
                // Code 1 means success: a VipEvent.RefreshEvent is posted on the default EventBus
                // and an OrderTipDialog is shown with true. Any other code shows the server
                // message as a toast, unless the message is empty.
                if (null != r && r.getCode().intValue() == 1) {
                    EventBus.getDefault().post(new VipEvent.RefreshEvent());
                    OrderTipDialog ordd = new OrderTipDialog(context, data.GameID, true);
                    ordd.show();
                } else if (r != null && !TextUtils.isEmpty(r.getMsg())) {
                    ToastUtil.showToast(BaseApplication.getInstance(), r.getMsg());
                }

            }

            @Override
            public void uiDataError(VolleyError error) {
                // Network failures are only logged; the user sees nothing.
                ThrowableExtension.printStackTrace(error);
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String s) {
                // The anonymous TypeToken subclass keeps the generic ResultWrapper type, which
                // Gson needs because erasure hides it at run time.
                return HttpUtil.dataSwitch(s, new TypeToken<ResultWrapper<?>>() {
                });
            }
        });
        YDLChannelsInfo.OrderGameRequestInfo orderRequest = new YDLChannelsInfo.OrderGameRequestInfo();
        orderRequest.UserId = LoginManager.getInstance().getUid();
        orderRequest.GameId = data.GameID;
        // The user name is sent as the phone number, parsed with Long.valueOf.
        orderRequest.UserPhone = Long.valueOf(LoginManager.getInstance().getUserName());
        try {
            // Any exception from sending the request is logged and swallowed here.
            activityHttpHelper.sendGetRequest(BaseApplication.getInstance(), "http://fwapp.example/api/ReserveGame?" + orderRequest.toPrames(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * A reservation needs a bound phone and a user name that looks like a phone number. If either
     * check fails, an OrderTipDialog is shown with false instead of sending the request.
     */
    private void toReservationGame(Context context, ReservationInfo data) {
        //是否绑定手机
        if (LoginManager.getInstance().getBindPhone() == 0) {
            OrderTipDialog ordd = new OrderTipDialog(context, data.GameID, false);
            ordd.show();
        } else {
            //是否是手机号
            String regFlag = "^(?:0[0-9]{2,3}[-\\s]{1}|\\(0[0-9]{2,4}\\))[0-9]{6,8}$|^[1-9]{1}[0-9]{5,7}$|^[1-9]{1}[0-9]{10}$";
            boolean flag = RegexUtil.match(regFlag, LoginManager.getInstance().getUserName());
            if (!flag) {
                OrderTipDialog ordd = new OrderTipDialog(context, data.GameID, false);
                ordd.show();
            } else {
                sendOrderRequest(context);
            }
        }
    }
}
