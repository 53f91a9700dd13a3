/*
 * Records which user read which notice and how many times they read it.
 */
package com.melnelor.pcc.notice.entity.instance;

public interface NoticeReadUser {

	void setUserId(Integer userId);

	void setUserName(String userName);

	void setNoticeId(Integer noticeId);

	Integer getReadCount();

	void setReadCount(Integer readCount);
}
