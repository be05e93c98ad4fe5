/*
 * Resolves image URIs that use custom schemes for the image loader by sending a server request and
 * handing back the response body as the image stream. getStreamFromOtherSource matches the URI's
 * scheme prefix and builds an IRequestParam through RequestParamBuilder with the appid "610000".
 * It then runs a request specific to that scheme and casts the result to InputStream. A URI with
 * no matching prefix returns null, as does any request that throws ExecuteException or
 * NetworkFialedException.
 */
package com.zenmetec.app.services;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;
import com.zenmetec.app.services.entity.ProcessPreaprintParam;
import com.zenmetec.app.services.entity.user.anchored.AnchoredDrvSubmitParam;
import com.zenmetec.app.services.impl.PreaQCodeService;
import com.zenmetec.app.services.user.FetchProfileService;
import com.zenmetec.app.services.user.feedback.FeedbackPictureService;

import java.io.IOException;
import java.io.InputStream;

/**
 * A class for downloading images.
 *
 */
public class SecurityPhotoDownloader extends BaseImageDownloader {
    
    /** The tag. */
    private static final String TAG = SecurityPhotoDownloader.class.getSimpleName();
    
    /**
     * Instantiates a new security photo downloader.
     *
     * @param context the context
     * @param connectTimeout the connect timeout
     * @param readTimeout the read timeout
     */
    public SecurityPhotoDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }
    
    /**
     * Instantiates a new security photo downloader.
     *
     * @param context the context
     */
    public SecurityPhotoDownloader(Context context) {
        super(context);
    }
    
    
    /* (non-Javadoc)
     * @see com.nostra13.universalimageloader.core.download.BaseImageDownloader#getStreamFromOtherSource(java.lang.String, java.lang.Object)
     */
    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        // Stays null unless a branch's request returns, so the loader receives null for an unknown
        // scheme or a failed request.
        InputStream is = null;
        if (imageUri.startsWith("sec://")) {
            String cropImageUrl = AccessServer.cropURL(imageUri, "sec://");
            String result = AccessServer.appendURL(cropImageUrl, "http://");
            // No mobileSessionId is set, so build() keeps this appid and fills in the PERSON and
            // ANDROID defaults.
            IRequestParam param = new RequestParamBuilder().withAppid("610000").build();
            TmriServiceReturnSteamExecutor<Object, InputStream> request = new TmriServiceReturnSteamExecutor<Object, InputStream>(result, param);
            try {
                is = (InputStream) request.execute();
            } catch (ExecuteException e) {
            } catch (NetworkFialedException e) {
            }
        } else if (imageUri.startsWith("profile://")) {
            IRequestParam param = new RequestParamBuilder().withAppid("610000").build();
            FetchProfileService request = new FetchProfileService(param);
            try {
                is = (InputStream) request.execute();
            } catch (ExecuteException e) {
            } catch (NetworkFialedException e) {
            }
        } else if (imageUri.startsWith("feedback://")) {
            String[] splitURL = imageUri.split("feed_back_split://");
            String fajdh = splitURL[0];
            fajdh = fajdh.replace("feedback://", "");
            AnchoredDrvSubmitParam data = new AnchoredDrvSubmitParam();
            data.setXh(splitURL[1]);
            IRequestParam param = new RequestParamBuilder<AnchoredDrvSubmitParam>().withAppid(
                    "610000").withData(data).build();
            FeedbackPictureService submitService = new FeedbackPictureService(fajdh, param);
            try {
                is = (InputStream) submitService.execute();
            } catch (ExecuteException e) {
            } catch (NetworkFialedException e) {
            }
        } else if (imageUri.startsWith("prea_qcode://")) {
            try {
                String options = imageUri.substring(imageUri.indexOf("?") + 1, imageUri.length());
                String[] params = options.split("&");
                ProcessPreaprintParam processParam = new ProcessPreaprintParam(params[0], params[1]);
                IRequestParam param = new RequestParamBuilder<ProcessPreaprintParam>()
                            .withData(processParam)
                            .withAppid("610000")
                            .build();
                PreaQCodeService reqService = new PreaQCodeService(AppConfig.blank, param);
                is = (InputStream) reqService.execute();
            } catch (ExecuteException e) {
            } catch (NetworkFialedException e) {
            }
        } 
        return is;
    }

    private String[] splitQuery(String query) {
        return query.split("\\?");
    }
}
