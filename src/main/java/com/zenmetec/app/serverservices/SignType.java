package com.zenmetec.app.serverservices;

/**
 * 签名方式
 */
public enum SignType {

	/* 加密-MD5 */
	MD5,
	/* 加密-SHA1 */
	SHA1,
	/* 数字签名-DSA */
	DSA;
	
}
