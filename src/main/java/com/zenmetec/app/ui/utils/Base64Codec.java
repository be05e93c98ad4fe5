package com.zenmetec.app.ui.utils;

/**
 * BASE64编码解码器类。 对字符串编码还是解码，取决于所调用的方法。
 */

public final class Base64Codec {

	/** 一个字节的位数 */
	private static final int BYTE_BITS = 8;

	/** ASCII字符集大小 */
	private static final int ASCII_LIMIT = 128;
	/** BASE64编码表字符数量 */
	private static final int SIX_BIT_RANGE = 64;

	/** 三个字节的位数 */
	private static final int TRIPLET_BITS = 3 * BYTE_BITS;

	/** 半字节大小 */
	private static final int NIBBLE_BITS = BYTE_BITS / 2;

	/** 字节对大小 */
	private static final int NIBBLE_PAIR_BITS = BYTE_BITS * 2;

	/** 最高位掩码 */
	private static final int SIGN_BIT_MASK = -128;

	/**
	 * 填充字符
	 */
	private static char PAD_CHAR = '=';

	/**
	 * 判断据否是空白（空格、换行、回车、制表）
	 * 
	 * @param ch
	 *            待判字符
	 * @return <code>true</code> 是；否 <code>false</code>
	 */
	private static boolean isWhitespace(char ch) {
		return (ch == ' ') || (ch == '\r') || (ch == '\n') || (ch == '\t');
	}

	/**
	 * 判断字符是否是填充字符
	 * 
	 * @param ch
	 *            待判字符
	 * @return <code>true</code> 是；否 <code>false</code>
	 */
	private static boolean isPadChar(char ch) {
		return ch == PAD_CHAR;
	}

	/**
	 * BASE64字符解码表
	 */
	private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];

	/**
	 * BASE64字符编码表
	 */
	private static char[] ENCODE_TABLE = new char[SIX_BIT_RANGE];

	static {

		//
		// Fill the tables with illegals
		//
		for (int i = 0; i < ASCII_LIMIT; i++) {
			// -1 marks characters outside the alphabet; isBase64Char depends on this value.
			DECODE_TABLE[i] = -1;
		}

		// Indexes A-Z map to 0..25, a-z to 26..51 and 0-9 to 52..61. These must mirror
		// ENCODE_TABLE, or decode(encode(x)) no longer returns x.
		for (int i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}

		for (int i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}

		for (int i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}

		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		//
		// Fill the table with capital alphabets...
		//
		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}

		//
		// Fill the table with small alphabets...
		//
		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}

		//
		// Fill the table with digits...
		//
		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}

		//
		// + and / are added to the end of the array...
		//
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	/**
	 * BASE64编码，将一个字节数组转成BASE64编码的字符串。
	 * <p>
	 * 注意：目标字符串没有换行。
	 * 
	 * @param binaryData
	 *            待编码的数据
	 * @return 编码后的字符串。如果输入参数为<code>null</code>，输出则为<code>null</code>。
	 */
	public static String encode(byte[] binaryData) {
		if (binaryData == null) {
			return null;
		}

		// Each input byte adds 8 bits; the empty array encodes to "" rather than null.
		int lengthDataBits = binaryData.length * BYTE_BITS;
		if (lengthDataBits == 0) {
			return "";
		}

		// The remainder is always 0, 8 or 16 bits. For example, 5 bytes give 40 bits: one full
		// triplet plus 16 leftover bits, so 2 quartets (8 chars) ending in one '='.
		int fewerThan24bits = lengthDataBits % TRIPLET_BITS;
		int numberTriplets = lengthDataBits / TRIPLET_BITS;
		int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1
				: numberTriplets;
		char encodedData[] = null;

		encodedData = new char[numberQuartet * 4];

		byte k = 0, l = 0, b1 = 0, b2 = 0, b3 = 0;

		int encodedIndex = 0;
		int dataIndex = 0;

		for (int i = 0; i < numberTriplets; i++) {

			b1 = binaryData[dataIndex++];
			b2 = binaryData[dataIndex++];
			b3 = binaryData[dataIndex++];

			l = (byte) (b2 & 0x0f);
			k = (byte) (b1 & 0x03);

			// For a negative byte, >> copies the sign bit into the high bits. The XOR clears the
			// copied bits that land in the byte's top bits, so after the cast the index stays
			// within 0..63. Example: byte -1 >> 2 ^ 0xc0 gives 63.
			byte val1 = ((b1 & SIGN_BIT_MASK) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			byte val2 = ((b2 & SIGN_BIT_MASK) == 0) ? (byte) (b2 >> 4)
					: (byte) ((b2) >> 4 ^ 0xf0);
			byte val3 = ((b3 & SIGN_BIT_MASK) == 0) ? (byte) (b3 >> 6)
					: (byte) ((b3) >> 6 ^ 0xfc);

			encodedData[encodedIndex++] = ENCODE_TABLE[val1];
			encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
			encodedData[encodedIndex++] = ENCODE_TABLE[(l << 2) | val3];
			encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
		}

		// form integral number of 6-bit groups
		if (fewerThan24bits == BYTE_BITS) {
			b1 = binaryData[dataIndex++];
			k = (byte) (b1 & 0x03);
			byte val1 = ((b1 & SIGN_BIT_MASK) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			encodedData[encodedIndex++] = ENCODE_TABLE[val1];
			encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
			encodedData[encodedIndex++] = PAD_CHAR;
			encodedData[encodedIndex++] = PAD_CHAR;
		} else if (fewerThan24bits == NIBBLE_PAIR_BITS) {
			b1 = binaryData[dataIndex++];
			b2 = binaryData[dataIndex++];
			l = (byte) (b2 & 0x0f);
			k = (byte) (b1 & 0x03);

			byte val1 = ((b1 & SIGN_BIT_MASK) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			byte val2 = ((b2 & SIGN_BIT_MASK) == 0) ? (byte) (b2 >> 4)
					: (byte) ((b2) >> 4 ^ 0xf0);

			encodedData[encodedIndex++] = ENCODE_TABLE[val1];
			encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
			encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
			encodedData[encodedIndex++] = PAD_CHAR;
		}

		return new String(encodedData);
	}

	/**
	 * BASE64解码。
	 * <p>
	 * 注意：BASE64编码中支持换行符，编解码时会自动忽略这些控制符。
	 * 
	 * @param encoded
	 *            经BASE64编码的字符串
	 * @return 返回二进制数组。<br>
	 *         返回<code>null</code>，解码错误。<br>
	 *         <ul>
	 *         <li>非法的字符。具有编码字符列表范围之外的字符</li>
	 *         <li>字符数量不正确。编码后的字符数量必须是4的整数倍</li>
	 *         <li>填充字符不正确。填充字符包括2填充和1填充方式</li>
	 *         <li>解码后的数量不正确</li>
	 *         </ul>
	 * 
	 */

	public static byte[] decode(String encoded) {
		if (encoded == null) {
			return null;
		}

		char[] base64Data = encoded.toCharArray();
		// remove white spaces
		int len = compactWhitespace(base64Data);

		// check for BASE64 locked-in behavior
		if (len % 4 != 0) {
			return null;
		}

		int numberQuadruple = (len / 4);

		// Empty or whitespace-only input yields an empty array, not null.
		if (numberQuadruple == 0) {
			return new byte[0];
		}

		byte decodedData[];

		// The number of equal signs (pad characters) at end of input determines
		// the
		// output:
		// '==' ends with (12+6) - 8 => 1 octet of decoded data
		// '=' ends with (6+6+6) - 8 => 2 octets of decoded data
		// '' ends with (6+6+6+6) - 8 => 3 octets of decoded data

		decodedData = new byte[numberQuadruple * 3];

		char i1, i2, i3, i4;

		int dataIndex = 0;
		int encodedIndex = 0;

		// All quads except the last are handled here. An '=' inside them fails isBase64Char and
		// makes the result null.
		for (int i = 0; i < numberQuadruple - 1; i++) {

			if (!isBase64Char((i1 = base64Data[dataIndex++]))
					|| !isBase64Char((i2 = base64Data[dataIndex++]))
					|| !isBase64Char((i3 = base64Data[dataIndex++]))
					|| !isBase64Char((i4 = base64Data[dataIndex++]))) {

				return null;
			}

			byte b1 = DECODE_TABLE[i1];
			byte b2 = DECODE_TABLE[i2];
			byte b3 = DECODE_TABLE[i3];
			byte b4 = DECODE_TABLE[i4];

			decodedData[encodedIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
			decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
			decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);

		}

		// The first two characters of the final quad may never be padding.
		if (!isBase64Char((i1 = base64Data[dataIndex++]))
				|| !isBase64Char((i2 = base64Data[dataIndex++]))) {
			return null;
		}

		byte b1 = DECODE_TABLE[i1];
		byte b2 = DECODE_TABLE[i2];

		i3 = base64Data[dataIndex++];
		i4 = base64Data[dataIndex++];

		if (!isBase64Char(i3) || !isBase64Char(i4)) {
			// Check if they are PAD characters
			if (isPadChar(i3) && isPadChar(i4)) {
				// With "==" the low 4 bits of the second char are dropped. Non-zero bits mean
				// non-canonical input, which is rejected.
				if ((b2 & 0xf) != 0)
				// last 4 bits should be zero
				{
					return null;
				}
				byte[] tmp = new byte[encodedIndex + 1];
				System.arraycopy(decodedData, 0, tmp, 0, encodedIndex);
				tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
				return tmp;
			} else if (isBase64Char(i3) && isPadChar(i4)) {
				byte b3 = DECODE_TABLE[i3];
				// With a single "=" the low 2 bits of the third char are dropped and must be zero.
				if ((b3 & 0x3) != 0)
				// last 2 bits should be zero
				{
					return null;
				}
				byte[] tmp = new byte[encodedIndex + 2];
				System.arraycopy(decodedData, 0, tmp, 0, encodedIndex);

				tmp[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
				tmp[encodedIndex] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
				return tmp;
			} else {
				// an error like "valid_base64_code PAD"
				return null;
			}
		}

		// No PAD e.g 3cQl3W1YbbrpL1jc
		byte b3 = DECODE_TABLE[i3];
		byte b4 = DECODE_TABLE[i4];
		decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
		decodedData[encodedIndex++] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
		decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
		return decodedData;
	}

	/**
	 * Removes whitespace from the data in place. <br>
	 * Line seperators also are removed.
	 * 
	 * @return the number of remaining characters
	 */
	private static int compactWhitespace(char[] data) {
		if (data == null) {
			return 0;
		}
		int newSize = 0;
		int len = data.length;

		for (int i = 0; i < len; i++) {
			// Only space, CR, LF and tab are removed. Other control characters remain and later
			// fail isBase64Char.
			if (!isWhitespace(data[i])) // if found, perform removal
			{
				data[newSize++] = data[i];
			}
		}
		return newSize;
	}

	/**
	 * Only Base64 character is accepted, Whitespaces are not considered.
	 */
	private static boolean isBase64Char(char c) {
		// The c < 128 test keeps the table index in range, so non-ASCII characters return false
		// instead of throwing.
		return (c < 128) && (DECODE_TABLE[c] != -1);
	}

}
