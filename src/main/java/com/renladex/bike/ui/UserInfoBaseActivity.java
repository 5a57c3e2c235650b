/*
 * Base activity that stays registered on the default EventBus from onCreate to onDestroy and makes
 * each subclass handle UserInfoUpdatedEvent.
 */
package com.renladex.bike.ui;

import android.os.Bundle;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;

public abstract class UserInfoBaseActivity extends BaseUiActivity {

    static {
        ELibrary.getLibrary().i1("Mjgw");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops event delivery before the base class tears
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public abstract void onEvent(UserInfoUpdatedEvent event);
}
