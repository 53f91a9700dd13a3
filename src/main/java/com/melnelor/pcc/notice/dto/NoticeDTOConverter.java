/*
 * Maps notice and material entities to their DTOs field by field, with a generic list overload
 * that reaches the single-entity mappers by reflection.
 */
package com.melnelor.pcc.notice.dto;

import com.melnelor.bdf.util.format.Parse;
import com.melnelor.pcc.notice.entity.instance.Notice;
import com.melnelor.pcc.notice.entity.instance.NoticeMaterial;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NoticeDTOConverter {

	public static NoticeDTO toDTO(Notice notice) {
		NoticeDTO dto = new NoticeDTO();

		dto.setId(notice.getId());
		dto.setTitle(notice.getTitle());
		// Content is held as a blob and turned into a string here; the other fields are copied as
		// they are.
		dto.setContent(Parse.blob2String(notice.getContent()));
		dto.setTypeName(notice.getTypeName());
		dto.setCreateUserId(notice.getCreateUserId());
		dto.setCreateUserName(notice.getCreateUserName());
		dto.setCreateTime(notice.getCreateTime());
		dto.setPublishTime(notice.getPublishTime());
		dto.setHighly(notice.getHighly());
		dto.setTop(notice.getTop());

		return dto;
	}

	public static NoticeMaterialDTO toDTO(NoticeMaterial material) {
		NoticeMaterialDTO dto = new NoticeMaterialDTO();
		dto.setId(material.getId());
		dto.setNoticeId(material.getNoticeId());
		dto.setUserId(material.getUserId());
		dto.setUserName(material.getUserName());
		dto.setFileName(material.getFileName());
		dto.setFullPath(material.getFullPath());
		dto.setGuid(material.getGuid());
		dto.setFileSize(material.getFileSize());

		return dto;
	}

	/**
	 * Converts each element by reflectively looking up a toDTO overload that
	 * takes one of the element's non-Serializable interfaces.
	 */
	public static <T, S> List<T> toDTO(List<S> list) {
		List<T> target = new ArrayList<T>();
		// Looked up only while still null, then reused for all later elements, so every element is
		// expected to share one type.
		Method method = null;
		for (S s : list) {
			Class[] interfaces = s.getClass().getInterfaces();
			for (Class c : interfaces) {
				// Serializable is skipped so that the lookup matches on one of the element's other
				// interfaces.
				if (c.getName().equals("java.io.Serializable")) {
					continue;
				}
				try {
					if (method == null)
						method = NoticeDTOConverter.class.getMethod("toDTO", c);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
					continue;
				}
			}
			try {
				// The target method is static, so the receiver is null; an element whose
				// invocation throws is logged and left out, so the result can be shorter than the
				// input.
				target.add((T) method.invoke(null, s));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return target;
	}
}
