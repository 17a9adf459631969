package com.dratelor.doushu.entity.response.socket;

/**
 * The room was closed ("close").
 */
public class CloseRoom extends BaseSocket {
}
