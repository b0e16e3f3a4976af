/*
 * Describes one advanced VIP privilege as public text fields: type, title, icon, command
 * arguments, slogan and last update time.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class VIPAdvancedPrivilege implements Serializable{

    public String PrivilegeType;

    public String Title;

    public String Icon;

    public String CommandArgs;

    public String Slogan;

    public String LastUpdateTime;
}
