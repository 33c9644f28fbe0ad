package mirilor.android.bean.dealszone;

import java.util.List;

/**
 * A category of the deals-zone tree and its sub-categories.
 */
public class SubChildrenBean {

    private String id;
    private String name;
    private List<BrandTreeItemBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<BrandTreeItemBean> getChildren() {
        return children;
    }
}
