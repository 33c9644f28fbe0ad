/*
 * Reads facts about the signed-in user from stored preferences. Login state depends on whether a
 * non-empty "token" value is stored. The other getters load the saved User profile through
 * SharedPreferenceManager and return one field of it. The exception is getAddress, which parses
 * the raw "userinfo" JSON itself with Gson. setCurrentUser writes the profile back through
 * SharedPreferenceManager, and the getters read it from there.
 */
package mirilor.android.util;

import android.content.Context;

import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.User;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 用户个人信息相关
 */
public class UserInfoUtil {

    // 用户登录的状态是否登录。
    public static boolean isLogin(Context context) {
        // A missing token falls back to the empty string, which TextUtils.isEmpty treats as logged
        // out.
        String token = SharedPreferenceManager.getInstance(context).getValue("token", "");
        return !android.text.TextUtils.isEmpty(token);
    }

    // 用户的唯一标识
    public static int getId(Context context) {
        User user = SharedPreferenceManager.getInstance(context).getUserProfil();
        return user.getId();
    }

    public static String getThirdType(Context context) {
        User user = SharedPreferenceManager.getInstance(context).getUserProfil();
        return user.getType();
    }

    // 用户登录的账号
    public static String getUserName(Context context) {
        // Returns the email field, so it gives the same value as getEmail.
        User user = SharedPreferenceManager.getInstance(context).getUserProfil();
        return user.getEmail();
    }

    // 用户的邮箱
    public static String getEmail(Context context) {
        User user = SharedPreferenceManager.getInstance(context).getUserProfil();
        return user.getEmail();

    }

    // 用户是否订阅
    public static boolean isSubscribed(Context context) {
        User user = SharedPreferenceManager.getInstance(context).getUserProfil();
        return user.isSubscribed();
    }


    public static boolean isCanModify(Context context) {
        User user = SharedPreferenceManager.getInstance(context).getUserProfil();
        return user.isIs_can_modify();
    }

    /**
     * 获取地址列表
     * @param context
     * @return
     */
    public static ArrayList<Addresse> getAddress(Context context) {
        // Reads the stored JSON directly instead of using getUserProfil; null is the default when
        // the key is missing.
        String value = SharedPreferenceManager.getInstance(context).getValue("userinfo", null);
        User user=new Gson().fromJson(value,User.class);
        ArrayList<Addresse> addresses = user.getAddresses();
        return addresses;
    }

    // 获取当前登录用户的信息
    public static User getCurrentUser(Context context) {
        // Builds a new User and copies the listed profile fields one by one. Any User field not
        // copied here stays at its default in the result, so a new profile field must be added
        // here too before callers of this method see it.
        User user = new User();
        User userProfil = SharedPreferenceManager.getInstance(context).getUserProfil();
        user.setEmail(userProfil.getEmail());
        user.setFirst_name(userProfil.getFirst_name());
        user.setLast_name(userProfil.getLast_name());
        user.setPrefix(userProfil.getPrefix());
        user.setGender(userProfil.getGender());
        user.setPhone(userProfil.getPhone());
        user.setPhone_verified(userProfil.getPhone_verified());
        user.setArea_code(userProfil.getArea_code());
        user.setSubscribed(userProfil.isSubscribed());
        user.setDob(userProfil.getDob());
        user.setId(userProfil.getId());
        user.setAddresses(userProfil.getAddresses());
        user.setWebsite_id(userProfil.getWebsite_id());
        user.setIs_can_modify(userProfil.isIs_can_modify());
        user.setType(userProfil.getType());
        user.setIs_mobile_login(userProfil.getIs_mobile_login());


        return user;
    }

    // 存储当前登录用户的信息
    public static void setCurrentUser(Context context, User user) {
        SharedPreferenceManager.getInstance(context).setUserProfil(user);
    }


}
