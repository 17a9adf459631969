package com.dratelor.doushu.entity.response.bean;

/**
 * Answer of the user dynamic list; callers read nothing from it.
 */
public class UserDynamicBean {
}
