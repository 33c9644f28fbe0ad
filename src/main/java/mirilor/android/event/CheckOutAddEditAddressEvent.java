/*
 * Wraps one Addresse reference set at construction; it has the same shape as AddEditAddressEvent
 * but is a distinct type.
 */
package mirilor.android.event;

import mirilor.android.bean.login.Addresse;

public class CheckOutAddEditAddressEvent {

    Addresse addresse;

    public CheckOutAddEditAddressEvent(Addresse addresse){
        this.addresse = addresse;
    }

    public Addresse getAddresse(){
        return addresse;
    }
}
