package mirilor.android.bean.home;

/**
 * The live video list of the home page. Nothing reads its content.
 */
public class HomeListVideoModel {
}
