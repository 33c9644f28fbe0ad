/*
 * Adds no members to BaseModel and only declares that it implements PrivacyPolicyContract.Model.
 */
package mirilor.android.model;

import mirilor.android.base.BaseModel;
import mirilor.android.contract.PrivacyPolicyContract;

public class PrivacyPolicyModel extends BaseModel implements PrivacyPolicyContract.Model {

}
