/*
 * Decides whether the current user's area code needs SMS verification: it finds the first stored
 * country entry whose prefix equals that code and treats a need_verified of "1" as true, with no
 * match giving false.
 */
package mirilor.android.util;

import android.content.Context;

import mirilor.android.bean.CountrySMSBean;

import java.util.ArrayList;

/**
 * @Description 短信验证工具类
 */

public class SmsUtils {
    /**
     * Loaded once per process and never refreshed afterwards.
     */
    private static ArrayList<CountrySMSBean> countrySMSBeans;

    /**
     * 判断当前用户的区号是否需要输入验证码
     * 返回 false时,不需要输入,否则需要输入
     */
    public static boolean checkPrefixNeedVerify(Context context) {
        if (countrySMSBeans == null) countrySMSBeans = SharedPreferenceManager.getInstance(context).getCountrySms();
        String areaCode = UserInfoUtil.getCurrentUser(context).getArea_code();
        for (CountrySMSBean bean : countrySMSBeans) {
            if (bean.getPrefix().equals(areaCode)) {
                return "1".equals(bean.getNeed_verified()) ? true : false;
                // 0-不需要验证 1-需要验证
            }
        }
        return false;
    }
}
