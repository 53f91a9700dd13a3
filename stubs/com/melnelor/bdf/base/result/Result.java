// Stand-in for the platform's answer envelope: a success flag, a message and the data.
package com.melnelor.bdf.base.result;

public class Result {
	private final boolean success;
	private final String message;
	private final Object data;

	public Result(boolean success, String message, Object data) {
		this.success = success;
		this.message = message;
		this.data = data;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}
}
