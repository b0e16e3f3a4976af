/*
 * Groups voucher and game download event classes. GameVoucherListIsEmptyEvent carries an empty
 * flag. GameDownloadedEvent carries either a status int or a game id with a screen flag, depending
 * on which constructor built it.
 */
package com.zalrezo.gundam.fengwo.event;

public class GameVoucherEvent {

    /**
     * 领取游戏代金券的返回event
     *
     */
    public static class ReceiveGameVoucherEvent {

    }

    /**
     * 代金券列表为空接受的信息
     *
     */
    public static class GameVoucherListIsEmptyEvent {
        public boolean isEmpty = false;

        /**
         * @param isEmpty 代金券是不是为空
         */
        public GameVoucherListIsEmptyEvent(boolean isEmpty) {
            this.isEmpty = isEmpty;
        }
    }

    /**
     *
     * 游戏下载是否成功限免Event
     *
     */
    public static class GameDownloadedEvent {

        public String GameId;

        public boolean isDetailActivity;

        /**
         * 游戏状态
         */
        public int isDownloaded = -1;

        /**
         * Built this way, GameId stays null and isDetailActivity stays false.
         */
        public GameDownloadedEvent(int isDownloaded) {
            this.isDownloaded = isDownloaded;
        }

        /**
         * The second argument is stored in isDetailActivity. isDownloaded keeps its default of -1,
         * so -1 marks an event built with this constructor unless a caller passes -1 to the other
         * one.
         */
        public GameDownloadedEvent(String gameid, boolean isDownloadActivity) {
            this.isDetailActivity = isDownloadActivity;
            this.GameId = gameid;
        }
    }
}
