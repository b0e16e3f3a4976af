/*
 * Binds a list of the user's released posts into rows of three layouts, chosen by each item's
 * retransmit value: plain post (0), retransmitted post (1) and game post (3). getView inflates a
 * layout by type, caches its child views in a ViewHolder stored under the id_holder tag, then
 * fills it: game rows directly, other rows through showHeadView and showScriptView. Rows store
 * their TwitterInfo in view tags that the two shared listeners read back to open detail screens or
 * copy text, both behind a login check. A delete callback handed to the header's delete view
 * removes the row from mData and broadcasts refresh intents.
 */
package com.zalrezo.gundam.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.widget.RoundedImageView;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.GameTwitterResultImgInfo;
import com.zalrezo.gundam.model.GameTwitterResultItemInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.utils.ImageUtil;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.RunScriptBtn;
import com.zalrezo.gundam.view.TopicTextView;
import com.zalrezo.gundam.view.attention.AttentionPersonForGoneView;
import com.zalrezo.gundam.view.centre.AuthorLogoImg;
import com.zalrezo.gundam.view.collect.DeleteTwitterView;
import com.zalrezo.gundam.view.imageview.CornerHeadImageView;
import com.zalrezo.gundam.view.index.GameImgListGridView;
import com.zalrezo.gundam.view.twittercontent.LikeAndCommentView;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter relies on BasicAdapter for mContext and mData; every row method reads mData by
 * position, so positions must be valid indexes into that list.
 */
public class ReleasedAdapter extends BasicAdapter<TwitterInfo>
{

	/**
	 * Stored from the constructor and only passed on to GameImgListGridView.init when a game row's
	 * images are bound.
	 */
	private View	view;

	public ReleasedAdapter(Context context, List<TwitterInfo> data, View view)
	{
		super(context, data);
		this.view = view;
		// The delete callback is built here, before any row exists, because showHeadView hands it
		// to each released-page header.
		initInterFace();
	}

	/**
	 * These values match what TwitterInfo.getIfReTrans returns and double as view types; 2 is
	 * never produced by this code.
	 */
	private static final int	TRAN_FALSE	= 0;
	private static final int	TRAN_TRUE	= 1;
	private static final int	TRAN_GAME	= 3;

	/**
	 * 有几种view（类型值为 0、1、3，需大于最大类型值）
	 */
	@Override
	public int getViewTypeCount()
	{
		// Returning 4 covers the highest type value, 3, so ListView's recycler can index type 3
		// even though slot 2 stays empty.
		return 4;
	}

	/**
	 * 根据位置判断view
	 */
	@Override
	public int getItemViewType(int position)
	{
		TwitterInfo info = mData.get(position);
		// The retransmit flag is returned as the view type unchanged, so a value outside 0, 1 and
		// 3 reaches getView's default case and inflates nothing.
		return info.getIfReTrans();
	}

	private void initInterFace()
	{
		deleteHelp = new TwitterAdapter.DeleteTwitterCallBack()
		{
			@Override
			public void deleteSucceed(int postion)
			{
				// Both broadcasts go out before the list changes, so listeners elsewhere refresh
				// even when this adapter empties itself.
				BaseApplication.getInstance().sendBroadcast(new Intent("refresh_index_data_key"));
				BaseApplication.getInstance().sendBroadcast(new Intent("action_refresh_delete_released_twitter"));
				// With one item left the list is cleared and an empty-page broadcast sent instead
				// of a removal; for example, deleting the only post sends
				// action_load_empty_release_page, while deleting row 2 of 5 just drops index 2.
				if (mData.size() == 1)
				{
					mData.clear();
					mContext.sendBroadcast(new Intent("action_load_empty_release_page"));
				}
				else
				{
					// postion is the row index captured in showHeadView when the delete view was
					// bound, so it is only correct if mData has not shifted since that row was
					// last drawn.
					mData.remove(postion);
				}
				notifyDataSetChanged();
			}

		};
	}

	/**
	 * Assigned in initInterFace and shared by every released-page header; it is null only until
	 * the constructor finishes.
	 */
	TwitterAdapter.DeleteTwitterCallBack deleteHelp;

	/**
	 * Builds or recycles a row: the view type picks the layout and which holder fields get bound,
	 * then the same branch split fills in data, so the two type checks must stay in step.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int type = getItemViewType(position);
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			switch (type)
			{
				case TRAN_FALSE:
					convertView = LayoutInflater.from(mContext).inflate(R.layout.item_twitter_info_view, null);
					break;
				case TRAN_GAME:
					convertView = LayoutInflater.from(mContext).inflate(R.layout.item_game_list_info_view, null);
					break;
				case TRAN_TRUE:
					convertView = LayoutInflater.from(mContext).inflate(R.layout.item_twitter_info_tran_view, null);
					// Only the retransmit layout binds these two views; for other types they stay
					// null, and showScriptView reads them only when the retransmit flag is 1.
					holder.mTranNameTv = (TextView) convertView.findViewById(R.id.item_body_writter_tran_name);
					holder.mTranContentTv = (TextView) convertView.findViewById(R.id.item_twitter_tran_content_tv);
					break;

				default:
					break;
			}

			// Game rows bind the game widgets and skip the head, center, script and content views,
			// so those holder fields stay null for type 3 and must not be touched in the game
			// branch.
			if (type == TRAN_GAME)
			{
				holder.mPicIv = (RoundedImageView) convertView.findViewById(R.id.item_body_pic_iv);
				holder.mTitleTv = (TextView) convertView.findViewById(R.id.item_body_title_tv);
				holder.mTimeTv = (TextView) convertView.findViewById(R.id.item_body_time_tv);
				holder.addAddAttention = (AttentionPersonForGoneView) convertView.findViewById(R.id.add_attention);
				holder.mWriteLogo = (AuthorLogoImg) convertView.findViewById(R.id.write_logo);
				holder.mWritterTitleTv = (TopicTextView) convertView.findViewById(R.id.item_body_writter_title);
				holder.mWritterTv = (TextView) convertView.findViewById(R.id.item_body_writter_content);
				holder.ivGameLogo = (CornerHeadImageView) convertView.findViewById(R.id.game_ico);
				holder.tvGameName = (TextView) convertView.findViewById(R.id.game_name);
				holder.tvGameSize = (TextView) convertView.findViewById(R.id.game_size);
				holder.tvGamePlayPeople = (TextView) convertView.findViewById(R.id.tv_how_match_play);
				holder.ivGameBigMark = (ImageView) convertView.findViewById(R.id.iv_game_big_mark);
				holder.ivGameSmallMarkL = (ImageView) convertView.findViewById(R.id.iv_letter_give);
				holder.ivGameSmallMarkR = (ImageView) convertView.findViewById(R.id.iv_letter_game);

				holder.llayGame = (LinearLayout) convertView.findViewById(R.id.game_twitter_content_ly);
				holder.llayGameListBox = (LinearLayout) convertView.findViewById(R.id.llay_game_img_list_box);
				holder.llayGameListBody = (GameImgListGridView) convertView.findViewById(R.id.llay_game_img_list_body);

				holder.commentView = (LikeAndCommentView) convertView.findViewById(R.id.comment_view);
			}
			else
			{
				holder.mPicIv = (RoundedImageView) convertView.findViewById(R.id.item_body_pic_iv);
				holder.mTitleTv = (TextView) convertView.findViewById(R.id.item_body_title_tv);
				holder.mTimeTv = (TextView) convertView.findViewById(R.id.item_body_time_tv);
				holder.mWriteLogo = (AuthorLogoImg) convertView.findViewById(R.id.write_logo);
				holder.mScriptIco = (ImageView) convertView.findViewById(R.id.script_ico);
				holder.mScriptName = (TextView) convertView.findViewById(R.id.script_name);
				holder.mTwitterContentLy = convertView.findViewById(R.id.Twitter_content_ly);
				holder.mScripRly = convertView.findViewById(R.id.script_ly);
				holder.mAddScript = (RunScriptBtn) convertView.findViewById(R.id.script_run_tv);
				holder.mWritterTitleTv = (TopicTextView) convertView.findViewById(R.id.item_body_writter_title);
				holder.mWritterTv = (TextView) convertView.findViewById(R.id.item_body_writter_content);
				holder.addAddAttention = (AttentionPersonForGoneView) convertView.findViewById(R.id.add_attention);
				holder.recommendLy = (LinearLayout) convertView.findViewById(R.id.recommend_ly);
				holder.commentView = (LikeAndCommentView) convertView.findViewById(R.id.comment_view);
				holder.mHeadView = convertView.findViewById(R.id.item_twitter_head_ly);
				holder.mCenterView = convertView.findViewById(R.id.item_twitter_center_ly);
			}

			// Keyed with R.id.id_holder so the holder does not take the view's plain tag; the
			// recycler only returns a convertView of the same type, so the holder's fields match
			// its layout.
			convertView.setTag(R.id.id_holder, holder);
		}
		else
		{
			// A recycled row keeps its old listeners and visibility, which is why every branch
			// below resets them for the new item.
			holder = (ViewHolder) convertView.getTag(R.id.id_holder);
		}

		final TwitterInfo info = mData.get(position);
		// An authentic flag of 1 shows the author logo; anything else hides it with INVISIBLE,
		// which keeps its layout space, and resets a logo left visible by a recycled row.
		if (info.getIfAuthentic() == 1)
		{
			ImageLoader.getInstance().displayImage(info.getIco(), holder.mWriteLogo, ImageLoaderManager.getDisplayImageOptions(R.drawable.touming));
			holder.mWriteLogo.setVisibility(View.VISIBLE);
			holder.mWriteLogo.init(info.getIco(), info.getAuthorTitle());
		}
		else
		{
			holder.mWriteLogo.setVisibility(View.INVISIBLE);
		}

		if (type == TRAN_GAME)
		{
			GameTwitterResultItemInfo gameInfo = info.getGameInfo();

			// 用户头像
			ImageLoader.getInstance().displayImage(info.getHeadImgPath(), holder.mPicIv, ImageLoaderManager.getDisplayImageOptions(R.drawable.small_person_mr));

			holder.mTitleTv.setText(info.getNickName());
			holder.mTimeTv.setText(info.getReleaseDateStr());
			holder.addAddAttention.initAddAttention(info, BaseApplication.getInstance().getString(R.string.add_my_attention));
			// A new listener is set each bind so the closure holds this row's info; without login
			// the tap goes to the login screen instead of the author's post list.
			holder.mPicIv.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if (LoginManager.getInstance().isLogin())
					{
						if (info != null)
						{
							IntentUtil.toTwitterListActivity(mContext, info);
						}

					}
					else
					{
						IntentUtil.toLoginChangeActivity(mContext);
					}
				}
			});

			// Content is analysed before the title view and content text are set, since both read
			// values that analysisTwitterContent fills in on info.
			Util.analysisTwitterContent(info);
			holder.mWritterTitleTv.setInfo(info);
			holder.mWritterTv.setText(info.getContentStr());

			// 游戏logo
			ImageLoader.getInstance().displayImage(gameInfo.getGameIco(), holder.ivGameLogo, ImageLoaderManager.getDisplayImageOptions(R.drawable.game_image_default));

			// 游戏名称 大小 次数
			holder.tvGameName.setText(gameInfo.getGameName());
			// The size gets an M suffix, so a size of 12 shows as 12M.
			holder.tvGameSize.setText(gameInfo.getGameSize() + "M");
			holder.tvGamePlayPeople.setText(gameInfo.getPlayCount());

			// 游戏图片
			List<GameTwitterResultImgInfo> urlList = gameInfo.getImgList();
			// Two parallel lists are filled in one pass, so index i in each comes from the same
			// image entry; an empty image list gives two empty lists.
			List<String> imgList = new ArrayList<String>();
			List<String> imgList2 = new ArrayList<String>();
			for (GameTwitterResultImgInfo g : urlList)
			{
				imgList.add(g.getZipPath());
				imgList2.add(g.getSPath());
			}
			holder.llayGameListBody.init(imgList, imgList2, view);

			// 评论
			holder.commentView.initInfo(info, -1L, true, info.getmReplyInfos(), false);

			// The info is stored under the game_twitter_content_ly key, the same key
			// mOnClickListener reads back for clicks on this id.
			holder.llayGame.setTag(R.id.game_twitter_content_ly, info);
			holder.llayGame.setOnClickListener(mOnClickListener);
		}
		else
		{
			// The head view is filled first, giving released-page rows their delete control along
			// with this row's position.
			showHeadView(holder.mHeadView, info, position);
			showScriptView(holder, info);
			ImageLoader.getInstance().displayImage(info.getHeadImgPath(), holder.mPicIv, ImageLoaderManager.getDisplayImageOptions(R.drawable.small_person_mr));
			holder.mTitleTv.setText(info.getNickName());
			holder.mTimeTv.setText(info.getReleaseDateStr());

			holder.addAddAttention.initAddAttention(info, BaseApplication.getInstance().getString(R.string.add_my_attention));

			holder.mPicIv.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					if (LoginManager.getInstance().isLogin())
					{
						if (info != null)
						{
							IntentUtil.toTwitterListActivity(mContext, info);
						}

					}
					else
					{
						IntentUtil.toLoginChangeActivity(mContext);
					}
				}
			});
			Util.analysisTwitterContent(info);
			holder.mWritterTitleTv.setInfo(info);
			holder.mWritterTv.setText(info.getContentStr());
			// Stored under id_info because both shared listeners fetch the item through that key
			// when the content area is clicked or long-pressed.
			holder.mTwitterContentLy.setTag(R.id.id_info, info);
			holder.mTwitterContentLy.setOnClickListener(mOnClickListener);
			holder.mTwitterContentLy.setOnLongClickListener(mLongClickListener);

			// The comment view gets the same arguments as in the game branch, so both row kinds
			// show likes and replies the same way.
			holder.commentView.initInfo(info, -1L, true, info.getmReplyInfos(), false);
		}
		return convertView;
	}

	/**
	 * One holder class serves all three layouts; each row binds only the subset of fields its
	 * layout has, leaving the rest null.
	 */
	private class ViewHolder
	{
		RoundedImageView						mPicIv;														// 用户头像
		TextView								mTitleTv;													// 用户昵称
		ImageView								mScriptIco;													// 图标
		TextView								mScriptName;												// 名字
		TextView								mTimeTv;													// 日期
		View									mScripRly, mHeadView, mCenterView;
		TextView								mWritterTv;
		TextView								mTranNameTv;
		TextView								mTranContentTv;
		AuthorLogoImg							mWriteLogo;

		RunScriptBtn							mAddScript;
		AttentionPersonForGoneView				addAddAttention;
		TopicTextView							mWritterTitleTv;											// 帖子title
		View									mTwitterContentLy;
		LinearLayout							recommendLy;

		CornerHeadImageView						ivGameLogo;													// 游戏图标
		TextView								tvGameName;													// 游戏名字
		TextView								tvGameSize;													// 游戏大小
		TextView								tvGamePlayPeople;											// 游戏游玩人数
		LinearLayout							llayGameListBox;											// 游戏图片列表容器
		GameImgListGridView						llayGameListBody;											// 游戏图片列表
		LinearLayout							llayGame;													// 游戏内容
		ImageView								ivGameBigMark, ivGameSmallMarkL, ivGameSmallMarkR;			// 角标
		LikeAndCommentView						commentView;												// 赞与评论之后的titleView以及评论
	}

	/**
	 * Copies the attention state onto every post by the same user, so a follow change shows on all
	 * of that author's rows after the refresh; a null mData skips everything.
	 */
	public void updateAttention(UserInfo userInfo)
	{
		if (mData != null)
		{
			for (TwitterInfo info : mData)
			{
				// Posts are matched by user ID alone, so one call can update many rows.
				if (info.getUserID() == userInfo.getUserID())
				{
					info.setAttention(userInfo.getAttention());
				}
			}
			this.notifyDataSetChanged(mData);
		}
	}

	/**
	 * Shows or hides the header strip above a post by head type; every branch sets visibility so a
	 * recycled header never keeps a state from its previous item.
	 */
	private void showHeadView(View convertView, TwitterInfo info, int position)
	{
		switch (info.getHeadType())
		{

			case TOPIC_HEAD:
				convertView.setVisibility(View.VISIBLE);
				TextView tvTopic = (TextView) convertView.findViewById(R.id.recommend_tv);
				tvTopic.setCompoundDrawables(null, null, null, null);
				tvTopic.setText(info.getTopTitle());
				break;
			case SEARCH_HEAD:
				convertView.setVisibility(View.VISIBLE);
				TextView tvSearch = (TextView) convertView.findViewById(R.id.recommend_tv);
				tvSearch.setCompoundDrawables(null, null, null, null);
				tvSearch.setText("\u63a8\u8350");
				break;
			// Only the released-page head shows the delete view, and it is the only branch that
			// passes deleteHelp and the row position on.
			case RELEASED_HEAD:
				convertView.setVisibility(View.VISIBLE);
				DeleteTwitterView recommendTv = (DeleteTwitterView) convertView.findViewById(R.id.delete_twitter_view);
				recommendTv.setVisibility(View.VISIBLE);
				// The info is marked as being on the release page before initInfo, so the delete
				// view receives it with that flag already set.
				info.setReleasePage(true);
				recommendTv.initInfo(info, deleteHelp, position, 1);
				break;
			// With no special head type, a recommend flag of 1 shows the header with fixed text;
			// any other value hides it with GONE, removing its space.
			default:
				if (info.getIfRecommend() == 1)
				{
					convertView.setVisibility(View.VISIBLE);
					TextView tvRecommend = (TextView) convertView.findViewById(R.id.recommend_tv);
					tvRecommend.setCompoundDrawables(null, null, null, null);
					tvRecommend.setText("\u63a8\u8350");
				}
				else
				{
					convertView.setVisibility(View.GONE);
				}
				break;
		}
	}

	private void showScriptView(ViewHolder holder, TwitterInfo info)
	{
		// A script ID of zero or below means the post has no script, so the whole script row is
		// hidden.
		if (info.getScriptID() <= 0)
		{
			holder.mScripRly.setVisibility(View.GONE);
		}
		else
		{
			holder.mScripRly.setVisibility(View.VISIBLE);
			holder.mAddScript.setInfo(info, true, MyValues.getInstance().ShuJuMaiDian_Script_run_02);
			// The trailing space separates the name from the drawables that ImageUtil.addSpannable
			// adds next; the icon_fu drawable is always added, and vip_ico_script only for
			// tool-VIP items.
			holder.mScriptName.setText(info.getScriptName() + " ");
			ImageUtil.getInstance().addSpannable(mContext, holder.mScriptName, R.drawable.icon_fu, "/fu");
			if (info.isToolVip())
			{
				ImageUtil.getInstance().addSpannable(mContext, holder.mScriptName, R.drawable.vip_ico_script, "/vip");
			}
			ImageLoader.getInstance().displayImage(info.getScriptIco(), holder.mScriptIco, ImageLoaderManager.getDisplayImageOptions(R.drawable.tool_mr));

		}
		// Retransmitted posts (flag 1) show the source author as "@" plus their nickname, so a
		// nickname abc shows as @abc, and the center view gets the shared listeners so it opens or
		// copies the source post.
		int key = info.getIfReTrans();
		if (key == 1)
		{
			holder.mTranNameTv.setText("@" + info.getTranInfo().getNickName());
			holder.mTranContentTv.setText(info.getTranInfo().getShareContent());
			holder.mCenterView.setTag(R.id.id_info, info);
			holder.mCenterView.setOnClickListener(mOnClickListener);
			holder.mCenterView.setOnLongClickListener(mLongClickListener);
		}
	}

	// 普通文字的点击和长按监听
	private View.OnClickListener		mOnClickListener	= new View.OnClickListener()
													{

														@Override
														public void onClick(View v)
														{
															// The view id selects the action: center view opens
															// the source post, the content layout opens this
															// post, and the game layout opens the game post.
															int key = v.getId();
															// Without a login every tap goes to the login screen
															// and no tag is read.
															if (!LoginManager.getInstance().isLogin())
															{
																IntentUtil.toLoginChangeActivity(mContext);
															}
															else
															{
																TwitterInfo info = (TwitterInfo) v.getTag(R.id.id_info);
																if (key == R.id.item_twitter_center_ly)
																{
																	IntentUtil.toTwitterContentActivity(mContext, info.getTranInfo().getTwitterID(), info.getShowType(), false);
																}
																else if (key == R.id.Twitter_content_ly)
																{

																	IntentUtil.toTwitterContentActivity(mContext, info.getTwitterID(), info.getShowType(), false);
																}
																else if (key == R.id.game_twitter_content_ly)
																{
																	// 游戏标签
																	TwitterInfo gInfo = (TwitterInfo) v.getTag(R.id.game_twitter_content_ly);
																	// Game rows keep their info under the
																	// game_twitter_content_ly key rather than id_info,
																	// so it is fetched again with that key.
																	IntentUtil.toGameTwitterContentActivity(mContext, gInfo.getTwitterID(), gInfo.getShowType(), false);
																}
															}
														}
													};
	/**
	 * Long press copies post text to the clipboard and shows a copy-success toast, or sends a
	 * logged-out user to login.
	 */
	private View.OnLongClickListener	mLongClickListener	= new View.OnLongClickListener()
													{

														@Override
														public boolean onLongClick(View v)
														{
															// As with clicks, the view id decides which text is
															// copied.
															int key = v.getId();
															if (!LoginManager.getInstance().isLogin())
															{
																IntentUtil.toLoginChangeActivity(mContext);
															}
															else
															{
																ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

																cmb.setText("");
																// 原贴
																TwitterInfo info = (TwitterInfo) v.getTag(R.id.id_info);
																if (key == R.id.item_twitter_center_ly)
																{
																	cmb.setText(info.getTwitterContent());
																}
																else if (key == R.id.Twitter_content_ly)
																{
																	// On a retransmitted post's own content area the
																	// source post's share content is copied; otherwise
																	// the post's own content.
																	if (info.getIfReTrans() == 1)
																	{
																		cmb.setText(info.getTranInfo().getShareContent());
																	}
																	else
																	{
																		cmb.setText(info.getTwitterContent());
																	}

																}
																else if (key == R.id.game_twitter_content_ly)
																{
																	// 游戏标签
																	TwitterInfo gInfo = (TwitterInfo) v.getTag(R.id.game_twitter_content_ly);
																	IntentUtil.toGameTwitterContentActivity(mContext, gInfo.getTwitterID(), gInfo.getShowType(), false);
																}
																// The toast is shown after any logged-in long press,
																// whichever branch ran.
																ToastUtil.showToast(mContext, mContext.getString(R.string.copy_success));
															}

															// Returning true consumes the long press, so the
															// same touch does not also fire the click listener
															// and open a detail screen.
															return true;
														}
													};
}
