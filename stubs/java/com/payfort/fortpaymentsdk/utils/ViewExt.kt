// Stands in for Payfort's view helpers in com.payfort.fortpaymentsdk.utils (not served).
package com.payfort.fortpaymentsdk.utils

import android.view.View

fun View.gone() {
    visibility = View.GONE
}
