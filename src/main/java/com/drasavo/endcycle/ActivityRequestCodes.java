/*
 * Fixed integer codes for a credential picker request and three kinds of activity result.
 */
package com.drasavo.endcycle;

public interface ActivityRequestCodes {

	int CREDENTIAL_PICKER_REQUEST_CODE = 2000;
	int ACTIVITY_RESULT_ADD_ACCOUNT = 1000;
	int ACTIVITY_RESULT_OTHER_ACCOUNT = 1001;
	int ACTIVITY_RESULT_NO_HINTS_AVAILABLE = 1002;
}
