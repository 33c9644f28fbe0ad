/*
 * Callbacks for how a share ended: success, cancel, or one of two failure callbacks, each given a
 * nullable app name.
 */
package com.welrivo.sharesdk

interface ShareCallBackListener {
    fun sharingSuccessListener()
    fun sharingCancelListener()
    fun sharingFailedListener(appName: String?)
    fun sharingFailedDetailListener(appName: String?)
}
