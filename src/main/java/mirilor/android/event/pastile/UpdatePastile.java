/*
 * Holds a pastile string set at construction and returned unchanged by getPastile.
 */
package mirilor.android.event.pastile;

public class UpdatePastile {
    private String pastile;

    public UpdatePastile(String pastile){
        this.pastile = pastile;
    }

    public String getPastile(){
        return pastile;
    }
}
