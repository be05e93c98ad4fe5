/*
 * Gson TypeToken subclass that captures ResponseObject<DrvExamDetailInfo>, the same as
 * DrvExamDetailInfoTokenA.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.ksyy.DrvExamDetailInfo;

class DrvExamDetailInfoTokenB extends TypeToken<ResponseObject<DrvExamDetailInfo>> {

}
