package mirilor.android.fragment

const val SELECTED_PRODUCT = "selected"
