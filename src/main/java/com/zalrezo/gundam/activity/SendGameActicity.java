/*
 * Runs the screen where an author writes a post about one game, with text, one to six pictures and
 * a pin-to-top checkbox. A picture is chosen in the gallery. onActivityResult stores its file
 * path, and onResume checks, scales and adds it to two index-aligned lists: checkedBitmap for
 * upload and imageItem for the grid. On send, onClick checks the input and starts one background
 * encoding task per picture; each task appends to mIgList. A Handler waits 20 seconds and then
 * hands whatever was encoded to loadmsg. loadmsg posts the request, and the reply arrives through
 * the mSendGameHttp listeners, which unlock sending again.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.AuthorSendGameResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.WriterCanSendGameListRestltItemInfo;
import com.zalrezo.gundam.model.request.AuthorSendItemRequestInfo;
import com.zalrezo.gundam.model.request.AuthorSendRequestInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.FileSizeUtil;
import com.zalrezo.gundam.utils.ImageUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.gundam.view.dialog.BigImgGameSendPW;
import com.zalrezo.gundam.view.imageview.CornerHeadImageView;
import com.zalrezo.util.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.base.BaseActionbarActivity;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.utils.jsons.JsonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SendGameActicity extends BaseActionbarActivity implements
		View.OnClickListener
{
	private GridView mGvImgBox;
	private RippleView mIvBack;
	private RippleView mTvSend;
	private EditText mEtContent;
	private TextView mTvMaxCanWrite;
	private String pathImage;
	private SimpleAdapter simpleAdapter;
	private ActivityHttpHelper mSendGameHttp;
	/**
	 * Encoded pictures gathered by loadData's tasks for the current send; the Handler takes it and
	 * then sets it to null.
	 */
	private List<AuthorSendItemRequestInfo> mIgList;
	private TextView mTvGameName;
	private CornerHeadImageView mIvGameLogo;
	private TextView mTvGameSize;
	private CheckBox mCbistop;
	/**
	 * Scaled pictures in the order they were picked; index i matches imageItem index i. It stays
	 * null until onResume adds the first picture.
	 */
	private List<Bitmap> checkedBitmap;
	/**
	 * Grid rows, each a map with the key "itemImage". While isAddImg is true, the last row is the
	 * add-picture tile.
	 */
	private ArrayList<HashMap<String, Object>> imageItem;
	private Handler mSendHandler;
	/**
	 * Set to false while a post is being sent, so repeated taps on send do nothing; set back once
	 * the send has an answer.
	 */
	private boolean onlyOneSend = true;
	/**
	 * Popup that shows the picked pictures enlarged; a new one is made on each preview tap.
	 */
	private BigImgGameSendPW mPoppuWindow;

	private WriterCanSendGameListRestltItemInfo mGameInfo;
	/**
	 * Request code for the gallery pick, matched in onActivityResult.
	 */
	private final int IMAGE_OPEN = 0x01;
	/**
	 * True while the grid ends with the add tile; onResume sets it false once six pictures fill
	 * the grid.
	 */
	private boolean isAddImg = true;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_writer_twitter);
	}

	@Override
	public void initView()
	{
		mGvImgBox = (GridView) findViewById(R.id.gridView1);
		mIvBack = (RippleView) findViewById(R.id.ab_back_rv);
		mTvSend = (RippleView) findViewById(R.id.actionbar_header_right_lr);
		mEtContent = (EditText) findViewById(R.id.twritter_content);
		mTvMaxCanWrite = (TextView) findViewById(R.id.tv_max_can_write);
		mIvGameLogo = (CornerHeadImageView) findViewById(R.id.iv_send_game_logo);
		mTvGameName = (TextView) findViewById(R.id.tv_send_game_name);
		mTvGameSize = (TextView) findViewById(R.id.tv_send_game_size);
		mCbistop = (CheckBox) findViewById(R.id.cb_is_top);
		mCbistop.setChecked(true);
	}

	@Override
	public void initData()
	{
		// The game extra must be present, since every line below reads it without a null check.
		mGameInfo = (WriterCanSendGameListRestltItemInfo) getIntent()
				.getSerializableExtra(MyValues.getInstance().SEND_GAME_MARK);
		ImageLoader.getInstance().displayImage(mGameInfo.getICOPath(), mIvGameLogo, ImageLoaderManager.getDisplayImageOptions(R.drawable.tool_mr));
		String gameName = mGameInfo.getGameName();
		// Long names are shortened to their first 8 characters plus "...". For example, a
		// 12-character name shows its first 8 characters followed by "...". The length test trims
		// the name, but the cut does not.
		if (gameName != null && gameName.trim().length() > 9)
		{

			String gName = gameName.substring(0, 8);
			mTvGameName.setText(gName + "...");

		} else
		{
			mTvGameName.setText(gameName);
		}
		mTvGameSize.setText(mGameInfo.getGameSize() + "M");
		setDataAdapter();
		mSendGameHttp = new ActivityHttpHelper(new IUIDataListener()
		{
			@Override
			public void uiDataSuccess(Object obj)
			{
				// Any answer, good or bad, unlocks the send button.
				onlyOneSend = true;
				ResultWrapper<?> authorSendGameResultInfo = (ResultWrapper<?>) obj;
				if (authorSendGameResultInfo != null)
				{
					// Code 1 is success: the form is reset and setDataAdapter rebuilds the grid
					// with only the add tile.
					if (authorSendGameResultInfo.getCode() == 1)
					{

						String result = StringUtil.StrForResId(SendGameActicity.this, R.string.send_twitter_succeed);
						showTip(result);
						mEtContent.setText("");
						imageItem.clear();
						checkedBitmap.clear();
						isAddImg = true;
						setDataAdapter();
						
					} else
					{
						// Other codes are turned into a message resource by getErrorResId.
						int showMsg = ActivityHttpHelper.getErrorResId(authorSendGameResultInfo.getCode());
						showTip(showMsg);
					}
					
				} else
				{
					showTip(R.string.network_connect_fail);

				}

			}

			@Override
			public void uiDataError(VolleyError error)
			{
				onlyOneSend = true;
				showTip(R.string.network_exception);
				
			}
		}, new IAnalysisJson()
		{

			@Override
			public Object getData(String json)
			{
				Type type = new TypeToken<ResultWrapper<AuthorSendGameResultInfo>>()
				{
				}.getType();
				// The whole wrapper is passed on so uiDataSuccess can read its code; a failed
				// parse yields null, which uiDataSuccess treats as a connection failure.
				ResultWrapper<AuthorSendGameResultInfo> result = JsonUtil.jsonToObject(json, type, SendGameActicity.this);
				if (result != null)
				{
					return result;
				} else
				{
					return null;
				}
			}
		});
	}

	/**
	 * Builds one request with the author id, the current time in milliseconds, the game id, the
	 * text, isTop as 1 or 0, a watermark and the encoded pictures. The request is serialized to
	 * JSON under the form field "Data" and posted with the common URL parameters. Exceptions are
	 * printed and not rethrown.
	 */
	private void loadmsg(List<AuthorSendItemRequestInfo> imgList)
	{
		try
		{
			// The watermark is a random value from 0 to 3 inclusive.
			int mark = new Random().nextInt(4);
			AuthorSendRequestInfo send = new AuthorSendRequestInfo();
			send.setAuthorID(LoginManager.getInstance().getUid());
			send.setUserTouchTime(new Date().getTime());
			send.setAuthorShareGameID(mGameInfo.getAuthorShareGameID());
			send.setTwitterContent(mEtContent.getText().toString());
			send.setIsTop(mCbistop.isChecked() ? 1 : 0);
			send.setWatermark(mark);
			send.setImgList(imgList);
			Map<String, String> mapData = new HashMap<String, String>();
			String listStr2 = JsonUtil.objectToString(send);
			mapData.put("Data", listStr2);
			// 公共url参数
			String prame = new BaseRequestInfoData().toPrames();

			String url = "http://app.example/api/ReleaseGameTwitter?" + prame;
			CLog.sysout("作者发布游戏微博URL=" + url);
			mSendGameHttp.sendPostRequest(this, url, mapData, MyValues.getInstance().TIME_OUT2);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void initListener()
	{
		mGvImgBox.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id)
			{
				// While isAddImg is true, this is the index of the add tile.
				int lastImg = imageItem.size() - 1;
				// While the add tile is shown, tapping the last cell opens the gallery and tapping
				// any other cell opens the preview; once isAddImg is false, every cell opens the
				// preview.
				if (!imageItem.isEmpty() && isAddImg)
				{
					if (imageItem.size() == 7)
					{
						Toast.makeText(SendGameActicity.this, getString(R.string.picture_have_six),
								Toast.LENGTH_SHORT).show();
					} else
					{
						if (position == lastImg)
						{
							// Opens the gallery; the result comes back to onActivityResult with
							// IMAGE_OPEN.
							Intent intent = new Intent(Intent.ACTION_PICK,
									android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(intent, IMAGE_OPEN);

						} else
						{
							// The grid position works as an index into checkedBitmap because the
							// two lists stay aligned.
							mPoppuWindow = new BigImgGameSendPW(
									SendGameActicity.this, checkedBitmap, position);
							Util.keyboardHide(SendGameActicity.this, mEtContent);
							mPoppuWindow.showAtLocation(view, Gravity.TOP, 0,
									Util.getStatusBarHeight(SendGameActicity.this));
							viewPageReturnAction();
						}
					}
				} else
				{
					mPoppuWindow = new BigImgGameSendPW(
							SendGameActicity.this, checkedBitmap, position);
					Util.keyboardHide(SendGameActicity.this, mEtContent);
					mPoppuWindow.showAtLocation(view, Gravity.TOP, 0,
							Util.getStatusBarHeight(SendGameActicity.this));
					viewPageReturnAction();
				}
			}
		});

		mIvBack.setOnClickListener(this);
		mTvSend.setOnClickListener(this);

		mEtContent.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
	}

	/**
	 * 设置大图弹窗的返回回调
	 */
	private void viewPageReturnAction()
	{
		mPoppuWindow.setViewPageReturnAction(new BigImgGameSendPW.ViewPageReturnAction()
		{
			@Override
			public void returnAction(int position)
			{
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		//返回键
		if (mIvBack.getId() == id)
		{
			exitView();
			//发送键
		} else if (mTvSend.getId() == id)
		{
			String content = mEtContent.getText().toString();
			// Taps are ignored while a send is pending.
			if (onlyOneSend)
			{
				if (content != null && content.trim().length() > 0)
				{
					// At least one picture is required.
					if (checkedBitmap != null && checkedBitmap.size() > 0)
					{
						// Stays false until the response listeners or the Handler's failure branch
						// set it back to true.
						onlyOneSend = false;
						int i = 1;
						// Drops any list left from an earlier send so old encodings are not posted
						// again.
						if (mIgList != null)
						{
							mIgList.clear();
							mIgList = null;
						}
						PopupWindowManager.getInstance().getWaitPopForCenter(SendGameActicity.this, StringUtil.StrForResId(
								this, R.string.sending_twritter_message), null);
						// Order numbers start at 1: three pictures get orders 1, 2 and 3. Items
						// are added to mIgList as each task finishes.
						for (Bitmap bitmap : checkedBitmap)
						{
							uploadGameImg(bitmap, i);
							i++;

						}
						// Message 1 schedules message 0 after 20,000 ms. Message 0 closes the wait
						// popup and posts what has been encoded so far, or unlocks sending and
						// reports failure if nothing was encoded. Even encodings that finish in 2
						// seconds wait the full 20.
						mSendHandler = new Handler()
						{
							@Override
							public void handleMessage(Message msg)
							{

								switch (msg.what)
								{
									case 0:
										PopupWindowManager.getInstance()
												.dismiss();
										if (mIgList != null && !mIgList.isEmpty())
										{
											loadmsg(mIgList);
											mIgList = null;
										} else
										{
											onlyOneSend = true;
											showTip(R.string.twritter_send_fail);
										}
										break;

									case 1:
										sendEmptyMessageDelayed(0,
												1000 * 20);
										break;

									default:
										break;

								}
							}
						};
						// Starts the 20-second wait.
						mSendHandler.sendEmptyMessage(1);
					} else
					{
						Toast.makeText(this, getString(R.string.must_add_one_picture),
								Toast.LENGTH_SHORT).show();
					}
				} else
				{
					Toast.makeText(this, getString(R.string.txt_not_empty),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	// 退出当前页面
	private void exitView()
	{
		// Leaves at once only when the grid holds just the add tile and the text is blank;
		// otherwise it asks the user first.
		if (imageItem.size() <= 1
				&& mEtContent.getText().toString().trim().length() <= 0)
		{
			finish();
		} else
		{
			dialogExit();
		}
	}

	@Override
	public void initActionBar()
	{
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		//判断加载图片成功
		if (resultCode == Activity.RESULT_OK)
		{
			Uri uri = null;
			switch (requestCode)
			{
				case IMAGE_OPEN:
					if (data != null)
						uri = data.getData();
					// A URI with no authority gives no path, so nothing is added.
					if (!TextUtils.isEmpty(uri.getAuthority()))
					{
						Cursor cursor = getContentResolver().query(
								uri,
								new String[] { MediaStore.Images.Media.DATA },
								null, null, null);
						if (null != cursor)
						{
							cursor.moveToFirst();
							pathImage = cursor.getString(cursor
									.getColumnIndex(MediaStore.Images.Media.DATA));
						}
					}
					break;
			}
		}
	}

	/**
	 * Replaces imageItem with a fresh list holding only the add tile. SimpleAdapter cannot bind a
	 * Bitmap to an ImageView by default, so the ViewBinder sets Bitmap values itself and leaves
	 * other values to the default binding.
	 */
	private void setDataAdapter()
	{
		Bitmap	bmp = BitmapFactory.decodeResource(getResources(), R.drawable.gridview_addpic);
		imageItem = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("itemImage", bmp);
		imageItem.add(map);
		simpleAdapter = new SimpleAdapter(this, imageItem,
				R.layout.griditem_addpic, new String[] { "itemImage" },
				new int[] { R.id.imageView1 });
		simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder()
		{
			@Override
			public boolean setViewValue(View view, Object data,
					String textRepresentation)
			{
				if (view instanceof ImageView && data instanceof Bitmap)
				{
					ImageView i = (ImageView) view;
					i.setImageBitmap((Bitmap) data);
					return true;
				}
				return false;
			}
		});
		mGvImgBox.setAdapter(simpleAdapter);

	}

	protected void onResume()
	{

		super.onResume();
		// Handles a path that onActivityResult left behind.
		if (!TextUtils.isEmpty(pathImage))
		{
			if (checkedBitmap == null)
			{
				checkedBitmap = new ArrayList<Bitmap>();
			}
			// Matches only all-lowercase or all-uppercase endings: "a.Jpg" and "a.jpeg" are both
			// refused.
			if (pathImage.endsWith("png") || pathImage.endsWith("PNG")
					|| pathImage.endsWith("jpg") || pathImage.endsWith("JPG")
					|| pathImage.endsWith("bmp") || pathImage.endsWith("BMP"))
			{
				// The file is refused with a toast when the size returned for unit argument 2 is
				// above 2048.
				if (FileSizeUtil.getFileOrFilesSize(pathImage,
						2) <= 2048)
				{
					
				}else{
					Toast.makeText(this, getString(R.string.picture_size),
							Toast.LENGTH_SHORT).show();
					return;
				}
			}else{
				Toast.makeText(this, getString(R.string.picture_format),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The scaled bitmap is kept for upload, and a square thumbnail built with size
			// argument 300 is shown in the grid.
			Bitmap selectBitmap = ImageUtil.getInstance()
					.getSmallBitmap(pathImage,this);
			// Inserts at the current picture count, which is the add tile's index, so the tile
			// moves to the end. For example, [p0, p1, add] becomes [p0, p1, p2, add].
			int bitmapFlag = checkedBitmap.size();
			checkedBitmap.add(bitmapFlag, selectBitmap);
			Bitmap catBit = ImageUtil.getInstance().centerSquareScaleBitmap(selectBitmap, 300);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", catBit);
			imageItem.add(bitmapFlag, map);

			// The sixth picture makes seven rows, so the add tile at index 6 is removed and adding
			// stops.
			if (imageItem.size() == 7)
			{
				imageItem.remove(6);
				isAddImg = false;
			}

			simpleAdapter = new SimpleAdapter(this, imageItem,
					R.layout.griditem_addpic, new String[] { "itemImage" },
					new int[] { R.id.imageView1 });
			simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder()
			{
				@Override
				public boolean setViewValue(View view, Object data,
						String textRepresentation)
				{
					if (view instanceof ImageView && data instanceof Bitmap)
					{
						ImageView i = (ImageView) view;
						i.setImageBitmap((Bitmap) data);
						return true;
					}
					return false;
				}
			});
			mGvImgBox.setAdapter(simpleAdapter);
			simpleAdapter.notifyDataSetChanged();
			// Cleared so the next onResume does not add the same picture again.
			pathImage = null;
		}

	}

	/**
	 * Encodes the bitmap to a string on a background thread, then appends an item with the order
	 * flag, a null path and the encoded string as zipPath on the UI thread. The encoded string may
	 * be null. Exceptions are printed.
	 */
	public void loadData(final Bitmap selectBitmap,
			final ActivityHttpHelper mUploadImgHttp, final int flag)
	{
		try
		{
			AsyncTask<String, String, String> mAsyncTask = new AsyncTask<String, String, String>()
			{
				@Override
				protected void onPreExecute()
				{
				}

				@Override
				protected String doInBackground(String... params)
				{
					String strImg = ImageUtil.getInstance()
							.convertIconToStringForWebP(selectBitmap);
					if (strImg != null)
					{
					} else
					{
						strImg = null;
					}
					return strImg;
				}

				@Override
				protected void onPostExecute(String result)
				{
					AuthorSendItemRequestInfo item = new AuthorSendItemRequestInfo();
					item.setOrder(flag);
					item.setPath(null);
					item.setZipPath(result);
					if (mIgList == null)
					{
						mIgList = new ArrayList<AuthorSendItemRequestInfo>();
					}
					mIgList.add(item);
				}
			};
			mAsyncTask.execute();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Hands the bitmap and its order number to loadData.
	 */
	private void uploadGameImg(Bitmap selectBitmap, int flag)
	{
		ActivityHttpHelper mUploadImgHttp = new ActivityHttpHelper(
				new IUIDataListener()
				{
					@Override
					public void uiDataSuccess(Object obj)
					{

					}

					@Override
					public void uiDataError(VolleyError error)
					{

					}
				}, new IAnalysisJson()
				{
					@Override
					public Object getData(String json)
					{
						return null;
					}
				});
		loadData(selectBitmap, mUploadImgHttp, flag);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key goes through the same exit check as the on-screen back button, and the
		// event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			exitView();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Empties and releases both picture lists.
		if (checkedBitmap != null)
		{
			checkedBitmap.clear();
			checkedBitmap = null;
		}
		if (imageItem != null)
		{
			imageItem.clear();
			imageItem = null;
		}
	}

	/**
	 * "Give up" closes the screen; "continue editing" only closes the dialog.
	 */
	protected void dialogExit()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.give_up_editing));
		builder.setTitle(getString(R.string.remind));
		builder.setPositiveButton(getString(R.string.give_up),
				new android.content.DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						finish();
					}
				});

		builder.setNegativeButton(getString(R.string.continue_editing),
				new android.content.DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Removes the same index from both lists so they stay aligned. Fewer than six grid rows turns
	 * isAddImg back to true.
	 */
	protected void dialogDelete(final int position)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.delete_current_picture));
		builder.setTitle(getString(R.string.remind));
		builder.setPositiveButton(getString(R.string.confrim),
				new android.content.DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						imageItem.remove(position);
						checkedBitmap.remove(position);
						if (imageItem.size() < 6)
						{
							isAddImg = true;
						}
						simpleAdapter.notifyDataSetChanged();
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(getString(R.string.cancel),
				new android.content.DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}
