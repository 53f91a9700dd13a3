/*
 * Holds the base request path shared by the notice controller's endpoints.
 */
package com.melnelor.pcc.notice.controller;

public class NoticeRestURL {

	public final static String V1 = "pcc/notice/v1";
}
