/*
 * Wraps one WebSite reference passed at construction and returns it through getWebSite, with no
 * setter.
 */
package mirilor.android.event;

import mirilor.android.bean.settings.WebSite;

public class WebsiteSelectedEvent {

    private WebSite webSite;

    public WebsiteSelectedEvent(WebSite webSite){
        this.webSite = webSite;
    }

    public WebSite getWebSite(){
        return webSite;
    }
}
