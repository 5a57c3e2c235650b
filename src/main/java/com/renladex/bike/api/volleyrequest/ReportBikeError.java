/*
 * A request model that declares no fields of its own.
 */
package com.renladex.bike.api.volleyrequest;

import com.bratarel.loginlib.model.request.RequestModel;

public class ReportBikeError implements RequestModel {
}
