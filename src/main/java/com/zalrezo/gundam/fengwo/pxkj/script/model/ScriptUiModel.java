package com.zalrezo.gundam.fengwo.pxkj.script.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrezo.gundam.fengwo.pxkj.script.model.inf.IScriptUiModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * .ui界面文件的模型。界面文件是JSON：{"controls":[控件...]}，每个控件有
 * type（label文字、edit输入框、check勾选框、combo/radio单选）、name（配置里的键）、caption（显示的文字）、
 * default（默认值）和items（单选的选项）。配置文件（.uicfg）是JSON对象 {name: 值}，
 * 勾选框的值为"true"/"false"，单选的值为选中项的序号。
 */
public class ScriptUiModel implements IScriptUiModel {

    protected Context mContext;
    protected String mUiPath;
    protected String mUiCfgPath;

    /**
     * 控件名到控件，按界面上的顺序
     */
    protected Map<String, Object> mControls = new LinkedHashMap<String, Object>();

    public ScriptUiModel(Context context, String uiPath, String uiCfgPath) {
        this.mContext = context;
        this.mUiPath = uiPath;
        this.mUiCfgPath = uiCfgPath;
    }

    @Override
    public LinearLayout read() throws Exception {
        JsonObject root = JsonParser.parseString(readFile(mUiPath)).getAsJsonObject();
        LinearLayout layout = newVertical();
        mControls.clear();
        buildControls(root, layout);
        return layout;
    }

    /**
     * 把根对象里的controls加到布局里
     */
    protected void buildControls(JsonObject root, LinearLayout layout) {
        if (root.has("controls")) {
            addControls(root.getAsJsonArray("controls"), layout);
        }
    }

    protected void addControls(JsonArray controls, LinearLayout layout) {
        for (JsonElement element : controls) {
            JsonObject control = element.getAsJsonObject();
            String type = getString(control, "type");
            String name = getString(control, "name");
            String caption = getString(control, "caption");
            String def = getString(control, "default");
            if ("check".equals(type)) {
                CheckBox checkBox = new CheckBox(mContext);
                checkBox.setText(caption);
                checkBox.setChecked("true".equals(def));
                layout.addView(checkBox);
                putControl(name, checkBox);
            } else if ("edit".equals(type)) {
                layout.addView(newLabel(caption));
                EditText editText = new EditText(mContext);
                editText.setSingleLine(true);
                editText.setText(def);
                layout.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                putControl(name, editText);
            } else if ("combo".equals(type) || "radio".equals(type)) {
                layout.addView(newLabel(caption));
                RadioGroup group = new RadioGroup(mContext);
                JsonArray items = control.has("items") ? control.getAsJsonArray("items") : new JsonArray();
                for (int i = 0; i < items.size(); i++) {
                    RadioButton button = new RadioButton(mContext);
                    button.setId(i + 1);
                    button.setText(items.get(i).getAsString());
                    group.addView(button);
                }
                selectIndex(group, def);
                layout.addView(group);
                putControl(name, group);
            } else {
                layout.addView(newLabel(caption));
            }
        }
    }

    @Override
    public void parseUIConfigFile() throws Exception {
        if (TextUtils.isEmpty(mUiCfgPath) || !new File(mUiCfgPath).exists()) {
            return;
        }
        String content = readFile(mUiCfgPath);
        if (TextUtils.isEmpty(content) || content.equals("null")) {
            return;
        }
        Map<String, String> values = new Gson().fromJson(content, new TypeToken<Map<String, String>>() {
        }.getType());
        if (values == null) {
            return;
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            Object control = mControls.get(entry.getKey());
            String value = entry.getValue();
            if (control instanceof CheckBox) {
                ((CheckBox) control).setChecked("true".equals(value));
            } else if (control instanceof EditText) {
                ((EditText) control).setText(value);
            } else if (control instanceof RadioGroup) {
                selectIndex((RadioGroup) control, value);
            }
        }
    }

    @Override
    public String generateUIConfigFile() throws Exception {
        Map<String, String> values = new LinkedHashMap<String, String>();
        for (Map.Entry<String, Object> entry : mControls.entrySet()) {
            Object control = entry.getValue();
            if (control instanceof CheckBox) {
                values.put(entry.getKey(), String.valueOf(((CheckBox) control).isChecked()));
            } else if (control instanceof EditText) {
                values.put(entry.getKey(), ((EditText) control).getText().toString());
            } else if (control instanceof RadioGroup) {
                int checkedId = ((RadioGroup) control).getCheckedRadioButtonId();
                values.put(entry.getKey(), String.valueOf(checkedId > 0 ? checkedId - 1 : 0));
            }
        }
        String json = new Gson().toJson(values);
        writeFile(mUiCfgPath, json);
        return json;
    }

    protected LinearLayout newVertical() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    protected TextView newLabel(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        return textView;
    }

    private void putControl(String name, Object control) {
        if (!TextUtils.isEmpty(name)) {
            mControls.put(name, control);
        }
    }

    /**
     * 选中第index项（从0开始）；值不是数字或超出范围时选第一项
     */
    private void selectIndex(RadioGroup group, String index) {
        int i = 0;
        try {
            i = Integer.parseInt(index);
        } catch (NumberFormatException e) {
            i = 0;
        }
        if (i < 0 || i >= group.getChildCount()) {
            i = 0;
        }
        if (group.getChildCount() > 0) {
            group.check(i + 1);
        }
    }

    protected static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    protected static String readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            byte[] buffer = new byte[in.available()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, "UTF-8");
        } finally {
            in.close();
        }
    }

    protected static void writeFile(String path, String content) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(file, false);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
