package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.AppRepository;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.PackageAppDataStorage;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.fengwo.ui.dialog.ActivityDialog;
import com.zalrezo.util.ToastUtil;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstallResult;

/**
 * 游戏修复中dialog：用手机上当前安装的APK把游戏重新装进虚拟空间（外部应用更新后旧路径会失效），
 * 保留已关联的游戏信息，装好后预加载。结果通过回调通知，回调可以为null。
 */
public class PXKJRepairLoadingDialog extends ActivityDialog {

    private static PXKJRepairLoadingDialog dialog;

    private String localPackage;
    private PXKJRepairCallback mCallback;

    public PXKJRepairLoadingDialog(Context context, String localPackage, PXKJRepairCallback callback) {
        super(context, R.style.NoTitleDialog);
        this.localPackage = localPackage;
        this.mCallback = callback;
    }

    public static void showDialog(Context context, String localPackage, PXKJRepairCallback callback) {
        dismissDialog();
        dialog = new PXKJRepairLoadingDialog(context, localPackage, callback);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 修复完成前不能关闭
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.pxkj_activity_loading);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        AppRepository repo = new AppRepository(BaseApplication.getInstance());
        VUiKit.defer().when(() -> {
            AppInfo info = repo.convertPackageInfoToSingleAppData(BaseApplication.getInstance(), localPackage, true);
            if (info == null) {
                throw new IllegalStateException("not installed on the device: " + localPackage);
            }
            PackageAppData old = PackageAppDataStorage.get().acquire(localPackage);
            InstallResult result = repo.addVirtualApp(new AppInfoLite(localPackage, info.path, true,
                    old == null ? null : old.getGameInfo()));
            if (!result.isSuccess) {
                throw new IllegalStateException(result.error);
            }
            PackageAppData data = PackageAppDataStorage.get().acquire(localPackage);
            if (data != null && old != null) {
                data.setGameInfo(old.getGameInfo());
            }
            VirtualCore.get().preOpt(localPackage);
            return true;
        }).done(res -> {
            dismissDialog();
            if (mCallback != null) {
                mCallback.repairSuccess();
            }
        }).fail(e -> {
            e.printStackTrace();
            ToastUtil.showToast(BaseApplication.getInstance(), "修复失败，请稍后重试");
            dismissDialog();
            if (mCallback != null) {
                mCallback.repairFail();
            }
        });
    }

    public interface PXKJRepairCallback {
        void repairSuccess();

        void repairFail();
    }
}
