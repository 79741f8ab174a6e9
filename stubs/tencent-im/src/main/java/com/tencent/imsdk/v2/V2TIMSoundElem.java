// Stand-in for Tencent IM's V2TIMSoundElem: the sound stays a local file.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;
    private final String uuid;

    V2TIMSoundElem(String path, int duration, String uuid) {
        this.path = path;
        this.duration = duration;
        this.uuid = uuid;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getUUID() {
        return uuid;
    }

    public void downloadSound(String savePath, V2TIMDownloadCallback callback) {
        // The sound is copied from its local path to savePath; the SDK downloads it from its
        // server instead.
        V2TIMMessageManager.copyFile(path, savePath, callback);
    }
}
