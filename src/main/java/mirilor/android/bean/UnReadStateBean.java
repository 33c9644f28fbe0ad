/*
 * Holds a single unread flag, which is false until setUnread is called.
 */
package mirilor.android.bean;

public class UnReadStateBean {

    private boolean unread;

    public boolean getUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
