/*
 * Carries one flag given at construction; isMessageShow returns that onMessageShow value
 * unchanged.
 */
package mirilor.android.event;

public class CheckConnection {
    private boolean onMessageShow;
    public CheckConnection(boolean onMessageShow){
        this.onMessageShow = onMessageShow;
    }
    public boolean isMessageShow(){
        return onMessageShow;
    }
}
