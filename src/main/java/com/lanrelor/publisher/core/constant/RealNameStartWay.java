package com.lanrelor.publisher.core.constant;

/**
 * 需要实名检测流程的触发途径
 */
public enum RealNameStartWay {
	/**
	 * The trailing comma before the closing brace is legal Java.
	 */
	SELECT, // 选择实名
	ALI_PAY, // 阿里支付宝实名
	INPUT_ID_INFO, // 手动输入身份信息实名
	ID_INFO_CHECK,// 检测是否已实名
}
