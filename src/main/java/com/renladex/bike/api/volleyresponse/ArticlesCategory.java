/*
 * Reply of ArticlesCategoryRequest: a ListData page of categories, each a code with its name.
 */
package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

/**
 * 文章分类
 */
public class ArticlesCategory extends ResponseModel {
    public ListData<Category> data;

    public static class Category {
        public String code;
        public String name;
    }
}
