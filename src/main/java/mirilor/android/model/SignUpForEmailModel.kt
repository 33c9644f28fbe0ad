/*
 * Adds nothing to SignUpModel; every sign-up call is inherited from it.
 */
package mirilor.android.model

import mirilor.android.contract.SignUpForEmailContract

@Suppress("UNCHECKED_CAST")
class SignUpForEmailModel : SignUpModel(), SignUpForEmailContract.Model {
}
