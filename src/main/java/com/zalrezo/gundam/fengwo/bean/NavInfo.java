/*
 * Serializable navigation entry: a name and icon plus the command, arguments, open type and
 * navigation type used to act on it, all as strings.
 */
package com.zalrezo.gundam.fengwo.bean;

import java.io.Serializable;

public class NavInfo implements Serializable{

    /**
     * Name : 游戏
     * ExecCommand : 1
     * ExecArgs : 1
     * OpenType : 1
     * NavigationType : 1
     */
    public String Name;
    public String ExecCommand;
    public String ExecArgs;
    public String Icon;
    public String OpenType;
    public String NavigationType;
}
