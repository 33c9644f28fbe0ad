package mirilor.android.bean.home.tvpage;

/**
 * An advert material: what it shows (image, name) and where a tap leads. link_type is
 * "product", "category", "brand", "external_link" or "static_link_page", and link the id or
 * address. clicked marks the item picked on screen.
 */
public class Materials {

    private String id;
    private String name;
    private String image;
    private String link;
    private String link_type;
    private boolean clicked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getLink_type() {
        return link_type;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
