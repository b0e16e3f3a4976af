/*
 * Serializable bag of public fields for one task plan, covering its order counts, sequence, game
 * and texts, with no methods.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class TaskPlansBean implements Serializable{

    public int Id;
    public int CompletedOrders;
    public int BaseCompletedOrders;
    public int Sequence;
    public int GameId;
    public String Name;
    public String Description;
    public String Specification;
    public String GameIconUrl;  //icon
}
