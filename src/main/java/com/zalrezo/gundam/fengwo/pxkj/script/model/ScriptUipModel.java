package com.zalrezo.gundam.fengwo.pxkj.script.model;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * .uip界面文件的模型：分页的界面，JSON为 {"pages":[{"title":"...","controls":[...]}]}，
 * 每页先显示粗体标题再显示它的控件；控件和配置文件的格式与.ui相同。
 */
public class ScriptUipModel extends ScriptUiModel {

    public ScriptUipModel(Context context, String uipPath, String uiCfgPath) {
        super(context, uipPath, uiCfgPath);
    }

    @Override
    protected void buildControls(JsonObject root, LinearLayout layout) {
        if (!root.has("pages")) {
            super.buildControls(root, layout);
            return;
        }
        JsonArray pages = root.getAsJsonArray("pages");
        for (JsonElement element : pages) {
            JsonObject page = element.getAsJsonObject();
            TextView title = newLabel(getString(page, "title"));
            title.setTypeface(Typeface.DEFAULT_BOLD);
            layout.addView(title);
            if (page.has("controls")) {
                addControls(page.getAsJsonArray("controls"), layout);
            }
        }
    }
}
