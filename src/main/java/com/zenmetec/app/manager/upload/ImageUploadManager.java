/*
 * Uploads one image file through YqUploadImageService and returns the string the server sends back
 * as data. Both methods open a FileInputStream on the file and build a RequestParam with
 * getAppSessionKey() as the app id. They pass the stream, getPacketFileType(file) and the file
 * name to the service, and a non-success response becomes a ServiceResultException with the server
 * code. uploadImageByPath takes a path, returns null when that path is null, and adds business
 * type "2" and the driver issuing office. Local file problems surface as ServiceResultException
 * built from ResponseCode constants rather than as I/O exceptions.
 */
package com.zenmetec.app.manager.upload;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.license.YqUploadImageService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * <p>
 *上传文件管理服务
 * </p>
 */

public class ImageUploadManager extends BaseUserService {
	/**
	 * yqUploadImage(上传图像). <br/>
	 * 
	 * @param appId 未使用
	 * @param file 要上传的文件
	 * @return 上传后图像路徑
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public String uploadImage(String appId, File file)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

		// A null file is rejected before any stream is opened, and the exception uses the enum
		// constant's name as its code together with that constant's message.
		if (file == null) {
			ResponseCode fileIsNull = ResponseCode.A100003;
			throw new ServiceResultException(fileIsNull.name(),
					fileIsNull.getMessage());
		}
		FileInputStream fileInputStream;
		try {
			// Opening the stream is also the existence check: a missing file, a directory or an
			// unreadable file throws FileNotFoundException, which is reported as code A100002.
			fileInputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			ResponseCode findFileFailed = ResponseCode.A100002;
			throw new ServiceResultException(findFileFailed.name(),
					findFileFailed.getMessage());
		}

		// Only the app id goes into this request, with no data object and no business type.
		IRequestParam params = new RequestParam.RequestParamBuilder<>()
				.withAppid(getAppSessionKey()).build();
		// The open stream is handed to the service, and the upload takes place when execute()
		// runs.
		YqUploadImageService yqUploadImageService = new YqUploadImageService(
				AppConfig.blank, params, fileInputStream,getPacketFileType(file), file.getName());
		try {
			ResponseObject<String> responseObject = yqUploadImageService
					.execute();
			if (!responseObject.isSuccess()) {
				throw new ServiceResultException(responseObject.getCode(),
						getErrorMessage(responseObject));
			}
			return responseObject.getData();
		} catch (ExecuteException e) {
			// Unlike the other managers' list queries, this wraps the whole ExecuteException, not
			// just its cause.
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * <p>
	 * 按路径上传图像，路径为空时返回 null
	 * </p>
	 * 
	 * @param path
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException 
	 */
    public String uploadImageByPath(String path) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // Only null skips the upload. An empty string still produces new File(""), which cannot be
        // opened, so it ends in code A100002.
        if (path != null) {
            File file = new File(path);
            if (file == null) {
                ResponseCode fileIsNull = ResponseCode.A100003;
                throw new ServiceResultException(fileIsNull.name(), fileIsNull.getMessage());
            }
            FileInputStream fileInputStream;
            try {
                fileInputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                ResponseCode findFileFailed = ResponseCode.A100002;
                throw new ServiceResultException(findFileFailed.name(), findFileFailed.getMessage());
            }

            // Besides the app id, this request carries business type "2" and the issuing office
            // read from AppUserContext at the moment of the call.
            IRequestParam params = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withBusinessType("2")
                    .withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice()).build();
            YqUploadImageService yqUploadImageService = new YqUploadImageService(AppConfig.blank, params,
                    fileInputStream, getPacketFileType(file), file.getName());
            try {
                ResponseObject<String> responseObject = yqUploadImageService.execute();
                if (!responseObject.isSuccess()) {
                    throw new ServiceResultException(responseObject.getCode(), getErrorMessage(responseObject));
                }
                return responseObject.getData();
            } catch (ExecuteException e) {
                throw new ServiceExecuteException(e);
            } catch (NetworkFialedException e) {
                throw new ServiceNetworkFailedException(e);
            }
        }
        // Reached only when path is null, so null here means nothing was uploaded, not that the
        // server returned no data.
        return null;
    }

}
