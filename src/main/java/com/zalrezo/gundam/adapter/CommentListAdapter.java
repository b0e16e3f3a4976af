/*
 * Shows comments with the author's avatar, name, time, like control, text and optional author
 * badge, and turns a tap on a row into a reply through ReplyCommentCallBack. Each row's clickable
 * layout carries its CommentInfo as a tag, so the shared listener reads the item from the clicked
 * view rather than from a position. The long-press listener stores the pressed comment in mInfo
 * and opens a list dialog built from mCheckList; dialogReturnMethod then acts on that stored
 * comment when given choice 0.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.inf.ReplyCommentCallBack;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.CommentInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.centre.AuthorLogoImg;
import com.zalrezo.gundam.view.dialog.DialogManager;
import com.zalrezo.gundam.view.imageview.CanSetImageView;
import com.zalrezo.gundam.view.twittercontent.CommentLikeView;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentListAdapter extends BasicAdapter<CommentInfo>
{

	/**
	 * Comment chosen by the last long press; it stays null until one happens.
	 */
	protected CommentInfo mInfo;
	/**
	 * Dialog entries, whose order fixes the indices dialogReturnMethod switches on (0 is reply).
	 * It is built in a field initializer, which runs after super() has set mContext.
	 */
	String[] mCheckList = { mContext.getString(R.string.reply), mContext.getString(R.string.report) ,mContext.getString(R.string.shield_user)};
	private ReplyCommentCallBack replyCommentHelp;
	private DialogManager mDialogManager;

	public CommentListAdapter(Context context, List<CommentInfo> data, ReplyCommentCallBack replyCommentHelp)
	{
		super(context, data);
		
		this.replyCommentHelp = replyCommentHelp;
		
		mDialogManager = new DialogManager(mContext, this);
	}
	
	public CommentListAdapter(Context context, ReplyCommentCallBack replyCommentHelp)
	{
		super(context);
		
		this.replyCommentHelp = replyCommentHelp;
		
		mDialogManager = new DialogManager(mContext, this);
	}
	
	public void setData(List<CommentInfo> data) {
		super.setData(data);
		if (data != null) {
			mData = data;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder vh = null;
		if (convertView == null)
		{
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_list_layout, null);
			vh.userIco = (CanSetImageView) convertView.findViewById(R.id.comment_user_ico);
			vh.commentName = (TextView) convertView.findViewById(R.id.comment_name);
			vh.commentTime = (TextView) convertView.findViewById(R.id.comment_time);
			vh.likeNums = (CommentLikeView) convertView.findViewById(R.id.like_nums);
			vh.commentTx = (TextView) convertView.findViewById(R.id.comment_tx);
			vh.itemRly = (RelativeLayout) convertView.findViewById(R.id.item_rly);
			vh.mWriteLogo = (AuthorLogoImg) convertView.findViewById(R.id.write_logo);
			convertView.setTag(vh);
		} else
		{
			vh = (ViewHolder) convertView.getTag();
		}

		CommentInfo mInfo = mData.get(position);

		ImageLoader.getInstance().displayImage(mInfo.getRHeadImgPath(), vh.userIco, ImageLoaderManager.getDisplayImageOptions(R.drawable.small_person_mr));

		vh.commentTime.setText(mInfo.getRTime());
		vh.commentName.setText(mInfo.getRUserName());
		vh.likeNums.initInfo(mInfo, mInfo.getRID());
		// A comment ID other than -1 marks a reply to another user's comment and gets a
		// highlighted prefix; -1 shows the plain content.
		if (mInfo.getCommentID() != -1l)
		{
			setTextStyle(vh.commentTx, mInfo);
		} else
		{
			vh.commentTx.setText(mInfo.getContent());
		}
		if(mInfo.getIfAuthentic()==1)
		{
			ImageLoader.getInstance().displayImage(mInfo.getIco(), vh.mWriteLogo, ImageLoaderManager.getDisplayImageOptions(R.drawable.touming));
			vh.mWriteLogo.setVisibility(View.VISIBLE);
			vh.mWriteLogo.init(mInfo.getIco(), mInfo.getAuthorTitle());
		}else{
			// Hidden with GONE here, so rows without a badge collapse that space.
			vh.mWriteLogo.setVisibility(View.GONE);
		}
		// The shared click listener reads the comment back from this tag.
		vh.itemRly.setTag(mInfo);
		vh.itemRly.setOnClickListener(itemOnclivkListener);
		
		return convertView;
	}

	View.OnClickListener itemOnclivkListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Replying needs a logged-in user; otherwise the user is sent to the login screen and
			// no reply starts.
			if (LoginManager.getInstance().isLoginV70())
			{
				CommentInfo mInfo = (CommentInfo) v.getTag();
				replyCommentHelp.setReplyName(mInfo.getRUserName());
				replyCommentHelp.replycomment(mInfo.getRID(), mInfo.getRUID());
			} else
			{
				IntentUtil.toLoginChangeActivity(mContext);
			}

		}
	};

	/**
	 * Builds "回复" + name + ":" + content and colours only the name. The prefix literal is two
	 * characters long, so the span runs from 2 to 2 + name length; for the name "Ann" that is
	 * characters 2 to 5, leaving the colon and the content uncoloured.
	 */
	private void setTextStyle(TextView tv, CommentInfo mInfo)
	{
		tv.setText("回复" + mInfo.getCUserName() + ":" + mInfo.getContent());

		SpannableStringBuilder style = new SpannableStringBuilder(tv.getText().toString());


		style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.index_title_color)), 2, mInfo.getCUserName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv.setText(style);
	}

	private class ViewHolder
	{
		CanSetImageView userIco;
		TextView commentName;
		TextView commentTime;
		CommentLikeView likeNums;
		TextView commentTx;
		RelativeLayout itemRly;
		AuthorLogoImg mWriteLogo;
	}

	View.OnLongClickListener onLongClickListener = new View.OnLongClickListener()
	{

		@Override
		public boolean onLongClick(View v)
		{
			mInfo= (CommentInfo) v.getTag();
			mDialogManager.listDialog(null, mCheckList);
			return true;
		}
	};

	/**
	 * Acts only on choice 0, the reply entry of mCheckList, using the comment stored by the long
	 * press; if none is stored it shows a toast asking the user to choose a person. Every other
	 * index, including report and shield, does nothing here.
	 */
	public void dialogReturnMethod(int ReturnValue)
	{
			switch (ReturnValue)
			{
				case 0:
					if(mInfo!=null){
						replyCommentHelp.setReplyName(mInfo.getRUserName());
						replyCommentHelp.replycomment(mInfo.getRID(), mInfo.getRUID());
					}else{
						ToastUtil.showToast(mContext, mContext.getString(R.string.please_choice_must_reply_person));
					}
					break;
				default:
					break;
			}

	}
}
