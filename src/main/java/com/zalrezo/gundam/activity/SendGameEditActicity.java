/*
 * Lets an author edit an existing game post: it fetches the post named by the intent, fills in the
 * logo, name, size, text, pin flag and pictures, and then sends the edited post back. initData
 * builds both HTTP helpers, and the fetch helper has to exist before getGameInfo sends through it.
 * Pictures from the server and from the gallery go into two index-aligned lists: checkedBitmap
 * holds full bitmaps, and imageItem holds 300-pixel thumbnails plus an optional trailing add tile
 * that the grid shows. Sending encodes every bitmap on a background task and polls once a second
 * until all are encoded. It then posts the whole edit as JSON, and onlyOneSend blocks a second
 * send until that request returns.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.AuthorSendGameResultInfo;
import com.zalrezo.gundam.model.CommentInfo;
import com.zalrezo.gundam.model.GameTwitterResultImgInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.WriterCanSendGameListRestltItemInfo;
import com.zalrezo.gundam.model.request.AuthorSendItemRequestInfo;
import com.zalrezo.gundam.model.request.AuthorSendRequestInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.FileSizeUtil;
import com.zalrezo.gundam.utils.ImageUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so the back and send ripple views share one onClick, which tells them
 * apart by view ID.
 */
public class SendGameEditActicity extends BaseActionbarActivity implements View.OnClickListener {

    //选择照片返回ID
    private final int IMAGE_OPEN = 1;
    private GridView mGvImgBox;  //控件
    private SimpleAdapter simpleAdapter;//适配器

    /**
     * True while the grid's last tile is the add button; set false when the tile is dropped or
     * withheld at six pictures, and set back to true after a delete.
     */
    private boolean isAddImg = true;//是否显示添加按钮

    private RippleView mIvBack;
    private RippleView mTvSend;
    private EditText mEtContent;
    private TextView mTvMaxCanWrite;

    private CornerHeadImageView mIvGameLogo;
    private TextView mTvGameName;
    private TextView mTvGameSize;
    private WriterCanSendGameListRestltItemInfo mGameInfo;

    private TextView mTvTitleRightAction;
    private LinearLayout llayWebViewKe;

    private RelativeLayout rlayWebViewKe;
    private TwitterInfo weiBoInfo;
    private BigImgGameSendPW mPoppuWindow;
    /**
     * Full-size pictures, index-aligned with the thumbnails in imageItem; the popup viewer and the
     * upload loop both read this list.
     */
    private List<Bitmap> checkedBitmap;
    private List<CommentInfo> commentList;

    /**
     * Cleared when a send starts and set again by either callback of mSendGameHttp, so further
     * taps on send are ignored while a request is pending.
     */
    private boolean onlyOneSend = true;//是否可以发送
    private Handler mSendHandler;

    /**
     * Encoded picture items for the pending send; the send handler compares its size with
     * checkedBitmap to know when every picture is ready.
     */
    private List<AuthorSendItemRequestInfo> mIgList;

    private ActivityHttpHelper mGetGameInfoHttp;

    /**
     * Path of a gallery pick, set by onActivityResult and consumed by onResume, which clears it
     * once the picture is accepted.
     */
    private String pathImage;

    private CheckBox mCbistop;
    private ActivityHttpHelper mSendGameHttp;

    //预览图片所需要的数据

    private ArrayList<HashMap<String, Object>> imageItem; //绑定数据

    /**
     * Loading indicator, inflated lazily by addLoadView and set back to null by removeLoadView.
     */
    private View mLoadView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infomodify_write);
    }

    /**
     * Fetches the post being edited; it needs mGetGameInfoHttp from getGameInfoResult and
     * mGameInfo from the intent, which is why initData calls it last.
     */
    public void getGameInfo() {
        BaseIndexRequestInfo info = new BaseIndexRequestInfo();
        info.setUserID(LoginManager.getInstance().getUid());
        info.setUserName(LoginManager.getInstance().getUserName());
        info.setTwitterID(mGameInfo.getTwitterId());
        try {
            // The loading view is removed by setDataAdapter, which runs after a successful
            // response that parses to a post, or when the request fails with a network error.
            addLoadView();
            // The user and post IDs set above become the query string appended to the base URL.
            String prames = info.toPrames();
            String baseUrl = "http://api.example/api/GameTwitterContent?";
            String url = baseUrl + prames;
            CLog.sysout("游戏微博详情页UTL=" + url);
            mGetGameInfoHttp.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the helper for the fetch; the JSON is parsed into a paged wrapper of comments, and
     * only the post info it carries is used to fill the screen.
     */
    private void getGameInfoResult() {
        mGetGameInfoHttp = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataError(VolleyError error) {
                removeLoadView();
                Toast.makeText(SendGameEditActicity.this, getString(R.string.network_connect_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void uiDataSuccess(Object object) {
                // The answer holds the post with its comments; a refusal shows the server's message.
                ResultForPageWrapper<CommentInfo[]> wrapper = (ResultForPageWrapper<CommentInfo[]>) object;
                if (wrapper == null || wrapper.getCode() != 1) {
                    Toast.makeText(SendGameEditActicity.this, wrapper == null ? getString(R.string.network_connect_fail) : wrapper.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comment entries in the page are not read; only the post info feeds setData.
                weiBoInfo = wrapper.getData().getTwitterInfo();
                if (weiBoInfo != null) {
                    setData(weiBoInfo);
                }
            }
        }, new IAnalysisJson() {

            @Override
            public Object getData(String Json) {
                return HttpUtil.dataSwitch(Json, new TypeToken<ResultForPageWrapper<CommentInfo[]>>() {
                });
            }
        });
    }

    private Handler mHandler1;

    /**
     * Fills the header and editor from the fetched post, starts one background download per
     * picture, and queues the grid binding on the main thread.
     */
    private void setData(final TwitterInfo weiBoInfo) {
        ImageLoader.getInstance().displayImage(weiBoInfo.getGameIco(),
                mIvGameLogo,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.tool_mr));
        String gameName = weiBoInfo.getGameName();
        // A name whose trimmed length exceeds 9 shows its first 8 characters plus an ellipsis, so
        // a 12-character name becomes 8 characters followed by "...".
        if (gameName != null && gameName.trim().length() > 9) {
            String gName = gameName.substring(0, 8);
            mTvGameName.setText(gName + "...");
        } else {
            mTvGameName.setText(gameName);
        }
        mTvGameSize.setText(weiBoInfo.getGameSize() + "M");
        mEtContent.setText(weiBoInfo.getTwitterContent());
        // Moves the cursor to the end of the loaded text.
        mEtContent.setSelection(weiBoInfo.getTwitterContent().length());
        // Only a value of 1 ticks the pin box; any other value leaves it as the layout set it.
        if (weiBoInfo.getGameSetTop() == 1) {
            mCbistop.setChecked(true);
        }
        List<GameTwitterResultImgInfo> urlList = weiBoInfo.getImgList();
        // Each download runs on its own thread, so pictures may reach the lists in a different
        // order from the server's list.
        for (GameTwitterResultImgInfo g : urlList) {
            downloadWelImg(1, g.getZipPath());
        }
        if (imageItem == null) {
            imageItem = new ArrayList<HashMap<String, Object>>();
        }
        mHandler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Binds the grid; downloaded images are added as they arrive
                setDataAdapter();
            }
        };
        // The message is handled on the main looper, so setDataAdapter runs after setData returns,
        // while the downloads may still be running.
        mHandler1.sendEmptyMessage(1);
    }

    /**
     * Loads one picture off the main thread and hands it to a main-thread handler, which appends
     * it to both lists and refreshes the grid if the adapter exists.
     */
    private void downloadWelImg(final int flag, final String path) {
        final Handler handler = new Handler() {
            @SuppressLint("NewApi")
            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap = (Bitmap) msg.obj;
                // A failed load delivers null and that picture is skipped, so checkedBitmap can
                // end up shorter than the post's image list.
                if (bitmap == null) {
                    return;
                }
                if (checkedBitmap == null) {
                    checkedBitmap = new ArrayList<Bitmap>();
                }
                if (imageItem == null) {
                    imageItem = new ArrayList<HashMap<String, Object>>();
                }
                // The new picture goes at index checkedBitmap.size() in both lists, which puts its
                // thumbnail just before the add tile when one is present; with two pictures and
                // the tile, a third lands at index 2 and the tile moves to 3.
                int bitmapFlag = checkedBitmap.size();
                checkedBitmap.add(bitmapFlag, bitmap);
                Bitmap catBit = ImageUtil.getInstance()
                        .centerSquareScaleBitmap(bitmap, 300);

                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("itemImage", catBit);
                imageItem.add(bitmapFlag, map);
                // Seven items means six pictures plus the add tile, so the tile at index 6 is
                // dropped and no more pictures can be added.
                if (imageItem.size() == 7) {
                    imageItem.remove(6);
                    isAddImg = false;
                }
                if (simpleAdapter != null) {
                    simpleAdapter.notifyDataSetChanged();
                }
            }
        };
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // loadImageSync blocks until the image is loaded, which is why it runs on this
                // worker thread rather than the UI thread.
                Bitmap bitmap = ImageLoader.getInstance().loadImageSync(path);
                Message message = Message.obtain();
                message.obj = bitmap;
                handler.sendMessageDelayed(message, 100);
            }
        });
        thread.start();
    }

    @Override
    public void initView() {

        mGvImgBox = (GridView) findViewById(R.id.gridView1);
        mIvBack = (RippleView) findViewById(R.id.ab_back_rv);
        mTvSend = (RippleView) findViewById(R.id.actionbar_header_right_lr);
        mEtContent = (EditText) findViewById(R.id.twritter_content);
        mTvMaxCanWrite = (TextView) findViewById(R.id.tv_max_can_write);
        mIvGameLogo = (CornerHeadImageView) findViewById(R.id.iv_send_game_logo);
        mTvGameName = (TextView) findViewById(R.id.tv_send_game_name);
        mTvGameSize = (TextView) findViewById(R.id.tv_send_game_size);
        mTvTitleRightAction = (TextView) findViewById(R.id.tv_title_right_action);
        mCbistop = (CheckBox) findViewById(R.id.cb_is_top);
        llayWebViewKe = (LinearLayout) findViewById(R.id.llay_webview_ke);
        rlayWebViewKe = (RelativeLayout) findViewById(R.id.rlay_webview_ke);
        mTvTitleRightAction.setText(getString(R.string.amend));
    }

    @Override
    public void initData() {
        mGameInfo = (WriterCanSendGameListRestltItemInfo) getIntent()
                .getSerializableExtra(MyValues.getInstance().SEND_GAME_MARK);
        mSendGameHttp = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataError(VolleyError error) {
                // A failed request re-enables sending so the author can retry.
                onlyOneSend = true;
            }

            @Override
            public void uiDataSuccess(Object object) {
                onlyOneSend = true;
                // Any code other than 1 counts as a failure and keeps the screen open; code 1
                // shows success and finishes the activity.
                if (object == null || ((ResultWrapper<?>) object).getCode() != 1) {
                    Toast.makeText(SendGameEditActicity.this, "微博修改失败", Toast.LENGTH_SHORT).show();
                    return;

                }

                Toast.makeText(SendGameEditActicity.this, "微博修改成功", Toast.LENGTH_SHORT).show();
                finish();

            }
        }, new IAnalysisJson() {

            @Override
            public Object getData(String json) {
                // A body that does not parse gives null, which counts as a failed edit.
                return JsonUtil.jsonToObject(json, new TypeToken<ResultWrapper<AuthorSendGameResultInfo>>() {
                }.getType(), SendGameEditActicity.this);
            }
        });
        getGameInfoResult();
        getGameInfo();
    }

    /**
     * Sends the edit: the post ID, author ID, share ID, current text, pin flag and encoded
     * pictures are collected into one request object.
     */
    private void loadmsg(List<AuthorSendItemRequestInfo> imgList) {
        try {
            AuthorSendRequestInfo requestInfo = new AuthorSendRequestInfo();
            requestInfo.setTwitterID(mGameInfo.getTwitterId());

            requestInfo.setAuthorID(LoginManager.getInstance().getUid());
            requestInfo.setAuthorShareGameID(mGameInfo.getAuthorShareGameID());
            requestInfo.setTwitterContent(mEtContent.getText().toString());
            requestInfo.setIsTop(mCbistop.isChecked() ? 1 : 0);
            requestInfo.setImgList(imgList);
            Map<String, String> mapData = new HashMap<String, String>();

            // The whole request travels as JSON in the single form field "Data"; the URL carries
            // only the base parameters.
            String listStr2 = JsonUtil.objectToString(requestInfo);
            CLog.sysout("作者修改游戏微博Data=" + listStr2);
            mapData.put("Data", listStr2);

            BaseRequestInfoData ams = new BaseRequestInfoData();
            String prame = ams.toPrames();

            String url = "http://api.example/api/ModifyGameTwitter?";

            url = url + prame;
            CLog.sysout("作者修改游戏微博URL=" + url);
            mSendGameHttp.sendPostRequest(this, url, mapData, MyValues
                    .getInstance().TIME_OUT2);
        } catch (Exception e) {
            // Any exception while building or sending the request is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

        mGvImgBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // When isAddImg is true, lastImg is the index of the add tile.
                int lastImg = imageItem.size() - 1;

                if (lastImg >= 0 && isAddImg == true) {
                    // Seven items would mean six pictures plus the add tile, so the limit message
                    // is shown instead of opening the gallery.
                    if (imageItem.size() == 7) {
                        Toast.makeText(SendGameEditActicity.this, getString(R.string.picture_have_six), Toast.LENGTH_SHORT).show();
                    } else if (position == lastImg) {  //最后一张图片为添加按钮
                        // The chosen picture comes back through onActivityResult with IMAGE_OPEN.
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, IMAGE_OPEN);
                    } else {
                        // Any other tile opens the full-size viewer at that index of
                        // checkedBitmap; the keyboard is hidden first, and the popup sits just
                        // below the status bar.
                        mPoppuWindow = new BigImgGameSendPW(SendGameEditActicity.this, checkedBitmap, position);
                        Util.keyboardHide(SendGameEditActicity.this, mEtContent);
                        mPoppuWindow.showAtLocation(v, Gravity.TOP, 0,
                                (int) Util.getStatusBarHeight(SendGameEditActicity.this));
                        viewPageReturnAction();
                    }
                } else {
                    // Without an add tile every tile is a picture, so any position opens the
                    // viewer.
                    mPoppuWindow = new BigImgGameSendPW(SendGameEditActicity.this, checkedBitmap, position);
                    Util.keyboardHide(SendGameEditActicity.this, mEtContent);
                    mPoppuWindow.showAtLocation(v, Gravity.TOP, 0,
                            (int) Util.getStatusBarHeight(SendGameEditActicity.this));
                    viewPageReturnAction();
                }
            }
        });
        mIvBack.setOnClickListener(this);
        mTvSend.setOnClickListener(this);

        mEtContent.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    }
        );
    }

    /**
     * Registers a page callback on the viewer popup; its body does nothing with the page it
     * receives.
     */
    private void viewPageReturnAction() {
        mPoppuWindow.setViewPageReturnAction(new BigImgGameSendPW.ViewPageReturnAction() {
            @Override
            public void returnAction(int page) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (mIvBack.getId() == id) {
            exitView();
        } else if (mTvSend.getId() == id) {
            try {
                String content = mEtContent.getText().toString();
                // Taps while a send is pending fall through without effect.
                if (onlyOneSend) {
                    if (content != null && content.trim().length() > 0) {
                        // At least one picture is required, so a post with text but no pictures
                        // only gets a toast.
                        if (checkedBitmap != null && checkedBitmap.size() > 0) {
                            onlyOneSend = false;
                            // Items from an earlier send are discarded so the count for this send
                            // starts from zero.
                            if (mIgList != null) {
                                mIgList.clear();
                                mIgList = null;
                            }
                            PopupWindowManager.getInstance().getWaitPopForCenter(SendGameEditActicity.this,
                                    StringUtil.StrForResId(SendGameEditActicity.this, R.string.sending_twritter_message), null);
                            // Pictures are numbered from 1 in checkedBitmap order, and each
                            // encoded item carries its number because the tasks may finish out of
                            // order.
                            int i = 1;
                            for (Bitmap bitmap : checkedBitmap) {
                                uploadGameImg(bitmap, i);
                                i++;
                            }
                            mSendHandler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    // Waits until every image has been uploaded
                                    if (mIgList == null || mIgList.size() != checkedBitmap.size()) {
                                        // Rechecks every second; loadmsg runs once, when the count
                                        // of encoded items equals the count of pictures.
                                        sendEmptyMessageDelayed(1, 1000);
                                    } else {
                                        loadmsg(mIgList);
                                    }
                                }
                            };
                            // The first check runs at once; the handler then keeps rescheduling
                            // itself until the counts match.
                            mSendHandler.sendEmptyMessage(1);
                        } else {
                            Toast.makeText(this, getString(R.string.must_add_one_picture), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.txt_not_empty), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for confirmation only when there is something to lose, meaning more than one grid item
     * (a single item is the add tile alone) or non-blank text; with no pictures and empty text it
     * finishes at once.
     */
    private void exitView() {
        if (imageItem != null && mEtContent != null) {
            if (imageItem.size() > 1 || mEtContent.getText().toString().trim().length() > 0) {
                dialogExit();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void initActionBar() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == IMAGE_OPEN) {
            Uri uriU = data.getData();
            String strs = uriU.getAuthority();
            // A URI without an authority is ignored and leaves pathImage unchanged.
            if (!TextUtils.isEmpty(strs)) {
                Cursor cursor = this.getContentResolver().query(uriU, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor == null) {
                } else {
                    // Only the first row of the query is read.
                    cursor.moveToFirst();
                    pathImage = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            }
        }
    }

    //设置适配器
    private void setDataAdapter() {
        // Appends the add tile when there are fewer than six items; at exactly six, all of them
        // pictures, the tile is withheld, while two pictures give three items with the tile last.
        if (imageItem.size() < 6) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.gridview_addpic);
            if (imageItem == null) {
                imageItem = new ArrayList<HashMap<String, Object>>();
            }
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("itemImage", bmp);
            imageItem.add(map);
        } else if (imageItem.size() == 6) {
            isAddImg = false;
        }
        simpleAdapter = new SimpleAdapter(this, imageItem, R.layout.griditem_addpic,
                new String[]{"itemImage"}, new int[]{R.id.imageView1});
        // SimpleAdapter cannot bind a Bitmap to an ImageView by itself, so the binder sets it
        // directly and returns false in every other case to keep the default binding.
        simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View v, Object data, String textRepresentation) {
                if (v instanceof ImageView && data instanceof Bitmap) {
                    ImageView i = (ImageView) v;
                    i.setImageBitmap((Bitmap) data);
                    return true;
                }
                return false;
            }
        });
        mGvImgBox.setAdapter(simpleAdapter);
        simpleAdapter.notifyDataSetChanged();
        // Binding the grid ends the initial load, so the loading view is removed here.
        removeLoadView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pathImage)) {
            if (checkedBitmap == null) {
                checkedBitmap = new ArrayList<Bitmap>();
            }
            if (pathImage.endsWith("png") || pathImage.endsWith("PNG") || pathImage.endsWith("jpg")
                    || pathImage.endsWith("JPG") || pathImage.endsWith("bmp") || pathImage.endsWith("BMP")) {
                // FileSizeUtil measures the file, and the toast below names the limit as 2048 KB.
                double squal = FileSizeUtil.getFileOrFilesSize(pathImage, 2);
                if (squal <= 2048) {
                    Bitmap bmp111 = ImageUtil.getInstance().getSmallBitmap(pathImage, this);
                    int bitmapFlag = checkedBitmap.size();

                    // Uses the same indexing as downloaded pictures; with five pictures and the
                    // add tile, the new one goes to index 5, the list reaches seven items and the
                    // tile at 6 is removed.
                    checkedBitmap.add(checkedBitmap.size(), bmp111);
                    Bitmap catBit = ImageUtil.getInstance().centerSquareScaleBitmap((Bitmap) bmp111, 300);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("itemImage", catBit);
                    imageItem.add(bitmapFlag, map);

                    if (imageItem.size() == 7) {
                        imageItem.remove(6);
                        isAddImg = false;
                    }

                    // The adapter is rebuilt each time with the same Bitmap binder that
                    // setDataAdapter uses.
                    simpleAdapter = new SimpleAdapter(this, imageItem, R.layout.griditem_addpic, new String[]{"itemImage"}, new int[]{R.id.imageView1});
                    simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                        @Override
                        public boolean setViewValue(View v, Object data, String textRepresentation) {
                            if (v instanceof ImageView && data instanceof Bitmap) {
                                ImageView i = (ImageView) v;
                                i.setImageBitmap((Bitmap) data);
                                return true;
                            }
                            return false;
                        }
                    });
                    mGvImgBox.setAdapter(simpleAdapter);
                    simpleAdapter.notifyDataSetChanged();
                    // Cleared so the next resume does not add the same picture again.
                    pathImage = null;
                } else {
                    Toast.makeText(this, "单张图片最大2048KB", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "只支持jpg、png、bmp格式", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Encodes one picture as a WebP string on an AsyncTask; onPostExecute then adds the numbered
     * item to mIgList on the main thread, the same thread the send handler polls from.
     */
    public void loadData(final Bitmap bitmap, ActivityHttpHelper mUploadImgHttp, final int flag) {
        try {
            AsyncTask<String, String, String> asynctask = new AsyncTask<String, String, String>() {
                @Override
                protected String doInBackground(String... params) {
                    // A null result still produces an item, with a null path, so the item count
                    // still reaches the picture total.
                    String strImg = ImageUtil.getInstance().convertIconToStringForWebP(bitmap);
                    if (strImg == null) {
                        strImg = null;
                    }
                    return strImg;
                }

                @Override
                protected void onPostExecute(String s) {
                    // The encoded picture goes into the post as its numbered item; the send
                    // handler waits until every picture has one.
                    AuthorSendItemRequestInfo item = new AuthorSendItemRequestInfo();
                    item.setOrder(flag);
                    item.setZipPath(s);
                    if (mIgList == null) {
                        mIgList = new ArrayList<AuthorSendItemRequestInfo>();
                    }
                    mIgList.add(item);
                }

                @Override
                protected void onPreExecute() {
                }
            };
            asynctask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a helper whose success callback appends a parsed item to mIgList, then passes the
     * picture, the helper and the 1-based order to loadData.
     */
    private void uploadGameImg(final Bitmap bitmap, int flag) {
        final ActivityHttpHelper mUploadImgHttp = new ActivityHttpHelper(
                new IUIDataListener() {
                    @Override
                    public void uiDataSuccess(Object object) {
                        AuthorSendItemRequestInfo itemInfo = (AuthorSendItemRequestInfo) object;
                        if (itemInfo == null) {
                            return;
                        }
                        if (mIgList == null) {
                            mIgList = new ArrayList<AuthorSendItemRequestInfo>();
                        }
                        mIgList.add(mIgList.size(), itemInfo);
                    }

                    @Override
                    public void uiDataError(VolleyError error) {
                    }
                }, new IAnalysisJson() {

            @Override
            public Object getData(String json) {
                return JsonUtil.stringToObject(json, AuthorSendItemRequestInfo.class);
            }
        });
        loadData(bitmap, mUploadImgHttp, flag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean boo = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitView();
            boo = true;
        } else {
            boo = super.onKeyDown(keyCode, event);
        }
        return boo;
    }

    @Override
    protected void onDestroy() {
        // Empties and drops both picture lists when the screen is destroyed.
        super.onDestroy();
        if (checkedBitmap != null) {
            checkedBitmap.clear();
            checkedBitmap = null;
        }
        if (imageItem != null) {
            imageItem.clear();
            imageItem = null;
        }
    }

    /**
     * Confirmation on leaving: abandoning finishes the activity, and continuing dismisses the
     * dialog and keeps the edit.
     */
    protected void dialogExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否放弃当前编辑?");
        builder.setTitle("提示");

        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setNegativeButton("继续编辑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Removes the picture at the given position from both lists together to keep them
     * index-aligned, then rebinds the grid, which appends an add tile when fewer than six items
     * remain.
     */
    protected void dialogDelete( final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除当前图片");
        builder.setTitle("提示");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkedBitmap.remove(position);
                imageItem.remove(position);
                isAddImg = true;
                setDataAdapter();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }
    /**
     * Inflates the loading view once and reuses it, turning the container white while it shows;
     * exceptions are only logged.
     */
    private void addLoadView() {
        try {
            LayoutInflater inflater = LayoutInflater.from(SendGameEditActicity.this);
            if (mLoadView == null) {
                mLoadView = inflater.inflate(R.layout.viewfactory_info_loading_view, null);
                mLoadView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            rlayWebViewKe.setBackgroundColor(Color.WHITE);
            llayWebViewKe.addView(mLoadView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing when no loading view is shown; otherwise it restores the transparent background
     * and clears the field, so the next addLoadView inflates a fresh view.
     */
    private void removeLoadView() {
        if (mLoadView != null) {
            rlayWebViewKe.setBackgroundColor(0x00FFFFFF);
            llayWebViewKe.removeView(mLoadView);
            mLoadView = null;
        }
    }
}
