/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.datatype;

/**
 * State of a sent SMS and of its verification, as the server reports them.
 */
public class BmobSmsState {
	private final String smsState;
	private final String verifyState;

	public BmobSmsState(String smsState, String verifyState) {
		this.smsState = smsState;
		this.verifyState = verifyState;
	}

	public String getSmsState() {
		return smsState;
	}

	public String getVerifyState() {
		return verifyState;
	}
}
