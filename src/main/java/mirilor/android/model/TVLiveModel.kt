/*
 * Has no body and adds nothing to BaseModel.
 */
package mirilor.android.model

import mirilor.android.base.BaseModel
import mirilor.android.contract.TVLiveContract

class TVLiveModel : BaseModel(),TVLiveContract.Model
