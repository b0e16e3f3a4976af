package com.zalrezo.gundam.fengwo.pxkj.core.repo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.zalrezo.gundam.fengwo.pxkj.core.models.MultiplePackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJGameMatchManager;
import com.lody.virtual.client.core.InstallStrategy;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import org.jdeferred.Promise;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过VirtualCore读写虚拟空间里的应用，通过PackageManager读手机上安装的应用。
 */
public class AppRepository implements AppDataSource {

    private Context mContext;

    public AppRepository(Context context) {
        this.mContext = context;
    }

    /**
     * 主用户装着的应用是PackageAppData，其它虚拟用户里的每一份是MultiplePackageAppData；
     * 之后按保存的匹配结果关联游戏信息。返回的列表可以修改。
     */
    @Override
    public Promise<List<AppData>, Throwable, Void> getVirtualApps() {
        return VUiKit.defer().when(() -> {
            List<InstalledAppInfo> infos = VirtualCore.get().getInstalledApps(0);
            List<AppData> models = new ArrayList<AppData>();
            for (InstalledAppInfo info : infos) {
                PackageAppData data = PackageAppDataStorage.get().acquire(info.packageName);
                if (data == null) {
                    continue;
                }
                if (info.isInstalledFor(0)) {
                    models.add(data);
                }
                for (int userId : info.getInstalledUsers()) {
                    if (userId != 0) {
                        models.add(new MultiplePackageAppData(data, userId));
                    }
                }
            }
            PXKJGameMatchManager.getMatchAppData(models);
            return models;
        });
    }

    @Override
    public Promise<AppData, Throwable, Void> getVirtualApp(String packageName) {
        return VUiKit.defer().when(() -> {
            AppData data = PackageAppDataStorage.get().acquire(packageName);
            if (data != null) {
                List<AppData> list = new ArrayList<AppData>();
                list.add(data);
                PXKJGameMatchManager.getMatchAppData(list);
            }
            return data;
        });
    }

    @Override
    public Promise<List<AppInfo>, Throwable, Void> getInstalledApps(Context context) {
        return VUiKit.defer().when(() -> {
            PackageManager pm = context.getPackageManager();
            List<AppInfo> list = new ArrayList<AppInfo>();
            for (PackageInfo pkg : pm.getInstalledPackages(0)) {
                AppInfo info = convert(context, pkg, true);
                if (info != null) {
                    list.add(info);
                }
            }
            return list;
        });
    }

    /**
     * 手机上安装的一个应用，没有安装、是系统应用或是本应用时返回null
     */
    public AppInfo convertPackageInfoToSingleAppData(Context context, String packageName, boolean fastOpen) {
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(packageName, 0);
            return convert(context, pkg, fastOpen);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private AppInfo convert(Context context, PackageInfo pkg, boolean fastOpen) {
        ApplicationInfo ai = pkg.applicationInfo;
        if (ai == null || context.getPackageName().equals(pkg.packageName)
                || (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return null;
        }
        String path = ai.publicSourceDir != null ? ai.publicSourceDir : ai.sourceDir;
        if (path == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        AppInfo info = new AppInfo();
        info.packageName = pkg.packageName;
        info.fastOpen = fastOpen;
        info.path = path;
        info.icon = ai.loadIcon(pm);
        info.name = ai.loadLabel(pm);
        return info;
    }

    /**
     * 把APK装进虚拟空间（主用户）
     */
    @Override
    public InstallResult addVirtualApp(AppInfoLite info) {
        int flags = 0;
        if (info.fastOpen) {
            flags |= InstallStrategy.DEPEND_SYSTEM_IF_EXIST;
        }
        InstallResult result = VirtualCore.get().installPackage(info.path, flags);
        if (result.isSuccess) {
            // 重装后按新的APK路径重新读取
            PackageAppDataStorage.get().remove(info.packageName);
        }
        return result;
    }

    /**
     * 从某个虚拟用户里删除应用
     */
    @Override
    public boolean removeVirtualApp(String packageName, int userId) {
        boolean removed = VirtualCore.get().uninstallPackageAsUser(packageName, userId);
        if (removed && !VirtualCore.get().isAppInstalled(packageName)) {
            PackageAppDataStorage.get().remove(packageName);
        }
        return removed;
    }
}
