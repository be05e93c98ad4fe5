/*
 * Puts an optional cache in front of the packet-encoded POST of TmriServicePacketExecutor.
 * execute() routes through fetchResponse, which first asks shouldSkipBuffer, then readBuffer and
 * parseBuffer. Only when that yields null does it send the real request and pass the reply to
 * cacheResponse. Subclasses supply these four hooks.
 */
package com.zenmetec.app.services;

import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.serverservices.entity.IRequestParam;

public abstract class TmriBufablePostServiceClientExecutor<P, T extends CommResponse> extends
        TmriServicePacketExecutor<P, T> {
    /**
     * True when no DataBuffer was given; readBuffer is then never consulted, but cacheResponse
     * still runs after every network call.
     */
    protected final boolean noBuffer;
    protected final DataBuffer buffer;
    
    /* (non-Javadoc)
     * @see com.zenmetec.app.services.TmriServicePacketExecutor#execute()
     */
    @Override
    public T execute() throws ExecuteException, NetworkFialedException {
        return fetchResponse();
    }
    
    public TmriBufablePostServiceClientExecutor(String serviceURL, IRequestParam param) {
        // Delegates with a null buffer, which sets noBuffer.
        this(serviceURL, param, null);
    }
    
    public TmriBufablePostServiceClientExecutor(String serviceURL, IRequestParam<P> param, DataBuffer buffer) {
        super(serviceURL, param);
        noBuffer = (null == buffer);
        this.buffer = buffer;
    }
    
    @SuppressWarnings("unchecked")
    public T fetchResponse() throws ExecuteException, NetworkFialedException {
        T response = null;
        if (!this.shouldSkipBuffer()) {
            response = this.buildBufferedResponse();
        }
        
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
                    // Stamps C100000 as the code of every response rebuilt from the cache.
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
    
    protected abstract Object readBuffer();
}
