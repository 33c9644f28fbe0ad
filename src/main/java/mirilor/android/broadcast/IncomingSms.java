/*
 * Receives SMS broadcasts, turns each raw PDU in the intent's extras into an SmsMessage, and posts
 * its body text as a ReceiveSms event on the default EventBus. Any exception, including one from a
 * missing pdus entry, is logged and swallowed.
 */
package mirilor.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import mirilor.android.event.sms.ReceiveSms;

import org.greenrobot.eventbus.EventBus;

public class IncomingSms extends BroadcastReceiver {

    public static final String SMS_EXTRA_NAME = "pdus";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Retrieves a map of extended data from the intent.
        final Bundle bundle = intent.getExtras();

        try {

            if (bundle != null) {

                final Object[] pdusObj = (Object[]) bundle.get(SMS_EXTRA_NAME);

                // One event is posted per PDU, so a message split across several PDUs arrives as
                // several separate events.
                for (int i = 0; i < pdusObj.length; i++) {

                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    currentMessage.getDisplayOriginatingAddress();

                    String message = currentMessage.getDisplayMessageBody();
                    EventBus.getDefault().post(new ReceiveSms(message));

                } // end for loop
            } // bundle is null

        } catch (Exception e) {
            Log.e("SmsReceiver", "Exception smsReceiver" +e);

        }
    }
}
