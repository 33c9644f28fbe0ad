package mirilor.android.bean;

import mirilor.android.bean.home.HomeAdModel;

/**
 * The start-screen advert. It is an advert position like the home page ones.
 */
public class SplashAdModel {

    private HomeAdModel startsetimage;

    public HomeAdModel getStartsetimage() {
        return startsetimage;
    }
}
