/*
 * Receives ShareDialog's item taps through one no-argument method per share target, each called
 * just before the dialog closes.
 */
package com.welrivo.sharesdk

interface ShareItemClickListener {
    fun itemCopyLinkClickListener()
    fun itemFaceBookClickListener()
    fun itemTwitterClickListener()
    fun itemWhatsAppClickListener()
    fun itemInstagramClickListener()
}
