package com.zalrezo.gundam.fengwo.pxkj.script.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;
import com.zalrezo.cjfileencrypt.FileEncryptJni;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.ScriptPathInfo;
import com.zalrezo.gundam.fengwo.pxkj.script.model.ScriptModelDispatch;
import com.zalrezo.gundam.fengwo.pxkj.script.model.inf.IScriptUiModel;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.ScriptFuncDialog;
import com.zalrezo.gundam.fengwo.pxkj.tools.common.IntentUtil;
import com.zalrezo.gundam.fengwo.pxkj.tools.constans.FileConfig;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mobileanjian.ipc.script.MqRunnerLite;
import com.zalrezo.mobileanjian.ipc.stuff.Script4Run;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;

public class PXKJScriptManager {

    /**
     * State codes sent by local broadcast when the runner reports that a script started or
     * stopped.
     */
    public static final int SCRIPT_START = 1;
    public static final int SCRIPT_STOP = 2;

    private static PXKJScriptManager manager;

    private ScriptPathInfo mInfo;

    private IScriptUiModel model;

    /**
     * Set only while decodeScript runs. It blocks a second decode, and runScript skips while it is
     * set and no content exists yet.
     */
    private boolean decodeSciptIng;

    public volatile boolean isUip = false;

    public void init() {
        initScriptListener();
    }

    /**
     * mq脚本相关监听
     */
    private void initScriptListener() {
        // Replaces any listener on the shared runner. Start and stop also notify the heartbeat
        // manager before broadcasting.
        MqRunnerLite.getInstance().setOnScriptListener(new OnScriptListener() {
            @Override
            public void onUpdateControlBarPos(float v, int i) {
            }

            @Override
            public void onStartScript() {
                ScriptHeartAndPermManager.getInstance().scriptStartRun();
                IntentUtil.toLocalBroadcastForScriptState(SCRIPT_START);
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onStopScript(int i, String s) {
                ScriptHeartAndPermManager.getInstance().scriptStopRun();
                IntentUtil.toLocalBroadcastForScriptState(SCRIPT_STOP);
            }

            @Override
            public void onScriptIsRunning() {
                Log.i(PXKJScriptManager.class.getSimpleName(), "onScriptIsRunning");
            }
        });
    }

    /**
     * 运行脚本
     */
    public void runScript() {
        Log.i(PXKJScriptManager.class.getSimpleName(), "runScript");
        // Returns early with no paths, or while a decode is running and has produced no content
        // yet.
        if (mInfo == null || (mInfo.compiledContent == null && decodeSciptIng))
            return;
        //消除脚本ui
        ScriptFuncDialog.dismissDialog();
        // The listener is set again on every run, so runner callbacks reach this manager even if
        // another listener was set in between.
        initScriptListener();
        Script4Run mScript = new Script4Run();
        mScript.compiledContent = mInfo.compiledContent;
        mScript.lcPath = mInfo.lc_path;
        mScript.atcPath = mInfo.atc_Path;
        mScript.uiCfgPath = mInfo.uiCfgPath;
        //判断脚本是否处于运行状态
        if (!isRunningScript()) {
            // A script that is already running is left alone, and the Script4Run built above is
            // dropped.
            MqRunnerLite.getInstance().setScript(mScript);
            MqRunnerLite.getInstance().start();
        }
    }

    public void stopScript() {
        if (isRunningScript())
            MqRunnerLite.getInstance().stop();
    }

    /**
     * Paths are cleared before stopping, so runScript returns early until setScriptPath is called
     * again.
     */
    public void onDestory() {
        mInfo = null;
        stopScript();
    }

    public boolean isRunningScript() {
        return MqRunnerLite.getInstance().isScriptStarted();
    }

    /**
     * Sorts files by extension into a new ScriptPathInfo; with several files of one extension, the
     * last listed wins. filePath must end with a separator because names are appended directly,
     * e.g. "dir/" + "x.lc" gives "dir/x.lc".
     */
    public void setScriptPath(String filePath, String onlyID) throws RuntimeException {
        File file = new File(filePath);
        if (file.exists()) {
            mInfo = new ScriptPathInfo();
            String fileName;
            for (String name : file.list()) {
                fileName = name;
                if (fileName.endsWith(".lc")) {
                    mInfo.lc_path = filePath + fileName;
                } else if (fileName.endsWith(".atc")) {
                    mInfo.atc_Path = filePath + fileName;
                } else if (fileName.endsWith(".ui")) {
                    mInfo.uiPath = filePath + fileName;
                } else if (fileName.endsWith(".uicfg")) {
                    mInfo.uiCfgPath = filePath + fileName;
                } else if (fileName.endsWith(".rtd")) {
                    mInfo.rtd_path = filePath + fileName;
                } else if (fileName.endsWith(".uip")) {
                    mInfo.uipPath = filePath + fileName;
                }
            }
        }
        // Without a .uicfg file, the default a.uicfg in the same folder is assumed.
        if (mInfo.uiCfgPath == null || mInfo.uiCfgPath.equals("")) {
            mInfo.uiCfgPath = filePath + "a.uicfg";
        }

        // With an onlyID, the per-script config copy replaces the path found above.
        if (!TextUtils.isEmpty(onlyID)) {
            //拿到指定的ui配置文件地址
            mInfo.uiCfgPath = setUiConfig(filePath, onlyID);
        }
    }

    /**
     * Builds the model, reads the layout, then parses the config before regenerating it. An empty
     * layout is returned as null, meaning the script has no UI.
     */
    public LinearLayout decpdeUi(Context context) throws Exception {
        model = ScriptModelDispatch.getScriptModel(context, mInfo);
        LinearLayout linearLayout = model.read();
        // 先解析配置文件
        model.parseUIConfigFile();
        // 再生成配置文件
        model.generateUIConfigFile();
        if (linearLayout.getChildCount() <= 0) {
            linearLayout = null;
        }
        return linearLayout;
    }

    /**
     * The per-script config is SCRIPT_UICONFIG_PATH + MD5(onlyID) + ".uicfg". The bundled a.uicfg
     * is copied there only when no copy exists yet, so saved settings are kept. The path is
     * returned even if neither file exists.
     */
    private String setUiConfig(String filePath, String onlyID) {
        String configPath = FileConfig.SCRIPT_UICONFIG_PATH
                + MD5Util.MD5(onlyID) + ".uicfg";
        //旧脚本配置文件位置
        String configUnzipPath = filePath + "a.uicfg";
        //首先判断新地址是否存在该文件,不存在在去复制
        if (!FileUtils.isFileExits(configPath)) {
            if (FileUtils.isFileExits(configUnzipPath)) {
                //创建配置文件夹
                FileUtils.createDir(FileConfig.SCRIPT_UICONFIG_PATH);
                //复制文件
                FileUtils.copyFile(configUnzipPath, configPath);
            }
        }
        return configPath;
    }

    /**
     * 解密lc脚本文件
     */
    public void decodeScript(String EncryptKey) throws RuntimeException {
        // Returns quietly with no paths, no .lc file, or a decode already running. Any failure is
        // rethrown as a bare RuntimeException, and the flag is always reset.
        if (mInfo == null)
            return;
        if (!FileUtils.isFileExits(mInfo.lc_path))
            return;
        if (decodeSciptIng)
            return;
        decodeSciptIng = true;
        try {
            decodeEntry(EncryptKey);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            throw new RuntimeException();
        } finally {
            decodeSciptIng = false;
        }
    }

    /**
     * Reads the whole .lc file, then gets a comma-separated number list from EncryptJni. The first
     * eight numbers become the key and the next eight the IV, and the decoded bytes are stored as
     * compiledContent.
     */
    private void decodeEntry(String EncryptKey) throws Exception {
        FileInputStream in = new FileInputStream(mInfo.lc_path);
        byte[] buffer = new byte[in.available()];
        in.read(buffer);
        in.close();

        CJEncrypt cjEncrypt = new CJEncrypt();
        cjEncrypt.setSource(EncryptKey);
        cjEncrypt.setCryptType(2);
        cjEncrypt.setPurpose(0);
        cjEncrypt.setIndex(0);

        String[] keyStrArry = EncryptJni.getInstance().Encrypt(cjEncrypt, BaseApplication.getInstance()).split(",");
        byte[] iv = new byte[8];
        byte[] key = new byte[8];
        for (int i = 0; i < keyStrArry.length; i++) {
            if (i <= 7) {
                // Each number is narrowed to a byte, e.g. 200 becomes -56.
                key[i] = (byte) Integer.parseInt(keyStrArry[i]);
            } else if (i > 7) {
                iv[i - 8] = (byte) Integer.parseInt(keyStrArry[i]);
            }
        }
        byte[] connect = FileEncryptJni.getInstance().FileDecode(buffer, iv, key, BaseApplication.getInstance());
        mInfo.compiledContent = connect;
    }

    /**
     * Returns null when no UI was decoded or regeneration throws.
     */
    public String saveUIConfig() {
        if (model != null) {
            try {
                return model.generateUIConfigFile();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return null;
    }

    public String getLcFilePath() {
        return mInfo == null ? null : mInfo.lc_path;
    }

    public byte[] getCompiledContent() {
        return mInfo == null ? null : mInfo.compiledContent;
    }

    public boolean isExistLcFile() {
        return mInfo == null ? false : new File(mInfo.lc_path).exists();
    }

    public boolean isExistUIPFile() {
        return new File(mInfo.uipPath).exists();
    }

    /**
     * 判断脚本资源文件夹是否存在
     */
    public boolean uiFileExist(SZScriptInfo mInfo) {
        // The folder name is the MD5 of the script path, followed by a separator.
        String filePath = FileConfig.SCRIPT_FILE_PATH + MD5Util.MD5(mInfo.ScriptPath) + File.separatorChar;
        File file = new File(filePath);
        return file.exists();
    }

    public static PXKJScriptManager getInstance() {
        PXKJScriptManager sManager = manager;
        if (manager == null)
            synchronized (PXKJScriptManager.class) {
                sManager = manager;
                if (sManager == null) {
                    manager = sManager = new PXKJScriptManager();
                }
            }
        return sManager;
    }

    private PXKJScriptManager() {

    }

}
