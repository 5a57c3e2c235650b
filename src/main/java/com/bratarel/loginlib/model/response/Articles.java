/*
 * Reply of ArticlesRequest: data holds a count and the list of articles, each with its code, title
 * and content.
 */
package com.bratarel.loginlib.model.response;

import java.util.List;

public class Articles extends ResponseModel {
    public Data data;

    public static class Data {
        public int count;
        public List<Article> items;
    }

    public static class Article {
        public String code;
        public String title;
        public String content;
    }
}
