/*
 * Holds app update data and turns it into a shown UpdateDialog. showUpdateDialog splits the
 * semicolon-separated log into display lines, builds the title from version, and passes require
 * and minRequire as booleans, true only when the value is 1.
 */
package com.quanevan.qingshuo.module.bean;

import android.content.Context;

import com.quanevan.qingshuo.ui.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.EmptyUtils;

public class SystemVersionBean {

    private int code;
    private String log;
    private int minCode;
    private int minRequire;
    private int require;
    private String url;
    private String version;

    public int getCode() {
        return code;
    }

    public String getLog() {
        return log;
    }

    public int getMinCode() {
        return minCode;
    }

    public int getMinRequire() {
        return minRequire;
    }

    public int getRequire() {
        return require;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setMinCode(int minCode) {
        this.minCode = minCode;
    }

    public void setMinRequire(int minRequire) {
        this.minRequire = minRequire;
    }

    public void setRequire(int require) {
        this.require = require;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Example: log "a;;b" yields lines a and b, and a null or empty log gives an empty list. A
     * null version shows as "null" in the title. The dialog is already shown when returned.
     */
    public UpdateDialog showUpdateDialog(Context context) {
        List<String> logLines = new ArrayList<>();
        if (!EmptyUtils.isEmpty(log)) {
            String[] split = log.split(";");
        if(!EmptyUtils.isEmpty(log)){
            for (String s : split) {
                if(!EmptyUtils.isEmpty(s)){
                    logLines.add(s);
                }
            }
        }
        }
        UpdateDialog updateDialog =
                new UpdateDialog(context, "情说" + version + "版本已发布",version,  logLines,url,require==1,minCode,minRequire==1);
        updateDialog .show();
        return  updateDialog ;
    }
}
