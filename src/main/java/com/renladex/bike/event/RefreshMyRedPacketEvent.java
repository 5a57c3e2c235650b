/*
 * Field-less event; receivers react to its posting, it carries nothing.
 */
package com.renladex.bike.event;

public class RefreshMyRedPacketEvent {
}
