/*
 * Declares no members of its own beyond what BaseModel provides.
 */
package mirilor.android.model

import mirilor.android.base.BaseModel
import mirilor.android.contract.SignInAndUpContract

@Suppress("UNCHECKED_CAST")
class SignInAndUpModel : BaseModel(), SignInAndUpContract.Model {
}
