/*
 * Exercises the notice web API end to end through MockMvc in a full Spring Boot context, and
 * checks some results directly through NoticeService and FileStoreFacade. Requests sent through
 * call carry the X-User-Id and X-User-Name headers, which the app takes as the signed-in user.
 * Requests sent straight through mvc carry neither header. Each test puts a random tag in the
 * titles or file names it saves, so filtering by that tag keeps out rows saved by other tests or
 * earlier runs.
 */
package com.melnelor.pcc.notice;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasKey;
import static org.hamcrest.Matchers.matchesPattern;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.melnelor.dcc.store.FileStoreFacade;
import com.melnelor.pcc.notice.entity.instance.NoticeMaterial;
import com.melnelor.pcc.notice.service.NoticeService;

import java.util.UUID;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

@SpringBootTest
@AutoConfigureMockMvc
class NoticeControllerTest {
	private static final String V1 = "/pcc/notice/v1/";
	/**
	 * JUnit Jupiter makes a new instance for each test method by default, so each test draws its
	 * own tag.
	 */
	private final String tag = UUID.randomUUID().toString();

	@Resource
	MockMvc mvc;
	@Resource
	NoticeService noticeService;
	@Resource
	FileStoreFacade fileStoreFacade;

	private ResultActions call(MockHttpServletRequestBuilder request, int userId) throws Exception {
		// The user name is always user plus the id, so user 7 appears as user7 in answers.
		return mvc.perform(request.header("X-User-Id", userId).header("X-User-Name", "user" + userId));
	}

	private int save(String json) throws Exception {
		String body = call(post(V1 + "save").contentType(MediaType.APPLICATION_JSON).content(json), 7)
				.andReturn().getResponse().getContentAsString();
		// JsonPath.read throws if the answer has no data.id, so a failed save stops the test here.
		return JsonPath.read(body, "$.data.id");
	}

	/**
	 * Uploads one file whose content is bytes, under part name files, and returns the first
	 * material id in the answer. The first test uploads with noticeId 0 and links the material
	 * later through a save.
	 */
	private int upload(int noticeId, String fileName) throws Exception {
		String body = call(multipart(V1 + "material").file(new MockMultipartFile("files", fileName, null, "bytes".getBytes()))
				.param("noticeId", "" + noticeId), 7).andReturn().getResponse().getContentAsString();
		return JsonPath.read(body, "$.data[0].id");
	}

	@Test
	void savesGetsAndDeletesNotice() throws Exception {
		int id = save("{\"title\":\"" + tag + "\",\"content\":\"正文\",\"typeName\":\"news\",\"top\":true}");
		int materialId = upload(0, "a.txt");
		// Listing materialId in this save moves the uploaded material onto the notice, as the
		// getNoticeMaterial check below confirms.
		assertEquals(id, save("{\"id\":" + id + ",\"title\":\"changed\",\"content\":\"new text\",\"materials\":[" + materialId + "]}"));

		// This get carries no user headers, yet createUserName is user7, kept from the saves made
		// as user 7.
		mvc.perform(get(V1 + id)).andExpect(jsonPath("$.data.title").value("changed"))
				.andExpect(jsonPath("$.data.content").value("new text"))
				.andExpect(jsonPath("$.data.createUserName").value("user7"));
		assertEquals(id, noticeService.getNoticeMaterial(materialId).getNoticeId());
		// Deleting twice gives true and then false, and the second delete is not an error.
		mvc.perform(post(V1 + id + "/delete")).andExpect(jsonPath("$.data").value(true));
		mvc.perform(post(V1 + id + "/delete")).andExpect(jsonPath("$.data").value(false));
	}

	@Test
	void listsMatchingNoticesPinnedFirstWithTotal() throws Exception {
		// Three tagged notices: one published 2020, one published 2019 with top set, and one
		// published 2999.
		save("{\"title\":\"" + tag + " old\",\"publishTime\":\"2020-01-01\"}");
		save("{\"title\":\"" + tag + " pinned\",\"publishTime\":\"2019-01-01\",\"top\":true}");
		save("{\"title\":\"" + tag + " later\",\"publishTime\":\"2999-01-01\"}");

		// Without the publish-time filter all three match. The pinned one comes first although it
		// is oldest, then the rest follow newest first: pinned, later, old.
		mvc.perform(get(V1 + "list").param("filterPublishTime", "false").param("queryFilter", tag))
				.andExpect(jsonPath("$.data.total").value(3))
				.andExpect(jsonPath("$.data.rows[*].title", contains(tag + " pinned", tag + " later", tag + " old")))
				.andExpect(jsonPath("$.data.rows[0]", hasKey("publishTime")));
		// With filterPublishTime true, the 2999 notice is left out, so total is 2 (pinned, old).
		// Page 2 of size 1 then holds only old, and total still counts every match, not just the
		// page.
		mvc.perform(get(V1 + "list").param("filterPublishTime", "true").param("title", tag)
				.param("pageIndex", "2").param("pageSize", "1"))
				.andExpect(jsonPath("$.data.total").value(2))
				.andExpect(jsonPath("$.data.rows[*].title", contains(tag + " old")));
	}

	@Test
	void countsReadsPerUserAndNotice() throws Exception {
		int first = save("{\"title\":\"" + tag + "\"}");
		int second = save("{\"title\":\"" + tag + "\"}");
		// Counts are kept per user and notice. User 7 reads both notices once, so each count is 1,
		// and reading first again makes it 2. User 8's first read starts at 1, and user 7 reading
		// second again makes that count 2.
		call(post(V1 + "read/save").param("ids", "" + first, "" + second), 7);
		call(post(V1 + "read/save").param("ids", "" + first), 7)
				.andExpect(jsonPath("$.data[0].readCount").value(2));
		call(post(V1 + "read/save").param("ids", "" + first), 8)
				.andExpect(jsonPath("$.data[0].readCount").value(1));
		call(post(V1 + "read/save").param("ids", "" + second), 7)
				.andExpect(jsonPath("$.data[0].readCount").value(2));
	}

	@Test
	void uploadsDownloadsAndDeletesMaterial() throws Exception {
		call(multipart(V1 + "material").file(new MockMultipartFile("files", "dir/plan.v2.pdf", null, "%PDF".getBytes()))
				.param("noticeId", "3"), 7)
				.andExpect(jsonPath("$.data[0].fileName").value("plan.v2.pdf"))
				.andExpect(jsonPath("$.data[0].fullPath", matchesPattern("/Materials/[0-9a-f-]{36}\\.pdf")));
		int id = upload(3, "notes.txt");

		// Without contentType the answer is a download: an attachment disposition carrying the
		// file name, and a body holding the stored bytes.
		mvc.perform(get(V1 + "material").param("mid", "" + id))
				.andExpect(header().string("Content-Disposition", "attachment; filename=\"notes.txt\""))
				.andExpect(content().string("bytes"));
		// With contentType the disposition has no attachment part, so a browser may show the file
		// inline, and the answer takes the given type.
		mvc.perform(get(V1 + "material").param("mid", "" + id).param("contentType", "text/plain"))
				.andExpect(header().string("Content-Disposition", "filename=\"notes.txt\""))
				.andExpect(content().contentType("text/plain"));
		mvc.perform(post(V1 + "material/" + id + "/delete")).andExpect(jsonPath("$.data").value(true));
		mvc.perform(post(V1 + "material/" + id + "/delete")).andExpect(jsonPath("$.data").value(false));
	}

	@Test
	void failsDownloadAndKeepsRowWhenFileIsGone() throws Exception {
		// The stored file is removed directly in the store. The download then throws out of
		// MockMvc, deleting the material gives false, and the row stays, as its file name read
		// afterwards shows.
		int id = upload(3, "gone.txt");
		fileStoreFacade.delete(noticeService.getNoticeMaterial(id).getFullPath(), "Materials");
		assertThrows(NestedServletException.class, () -> mvc.perform(get(V1 + "material").param("mid", "" + id)));
		mvc.perform(post(V1 + "material/" + id + "/delete")).andExpect(jsonPath("$.data").value(false));
		assertEquals("gone.txt", noticeService.getNoticeMaterial(id).getFileName());
	}

	@Test
	void savesMaterialForOtherModules() {
		// saveNoticeMaterial gives the material its id, so getId is read only after that call.
		// Linking {that id, -1} to notice 5 gives false, yet the real material is still linked.
		NoticeMaterial material = noticeService.createNoticeMaterialEntity();
		material.setFileName(tag);
		noticeService.saveNoticeMaterial(material);
		assertEquals(tag, noticeService.getNoticeMaterial(material.getId()).getFileName());
		assertFalse(noticeService.saveNoticeMaterial(new Integer[] { material.getId(), -1 }, 5));
		assertEquals(5, noticeService.getNoticeMaterial(material.getId()).getNoticeId());
	}

	@Test
	void describesTheApi() throws Exception {
		// Checks that the API description served at /v2/api-docs gives these summaries for the
		// save post and the material download get.
		mvc.perform(get("/v2/api-docs")).andExpect(jsonPath("$.paths['/pcc/notice/v1/save'].post.summary").value("保存：通知公告"))
				.andExpect(jsonPath("$.paths['/pcc/notice/v1/material'].get.summary").value("下载：通知公告附件"));
	}
}
