/*
 * Holds a user's name, purchase message, current and maximum user counts, buy and expiry flags, an
 * Ucid and a TaskPlansBean, as public serializable fields with no logic.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class HookUserInfo implements Serializable {
    public String Name;
    public String BuyMessage;

    public int Ucid;
    public int CurrentUserCount;
    public int MaxUserCount;
    public int CanBuy;//是否可购买 0 不可购买 1可购买
    public int IsExpired;//是否过期 0 不过期 1过期

    public TaskPlansBean TaskPlan;
}
