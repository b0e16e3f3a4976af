/*
 * Event payload carrying a page name and a URL to load after a purchase succeeds.
 */
package com.zalrezo.gundam.mall.event;

public class MallEvent {

    public static class BuySuccess {
        public String activityName;
        public String successUrl;

        public BuySuccess(String name, String url) {
            activityName = name;
            successUrl = url;
        }
    }

}
