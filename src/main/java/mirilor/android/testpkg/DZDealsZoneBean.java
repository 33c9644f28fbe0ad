package mirilor.android.testpkg;

/**
 * A name and picture address for a deals-zone grid cell.
 */
public class DZDealsZoneBean {

    private String name;
    private String pic;

    public DZDealsZoneBean(String name, String pic) {
        this.name = name;
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
