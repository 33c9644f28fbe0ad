/*
 * Carries a single enabled flag, set once at construction and read back afterwards.
 */
package mirilor.android.event;

public class BlockScreenEvent {

    private boolean enabled;

    public BlockScreenEvent(boolean enabled){
        this.enabled = enabled;
    }

    public boolean isEnabled(){
        return enabled;
    }

}
