/*
 * Groups a numeric code, a text field and a nested message, status and flag object as public
 * fields.
 */
package mirilor.android.bean.delete;

public class DeleteBean {
    public DeleteData data;
    public int res;
    public String rsp;

    public static class DeleteData {
        public String message;
        public String status;
        public boolean returndata;
    }
}
