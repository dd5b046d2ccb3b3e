/*
 * Pairs a feedback type with its content; Lombok generates accessors and a constructor.
 */
package com.valmetec.mobile.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 类型
 *
 *
 */
@AllArgsConstructor
@Data
public class FeedbackTypeEntity {

	private String type;
	private String content;

}
