package com.dratelor.doushu.entity.response.bean;

/**
 * Answer to the anchor heartbeat (Room.ackLive); callers read nothing from it.
 */
public class AckLive {
}
