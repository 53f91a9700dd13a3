/*
 * Exposes a stored material's fields. Id and fileSize have getters only, so code that holds just
 * this interface cannot change them.
 */
package com.melnelor.pcc.notice.entity.instance;

public interface NoticeMaterial {

	Integer getId();

	Integer getNoticeId();

	void setNoticeId(Integer noticeId);

	Integer getUserId();

	void setUserId(Integer userId);

	String getUserName();

	void setUserName(String userName);

	String getFileName();

	void setFileName(String fileName);

	String getFullPath();

	void setFullPath(String fullPath);

	String getGuid();

	void setGuid(String guid);

	Long getFileSize();
}
