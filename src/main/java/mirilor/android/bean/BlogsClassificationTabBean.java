package mirilor.android.bean;

/**
 * One blog category tab. The screens that receive the list read nothing from it.
 */
public class BlogsClassificationTabBean {
}
