/*
 * Writes length-prefixed packets: a four-byte big-endian length, then one type byte taken from the
 * PacketType ordinal, then the body. writeHeader records the declared length. writeBytes and
 * writeRange subtract from that length and refuse any write that would go past it, so one header
 * can be followed by a body sent in several pieces.
 */
package com.zenmetec.app.communication.jsonclient;

import java.io.IOException;
import java.io.OutputStream;

public class PacketWriter {
	private final OutputStream out;
	private int bytesRemaining = 0;
	
    public PacketWriter(OutputStream out) {
    	this.out = out;
	}

	public void writePacket(byte[] packet, PacketType fileType) throws IOException {
        writeHeader(packet.length, fileType); // 长度和文件类型
        writeBytes(packet);
    }
    
    public void writeHeader(int packLength, PacketType fileType) throws IOException {
        out.write(PacketWriter.intToBytes(packLength));  // 长度（4 字节）
        // The type byte is the enum ordinal, so reordering PacketType constants changes the value
        // sent.
        byte[] type = {(byte) fileType.ordinal()};
        out.write(type);  // 文件类型
        this.bytesRemaining = packLength;
    }

	public void writeBytes(byte[] packet) throws IOException {
		// The check runs before writing, so no more body bytes than declared ever reach the
		// stream; sending fewer is not detected.
		if (bytesRemaining < packet.length) {
			throw new IOException("out of len");
		}
		bytesRemaining -= packet.length;
        out.write(packet);
	}
	
	public void writeRange(byte[] buf, int offset, int len) throws IOException {
		if (bytesRemaining < len) {
			throw new IOException("out of len");
		}
		bytesRemaining -= len;
		out.write(buf, offset, len);
	}

	public void flush() throws IOException {
		out.flush();
	}

    //int高位转换为bytes
    public static byte[] intToBytes(int n) {
        // Most significant byte first; for example 300 (0x0000012C) becomes {0, 0, 1, 44}.
        byte[] b = new byte[4];
        b[0] = (byte) (n >> 24);
        b[1] = (byte) (n >> 16);
        b[2] = (byte) (n >> 8);
        b[3] = (byte) (n);
        return b;
    }  
}
