/*
 * Stores the list of voice items in ObjectCache under the key voice_list and looks items up by
 * their name field. VoiceItem is Serializable so ObjectCache can write the list to disk.
 */
package com.calnoza.fakechat.helper;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class VoiceManager {

    public static class VoiceItem implements Serializable {
        public VoiceItem(int id, String name, String title, String path) {
            this.id = id;
            this.name = name;
            this.path = path;
            this.title = title;
        }

        public int id;
        public String name;
        public String path;
        public String title;
    }

    private static class InstanceHolder {
        private static VoiceManager instance = new VoiceManager();
    }

    public static VoiceManager getInstance() {
        return InstanceHolder.instance;
    }

    private VoiceManager() {
    }

    public void saveVoices(List<VoiceItem> items) {
        ObjectCache.getInstance().put("voice_list", items);
    }

    /**
     * Reads ObjectCache's memory map, so a list saved earlier in this run is returned at once,
     * even before its file is written.
     */
    public List<VoiceItem> loadVoices() {
        return ObjectCache.getInstance().get("voice_list");
    }

    /**
     * Scans the list in order and returns the first item whose name equals fileName;
     * TextUtils.equals treats two nulls as equal. Returns null when no list is saved or nothing
     * matches.
     */
    public VoiceItem findVoice(String fileName) {
        List<VoiceItem> voiceList = loadVoices();
        if (voiceList == null) {
            return null;
        }
        for (VoiceItem voice : voiceList) {
            if (TextUtils.equals(fileName, voice.name)) {
                return voice;
            }
        }
        return null;
    }

}
