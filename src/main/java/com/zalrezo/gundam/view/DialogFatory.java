package com.zalrezo.gundam.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.inf.IUpdateUserCallBack;
import com.zalrezo.gundam.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户头像、昵称修改的弹框。头像从手机相册里最近的图片中选择，或者使用默认头像；
 * 选中的结果通过 IUpdateUserCallBack 回调给调用方。
 */
public class DialogFatory {

    /** 相册里最多列出的图片数 */
    private static final int MAX_ALBUM_PICS = 12;

    private static DialogFatory mInstance;

    public static DialogFatory getInstance() {
        if (mInstance == null) {
            mInstance = new DialogFatory();
        }
        return mInstance;
    }

    private DialogFatory() {
    }

    /**
     * 修改头像(相册图片或默认头像)和昵称
     */
    public Dialog getUserPicDialog(Context context, UserInfo info, final IUpdateUserCallBack callBack) {
        final Dialog dialog = createDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fatory_user_pic, null);
        final EditText nameEt = (EditText) view.findViewById(R.id.dialog_fatory_name_et);
        if (info != null && !TextUtils.isEmpty(info.getNickName())) {
            nameEt.setText(info.getNickName());
            nameEt.setSelection(nameEt.getText().length());
        }
        final String oldName = nameEt.getText().toString().trim();
        view.findViewById(R.id.dialog_fatory_name_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString().trim();
                // 昵称没变或为空时不提交
                if (!TextUtils.isEmpty(name) && !name.equals(oldName)) {
                    dialog.dismiss();
                    callBack.updateName(name);
                }
            }
        });
        initPicChoose(context, view, R.drawable.fw_nav_left_nologin_img, callBack, new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 昵称重复或非法时，重新输入昵称
     */
    public Dialog getUserUpdateNameDialog(Context context, final IUpdateUserCallBack callBack) {
        final Dialog dialog = createDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fatory_user_name, null);
        final EditText nameEt = (EditText) view.findViewById(R.id.dialog_fatory_name_et);
        view.findViewById(R.id.dialog_fatory_name_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    dialog.dismiss();
                    callBack.updateName(name);
                }
            }
        });
        view.findViewById(R.id.dialog_fatory_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 网页里上传图片：从底部弹出图片选择，直接显示
     */
    public PopupWindow getUserPicChangePop(Context context, IUpdateUserCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fatory_user_pic, null);
        view.findViewById(R.id.dialog_fatory_name_layout).setVisibility(View.GONE);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        initPicChoose(context, view, R.drawable.fw_new_game_default, callBack, new Runnable() {
            @Override
            public void run() {
                pop.dismiss();
            }
        });
        pop.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return pop;
    }

    private Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 相册图片列表、默认头像和取消按钮
     */
    private void initPicChoose(Context context, View view, final int defaultPic,
                               final IUpdateUserCallBack callBack, final Runnable close) {
        final List<String> pics = queryAlbumPics(context);
        GridView grid = (GridView) view.findViewById(R.id.dialog_fatory_pic_gv);
        TextView emptyTv = (TextView) view.findViewById(R.id.dialog_fatory_pic_empty_tv);
        emptyTv.setVisibility(pics.isEmpty() ? View.VISIBLE : View.GONE);
        grid.setAdapter(new AlbumAdapter(context, pics));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                close.run();
                callBack.updateUSer(pics.get(position));
            }
        });
        ImageView defaultIv = (ImageView) view.findViewById(R.id.dialog_fatory_default_iv);
        defaultIv.setImageResource(defaultPic);
        view.findViewById(R.id.dialog_fatory_default_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.run();
                callBack.updateUSer(defaultPic);
            }
        });
        view.findViewById(R.id.dialog_fatory_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.run();
            }
        });
    }

    /**
     * 相册里最新的几张图片路径
     */
    private List<String> queryAlbumPics(Context context) {
        List<String> pics = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext() && pics.size() < MAX_ALBUM_PICS) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    pics.add(path);
                }
            }
        } catch (Exception e) {
            // 没有读取相册的权限时只提供默认头像
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pics;
    }

    private static class AlbumAdapter extends BaseAdapter {
        private final Context mContext;
        private final List<String> mPics;

        AlbumAdapter(Context context, List<String> pics) {
            this.mContext = context;
            this.mPics = pics;
        }

        @Override
        public int getCount() {
            return mPics.size();
        }

        @Override
        public Object getItem(int position) {
            return mPics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv = (ImageView) convertView;
            if (iv == null) {
                iv = new ImageView(mContext);
                int size = (int) (72 * mContext.getResources().getDisplayMetrics().density);
                iv.setLayoutParams(new AdapterView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            Glide.with(mContext).load(new File(mPics.get(position))).into(iv);
            return iv;
        }
    }
}
