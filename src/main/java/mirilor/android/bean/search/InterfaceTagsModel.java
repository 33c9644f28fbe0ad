/*
 * Holds one tag's display data as four strings: a border colour, a colour, a jump link and a
 * title. They are set either all at once through the full constructor or one by one through the
 * setters.
 */
package mirilor.android.bean.search;

public class InterfaceTagsModel{
    private String border_color;
    private String color;
    private String jumpLink;
    private String title;

    /**
     * Leaves all four strings null until a setter or the other constructor supplies them.
     */
    public InterfaceTagsModel() {
    }

    public InterfaceTagsModel(String border_color, String color, String jumpLink, String title) {
        this.border_color = border_color;
        this.color = color;
        this.jumpLink = jumpLink;
        this.title = title;
    }

    public String getBorder_color() {
        return border_color;
    }

    public void setBorder_color(String border_color) {
        this.border_color = border_color;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
