/*
 * Holds a home-page presenter's id, nickname, short bio and picture address as strings, filled
 * from a response and exposed only through getters.
 */
package mirilor.android.bean.kol;

/**
 * A presenter (KOL) shown on the home page.
 */
public class ItemHomeKolBean {

    private String id;
    private String nickname;
    private String bio;
    private String image;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBio() {
        return bio;
    }

    public String getImage() {
        return image;
    }
}
