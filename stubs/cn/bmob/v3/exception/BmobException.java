/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.exception;

/**
 * An error of the SDK or the server: a Bmob code and a message.
 */
public class BmobException extends Exception {
	private final int errorCode;

	public BmobException(int errorCode, String msg) {
		super(msg);
		this.errorCode = errorCode;
	}

	/** A local failure (e.g. a reply that can't be read) has code 9015. */
	public BmobException(Throwable cause) {
		super(cause.getMessage(), cause);
		this.errorCode = 9015;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
