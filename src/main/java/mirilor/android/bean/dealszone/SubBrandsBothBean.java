/*
 * Bundles the header-and-content pair with the brand list and hands back empty beans in place of
 * missing ones.
 */
package mirilor.android.bean.dealszone;

public class SubBrandsBothBean {
    private RightAdvBean mRightAdvBean;
    private DZBrandsBean mDZBrandsBean;

    public SubBrandsBothBean() {

    }

    public SubBrandsBothBean(RightAdvBean mRightAdvBean, DZBrandsBean mDZBrandsBean) {
        this.mRightAdvBean = mRightAdvBean;
        this.mDZBrandsBean = mDZBrandsBean;
    }

    /**
     * A null field yields a new empty RightAdvBean that is not stored, so changes to it are lost;
     * that bean's head and content can still be null.
     */
    public RightAdvBean getmRightAdvBean() {
        return mRightAdvBean == null ? new RightAdvBean() : mRightAdvBean;
    }

    public void setmRightAdvBean(RightAdvBean mRightAdvBean) {
        this.mRightAdvBean = mRightAdvBean;
    }

    public DZBrandsBean getmDZBrandsBean() {
        return mDZBrandsBean == null ? new DZBrandsBean() : mDZBrandsBean;
    }

    public void setmDZBrandsBean(DZBrandsBean mDZBrandsBean) {
        this.mDZBrandsBean = mDZBrandsBean;
    }
}
