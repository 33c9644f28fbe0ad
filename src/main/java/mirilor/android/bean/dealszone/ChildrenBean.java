package mirilor.android.bean.dealszone;

import java.util.List;

/**
 * The deals-zone category tree under one link.
 */
public class ChildrenBean {

    private List<SubChildrenBean> children;

    public List<SubChildrenBean> getChildren() {
        return children;
    }
}
