/*
 * Plain public-field holder for one advert entry, with no behaviour of its own.
 */
package com.zalrezo.gundam.model;

public class AdvertBean {

    public int Id;
    public String Title;
    public String ImageUrl;
    public String Description;
    public String LinkUrl;
    public int OpenMethod;
    public int Sequence;
    public String Keyword;
}
