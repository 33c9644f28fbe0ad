/*
 * Builds two file paths in the app cache directory, one for a PNG image and one for JSON text, and
 * holds two string key constants. The paths come from the Context, so each instance needs one at
 * construction.
 */
package mirilor.android.bean;

import android.content.Context;

/**
 * Des:存储首页推荐大图广告数据
 */
public class HomeBigImageAd {
    public String JSON_DIR;
    public String IMAGE_DIR;
    public static final String INIT_FLAG = "ad_image_inited";
    public static final String LAST_URL = "ad_image_last_url";
    public HomeBigImageAd(Context context){
        IMAGE_DIR = context.getCacheDir().getPath() + "/home_big_image_ad.png";
        JSON_DIR = context.getCacheDir().getPath() + "/home_big_image_json.txt";
    }
}
