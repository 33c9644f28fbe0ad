/*
 * Lists the share kinds: link, local image, network image, text.
 */
package com.welrivo.sharesdk

enum class ShareType {
    LINKSHARE, LOCALIMG, NETIMG, WORDSSHARE
}
