package com.zalrezo.gundam.fengwo.pxkj.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AddAppButton;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.MultiplePackageAppData;
import com.lody.virtual.TencentSupport;

import java.util.List;

/**
 * 免root游戏格子的一页：所有页共用同一个列表，第mIndex页显示其中第mIndex*mPageSize起的最多mPageSize项。
 * 编辑状态下显示删除图标；APK路径失效的显示重装图标；多开的一份右上角显示序号。
 */
public class MyGameAdapter extends RecyclerView.Adapter<MyGameAdapter.ViewHolder> {

    private Context context;
    private List<AppData> lists;
    private OnAppClickListener mAppClickListener;
    private OnApLongClickListener mAppLongClickListener;
    private OnAppClickListener mAppDelClickListener;
    private OnAppClickListener mReInstallClickListener;

    private int mIndex;
    private int mPageSize;
    private int delIconVisible = View.GONE;

    public MyGameAdapter(Context context, List<AppData> lists, int index, int pageSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = index;
        this.mPageSize = pageSize;
    }

    public void setAppClickListener(OnAppClickListener mAppClickListener) {
        this.mAppClickListener = mAppClickListener;
    }

    public void setmAppLongClickListener(OnApLongClickListener mAppLongClickListener) {
        this.mAppLongClickListener = mAppLongClickListener;
    }

    public void setmAppDelClickListener(OnAppClickListener mAppDelClickListener) {
        this.mAppDelClickListener = mAppDelClickListener;
    }

    public void setmReInstallClickListener(OnAppClickListener mReInstallClickListener) {
        this.mReInstallClickListener = mReInstallClickListener;
    }

    /**
     * View.VISIBLE进入编辑状态，View.GONE退出
     */
    public void showORHideDelIcon(int visible) {
        delIconVisible = visible;
        notifyDataSetChanged();
    }

    public int getDelIconVisible() {
        return delIconVisible;
    }

    /**
     * 满页为mPageSize，最后一页为剩下的个数
     */
    @Override
    public int getItemCount() {
        return lists.size() > (mIndex + 1) * mPageSize ? mPageSize : lists.size() - mIndex * mPageSize;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pxkj_item_my_game_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int listPosition = mIndex * mPageSize + position;
        final AppData data = lists.get(listPosition);
        holder.iconView.setImageDrawable(data.getIcon());
        holder.nameView.setText(data.getName());
        // 添加按钮和腾讯系应用（登录用）不能删除
        if (data instanceof AddAppButton || TencentSupport.TENCENT_APP.contains(data.getPackageName())) {
            holder.delIcon.setVisibility(View.GONE);
        } else {
            holder.delIcon.setVisibility(delIconVisible);
        }
        holder.nameView.setVisibility(data instanceof AddAppButton ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (mAppClickListener != null) {
                mAppClickListener.onAppClick(listPosition, data);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mAppLongClickListener != null) {
                mAppLongClickListener.onAppLongClick(listPosition, data);
            }
            // 不消费长按，松手后点击仍会触发；编辑状态下点击由监听方忽略
            return false;
        });
        holder.delIcon.setOnClickListener(v -> {
            if (mAppDelClickListener != null) {
                mAppDelClickListener.onAppClick(listPosition, data);
            }
        });
        holder.reInstall.setOnClickListener(v -> {
            if (mReInstallClickListener != null) {
                mReInstallClickListener.onAppClick(listPosition, data);
            }
        });
        holder.reInstall.setVisibility(data.isErrorMsg() ? View.VISIBLE : View.GONE);

        if (data instanceof MultiplePackageAppData) {
            holder.tvSubscript.setVisibility(View.VISIBLE);
            holder.tvSubscript.setText(((MultiplePackageAppData) data).userId + 1 + "");
        } else {
            holder.tvSubscript.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        ImageView delIcon;
        TextView tvSubscript;
        ImageView reInstall;

        ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.item_app_icon);
            nameView = (TextView) itemView.findViewById(R.id.item_app_name);
            delIcon = (ImageView) itemView.findViewById(R.id.id_del_icon);
            tvSubscript = (TextView) itemView.findViewById(R.id.id_subscript);
            reInstall = (ImageView) itemView.findViewById(R.id.id_re_install);
        }
    }

    public interface OnAppClickListener {
        void onAppClick(int position, AppData model);
    }

    public interface OnApLongClickListener {
        void onAppLongClick(int position, AppData model);
    }
}
