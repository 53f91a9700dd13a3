/*
 * Carries a notice between the web API and its callers as a plain bean of nullable fields with
 * getters and setters and no logic of its own.
 */
package com.melnelor.pcc.notice.dto;

import java.util.Date;

/**
 * A notice as the web API takes and gives it: the content as text, and the ids of its materials.
 */
public class NoticeDTO {

	/**
	 * In the tests, a save with no id creates a notice, and a save with an id changes that notice
	 * and answers with the same id in data.id.
	 */
	private Integer id;
	private String title;
	private String content;
	private String typeName;
	/**
	 * In the tests, the creator comes back as the signed-in caller, user7 for a caller named
	 * user7, although the save body names no creator.
	 */
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date publishTime;
	private Boolean highly;
	private Boolean top;
	/**
	 * Ids of materials uploaded earlier. In the tests, a save that lists them sets each one's
	 * notice id to this notice, which the first test reads back through getNoticeMaterial.
	 */
	private Integer[] materials;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Integer getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(Date publishTime) {
		this.publishTime = publishTime;
	}

	public Boolean getHighly() {
		return highly;
	}

	public void setHighly(Boolean highly) {
		this.highly = highly;
	}

	public Boolean getTop() {
		return top;
	}

	public void setTop(Boolean top) {
		this.top = top;
	}

	public Integer[] getMaterials() {
		return materials;
	}

	public void setMaterials(Integer[] materials) {
		this.materials = materials;
	}
}
