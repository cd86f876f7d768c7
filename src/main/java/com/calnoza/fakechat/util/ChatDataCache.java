/*
 * Keeps per-app chat data in ObjectCache under keys made by joining a prefix with appType,
 * personId and phoneType. getChatListItem and getPersonList read the keyed entry and, for
 * phoneType 1 only, fall back to a key without phoneType. The person list finally falls back to
 * ten new default pairs. getProfile and updateProfile both go through getPersonList, and
 * updateProfile writes the whole list back through savePersonList, always under the key that
 * includes phoneType.
 */
package com.calnoza.fakechat.util;

import android.text.TextUtils;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.chat.list.ChatListState;
import com.calnoza.fakechat.chat.wechat.ChatProfile;
import com.calnoza.fakechat.chat.wechat.ProfilePair;

import java.util.ArrayList;

import com.calnoza.fakechat.helper.ObjectCache;

/**
 * 记录聊天程序的数据，用于与用户交互时的持久化
 *
 */
public class ChatDataCache {

    //默认昵称
    private static String nickname = ResourceUtils.getString(R.string.nickname);

    /**
     * 获取程序主界面的
     *
     */
    public static ChatListState getChatListItem(int appType, int phoneType, long personId) {

        // Keys are plain concatenation with no separator: appType 2, personId 13 and phoneType 1
        // give "app_data2131".
        ChatListState chatListState = ObjectCache.getInstance().get("app_data" + appType + personId + phoneType);

        // The fallback applies only to phoneType 1; any other phoneType returns whatever the keyed
        // lookup gave, possibly null.
        if (phoneType == 1 && chatListState == null) {

            //没有找到时，到不带 phoneType 的缓存路径下找
            chatListState = ObjectCache.getInstance().get("app_data" + appType + personId);

            return chatListState;
        }

        return chatListState;
    }

    /**
     * 保存程序主界面
     *
     */
    public static void saveChatListItem(int appType, int phoneType, long personId, ChatListState chatListState) {
        ObjectCache.getInstance().put("app_data" + appType + personId + phoneType, chatListState);
    }

    /**
     * 获取聊天信息
     *
     */
    public static ChatProfile getProfile(int appType, int phoneType, Speaker speaker, long personId) {

        ArrayList<ProfilePair> chatProfileList = getPersonList(appType, phoneType);

        ChatProfile chatProfile = null;

        // Returns null when no pair has this personId; ME selects self, and SHE selects she.
        for (ProfilePair profilePair:chatProfileList
                ) {

            if (profilePair.personId == personId) {
                if (speaker == Speaker.ME) {
                    chatProfile = profilePair.self;
                } else {
                    chatProfile = profilePair.she;
                }

                break;
            }

        }


        return chatProfile;
    }

    /**
     * 更新聊天信息
     *
     */
    public static void updateProfile(int appType, int phoneType, ChatProfile profile, long currentPersonId) {

        if (profile == null) {
            return;
        }

        ArrayList<ProfilePair> chatProfileList = getPersonList(appType, phoneType);

        for (int i = 0, count = chatProfileList.size(); i < count; i++) {
            ProfilePair profilePair = chatProfileList.get(i);

            if (profilePair.personId == currentPersonId) {

                // The profile's custom flag, not the caller, picks which side to replace. Every
                // pair that matches currentPersonId is updated, because the loop does not stop at
                // the first match.
                if (profile.custom) {
                    profilePair.self = (profile);
                } else {
                    profilePair.she = (profile);
                }
            }
        }

        // Saving under the phoneType key means data first found under the phoneType 1 fallback key
        // is read from the new key from then on.
        savePersonList(appType, phoneType, chatProfileList);
    }

    public static ArrayList<ProfilePair> getPersonList(int appType, int phoneType) {
        ArrayList<ProfilePair> chatProfileList = null;

        if (phoneType == 1) {
            chatProfileList = ObjectCache.getInstance().get("app_person_list" + appType + phoneType);

            if (chatProfileList == null) {
                //没有找到时，到不带 phoneType 的缓存路径下找
                chatProfileList = ObjectCache.getInstance().get("app_person_list" + appType);
            }

        } else {

            chatProfileList = ObjectCache.getInstance().get("app_person_list" + appType + phoneType);
        }

        if (chatProfileList == null) {
            // The default list is returned without being stored, so each call builds a new one
            // until savePersonList is called.
            chatProfileList = createDefaultPersonList();
        }

        return chatProfileList;
    }

    private static ArrayList<ProfilePair> createDefaultPersonList() {
        int count = 10;

        ArrayList<ProfilePair> chatProfileList = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            ChatProfile she = new ChatProfile(false, nickname);
            ChatProfile self = new ChatProfile(true, nickname);
            // Person ids run 0 to 9, matching the list index, and both sides start with the
            // nickname read at class load.
            ProfilePair profilePair = new ProfilePair(self, she, i);
            chatProfileList.add(profilePair);
        }

        return chatProfileList;
    }

    public static void savePersonList(int appType, int phoneType, ArrayList<ProfilePair> chatProfileList) {
        if (chatProfileList == null) {
            return;
        }

        ObjectCache.getInstance().put("app_person_list" + appType + phoneType, chatProfileList);
    }

    public static boolean isDefaultNickname(String nicknameStr) {

        return TextUtils.isEmpty(nicknameStr) || TextUtils.equals(nicknameStr, nickname);
    }
}
