package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.examfee.PayCashier;

import java.util.List;

/**
 * 当日收银台
 */
class PayCashierListResponseType extends TypeToken<ResponseObject<List<PayCashier>>> {
}
