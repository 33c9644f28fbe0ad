/*
 * Holds a phone number string set at construction and returns it unchanged.
 */
package mirilor.android.event;

public class CallEvent {
    String phoneNumber;

    public CallEvent(String phoneNumber){
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber(){
        return phoneNumber;
    }
}
