package com.dratelor.doushu.entity.response.socket;

/**
 * A user left the room.
 */
public class Exit extends BaseSocket {
}
