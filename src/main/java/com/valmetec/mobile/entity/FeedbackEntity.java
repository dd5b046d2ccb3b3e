package com.valmetec.mobile.entity;

import lombok.Data;

/**
 * 意见反馈内容
 *
 *
 */
@Data
public class FeedbackEntity {
	/*主键ID*/
	private String id;
	/*反馈类型*/
	private String typeDesc;
	/*反馈时间*/
	private String createDate;

}
