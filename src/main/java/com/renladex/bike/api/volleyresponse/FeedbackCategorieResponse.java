package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.FeedbackCategorie;
import com.bratarel.loginlib.model.response.ResponseModel;

import java.util.List;

/**
 * 问题分类: the categories, each with its children.
 */
public class FeedbackCategorieResponse extends ResponseModel {
    public ListData<FeedbackCategorie.Item> data;

    public List<FeedbackCategorie.Item> getList() {
        return data == null ? null : data.items;
    }

    /**
     * The server's refusal as an error to throw.
     */
    public RuntimeException createException() {
        return new IllegalStateException(getErrorMsg());
    }
}
