/*
 * Holds the more-functions data: service and tool sections, each a titled list of function
 * entries, plus a support-staff QR card, with Lombok-generated accessors.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

/**
 * 更多功能实体类
 *
 *
 */
@Data
public class FunEntity {

	/**
	 * service
	 */
	private ItemBean service;
	/**
	 * tool
	 */
	private ItemBean tool;

	/*图片*/
	private SupportStaffQrBean supportStaffQr;

	@Data
	public static class SupportStaffQrBean{
		String img;//图片地址
		String title;//标题
		String content;//内容
	}

	@Data
	public static class FunBean {
		private String name; // 标题
		private String img; // 图片
		private String label;//标签
		private String actionType; // 行为
		private String umengKey; // 友盟统计key
	}

	@Data
	public static class ItemBean {
		/**
		 * title
		 */
		private String title;
		private List<FunBean> funList;
	}
}
