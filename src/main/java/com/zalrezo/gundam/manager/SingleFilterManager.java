/*
 * Decides whether the running app build is on a preloaded filter list for a topic. A build matches
 * when an entry has the topic's ID, lists this package name in its comma-separated packages, and
 * lists this version name in its comma-separated versions.
 */
package com.zalrezo.gundam.manager;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.SingleFilterInfo;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.util.PackageUtil;

import java.util.List;

public class SingleFilterManager {
	private static SingleFilterManager instance;

	private SingleFilterManager() {
	}

	public static SingleFilterManager getInstance() {
		if (instance == null) {
			synchronized (SingleFilterManager.class) {
				if (instance == null)
					instance = new SingleFilterManager();
			}
		}
		return instance;
	}

	/**
	 * Comparisons are exact with no trimming, so "a.b, c.d" does not match package "c.d". An entry
	 * with packages "a.b,c.d" and versions "1.0,1.1" matches app c.d at 1.1. A null or empty list
	 * gives false.
	 */
	public boolean appNeedSingleFilter(long TopicID) {
		List<SingleFilterInfo> singleFilterInfos = PreparaLoadManager.getInstance().getSingleFilterList();
		boolean tag = false;
		String mPackageName = BaseApplication.getInstance().getPackageName();
		String VersionName = PackageUtil.getPackageInfo(BaseApplication.getInstance(), mPackageName).versionName;

		if (singleFilterInfos != null && singleFilterInfos.size() != 0)
			for (SingleFilterInfo info : singleFilterInfos)
				if (info.TopicID == TopicID)
					for (String packageName : info.PackageName.split(","))
						if (packageName.equals(mPackageName)) {
							for (String versionName : info.VersionName.split(","))
								if (versionName.equals(VersionName))
									return tag = true;
						}

		return tag;
	}
}
