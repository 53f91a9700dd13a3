/*
 * Exposes the notice REST endpoints under the V1 base path: saving, fetching, listing and deleting
 * notices, recording which user read them, and uploading, downloading and deleting their attached
 * materials. Each handler gets the caller with getUser from the base controller where a user is
 * needed. It hands the work to the notice service and wraps the outcome with success or fail,
 * converting entities through NoticeDTOConverter. Downloads stream the stored file through the
 * file store facade straight into the servlet response.
 */
package com.melnelor.pcc.notice.controller;

import com.melnelor.bdf.base.controller.LoggedinController;
import com.melnelor.bdf.base.data.impl.HibernateBaseDao;
import com.melnelor.bdf.base.result.Result;
import com.melnelor.bdf.util.log.Loggers;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.store.FileStoreFacade;
import com.melnelor.pcc.notice.dto.NoticeDTO;
import com.melnelor.pcc.notice.dto.NoticeDTOConverter;
import com.melnelor.pcc.notice.entity.instance.Notice;
import com.melnelor.pcc.notice.entity.instance.NoticeMaterial;
import com.melnelor.pcc.notice.service.NoticeServiceImpl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Api(tags = "PCC-通知公告")
@Controller
@RequestMapping(NoticeRestURL.V1)
public class NoticeController extends LoggedinController {
	@Resource
	HibernateBaseDao baseDao;
	@Resource
	NoticeServiceImpl noticeService;

	/**
	 * Reads stored material files by full path; only downloadMaterial uses it, to copy file bytes
	 * into the response.
	 */
	@Resource
	private FileStoreFacade fileStoreFacade;

	@ResponseBody
	@ApiOperation(value = "保存：通知公告", notes = "保存通知公告", response = NoticeDTO.class)
	@RequestMapping(value = "save", method = RequestMethod.POST)
	public String saveNotice(@ApiParam(value = "通知公告DTO", required = true) @RequestBody NoticeDTO noticeDTO,
			HttpServletRequest request, HttpServletResponse response) {
		// The caller is resolved before saving so the service receives the user making the change.
		UserDTO userDTO = getUser(request);

		Notice notice = noticeService.saveNotice(noticeDTO.getId(), noticeDTO.getTitle(), noticeDTO.getContent(),
				noticeDTO.getTypeName(), noticeDTO.getPublishTime(), noticeDTO.getHighly(), noticeDTO.getTop(), userDTO);

		// Materials are linked by the id of the notice returned from the save, not the DTO's id,
		// so this call must come after the save and uses whatever id the service assigned or kept.
		noticeService.saveNoticeMaterial(noticeDTO.getMaterials(), notice.getId());

		return success(NoticeDTOConverter.toDTO(notice));
	}

	@ResponseBody
	@ApiOperation(value = "获取：通知公告", notes = "获取通知公告", response = NoticeDTO.class)
	@RequestMapping(value = "{noticeId}", method = RequestMethod.GET)
	public String get(@ApiParam(value = "通知公告Id", required = true) @PathVariable Integer noticeId,
			HttpServletRequest request, HttpServletResponse response) {

		// The converter turns the stored content blob into text for the response.
		return success(NoticeDTOConverter.toDTO(noticeService.getNotice(noticeId)));
	}

	@ResponseBody
	@ApiOperation(value = "获取：通知公告列表", notes = "获取通知公告列表", response = NoticeDTO.class)
	@RequestMapping(value = "list", method = RequestMethod.GET)
	public String getList(@ApiParam(value = "关键字", required = false) @RequestParam(required = false) String queryFilter,
			@ApiParam(value = "通知公告类型", required = false) @RequestParam(required = false) String typeName,
			@ApiParam(value = "通知公告标题", required = false) @RequestParam(required = false) String title,
			@ApiParam(value = "开始时间", required = false) @RequestParam(required = false) Date startTime,
			@ApiParam(value = "结束时间", required = false) @RequestParam(required = false) Date endTime,
			@ApiParam(value = "分页页码", required = false) @RequestParam(required = false) Integer pageIndex,
			@ApiParam(value = "分页每页数量", required = false) @RequestParam(required = false) Integer pageSize,
			@ApiParam(value = "过滤发布时间", required = true) @RequestParam(required = true) Boolean filterPublishTime,
			HttpServletRequest request, HttpServletResponse response) {

		// The required filterPublishTime flag, the filters and the optional paging values are
		// passed on as given; any optional parameter left out arrives as null.
		return success(noticeService.getNoticeList(queryFilter, typeName, title, startTime, endTime, filterPublishTime,
				pageIndex, pageSize));
	}

	@ResponseBody
	@ApiOperation(value = "删除：通知公告", notes = "删除通知公告", response = Result.class)
	@RequestMapping(value = "{noticeId}/delete", method = RequestMethod.POST)
	public String deleteNotice(@ApiParam(value = "通知公告Id", required = true) @PathVariable Integer noticeId,
			HttpServletRequest request, HttpServletResponse response) {

		return success(noticeService.deleteNotice(noticeId));
	}

	@ResponseBody
	@ApiOperation(value = "保存：通知公告阅读记录", notes = "保存通知公告阅读记录", response = NoticeDTO.class)
	@RequestMapping(value = "read/save", method = RequestMethod.POST)
	public String saveNoticeReadUser(
			@ApiParam(value = "通知公告Id", required = true) @RequestParam Integer[] ids,
			HttpServletRequest request, HttpServletResponse response) {
		// Every id in the array is recorded for this one user in a single service call.
		UserDTO user = this.getUser(request);

		return success(noticeService.saveNoticeReadUser(ids, user));
	}

	@ResponseBody
	@ApiOperation(value = "上传：通知公告附件", notes = "上传通知公告附件", response = NoticeDTO.class)
	@RequestMapping(value = "material", method = RequestMethod.POST)
	public String uploadMaterial(@ApiParam(value = "通知公告Id", required = true) @RequestParam Integer noticeId,
			@ApiParam(value = "文件", required = true) @RequestParam("files") MultipartFile[] files,
			HttpServletRequest request, HttpServletResponse response) {

		UserDTO user = this.getUser(request);

		// A missing or empty file array gets a failure message and never reaches the service.
		if (files == null || files.length == 0) {
			return fail("未选择文件!");
		}

		List<NoticeMaterial> result = noticeService.uploadNoticeMaterial(noticeId, files, user);

		// The material list goes through the reflective list overload, which finds a single-entity
		// toDTO from an interface of the entries' class.
		return success(NoticeDTOConverter.toDTO(result));
	}

	@ResponseBody
	@ApiOperation(value = "下载：通知公告附件", notes = "下载通知公告附件", response = String.class)
	@RequestMapping(value = "material", method = RequestMethod.GET)
	public void downloadMaterial(@ApiParam(value = "材料Id", required = true) @RequestParam(value = "mid", required = true) Integer mid,
			@ApiParam(value = "contentType", required = false) @RequestParam(value = "contentType", required = false) String contentType,
			HttpServletRequest request, HttpServletResponse response) {

		NoticeMaterial material = noticeService.getNoticeMaterial(mid);
		// An unknown material id ends the request with nothing written to the response.
		if (material == null) {
			return;
		}

		try {
			// No type, "download" or the msdownload type sends the file as an attachment. Any
			// other value becomes the response type, and the file is sent without the attachment
			// directive, together with the nosniff and script-blocking headers.
			if ((contentType == null) || (contentType.length() == 0) || (contentType.equalsIgnoreCase("download"))
					|| (contentType.equalsIgnoreCase("application/x-msdownload"))) {
				// The UTF-8 bytes of the name are reread as one ISO-8859-1 character per byte. For
				// example, "é" is two UTF-8 bytes and becomes two characters, so a header written
				// in ISO-8859-1 carries the original UTF-8 bytes.
				String fileName = new String(material.getFileName().getBytes("utf-8"), "iso8859-1");
				String header = "attachment; filename=\"" + fileName + "\"";
				response.setContentType("application/x-msdownload");
				response.setHeader("Content-Disposition", header);
			} else {
				String fileName = new String(material.getFileName().getBytes("utf-8"), "iso8859-1");
				String header = "filename=\"" + fileName + "\"";
				response.setContentType(contentType);
				response.setHeader("Content-Disposition", header);
				response.setHeader("X-Content-Type-Options", "nosniff");
				response.setHeader("Content-Security-Policy", "script-src 'none'");
			}

		} catch (Exception e) {
			// Failures while setting headers are only logged; the file is still streamed below.
			Loggers.error(e);
		}

		try {

			ServletOutputStream sos = response.getOutputStream();
			// The file is copied directly into the response stream, with "Materials" passed to the
			// store alongside the path.
			fileStoreFacade.downLoadFile(material.getFullPath(), sos, "Materials");
			// Flushing and closing commit the response once the whole file has been written.
			sos.flush();
			sos.close();
		} catch (Exception e) {
			Loggers.error(e);
			// Streaming failures are logged and then rethrown unchecked, so the request ends in an
			// error rather than returning normally.
			throw new RuntimeException(e);
		}
	}

	@ResponseBody
	@ApiOperation(value = "删除：通知公告附件", notes = "删除通知公告附件", response = NoticeDTO.class)
	@RequestMapping(value = "material/{materialId}/delete", method = RequestMethod.POST)
	public String deleteMaterial(@ApiParam(value = "通知公告附件Id", required = true) @PathVariable Integer materialId,
			HttpServletRequest request, HttpServletResponse response) {

		return success(noticeService.deleteNoticeMaterial(materialId));
	}
}
