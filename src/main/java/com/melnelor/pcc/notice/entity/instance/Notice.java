/*
 * Exposes a stored notice's fields. Content is a JDBC Blob rather than text, and id has only a
 * getter, so code that works through this interface cannot assign it.
 */
package com.melnelor.pcc.notice.entity.instance;

import java.sql.Blob;
import java.util.Date;

public interface Notice {

	Integer getId();

	String getTitle();

	void setTitle(String title);

	Blob getContent();

	void setContent(Blob content);

	String getTypeName();

	void setTypeName(String typeName);

	String getCreateUserName();

	void setCreateUserName(String createUserName);

	Integer getCreateUserId();

	void setCreateUserId(Integer createUserId);

	Date getCreateTime();

	void setCreateTime(Date createTime);

	Date getPublishTime();

	void setPublishTime(Date publishTime);

	Boolean getHighly();

	void setHighly(Boolean highly);

	Boolean getTop();

	void setTop(Boolean top);
}
