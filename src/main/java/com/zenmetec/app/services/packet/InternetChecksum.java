/*
 * Computes a 16-bit ones'-complement checksum. Bytes are summed as big-endian 16-bit words, and
 * each carry out of bit 15 is folded back into the sum. An odd last byte counts as a high half
 * padded with zero. The final sum is inverted; for example, {0x00, 0x01} gives 0xFFFE.
 */
package com.zenmetec.app.services.packet;

/**
 * 
 * 检查校验和
 * 
 */
public class InternetChecksum {
	public static long checksum(byte[] src) {
		int i = 0;
		long checksum = 0;
		int len = src.length;

		while (len > 1) {
			int y = src[i] << 8 & 0xff00 | src[i + 1] & 0xff;
			checksum += y;
			if ((checksum & 0xffff0000) > 0) {
				checksum = checksum & 0xffff;
				checksum += 1;
			}
			i = i + 2;
			len = len - 2;
		}

		if (len > 0) {
			int y = src[i] << 8 & 0xff00;
			checksum += y;
			if ((checksum & 0xffff0000) > 0) {
				checksum = checksum & 0xffff;
				checksum += 1;
			}

		}

		checksum = ~checksum;
		return checksum & 0xffff;
	}
}
