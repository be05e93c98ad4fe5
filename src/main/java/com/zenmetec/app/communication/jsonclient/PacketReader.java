/*
 * Splits one input stream into a sequence of typed packets and hands each one to a PacketListener.
 * On the wire, each packet is a 4-byte big-endian body length, then one type byte holding a
 * PacketType ordinal, then the body bytes. The listener reads the body through a PacketBodyStream
 * that stops at the packet's end. It must read or skip the whole body before onPacket returns,
 * because the next length is read from the same stream right after.
 */
package com.zenmetec.app.communication.jsonclient;

import com.zenmetec.app.communication.http.TmriHttpClient;

import java.io.IOException;
import java.io.InputStream;

/**
 * 自定义服务数据包读取器
 * <p>
 * 将1个tcp连接读取到的数据看做多类型数据包。
 */
public class PacketReader {

	private final InputStream input;
	
	private final PacketListener listener;
	
	private final TmriHttpClient client;

	public PacketReader(InputStream input, PacketListener listener, TmriHttpClient client) throws IOException {
		this.input = input;
		this.listener = listener;
		this.client = client;
	}

	/**
	 * 遍历所有数据包并回调{@link PacketListener#onPacket(PacketInputStream, PacketType)}。
	 * 
	 * @throws IOException
	 */
	public void dispatchPackets() throws IOException {
		
		// The loop ends when readLength() gives zero or less; end of stream is reported as zero.
		int packetLength = readLength();
		do {
			PacketBodyStream packetBody = new PacketBodyStream(this.client, this.input,
					packetLength);
			// readPacketType() is evaluated before onPacket runs, so the type byte is consumed
			// before the listener touches the body.
			listener.onPacket(packetBody, readPacketType());
			
			packetLength = readLength();
		} while (packetLength > 0);
	}

	/**
	 * 关闭输入流。
	 * 
	 * @throws IOException
	 */
	public void close2() throws IOException {
		input.close();
	}

	/**
	 * read an integer value. The integer is stored in a network byte order, big
	 * endian.
	 * 
	 * @return int
	 * @exception java.io.IOException
	 */
	private int readLength() throws IOException {
		int ret;
		byte[] intbuf = new byte[4];
		int b0, b1, b2, b3;
		// Bytes 00 00 01 02 give (1 << 8) + 2 = 258. A -1 from read maps to 0; any other short
		// read throws IOException.
		int res = input.read(intbuf);
		if(res == -1) ret = 0;
		else if (res != 4)  throw new IOException("read int failed");
		else {
			b3 = intbuf[3] & 0xFF;
			b2 = intbuf[2] & 0xFF;
			b1 = intbuf[1] & 0xFF;
			b0 = intbuf[0] & 0xFF;
			ret = (b0 << 24) + (b1 << 16) + (b2 << 8) + (b3 << 0);
		}

		return ret;
	}

	private PacketType readPacketType() throws IOException {
		byte[] typebuf = new byte[1];
		if (input.read(typebuf) != 1) {
			throw new IOException("read packet type failed");
		}
		// Ordinal 0 is STRING, 1 is JSON and 2 is BINARY; a value of 3 or more throws IOException.
		if (typebuf[0] < PacketType.values().length)
			return PacketType.values()[typebuf[0]];

		throw new IOException("illegal packet type"+", type value is "+typebuf[0]  );
	}

	/**
	 * 代表1个数据包。
	 */
	static class PacketBodyStream extends PacketInputStream {

		private final InputStream source;

		private final long limit;

		/**
		 * Once source reaches its end, this is set to limit, so later reads return -1.
		 */
		private long consumed;
		
		private final TmriHttpClient client;

		PacketBodyStream(TmriHttpClient client, InputStream source, long limit) {
			this.source = source;
			this.limit = limit;
			this.consumed = 0;
			this.client = client;
		}

		@Override
		public int read() throws IOException {
			if (consumed < limit) {
				int _b = source.read();
				if (_b == -1)
					consumed = limit;
				else
					consumed++;
				return _b;
			}

			return -1;

		}

		@Override
		public int read(byte[] buf) throws IOException {
			if (consumed < limit) {
				int max =  buf.length;
				// The read is capped at the bytes left in the packet: with limit 10, consumed 7
				// and an 8-byte buffer, at most 3 bytes are read.
				int diff = Long.valueOf(limit - consumed).intValue();
				if (max > diff)
					max = diff;
				int _b = source.read(buf, 0, max);
				if (_b == -1)
					consumed = limit;
				else
					consumed += _b;
				return _b;
			}

			return -1;
		}

		@Override
		public int read(byte[] buf, int off, int len) throws IOException {
			if (consumed < limit) {
				int diff = Long.valueOf(limit - consumed).intValue();
				if (len > diff) len = diff;
				
				int _b = source.read(buf, off, len);
				if (_b == -1)
					consumed = limit;
				else
					consumed += _b;
				return _b;
			}

			return -1;
		}

		@Override
		public int available() throws IOException {
			// Reports the bytes left in the packet, not what source can deliver without blocking.
			return Long.valueOf(limit - consumed).intValue();
		}

		@Override
		public boolean markSupported() {
			return false;
		}

		/**
		 * Does not close source; the shared stream stays open for the next packet.
		 */
		@Override
		public void close() throws IOException {
			// 关闭packet时释放客户端连接
			client.release();
		}

		@Override
		public void skipRemaining() throws IOException {
			if (consumed < limit) {
				skip(limit - consumed);
			}
		}

		@Override
		public long skip(long n) throws IOException {
			if (consumed < limit) {
				int max = Long.valueOf(n).intValue();
				int diff = Long.valueOf(limit - consumed).intValue();
				if (max > diff)
					max = diff;
				// Bytes are read and discarded in 1024-byte chunks, so consumed advances by
				// exactly what source delivered.
				byte[] buf = new byte[1024];
				int remaining = max;
				// read no further than this packet's end
				while (remaining > 0) {
					int _b = source.read(buf, 0, Math.min(buf.length, remaining));
					if (_b == -1) {
						consumed = limit;
						break;
					}
					consumed += _b;
					remaining -= _b;
				}
				return max;
			}
			return -1;
		}

	}

	/**
	 * 读取数据的各个阶段回调
	 */
	public static interface PacketListener {
		
		void onStart();

		void onPacket(PacketInputStream packageStream,
				PacketType type);

		void onEnd();

	}

}
