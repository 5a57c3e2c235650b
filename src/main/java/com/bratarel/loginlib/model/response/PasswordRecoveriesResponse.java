/*
 * Reply of PasswordRecoveriesRequest, carrying only ResponseModel's success, description and
 * message.
 */
package com.bratarel.loginlib.model.response;

public class PasswordRecoveriesResponse extends ResponseModel {
}
