/*
 * Holds event classes for a list view. They cover open or hide flags, adding or removing by
 * package name, opening an app or a leveling game at a position, hiding games by TopicInfo, and
 * several refresh or display signals. Each class either carries no data or stores its constructor
 * arguments in public fields, with no checks or logic.
 */
package com.zalrezo.gundam.fengwo.event;

import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;
import com.zalrezo.gundam.model.TopicInfo;

public class IndexListViewEvent {

    public static class HideOrOpenEvent {
        public boolean isOpen;
        public HideOrOpenEvent(boolean isOpen) {
            this.isOpen = isOpen;
        }
    }

    public static class AddOrRemoveAppEvent {
        public boolean isAdd;
        public String packageName;

        public AddOrRemoveAppEvent(boolean isAdd, String packageName) {
            this.isAdd = isAdd;
            this.packageName = packageName;
        }
    }

    public static class OpenAppEvent {
        public int position;

        public OpenAppEvent(int position) {
            this.position = position;
        }
    }

    /**
     * HideGame and AddHideGame both wrap a single TopicInfo. Only the class type tells the two
     * actions apart.
     */
    public static class HideGame {
        public TopicInfo topicInfo;

        public HideGame(TopicInfo topicInfo) {
            this.topicInfo = topicInfo;
        }
    }

    public static class AddHideGame {
        public TopicInfo topicInfo;

        public AddHideGame(TopicInfo topicInfo) {
            this.topicInfo = topicInfo;
        }
    }

    public static class HideOrOpenLevelingGameEvent {
        public boolean isOpen;

        public HideOrOpenLevelingGameEvent(boolean isOpen) {
            this.isOpen = isOpen;
        }
    }


    public static class OpenLevelingGameEvent {
        public int position;
        public LevelingGameInfo gameInfo;

        public OpenLevelingGameEvent(int position, LevelingGameInfo gameInfo) {
            this.position = position;
            this.gameInfo = gameInfo;
        }
    }

    public static class RefreshLevelingGameEvent {
    }

    public static class RefreshSearchEvent {
    }

    /**
     * updateType is a free-form string, and nothing here limits which values senders use.
     */
    public static class UpdateData {

        public String updateType;

        public UpdateData(String updateType) {
            this.updateType = updateType;
        }
    }

    public static class ShowRedDialog {
    }

    public static class UpdateTimeLimitDataEvent {
    }

    public static class ShowBubble {
        public boolean showBubble;

        /**
         * The constructor parameter show is stored in the field showBubble.
         */
        public ShowBubble(boolean show) {
            this.showBubble = show;
        }
    }

    /**
     * The constructor argument type is stored in scriptModel unchecked, so any int reaches
     * receivers.
     */
    public static class ScriptModleSwapEvent {
        public int scriptModel;

        public ScriptModleSwapEvent(int type) {
            this.scriptModel = type;
        }
    }
}
