package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.examfee.DrvFeeTicket;

/**
 * 驾驶证费用收据
 */
class DrvFeeTicketResponseType extends TypeToken<ResponseObject<DrvFeeTicket>> {
}
