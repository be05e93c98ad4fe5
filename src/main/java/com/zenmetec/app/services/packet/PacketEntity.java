/*
 * Builds a binary HTTP request body in memory in a custom packet format, and decrypts the JSON
 * reply that matches it. The constructor first loads the version numbers and the compress and
 * encode types, then buildBody writes the header, one JSON part and one part per upload file. The
 * finished bytes are kept, so writeTo can send them any number of times. decryptResponse, also
 * reached through parseEntity, uses the same encodeType the request was built with. So one
 * instance has to handle both its request and its response.
 */
package com.zenmetec.app.services.packet;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.AppInfo;
import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.communication.APPConstants;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.GsonFactory;
import com.zenmetec.app.support.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.util.EntityUtils;

public class PacketEntity extends AbstractHttpEntity {

	/**
	 * One file to upload. writeFilePart reads its stream to the end, and consumeContent closes it.
	 */
	public static class UploadFile  {
		static final String EXTENSION_PATTERN = "\\..*";
		final InputStream stream;
		final String fileName;
		final PacketUploadFileType fileType;

		public UploadFile(PacketUploadFileType ptype, InputStream stream, String fileName) {
			this.fileType = ptype;
			this.stream = stream;
			// Drops everything from the first dot: "photo.v1.jpg" is stored as "photo". A null
			// fileName throws NullPointerException here.
			this.fileName = fileName.replaceAll(EXTENSION_PATTERN, "");
		}
	}

	/**
	 * Never null: it becomes an empty array when the constructor gets null, so the loops in
	 * buildBody and consumeContent need no check.
	 */
	private final UploadFile[] files;
	private byte[] paramBytes;
	private byte[] body;
	/**
	 * Byte count of body, which writeTo sends whole.
	 */
	private int contentLength;
	private int majorVersion;
	private int minorVersion;
	/**
	 * Index into HttpCompressData.CompressType.values(). It is 0 when the parameter map is null,
	 * empty or lacks the key.
	 */
	private int compressType;
	/**
	 * Index into HttpCryptData.CryptType.values(). In decryptResponse, 0 returns the reply as it
	 * is, and 3 cuts the plain text at the first zero byte.
	 */
	private byte encodeType;
	/**
	 * Set by writeTo and consumeContent; isStreaming reports its inverse.
	 */
	private boolean consumed = false;

	/**
	 * Chunk size used when copying an upload stream into memory.
	 */
	private static final int BUFFER_SIZE = 2048;

	/**
	 * 上传会话ID
	 */
	public static String sessionId = "";

	/**
	 * Create new instance with specified {@link UploadFile}.
	 * 
	 * @param parameter
	 *            parameter
	 * @param files
	 *            {@link UploadFile} array.
	 */
	public PacketEntity(String json, Map<String, Object> parameter, UploadFile... files) throws IOException {
		super();
		// Only json is checked. A null parameter map falls back to type 0 for compression and
		// encoding.
		if (json == null) {
			throw new IllegalArgumentException("Source json or input stream may not be null");
		}
		this.files = files != null ? files : new UploadFile[0];
		// Order matters: applyParams must set the versions and types, and files must be assigned,
		// before buildBody reads them.
		this.applyParams(parameter);
		this.paramBytes = json.getBytes("UTF-8");
		buildBody();
	}

	/**
	 * 根据用户输入构建HTTP消息体
	 */
	private void buildBody() throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		writeHeader(dos);
		// Decodes with the platform default charset; the string is used only for the log line.
		String paramStr = new String(paramBytes);
		AppConfig.logError(">>>>>>>>>>>>request commonParam: majorVersion=" + majorVersion + ";minorVersion=" + minorVersion + ";sid:" + sessionId + ";compressType:" + compressType + ";encodeType="
				+ encodeType + ". param:" + paramStr);
		if (paramBytes != null) {
			try {
				writeJsonPart(dos, paramBytes);
			} catch (ExecuteException e) {
				throw new IOException("Output stream error ");
			}
		}
		for (UploadFile file : files) {
			writeFilePart(dos, file);

		}
		// Flushes so every byte has reached bos before the array is taken.
		dos.flush();
		contentLength = bos.toByteArray().length;
		body = bos.toByteArray();
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.http.HttpEntity#isRepeatable()
	 */
	@Override
	public boolean isRepeatable() {
		// True because the body lives in memory and can be written again.
		return true;
	}

	@Override
	public long getContentLength() {
		AppConfig.logDebug("the length is " + contentLength);
		return contentLength;
	}

	@Override
	public InputStream getContent() throws IOException {
		// The body is exposed only through writeTo; this method always throws.
		throw new IOException("unsupport");
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.http.HttpEntity#writeTo(java.io.OutputStream)
	 */
	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		if (outstream == null) {
			throw new IllegalArgumentException("Output stream may not be null");
		}
		outstream.write(body, 0, contentLength);
		outstream.flush();
		consumed = true;
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.http.HttpEntity#isStreaming()
	 */
	@Override
	public boolean isStreaming() {
		// Reports streaming until the body has been written once or consumeContent has run.
		return !this.consumed;
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.http.HttpEntity#consumeContent()
	 */
	@Override
	public void consumeContent() throws IOException {
		// Closes every upload stream. Their bytes were already copied into body during
		// construction.
		this.consumed = true;
		for (UploadFile file : this.files)
			file.stream.close();
	}

	/**
	 * 构建HTTP消息头
	 */
	private void writeHeader(DataOutputStream dos) throws IOException {
		// The write order is the wire layout: a byte 1, a fixed int, the two version bytes, a byte
		// 1 and the channel byte. Then come the device id and session id as writeUTF strings with
		// two-byte length prefixes, and last the compress and encode type bytes.
		dos.writeByte(1);
		dos.writeInt(4660);
		dos.writeByte(majorVersion); // 主版本号
		dos.writeByte(minorVersion); // 副版本号
		dos.writeByte(1);
		dos.writeByte(PacketConstants.defaultChannel);
		String deviceId = DeviceInfo.getInstance().getDeviceId();
		dos.writeUTF(deviceId);
		// The replacement goes into the shared static field, so later entities also send "NIL"
		// until it is set.
		if (sessionId == "") {
			sessionId = "NIL";
		}
		dos.writeUTF(sessionId);
		dos.writeByte(compressType);
		dos.writeByte(encodeType);
	}

	
	/**
	 * 解析HTTP响应数据，完成解密操作，并返回业务数据。
	 */
	public String decryptResponse(String response) {
		// Returns null for blank input. On any exception it logs and returns the response as last
		// assigned.
		try {
			if (StringUtils.isBlank(response))
				return null;
			AppConfig.logWarn("<<<<<<<<<<<encodeType:" + encodeType);
			AppConfig.logWarn("<<<<<<<<<<<server response:\n" + response);

			//1. 加密类型为0（明文传输）的，直接返回上层
			if (encodeType == 0) {
				return response;
			}

			//2. 将字符串返回的JSON消息，转换为Map便于处理
			TypeToken<Map<String, String>> mapToken = new StringMapToken(this);
			// StringMapToken supplies the Map<String, String> type that Gson needs for the parse.
			Map<String, String> resultmap = (Map<String, String>) GsonFactory.SingleTon.create().fromJson(response, mapToken.getType());

			//3. 解析MAP，不成功的直接返回上层
			if (!ResponseCode.C100000.name().equals(resultmap.get("code")) || StringUtils.isBlank(resultmap.get("data"))) {
				return response;
			}

			//4. 将Map内的密文转换为明文
			byte[] out = HttpCryptData.decrypt(AesCipherJni.hexToBytes(resultmap.get("data")), HttpCryptData.CryptType.values()[encodeType]);

			String data = new String(out, "UTF-8");

			// For type 3 the text ends at the first zero byte: decrypted bytes 'a','b',0,0 give
			// "ab".
			if (encodeType == 3) {
				int end = -1;
				for (int i = 0; i < out.length; ++i) {
					if (out[i] == 0x0) {
						end = i;
						break;
					}
				}
				if (end >= 0 && end < out.length) {
					data = new String(out, 0, end, "UTF-8");
				}
			}
			resultmap.put("data", data);

			//5. 将理解密后的data替换data字段，并转换为JSON格式的字符串返回上层
			response = PhoneUtils.toJson(resultmap);

			AppConfig.logWarn("<<<<<<<<<decrypt response:\n" + response);

		} catch (Exception e) {
			e.printStackTrace();
			AppConfig.logInfo("解析服务器data失败:" + e.getMessage());
		}
		return response;
	}

	/**
	 * Reads the whole entity as UTF-8 and decrypts it. Returns null only when reading fails,
	 * because decryption failures already return the raw text.
	 */
	public String parseEntity(HttpEntity httpEntity)  {
		String jsonOut = null;
		try {
			String responseText = EntityUtils.toString(httpEntity, APPConstants.CHARSET_UTF8);
			jsonOut = decryptResponse(responseText);
		} catch (Exception e) {
			AppConfig.logInfo("EntityUtils获取字符窜失败");
		}
		return jsonOut;
	}
	
	/**
	 * Part layout: a type byte, then length and checksum as decimal strings, 0x02, the body and
	 * 0x03. The checksum covers the plain JSON, while the length counts the compressed and
	 * encrypted bytes.
	 */
	private void writeJsonPart(final DataOutputStream dos, byte[] buffer) throws IOException, ExecuteException {
		dos.writeByte(TmriPacketType.JSON.ordinal());
		long checksum = InternetChecksum.checksum(buffer);

		byte[] bytesGzipped = HttpCompressData.compress(buffer, HttpCompressData.CompressType.values()[this.compressType]);
		byte[] bytesBody = HttpCryptData.encrypt(bytesGzipped, HttpCryptData.CryptType.values()[this.encodeType]);

		dos.writeUTF(String.valueOf(bytesBody.length));
		dos.writeUTF(String.valueOf(checksum));
		dos.writeByte(0x02);
		dos.write(bytesBody, 0, bytesBody.length);
		dos.writeByte(0x03);
	}

	/**
	 * Loads the whole stream into memory first. Unlike the JSON part, file bytes are compressed
	 * but not encrypted, and the name and file-type byte sit between 0x02 and the body.
	 */
	private void writeFilePart(final DataOutputStream dos, UploadFile file) throws IOException {
		InputStream in = file.stream;
		byte[] buffer = new byte[BUFFER_SIZE];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int bytes = -1;
		while ((bytes = in.read(buffer)) != -1)
			bos.write(buffer, 0, bytes);
		byte[] bytesBuffer = bos.toByteArray();

		dos.writeByte(TmriPacketType.BINARY.ordinal());
		long checksum = InternetChecksum.checksum(bytesBuffer);

		byte[] bytesBody = HttpCompressData.compress(bytesBuffer, HttpCompressData.CompressType.values()[this.compressType]);

		dos.writeUTF(String.valueOf(bytesBody.length));
		dos.writeUTF(String.valueOf(checksum));
		dos.writeByte(0x02);
		dos.writeUTF(file.fileName);
		dos.writeByte(file.fileType.ordinal());
		dos.write(bytesBody, 0, bytesBody.length);
		dos.writeByte(0x03);
	}

	/**
	 * 装载辅助参数
	 */
	private void applyParams(Map<String, Object> params) {
		// The versions always come from AppInfo, whatever the map holds.
		this.majorVersion = AppInfo.getInstance().getVersionMajor();
		this.minorVersion = AppInfo.getInstance().getVersionSerial();

		if (params == null || params.isEmpty()) {
			this.compressType = 0;
			this.encodeType = 0;
		} else {
			// The values must be an Integer for compressType and a Byte for encodeType. Another
			// boxed type fails the cast with ClassCastException.
			this.compressType = params.get("compressType") == null ? 0 : (Integer) params.get("compressType");
			this.encodeType = params.get("encodeType") == null ? (byte) 0 : (Byte) params.get("encodeType");
		}
	}
}
