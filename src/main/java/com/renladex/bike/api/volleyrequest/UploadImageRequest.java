package com.renladex.bike.api.volleyrequest;

import com.bratarel.loginlib.model.request.RequestModel;

import java.io.File;

/**
 * 上传公共文件: the file to upload.
 */
public class UploadImageRequest implements RequestModel {
    public File UploadFile;
}
