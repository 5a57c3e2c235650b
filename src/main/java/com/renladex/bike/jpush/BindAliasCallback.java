package com.renladex.bike.jpush;

import cn.jpush.android.api.TagAliasCallback;

import com.edog.ELibrary;

import java.util.Set;

/**
 * Package-private callback that receives JPush's result for an alias or tag request.
 */
class BindAliasCallback implements TagAliasCallback {

    static {
        ELibrary.getLibrary().i1("MTUw");
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
    }
}
