/*
 * Holds a single ProjectInfoManager, created through a holder class on the first getInstance call;
 * it keeps no other state.
 */
package com.zalrezo.gundam.manager;

public class ProjectInfoManager {
    private ProjectInfoManager() {

    }

    /**
     * 获取实例
     */
    public static ProjectInfoManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        // 懒汉式内部类加载单例
        private static final ProjectInfoManager INSTANCE = new ProjectInfoManager();
    }

}
