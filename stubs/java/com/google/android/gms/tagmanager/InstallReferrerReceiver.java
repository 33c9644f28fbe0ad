// Stands in for Google Tag Manager's InstallReferrerReceiver (play-services-tagmanager is not served): the install
// referrer broadcast is accepted and not passed on anywhere.
package com.google.android.gms.tagmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {

    public InstallReferrerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
