package com.zalrezo.mobileanjian.ipc.stuff;

/**
 * Stand-in for the script engine's (mobileanjian) description of a script to run: the decrypted
 * compiled script and the paths of its files.
 */
public class Script4Run {

    /** the decrypted compiled script */
    public byte[] compiledContent;

    /** path of the encrypted compiled script (.lc) */
    public String lcPath;

    /** path of the script's attachment file */
    public String atcPath;

    /** path of the script's saved UI settings (.uicfg) */
    public String uiCfgPath;
}
