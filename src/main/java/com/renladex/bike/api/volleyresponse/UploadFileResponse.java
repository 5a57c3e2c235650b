package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

/**
 * An uploaded file: the URL it is served at and its path on the file server.
 */
public class UploadFileResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public String url;
        public String filePath;
    }

    public String getUrl() {
        return data == null ? null : data.url;
    }

    public String getFilePath() {
        return data == null ? null : data.filePath;
    }
}
