/*
 * Declares the notice operations: saving, reading, deleting and paging notices, counting reads per
 * user and notice, and storing materials, which can be uploaded first and linked to a notice
 * later.
 */
package com.melnelor.pcc.notice.service;

import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.pcc.notice.entity.instance.Notice;
import com.melnelor.pcc.notice.entity.instance.NoticeMaterial;
import com.melnelor.pcc.notice.entity.instance.NoticeReadUser;
import com.melnelor.pcc.query.vo.QueryResultDTO;

import java.util.Date;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface NoticeService {

	Notice saveNotice(Integer id, String title, String content, String typeName, Date publishTime, Boolean highly,
			Boolean top, UserDTO userDTO);

	Notice getNotice(int id);

	Boolean deleteNotice(int id);

	QueryResultDTO getNoticeList(String queryFilter, String typeName, String title, Date startTime, Date endTime,
			Boolean filterPublishTime, Integer pageIndex, Integer pageSize);

	List<NoticeReadUser> saveNoticeReadUser(Integer[] noticeIds, UserDTO userDTO);

	NoticeReadUser addNoticeReadRecord(Integer noticeId, UserDTO userDTO);

	List<NoticeMaterial> uploadNoticeMaterial(Integer noticeId, MultipartFile[] files, UserDTO userDTO);

	NoticeMaterial saveNoticeMaterial(NoticeMaterial material);

	/**
	 * Gives false when any id matches no material, yet still links those that do. For ids {m, -1}
	 * with noticeId 5, it gives false and m gets notice 5.
	 */
	Boolean saveNoticeMaterial(Integer[] mids, Integer noticeId);

	NoticeMaterial getNoticeMaterial(Integer id);

	NoticeMaterial createNoticeMaterialEntity();
}
