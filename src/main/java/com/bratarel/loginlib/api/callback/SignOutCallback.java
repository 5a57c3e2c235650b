package com.bratarel.loginlib.api.callback;

import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.ResponseModel;

/** Result of ending the session; the library has dropped its state before onSuccess. */
public abstract class SignOutCallback extends ApiCallback<ResponseModel> {
}
