package com.zalrezo.gundam.fengwo.pxkj.core.repo;

import com.zalrezo.gundam.fengwo.pxkj.core.inf.Callback;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 虚拟空间里各应用的PackageAppData缓存，同一个包名总是拿到同一个对象，
 * 所以加载、首次打开等状态在各界面之间是共享的。
 */
public class PackageAppDataStorage {

    private static final PackageAppDataStorage STORAGE = new PackageAppDataStorage();

    private final Map<String, PackageAppData> packageDataMap = new HashMap<String, PackageAppData>();

    public static PackageAppDataStorage get() {
        return STORAGE;
    }

    /**
     * 取包名对应的数据，没有缓存时从虚拟空间读；应用不在虚拟空间里时返回null
     */
    public PackageAppData acquire(String packageName) {
        PackageAppData data;
        synchronized (packageDataMap) {
            data = packageDataMap.get(packageName);
            if (data == null) {
                data = loadAppData(packageName);
            }
        }
        return data;
    }

    /**
     * 在后台读取，结果在主线程回调（应用还不在虚拟空间里时为null）；读取出错时回调callbackFaild
     */
    public void acquire(final String packageName, final Callback<PackageAppData> callback) {
        VUiKit.defer()
                .when(() -> acquire(packageName))
                .done(callback::callback)
                .fail(e -> callback.callbackFaild());
    }

    private PackageAppData loadAppData(String packageName) {
        InstalledAppInfo setting = VirtualCore.get().getInstalledAppInfo(packageName, 0);
        if (setting != null) {
            PackageAppData data = new PackageAppData(VirtualCore.get().getContext(), setting);
            packageDataMap.put(packageName, data);
            return data;
        }
        return null;
    }

    /**
     * 应用从虚拟空间删除后去掉缓存，重装时重新读取
     */
    public void remove(String packageName) {
        synchronized (packageDataMap) {
            packageDataMap.remove(packageName);
        }
    }
}
