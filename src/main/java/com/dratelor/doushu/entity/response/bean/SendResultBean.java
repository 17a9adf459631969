package com.dratelor.doushu.entity.response.bean;

/**
 * Answer to sending a gift; callers read nothing from it.
 */
public class SendResultBean {
}
