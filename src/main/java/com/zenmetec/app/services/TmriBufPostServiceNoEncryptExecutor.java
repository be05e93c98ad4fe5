package com.zenmetec.app.services;

import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.serverservices.entity.IRequestParam;

/**
 * 具有缓存代理能力的请求。必须实现的缓存方法。
 *
 * @param <P> 请求实体
 * @param <T> 返回实体
 */
public abstract class TmriBufPostServiceNoEncryptExecutor<P, T extends CommResponse> extends
        TmriServicePacketNotEncryptExecutor<P, T> {
    /**
     * Fixed at construction: true exactly when no DataBuffer was given.
     */
    protected final boolean noBuffer;
    protected final DataBuffer buffer;
    
    /* (non-Javadoc)
     * @see com.zenmetec.app.services.TmriServicePacketNotEncryptExecutor#execute()
     */
    @Override
    public T execute() throws ExecuteException, NetworkFialedException {
        // Routed through fetchResponse so the cache is consulted before any network call.
        return fetchResponse();
    }
    
    /**
     * 构造函数.
     *
     * @param serviceURL 服务地址
     * @param param 请求参数
     */
    public TmriBufPostServiceNoEncryptExecutor(String serviceURL, IRequestParam param) {
        // This constructor always leaves the executor without a buffer.
        this(serviceURL, param, null);
    }

    /**
     * 构造函数.
     *
     * @param serviceURL 服务地址
     * @param param 请求参数
     * @param buffer 可缓存对象。如果此参数为空，将不使用缓存代理能力。
     */
    public TmriBufPostServiceNoEncryptExecutor(String serviceURL, IRequestParam<P> param, DataBuffer buffer) {
        super(serviceURL, param);
        noBuffer = (null == buffer);
        this.buffer = buffer;
    }
    
    /**
     * 获取响应.
     *
     * @return T 响应
     * @throws ExecuteException the execute exception
     * @throws NetworkFialedException the network fialed exception
     */
    @SuppressWarnings("unchecked")
    public T fetchResponse() throws ExecuteException, NetworkFialedException {
        T response = null;
        // shouldSkipBuffer is asked first. Skipping it only bypasses the read; a network response
        // still goes to cacheResponse.
        if (!this.shouldSkipBuffer()) {
            response = this.buildBufferedResponse();
        }
        
        // The network is used when the cache was skipped, missed, or parseBuffer returned null.
        // cacheResponse is always called afterwards, even when noBuffer is true, so subclasses
        // must cope with a null buffer.
        if (response == null) {
            response = super.execute();
            cacheResponse(response);
        }
        
        return response;
    }
    
    /**
     * 如果需要使用缓存，那么通过此方法构造。
     *
     * @return T 返回值，可能为空
     */
    @SuppressWarnings("unchecked")
    private T buildBufferedResponse() {
        T retValue = null;
        if (!noBuffer) {
            final Object recovered = this.readBuffer();
            if (null != recovered) {
                retValue = this.parseBuffer(recovered);
                if (null != retValue) {
                    // A response rebuilt from cache always carries code C100000, whatever code was
                    // stored.
                    retValue.setCode(ResponseCode.C100000.name());
                }
            }
        }
        return retValue;
    }

    /**
     * 通过具体的缓存对象构建响应。cache为空的情况不进入这个方法。
     *
     * @param cache 缓存对象
     * @return 缓存中的响应，可能为空
     */
    protected abstract T parseBuffer(Object cache);
    
    /**
     * 缓存响应。
     *
     * @param response 响应
     */
    protected abstract void cacheResponse(T response);
    
    /**
     * 是否跳过缓存处理。
     *
     * @return true, 跳过缓存
     */
    protected abstract boolean shouldSkipBuffer();
    
    /**
     * 读缓存中的已存对象。
     *
     * @return the object 缓存对象。可能为空
     */
    protected abstract Object readBuffer();
}
