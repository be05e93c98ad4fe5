// Stand-in for the QQ SDK, which cannot be had here: receives the outcome of a QQ call.
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
