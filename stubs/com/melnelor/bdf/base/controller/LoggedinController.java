// Stand-in for the platform's base controller: answers as Result JSON, and reads the signed-in user
// from the X-User-Id and X-User-Name request headers in place of the platform's sign-in.
package com.melnelor.bdf.base.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melnelor.bdf.base.result.Result;
import com.melnelor.dcc.security.api.account.UserDTO;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

public abstract class LoggedinController {
	@Resource
	private ObjectMapper objectMapper;

	protected String success(Object data) {
		return toJson(new Result(true, null, data));
	}

	protected String fail(String message) {
		return toJson(new Result(false, message, null));
	}

	/** The user that the request headers name, or null when they are absent. */
	protected UserDTO getUser(HttpServletRequest request) {
		String id = request.getHeader("X-User-Id");
		if (id == null) {
			return null;
		}
		UserDTO user = new UserDTO();
		user.setId(Integer.valueOf(id));
		user.setUserName(request.getHeader("X-User-Name"));
		return user;
	}

	private String toJson(Result result) {
		try {
			return objectMapper.writeValueAsString(result);
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}
}
