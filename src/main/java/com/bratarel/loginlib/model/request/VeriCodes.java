package com.bratarel.loginlib.model.request;

import com.bratarel.loginlib.model.enums.MemberVeriCodeBusinessKind;

/** Asks for a verification code; the image code, when given, must match the image sent with imageCodeId. */
public class VeriCodes implements RequestModel {
    public MemberVeriCodeBusinessKind kind;
    public String imageCodeId;
    public String imageCode;
}
