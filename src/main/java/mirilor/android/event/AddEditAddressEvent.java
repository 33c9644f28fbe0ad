/*
 * Wraps one Addresse given at construction and hands the same reference back through its getter.
 */
package mirilor.android.event;

import mirilor.android.bean.login.Addresse;

public class AddEditAddressEvent {

    Addresse addresse;

    public AddEditAddressEvent(Addresse addresse){
        this.addresse = addresse;
    }

    public Addresse getAddresse(){
        return addresse;
    }

}
