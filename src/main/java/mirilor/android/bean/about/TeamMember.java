package mirilor.android.bean.about;

/**
 * A team member on the "about" page: name, position and photo address.
 */
public class TeamMember {

    private String name;
    private String position;
    private String image;

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getImage() {
        return image;
    }
}
