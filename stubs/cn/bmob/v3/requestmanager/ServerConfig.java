/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.requestmanager;

/**
 * The init reply: server bases, server time (seconds), isUp and the upload version.
 */
public class ServerConfig {
	private final String api;
	private final String file;
	private final String push;
	private final String io;
	private final String other;
	private final long timestamp;
	private final boolean isUp;
	private final int upyunVer;

	public ServerConfig(String api, String file, String push, String io, String other, long timestamp,
			boolean isUp, int upyunVer) {
		this.api = api;
		this.file = file;
		this.push = push;
		this.io = io;
		this.other = other;
		this.timestamp = timestamp;
		this.isUp = isUp;
		this.upyunVer = upyunVer;
	}

	public String getApi() {
		return api;
	}

	public String getFile() {
		return file;
	}

	public String getPush() {
		return push;
	}

	public String getIo() {
		return io;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public boolean isUp() {
		return isUp;
	}

	public int getUpyunVer() {
		return upyunVer;
	}
}
