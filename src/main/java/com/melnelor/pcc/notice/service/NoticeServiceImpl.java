/*
 * Stores, lists and deletes notices, records per-user reads, and manages file attachments, working
 * through an injected Hibernate DAO, a file store and a dynamic query service. When a notice is
 * saved, its text body becomes a Blob before the entity is persisted. Read tracking finds or
 * creates one record per user and notice and raises its count. Attachment upload writes to the
 * file store before saving each row, and attachment deletion removes the stored file before the
 * row.
 */
package com.melnelor.pcc.notice.service;

import com.melnelor.bdf.base.data.impl.HibernateBaseDao;
import com.melnelor.bdf.util.format.Parse;
import com.melnelor.bdf.util.log.Loggers;
import com.melnelor.bdf.util.path.PathUtil;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.store.FileStoreFacade;
import com.melnelor.pcc.notice.entity.instance.Notice;
import com.melnelor.pcc.notice.entity.instance.NoticeEntity;
import com.melnelor.pcc.notice.entity.instance.NoticeMaterial;
import com.melnelor.pcc.notice.entity.instance.NoticeMaterialEntity;
import com.melnelor.pcc.notice.entity.instance.NoticeReadUser;
import com.melnelor.pcc.notice.entity.instance.NoticeReadUserEntity;
import com.melnelor.pcc.query.service.DynamicQueryService;
import com.melnelor.pcc.query.vo.QueryParamDTO;
import com.melnelor.pcc.query.vo.QueryResultDTO;

import java.io.InputStream;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Component("noticeService")
public class NoticeServiceImpl implements NoticeService {
	@Resource
	private HibernateBaseDao baseDao;
	@Resource
	private FileStoreFacade fileStoreFacade;
	@Resource
	private DynamicQueryService dynamicQueryService;

	@Override
	public Notice saveNotice(Integer id, String title, String content, String typeName, Date publishTime,
			Boolean highly, Boolean top, UserDTO userDTO) {
		Notice notice = null;
		// A null, zero or negative id means a new notice; a positive id loads the existing notice
		// and overwrites its fields.
		if (id != null && id > 0) {
			notice = baseDao.get(NoticeEntity.class, id);
		} else {
			notice = new NoticeEntity();
		}
		notice.setTitle(title);
		// The text body becomes a Blob through the Hibernate session's LobHelper, which matches
		// the Blob type mapped for the CONTENT column.
		Blob blob = baseDao.getSession(NoticeEntity.class).getLobHelper().createBlob(Parse.string2BlobByte(content));
		notice.setContent(blob);
		notice.setTypeName(typeName);
		notice.setCreateTime(new Date());
		notice.setPublishTime(publishTime);
		// The creator id and name are copied from the caller on every save, including saves of an
		// existing notice.
		notice.setCreateUserId(userDTO.getId());
		notice.setCreateUserName(userDTO.getUserName());
		notice.setTop(top);
		notice.setHighly(highly);

		baseDao.save(notice);
		return notice;
	}

	@Override
	public Notice getNotice(int id) {
		return baseDao.get(NoticeEntity.class, id);
	}

	@Override
	public Boolean deleteNotice(int id) {
		Notice notice = baseDao.get(NoticeEntity.class, id);
		if (notice == null) {
			return false;
		}
		baseDao.delete(notice);
		return true;
	}

	@Override
	public QueryResultDTO getNoticeList(String queryFilter, String typeName, String title, Date startTime, Date endTime,
			Boolean filterPublishTime, Integer pageIndex, Integer pageSize) {
		QueryParamDTO param = new QueryParamDTO();
		// Every filter is put into the map even when its value is null. The map is then passed,
		// together with the paging values, to the getNoticeList entry of dynamicsql/notice.xml.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", title);
		map.put("typeName", typeName);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("queryFilter", queryFilter);
		// When this flag is true, the current time is added under the key filterPublishTime; when
		// it is false, the key is left out of the map.
		if (filterPublishTime) {
			map.put("filterPublishTime", new Date());
		}
		param.setConfigPath("dynamicsql");
		param.setConfigFile("notice.xml");
		param.setConfigName("getNoticeList");
		param.setParams(map);
		param.setPageIndex(pageIndex);
		param.setPageSize(pageSize);

		return dynamicQueryService.searchPageList(param);
	}

	@Override
	public List<NoticeReadUser> saveNoticeReadUser(Integer[] noticeIds, UserDTO userDTO) {
		List<NoticeReadUser> result = new ArrayList<NoticeReadUser>();
		// One read record is added per id, in array order, so an id that appears twice is
		// processed twice.
		for (Integer id : noticeIds) {
			result.add(addNoticeReadRecord(id, userDTO));
		}
		return result;
	}

	@Override
	public NoticeReadUser addNoticeReadRecord(Integer noticeId, UserDTO userDTO) {
		List<Criterion> creList = new ArrayList<Criterion>();
		creList.add(Restrictions.eq("userId", userDTO.getId()));
		creList.add(Restrictions.eq("noticeId", noticeId));
		// If several records match this user and notice, only the first one returned is updated.
		// For example, an existing count of 3 becomes 4, while no match gives a new record with a
		// count of 1.
		List<NoticeReadUser> list = baseDao.criteria(NoticeReadUserEntity.class, creList);
		NoticeReadUser noticeReadUser = null;
		if (list != null && list.size() > 0) {
			noticeReadUser = list.get(0);
			noticeReadUser.setReadCount(noticeReadUser.getReadCount() + 1);
		} else {
			noticeReadUser = new NoticeReadUserEntity();
			noticeReadUser.setReadCount(1);
		}
		noticeReadUser.setNoticeId(noticeId);
		noticeReadUser.setUserId(userDTO.getId());
		noticeReadUser.setUserName(userDTO.getUserName());
		baseDao.save(noticeReadUser);
		return noticeReadUser;
	}

	@Override
	public List<NoticeMaterial> uploadNoticeMaterial(final Integer noticeId, MultipartFile[] files,
			final UserDTO userDTO) {
		List<NoticeMaterial> result = new ArrayList<NoticeMaterial>();
		for (int i = 0; i < files.length; i++) {
			try {
				InputStream stream = files[i].getInputStream();
				final String fileName = PathUtil.getFileName(files[i].getOriginalFilename());
				String guid = UUID.randomUUID().toString();
				// The extension is everything after the last dot, so report.v2.pdf gives pdf. A
				// name with no dot yields the whole name, because lastIndexOf returns -1.
				String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
				NoticeMaterial material = new NoticeMaterialEntity();
				material.setUserName(userDTO.getUserName());
				material.setUserId(userDTO.getId());
				material.setFileName(fileName);
				material.setNoticeId(noticeId);
				material.setGuid(guid);
				// The store is asked to write under /Materials/<guid>.<extension>, and the path it
				// returns replaces that value before the row is saved.
				material.setFullPath("/Materials/" + guid + "." + extension);
				String realPath = fileStoreFacade.uploadFile(material.getFullPath(), stream, "Materials");
				material.setFullPath(realPath);
				baseDao.save(material);
				result.add(material);
			} catch (Exception e) {
				Loggers.error(String.format("文件[%s]上传失败,原因:%s", files[i].getOriginalFilename(), e.getMessage()));
			}
		}
		return result;
	}

	/**
	 * NOT_SUPPORTED runs this save outside a transaction, suspending any transaction the caller
	 * has open.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	@Override
	public NoticeMaterial saveNoticeMaterial(NoticeMaterial material) {
		baseDao.save(material);
		return material;
	}

	@Override
	public Boolean saveNoticeMaterial(Integer[] mids, Integer noticeId) {
		// A null array returns true, and so does an empty one.
		if (mids == null)
			return true;
		for (Integer mid : mids) {
			NoticeMaterial material = getNoticeMaterial(mid);
			// The loop stops at the first unknown id and returns false; materials earlier in the
			// array have already been reassigned and saved.
			if (material == null)
				return false;
			material.setNoticeId(noticeId);
			baseDao.save(material);
		}
		return true;
	}

	@Override
	public NoticeMaterial getNoticeMaterial(Integer id) {
		return baseDao.get(NoticeMaterialEntity.class, id);
	}

	@Override
	public NoticeMaterial createNoticeMaterialEntity() {
		return new NoticeMaterialEntity();
	}

	public Boolean deleteNoticeMaterial(Integer materialId) {
		NoticeMaterial material = getNoticeMaterial(materialId);
		if (material == null) {
			Loggers.error("文件不存在，文件Id:" + materialId);
			return false;
		}
		try {
			// The stored file is deleted before the row. If the file deletion throws, the row
			// stays in place; in either failure case the error is logged and false is returned.
			fileStoreFacade.delete(material.getFullPath(), "Materials");
			baseDao.delete(material);
		} catch (Exception ex) {
			Loggers.error(ex);
			return false;
		}
		return true;
	}
}
