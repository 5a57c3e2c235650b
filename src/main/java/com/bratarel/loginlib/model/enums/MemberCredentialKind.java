/*
 * How a member signs in; SignInRequest sends the value by name.
 */
package com.bratarel.loginlib.model.enums;

public enum MemberCredentialKind {
    Mobile
}
