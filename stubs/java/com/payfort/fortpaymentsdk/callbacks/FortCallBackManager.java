// Stands in for Payfort's FortCallBackManager (com.payfort.fortpaymentsdk, not served): FortSdk opens no payment
// page here, so no activity result ever belongs to it.
package com.payfort.fortpaymentsdk.callbacks;

import android.content.Intent;

public interface FortCallBackManager {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static FortCallBackManager create() {
            return (requestCode, resultCode, data) -> {
            };
        }
    }
}
