// Stand-in for the platform's signed-in user account.
package com.melnelor.dcc.security.api.account;

public class UserDTO {
	private Integer id;
	private String userName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
