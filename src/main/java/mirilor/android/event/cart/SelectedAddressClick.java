/*
 * Carries an int position set at construction and read through getPosition.
 */
package mirilor.android.event.cart;

public class SelectedAddressClick {

    int position;

    public SelectedAddressClick(int position){
        this.position = position;
    }

    public int getPosition(){
        return position;
    }
}
