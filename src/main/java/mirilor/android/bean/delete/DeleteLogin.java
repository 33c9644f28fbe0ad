/*
 * Pairs a password the caller sets with a reason preset to fixed text.
 */
package mirilor.android.bean.delete;

public class DeleteLogin {
    public String reason = "delete by android";
    public String password;
}
