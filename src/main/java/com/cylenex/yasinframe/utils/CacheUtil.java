/*
 * Stores small settings and a search history in one SharedPreferences file chosen by init(). Every
 * method checks the static prefs first, so before init() writes are dropped and reads give false
 * or an empty list. The history is a Gson JSON array whose key is RoomSearchHistory plus the
 * current login's getEmpId(), which gives each id its own list. History writes use commit(), and
 * the other setters use apply().
 */
package com.cylenex.yasinframe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class CacheUtil {
    static SharedPreferences prefs;
    /**
     * Must run before any other method has an effect; a later call points every method at the
     * newly named private file.
     */
    public static void init(Context context,String signalCacheName) {
        prefs = context.getSharedPreferences(signalCacheName, Context.MODE_PRIVATE);
    }

    private static final String CACHE_USER_NAME = "jchat_cached_username";
    private static final String CACHE_USER_PASSWORD = "jchat_cached_psw";
    private static final String CACHE_USER_AVATAR_PATH = "jchat_cached_avatar_path";
    private static final String CACHE_CONVERSATION_TOP_CANCEL = "conversation_top_cancel";

    private static final String IS_OPEN = "isopen";

    public static void saveUsername(String userName) {
        if (prefs != null) {
            prefs.edit().putString(CACHE_USER_NAME, userName).apply();
        }
    }

    public static void savePassword(String password) {
        if (prefs != null) {
            prefs.edit().putString(CACHE_USER_PASSWORD, password).apply();
        }
    }

    public static void saveAvatarPath(String path) {
        if (prefs != null) {
            prefs.edit().putString(CACHE_USER_AVATAR_PATH, path).apply();
        }
    }

    public static void setConversationTopCancel(int name) {
        if (prefs != null) {
            prefs.edit().putInt(CACHE_CONVERSATION_TOP_CANCEL, name).apply();
        }
    }
    private static final String RoomSearchHistory = "RoomSearchHistory";

    public static void setOpen(boolean is){
        if(prefs != null){
            prefs.edit().putBoolean(IS_OPEN,is).apply();
        }
    }

    public static boolean isOpen(){
      return prefs != null && prefs.getBoolean(IS_OPEN, false);
    }

    public static ArrayList<String> getSearchHistory(){
        if(prefs != null){
            // Reads only the current id's list; a missing or empty value skips parsing and returns
            // a new empty list.
            String mSearchHistory = prefs.getString(RoomSearchHistory+ LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(),"");
            if(!TextUtils.isEmpty(mSearchHistory)){
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken carries the ArrayList<String> type to Gson;
                    // malformed JSON is caught and also yields an empty list.
                    return gson.fromJson(mSearchHistory,new TypeToken<ArrayList<String>>(){}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return  new ArrayList<>();
                }
            }
        }
        return  new ArrayList<>();
    }

    public static void addSearchHistory(String name){
        if(prefs != null){
            ArrayList<String> list = getSearchHistory();
            // The new entry goes first, then removeDuplicates keeps the first occurrence, so
            // repeating a search moves it to the front: [b, a] plus a becomes [a, b, a], saved as
            // [a, b].
            list.add(0,name);
            prefs.edit().putString(RoomSearchHistory+LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(),new Gson().toJson(removeDuplicates(list))).commit();
        }
    }

    /**
     * Rewrites the given list in place and returns that same instance; LinkedHashSet keeps
     * first-seen order, so earlier entries win.
     */
    public static ArrayList removeDuplicates(ArrayList list) {
        LinkedHashSet<Object> set = new LinkedHashSet<Object>(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    public static void clearSearchHistory(){
        if(prefs != null){
            prefs.edit().remove(RoomSearchHistory+LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId()).commit();
        }
    }

    public static boolean isPrivacyAgreementShown(){
        if(prefs != null){
            return prefs.getBoolean("showPrivacyAgreementDialog",false);
        }
        return false;
    }

    public static void setPrivacyAgreementShown(boolean isShown){
        if(prefs != null){
            prefs.edit().putBoolean("showPrivacyAgreementDialog",isShown).apply();
        }
    }

}
