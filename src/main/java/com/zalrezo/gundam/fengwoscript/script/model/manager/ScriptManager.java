package com.zalrezo.gundam.fengwoscript.script.model.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;
import com.zalrezo.cjfileencrypt.FileEncryptJni;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.script.model.ScriptUiModel;
import com.zalrezo.gundam.fengwo.pxkj.script.model.ScriptUipModel;
import com.zalrezo.gundam.fengwo.pxkj.script.model.inf.IScriptUiModel;
import com.zalrezo.gundam.fengwoscript.bean.EnginInteraRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.HeartAndPermManager;
import com.zalrezo.gundam.fengwoscript.script.bean.ScriptPathInfo;
import com.zalrezo.gundam.fengwoscript.script.model.FWEnginModel;
import com.zalrezo.gundam.fengwoscript.script.model.inf.IEnginModel;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mobileanjian.ipc.script.MqRunnerLite;
import com.zalrezo.mobileanjian.ipc.stuff.Script4Run;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 脚本管理: 当前脚本的文件(setScriptPath)、解密(decodeScript)、设置界面(decpdeUi)
 * 和运行(runScript、stopScript)。运行交给当前的引擎方式(setiEnginModel), 默认找色模式。
 * 脚本开始、停止时通知心跳管理并发出 Event.ScriptStatueCallBack。
 */
public class ScriptManager {

    private static volatile ScriptManager manager;

    private ScriptPathInfo mInfo;

    private IScriptUiModel model;

    private IEnginModel mEnginModel = new FWEnginModel();

    /**
     * 登录用户交给引擎的信息
     */
    private EnginInteraRequestInfo mUserInfo;

    /**
     * 解密进行中, 这时不再解密也不运行
     */
    private volatile boolean decodeSciptIng;

    /**
     * 当前脚本的设置界面是否是 .uip 格式
     */
    public volatile boolean isUip = false;

    private ScriptManager() {
    }

    public static ScriptManager getInstance() {
        if (manager == null) {
            synchronized (ScriptManager.class) {
                if (manager == null) {
                    manager = new ScriptManager();
                }
            }
        }
        return manager;
    }

    public void setiEnginModel(IEnginModel enginModel) {
        this.mEnginModel = enginModel;
    }

    /**
     * 准备引擎并监听脚本的运行状态
     */
    public void initEngin() {
        mEnginModel.initEngin(BaseApplication.getInstance());
        initScriptListener();
    }

    /**
     * 引擎只有一个监听, 免 root 的脚本管理也会设它, 所以每次运行前重新设置
     */
    private void initScriptListener() {
        MqRunnerLite.getInstance().setOnScriptListener(new OnScriptListener() {
            @Override
            public void onUpdateControlBarPos(float pos, int edge) {
            }

            @Override
            public void onStartScript() {
                HeartAndPermManager.getInstance().scriptStartRun();
                EventBus.getDefault().post(new Event.ScriptStatueCallBack(Event.ScriptStatueCallBack.SCRIPT_START));
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onStopScript(int code, String msg) {
                HeartAndPermManager.getInstance().scriptStopRun();
                EventBus.getDefault().post(new Event.ScriptStatueCallBack(Event.ScriptStatueCallBack.SCRIPT_STOP));
            }

            @Override
            public void onScriptIsRunning() {
            }
        });
    }

    /**
     * 登录后记下交给引擎的用户信息
     */
    public void userEnginInint(EnginInteraRequestInfo info) {
        this.mUserInfo = info;
    }

    /**
     * 登录用户交给引擎的信息, 没有登录时为 null
     */
    public EnginInteraRequestInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * 按扩展名找出脚本文件夹里的各个文件; filePath 以分隔符结尾。
     * 有 onlyID 时界面配置用该脚本自己的配置文件(没有时从包里的 a.uicfg 复制)
     */
    public void setScriptPath(String filePath, String onlyID) throws RuntimeException {
        File dir = new File(filePath);
        ScriptPathInfo info = new ScriptPathInfo();
        String[] names = dir.list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".lc")) {
                    info.lc_path = filePath + name;
                } else if (name.endsWith(".atc")) {
                    info.atc_Path = filePath + name;
                } else if (name.endsWith(".ui")) {
                    info.uiPath = filePath + name;
                } else if (name.endsWith(".uicfg")) {
                    info.uiCfgPath = filePath + name;
                } else if (name.endsWith(".rtd")) {
                    info.rtd_path = filePath + name;
                } else if (name.endsWith(".uip")) {
                    info.uipPath = filePath + name;
                }
            }
        }
        if (TextUtils.isEmpty(info.uiCfgPath)) {
            info.uiCfgPath = filePath + "a.uicfg";
        }
        if (!TextUtils.isEmpty(onlyID)) {
            info.uiCfgPath = setUiConfig(filePath, onlyID);
        }
        mInfo = info;
    }

    private String setUiConfig(String filePath, String onlyID) {
        String configPath = MyValues.SCRIPT_UICONFIG_PATH + MD5Util.MD5(onlyID) + ".uicfg";
        String bundled = filePath + "a.uicfg";
        if (!FileUtils.isFileExits(configPath) && FileUtils.isFileExits(bundled)) {
            FileUtils.createDir(MyValues.SCRIPT_UICONFIG_PATH);
            FileUtils.copyFile(bundled, configPath);
        }
        return configPath;
    }

    /**
     * 读出 .lc 脚本: isEncrypt 为 1 时用 encryptKey 派生的 DES 密钥解密, 否则原样使用。
     * 失败时抛出 RuntimeException
     */
    public void decodeScript(int isEncrypt, String encryptKey) throws RuntimeException {
        if (mInfo == null || !FileUtils.isFileExits(mInfo.lc_path) || decodeSciptIng) {
            return;
        }
        decodeSciptIng = true;
        try {
            byte[] buffer = readFile(mInfo.lc_path);
            if (isEncrypt == 1) {
                mInfo.compiledContent = decrypt(buffer, encryptKey);
            } else {
                mInfo.compiledContent = buffer;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            decodeSciptIng = false;
        }
    }

    private static byte[] decrypt(byte[] buffer, String encryptKey) {
        CJEncrypt cjEncrypt = new CJEncrypt();
        cjEncrypt.setSource(encryptKey);
        cjEncrypt.setCryptType(2);
        cjEncrypt.setPurpose(0);
        cjEncrypt.setIndex(0);
        String[] numbers = EncryptJni.getInstance().Encrypt(cjEncrypt, BaseApplication.getInstance()).split(",");
        byte[] key = new byte[8];
        byte[] iv = new byte[8];
        for (int i = 0; i < numbers.length && i < 16; i++) {
            if (i < 8) {
                key[i] = (byte) Integer.parseInt(numbers[i].trim());
            } else {
                iv[i - 8] = (byte) Integer.parseInt(numbers[i].trim());
            }
        }
        return FileEncryptJni.getInstance().FileDecode(buffer, iv, key, BaseApplication.getInstance());
    }

    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        byte[] buffer = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int off = 0;
            while (off < buffer.length) {
                int n = in.read(buffer, off, buffer.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } finally {
            in.close();
        }
        return buffer;
    }

    /**
     * 生成当前脚本的设置界面: 读界面文件, 填入保存的配置, 再写回配置文件。
     * 没有任何控件时返回 null(脚本没有设置界面)
     */
    public LinearLayout decpdeUi(Context context) throws Exception {
        if (mInfo.uipPath != null && new File(mInfo.uipPath).exists()) {
            isUip = true;
            model = new ScriptUipModel(context, mInfo.uipPath, mInfo.uiCfgPath);
        } else {
            isUip = false;
            model = new ScriptUiModel(context, mInfo.uiPath, mInfo.uiCfgPath);
        }
        LinearLayout layout = model.read();
        model.parseUIConfigFile();
        model.generateUIConfigFile();
        if (layout.getChildCount() <= 0) {
            layout = null;
        }
        return layout;
    }

    /**
     * 云挂机用的设置界面: configJson 不为空时先把它作为配置写入配置文件, 再生成界面
     */
    public LinearLayout decodeUiForYGJ(Context context, String configJson) throws Exception {
        if (!TextUtils.isEmpty(configJson) && mInfo != null && mInfo.uiCfgPath != null) {
            FileUtils.writeFile(mInfo.uiCfgPath, configJson, false);
        }
        return decpdeUi(context);
    }

    /**
     * 把设置界面的当前值写入配置文件, 返回写入的内容; 没有界面或写入失败时返回 null
     */
    public String saveUIConfig() {
        if (model != null) {
            try {
                return model.generateUIConfigFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 运行当前脚本; 已在运行或还在解密时不做。后台没有给运行(或试用)权限时不运行
     */
    public boolean runScript() {
        if (mInfo == null || (mInfo.compiledContent == null && decodeSciptIng) || isRunningScript()) {
            return false;
        }
        if (!HeartAndPermManager.getInstance().canRun()) {
            EventBus.getDefault().post(new Event.RunPermModelCallBackEvent(HeartAndPermManager.getInstance().getVipAdResultInfo()));
            return false;
        }
        initScriptListener();
        Script4Run script = new Script4Run();
        script.compiledContent = mInfo.compiledContent;
        script.lcPath = mInfo.lc_path;
        script.atcPath = mInfo.atc_Path;
        script.uiCfgPath = mInfo.uiCfgPath;
        return mEnginModel.runScript(script);
    }

    public void stopScript() {
        if (isRunningScript()) {
            mEnginModel.stopScript();
        }
    }

    public boolean isRunningScript() {
        return MqRunnerLite.getInstance().isScriptStarted();
    }

    /**
     * 开始找色循环: 运行当前脚本的界面部分
     */
    public void findColorLoop() {
        if (getCompiledContent() != null) {
            UisScriptRunner.getInstance().startLoop(getCompiledContent());
        }
    }

    public void stopColorLoop() {
        UisScriptRunner.getInstance().stopLoop();
    }

    public byte[] getCompiledContent() {
        return mInfo == null ? null : mInfo.compiledContent;
    }

    public boolean isExistLcFile() {
        return mInfo != null && mInfo.lc_path != null && new File(mInfo.lc_path).exists();
    }

    public boolean isExistUIPFile() {
        return mInfo != null && mInfo.uipPath != null && new File(mInfo.uipPath).exists();
    }

    /**
     * 脚本是否已下载(资源文件夹存在)
     */
    public boolean uiFileExist(SZScriptInfo info) {
        String filePath = MyValues.SCRIPT_FILE_PATH + MD5Util.MD5(info.ScriptPath) + File.separatorChar;
        return new File(filePath).exists();
    }
}
