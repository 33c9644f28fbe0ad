/*
 * Pairs a header section with a content section. Its getters return the stored references as they
 * are, including null, unlike the getters of SubBrandsBothBean.
 */
package mirilor.android.bean.dealszone;

public class RightAdvBean {

    private CHeadBean c_head;
    private CContentBean c_content;

    public RightAdvBean() {

    }

    public RightAdvBean(CHeadBean c_head, CContentBean c_content) {
        this.c_head = c_head;
        this.c_content = c_content;
    }

    public CHeadBean getC_head() {
        return c_head;
    }

    public void setC_head(CHeadBean c_head) {
        this.c_head = c_head;
    }

    public CContentBean getC_content() {
        return c_content;
    }

    public void setC_content(CContentBean c_content) {
        this.c_content = c_content;
    }
}
