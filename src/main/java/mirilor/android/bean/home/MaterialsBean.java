package mirilor.android.bean.home;

import mirilor.android.bean.home.tvpage.Materials;

/**
 * An advert material, the same as the ones of the TV page.
 */
public class MaterialsBean extends Materials {
}
