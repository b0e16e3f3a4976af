/*
 * Binds one title tab in the horizontal game header. swapData stores the title info and writes its
 * name. A selected tab gets blue text and a visible underline, other tabs get grey text and a
 * hidden underline. The underline is sized to the measured text width plus 20 pixels, and the row
 * click is wired to the listener. refresh then shows the row when data is bound and hides it
 * otherwise.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.view;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ydl.bean.YDLAddGameHeadViewTitleInfo;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.utils.CLog;

public class ItemYDLAddGameHeadViewNewRcy extends RecyclerView.ViewHolder
{
    /**
     * 标题的View
     */
    private TextView mTxtTitle;
    private View mLine;
    private RelativeLayout mAllLayout;

    public ItemYDLAddGameHeadViewNewRcy(LayoutInflater inflater, ViewGroup parent)
    {
        this(inflater.inflate(R.layout.item_ydl_add_game_head_view_new_rcy, parent, false));
    }

    public ItemYDLAddGameHeadViewNewRcy(View view)
    {
        super(view);

        // These ids must exist in item_ydl_add_game_head_view_new_rcy, otherwise the fields stay
        // null and swapData fails.
        mTxtTitle = (TextView) itemView.findViewById(R.id.iychagvtcr_txt_title_choice_name);
        mLine = itemView.findViewById(R.id.iychagvtcr_line);
        mAllLayout = (RelativeLayout) itemView.findViewById(R.id.iychagvtcr_all_layout);
    }

    /**
     * 标题数据
     */
    private YDLAddGameHeadViewTitleInfo mInfo;

    public void refresh()
    {

        if (mInfo != null)
        {
            itemView.setVisibility(View.VISIBLE);
        }
        else
        {
            itemView.setVisibility(View.GONE);
        }
    }

    public void swapData(final YDLAddGameHeadViewTitleInfo data, final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, final int postion)
    {
        //标题数据的赋值
        this.mInfo = data;

        mTxtTitle.setText(mInfo.mName);

        // isClick marks the selected tab; YDLAddGameHeadViewNew sets it only for the first tag of
        // each list.
        if (mInfo.isClick)
        {
            mTxtTitle.setTextColor(Color.parseColor("#007aff"));
            mLine.setVisibility(View.VISIBLE);
        }
        else
        {
            mTxtTitle.setTextColor(Color.parseColor("#626364"));
            // INVISIBLE rather than GONE keeps the underline's space, so selected and unselected
            // rows keep the same height.
            mLine.setVisibility(View.INVISIBLE);
        }

        //知道 控件的宽度再设置 mLine 的宽度
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs make the TextView report its natural text size before layout has run.
        // Example: text measuring 96 px gives a 116 px underline.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTxtTitle.measure(widthMeasureSpec, heightMeasureSpec);//计算控件的大小
        int measuredWidthTicketNum = mTxtTitle.getMeasuredWidth();//控件的宽度
        CLog.d(ItemYDLAddGameHeadViewNewRcy.class.getSimpleName(), "mTxtTitle宽度：" + measuredWidthTicketNum);

        // The cast requires mLine's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLine.getLayoutParams();
        params.width = measuredWidthTicketNum + 20;
        mLine.setLayoutParams(params);

        // With a null listener no handler is set, and a handler from an earlier bind stays on the
        // recycled view.
        if (onRecyclerViewItemClickListener != null)
        {
            mAllLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // mInfo is read when the click happens, so the name is that of the title bound
                    // at that moment, while postion is fixed at bind time.
                    onRecyclerViewItemClickListener.onItemClick(v, mInfo.mName, postion);
                }
            });
        }
        //数据刷新
        refresh();
    }
}
