/*
 * Gson type token for ResponseList<AccidentRecord>, keeping the element type available at runtime.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.accident.AccidentRecord;

class AccidentRecordListResponseToken
		extends TypeToken<ResponseList<AccidentRecord>> {
}
