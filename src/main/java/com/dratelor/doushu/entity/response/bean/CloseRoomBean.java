package com.dratelor.doushu.entity.response.bean;

/**
 * One entry of the close-room answer; callers read nothing from it.
 */
public class CloseRoomBean {
}
