/*
 * Stores a boolean in state, though both the constructor parameter and the getter use the name
 * pastile.
 */
package mirilor.android.event.pastile;

public class UpdatePastileNotification {


    private boolean state;

    public UpdatePastileNotification(boolean pastile){
        this.state = pastile;
    }

    public boolean getPastile(){
        return state;
    }
}
