/*
 * Wraps one Addresse reference supplied at construction and returns that same reference through
 * getAddresse.
 */
package mirilor.android.event.delete;

import mirilor.android.bean.login.Addresse;

public class DeleteAddressEvent {

    Addresse addresse;

    public DeleteAddressEvent(Addresse addresse){
        this.addresse = addresse;
    }

    public Addresse getAddresse(){
        return addresse;
    }

}
