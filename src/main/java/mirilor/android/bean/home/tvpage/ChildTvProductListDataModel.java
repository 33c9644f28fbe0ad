package mirilor.android.bean.home.tvpage;

/**
 * Payload of TvProductListDataModel. Nothing reads its content.
 */
public class ChildTvProductListDataModel {
}
