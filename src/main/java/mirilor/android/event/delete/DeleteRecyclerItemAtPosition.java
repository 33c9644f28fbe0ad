/*
 * Holds an int position fixed at construction and returned unchanged by getPosition.
 */
package mirilor.android.event.delete;

public class DeleteRecyclerItemAtPosition {
    private int position;

    public DeleteRecyclerItemAtPosition(int position){
        this.position = position;
    }

    public int getPosition(){
        return position;
    }
}
