/*
 * Reply of PasswordRequest, with only the base success, description and message fields.
 */
package com.bratarel.loginlib.model.response;

public class PasswordResponse extends ResponseModel {
}
