package com.lanrelor.publisher.core.constant;

/**
 * The declaration order fixes each constant's ordinal, starting with UNKNOWN at 0.
 */
public enum NetworkType {
	
	/** 未知 */
	UNKNOWN,
	
	/** 无线网络 **/
	WIFI, 
	/** 2G */
	M_2G, 
	/** 3G */
	M_3G, 
	/** 4G */
	M_4G,
	/** 5G */
	M_5G, 
	
}
