/*
 * Carries one material to API callers as a plain bean whose fields match the NoticeMaterial
 * interface, all of them nullable.
 */
package com.melnelor.pcc.notice.dto;

/**
 * A file attached to a notice, as the web API gives it.
 */
public class NoticeMaterialDTO {

	private Integer id;
	private Integer noticeId;
	private Integer userId;
	private String userName;
	/**
	 * In the tests, an upload named dir/plan.v2.pdf gives plan.v2.pdf, so the folder part of the
	 * sent name is dropped.
	 */
	private String fileName;
	/**
	 * In the tests, this is /Materials/ followed by 36 hex or dash characters and the upload's
	 * last extension, such as .pdf for plan.v2.pdf. A download fails once the stored file at this
	 * path is gone.
	 */
	private String fullPath;
	private String guid;
	private Long fileSize;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(Integer noticeId) {
		this.noticeId = noticeId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}
}
