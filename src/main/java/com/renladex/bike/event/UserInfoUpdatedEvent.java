package com.renladex.bike.event;

/**
 * Posted after MainApplication got a fresh UserInfo.
 */
public class UserInfoUpdatedEvent {
}
