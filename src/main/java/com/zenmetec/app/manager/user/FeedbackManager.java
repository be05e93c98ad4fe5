/*
 * Calls the feedback services for the current user: paging through past feedback, loading the data
 * a new entry needs, and saving an entry with an optional attached file. Each call sends
 * getAppSessionKey() as the app id and raises ServiceResultException for a non-success response.
 * Each also wraps the whole ExecuteException or NetworkFialedException in the matching service
 * exception. Both queries treat missing data as code C100008. saveFeedback picks one of two
 * SaveFeedBackService constructors depending on whether the path names an existing non-empty file.
 * Only after a successful save with a file does it evict the profile image URL from ImageLoader's
 * caches.
 */
package com.zenmetec.app.manager.user;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IFeedbackParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackFzjgEntity;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackGnidsEntity;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackIndexEntity;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackProblemsEntity;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackResultEntity;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.FeedbackParam;
import com.zenmetec.app.services.user.FetchProfileService;
import com.zenmetec.app.services.user.feedback.FeedbackInitDataService;
import com.zenmetec.app.services.user.feedback.SaveFeedBackService;
import com.zenmetec.app.services.user.feedback.UserFeedbackListService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Description: 用户反馈服务
 * </p>
 */
public class FeedbackManager extends BaseUserService {

	/**
	 * <p>
	 * 查询用户反馈信息，结果为空时抛出 C100008
	 * </p>
	 * @param page
	 * @param skip 每页条数
	 * @return 反馈记录
	 * @throws ServiceResultException
	 * @throws ServiceExecuteException
	 * @throws ServiceNetworkFailedException
	 */
	public List<IFeedbackResultEntity> queryFeedbackList(int page, int skip)
			throws ServiceResultException, ServiceExecuteException,
			ServiceNetworkFailedException {
		// skip becomes the request's size and page its page number, so skip is a row count per
		// page, as its doc says, not an offset.
		IRequestParam request = new RequestParam.RequestParamBuilder<>()
				.withAppid(getAppSessionKey()).withSize(skip).withPage(page)
				.build();
		UserFeedbackListService feedbackQueryService = new UserFeedbackListService(
				AppConfig.blank, request);
		try {
			ResponseList<IFeedbackResultEntity> feedbackList = feedbackQueryService
					.execute();

			// The success check comes first, so a server error code is reported instead of
			// C100008.
			if (!feedbackList.isSuccess()) {
				throw new ServiceResultException(feedbackList.getCode(),
						getErrorMessage(feedbackList));
			}

			// A successful response with null or empty data gives C100008, so callers receive only
			// non-empty lists.
			if (feedbackList.getData() == null
					|| feedbackList.getData().size() == 0) {
				ResponseCode emptyResult = ResponseCode.C100008;
				throw new ServiceResultException(emptyResult.name(),
						emptyResult.getMessage());
			}
			return feedbackList.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

    /**
     * <p>
     * 新增反馈初始化信息
     * </p>
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
	public IFeedbackIndexEntity<IFeedbackGnidsEntity, IFeedbackProblemsEntity, IFeedbackFzjgEntity> queryFeedbackInitData() throws ServiceExecuteException,
	ServiceResultException, ServiceNetworkFailedException {
	// Only the app id is sent, and no data or paging is attached.
	IRequestParam params = new RequestParam.RequestParamBuilder<>()
			.withAppid(getAppSessionKey()).build();
	FeedbackInitDataService feedbackInitService = new FeedbackInitDataService(AppConfig.blank, params);
	try {
		ResponseObject<IFeedbackIndexEntity<IFeedbackGnidsEntity, IFeedbackProblemsEntity, IFeedbackFzjgEntity>> result = feedbackInitService.execute();
		if (!result.isSuccess()) {
			throw new ServiceResultException(result.getCode(),
					getErrorMessage(result));
		}
		// Only a null data object counts as empty here, and the lists inside it are not checked.
		if (result.getData() == null) {
			ResponseCode emptyResult = ResponseCode.C100008;
			throw new ServiceResultException(emptyResult.name(),
					emptyResult.getMessage());
		}
		return result.getData();
	} catch (ExecuteException e) {
		throw new ServiceExecuteException(e);
	} catch (NetworkFialedException e) {
		throw new ServiceNetworkFailedException(e);
	}
    }
	/**
	 * <p>
	 * 保存用户反馈信息，path 指向非空文件时一并上传
	 * </p>
	 * @param path
	 * @param classification
	 * @param feedContext
	 * @return 服务响应码
	 * @throws ServiceResultException
	 * @throws ServiceExecuteException
	 * @throws ServiceNetworkFailedException
	 */
	public String saveFeedback(String path, String classification,
			String feedContext) throws ServiceResultException,
			ServiceExecuteException, ServiceNetworkFailedException {

		// The content and classification are always set, so feedback without a file still saves
		// through the same request.
		IFeedbackParam param = new FeedbackParam();
		param.setFknr(feedContext);
		param.setGnfl(classification);

		IRequestParam params = new RequestParam.RequestParamBuilder<>()
				.withAppid(getAppSessionKey()).withData(param).build();
		SaveFeedBackService feedbackSaveService;

		// isUploadPacket records whether a file stream was attached, and it is the only thing that
		// decides whether the caches are cleared after success.
		boolean isUploadPacket = false;
		// StringUtils.isNotBlank rejects null, empty and whitespace-only paths, and each of these
		// leads to the constructor without a file.
		if (StringUtils.isNotBlank(path)) {
			File file = new File(path);
			// A path to a missing or zero-length file does not fail; it falls back to saving the
			// text without an attachment.
			if (file.exists() && file.length() > 0l) {
				FileInputStream fileInputStream;
				try {
					// The exists check can pass while opening still fails, for example for a
					// directory or an unreadable file, and that case is reported as A100002.
					fileInputStream = new FileInputStream(file);
				} catch (FileNotFoundException e) {
					ResponseCode findFileFailed = ResponseCode.A100002;
					throw new ServiceResultException(findFileFailed.name(),
							findFileFailed.getMessage());
				}
				isUploadPacket = true;
				feedbackSaveService = new SaveFeedBackService(AppConfig.blank,
						params, fileInputStream, getPacketFileType(file),
						file.getName());
			} else {
				feedbackSaveService = new SaveFeedBackService(AppConfig.blank,
						params);
			}
		} else {
			feedbackSaveService = new SaveFeedBackService(AppConfig.blank,
					params);
		}

		try {
			CommResponse response = feedbackSaveService.execute();
			if (!response.isSuccess()) {
				throw new ServiceResultException(response.getCode(),
						getErrorMessage(response));
			} else {
				// Eviction happens only when a file was attached and the server reported success,
				// because a failed save has already thrown above.
				if (isUploadPacket) {
					// 上传成功后清除头像地址的内存缓存和磁盘缓存
					MemoryCacheUtils.removeFromCache(
							FetchProfileService.getProfileUrl(), ImageLoader.getInstance().getMemoryCache());
					// The disk cache is cleared under the same FetchProfileService.getProfileUrl()
					// key as the memory cache, so a later load of that URL is served from neither
					// cache.
					DiskCacheUtils.removeFromCache(
							FetchProfileService.getProfileUrl(), ImageLoader.getInstance().getDiskCache());
				}
				// Returns the server's success code rather than any saved record.
				return response.getCode();
			}

		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

}
