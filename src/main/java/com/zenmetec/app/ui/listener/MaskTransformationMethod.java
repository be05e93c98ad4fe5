package com.zenmetec.app.ui.listener;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框显示转换：小写字母显示为大写（证件号码、号牌号码、发动机号等），
 * 只改变显示，getText()仍返回输入的原文
 */
public class MaskTransformationMethod extends ReplacementTransformationMethod {

	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
