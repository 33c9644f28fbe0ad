package mirilor.android.bean;

import mirilor.android.bean.home.tvpage.Materials;

/**
 * The banner on top of a product list: its size in pixels and the material it links to.
 */
public class ProductListAdvBean {

    private int image_width;
    private int image_height;
    private Materials materials;

    public int getImage_width() {
        return image_width;
    }

    public int getImage_height() {
        return image_height;
    }

    public Materials getMaterials() {
        return materials;
    }
}
