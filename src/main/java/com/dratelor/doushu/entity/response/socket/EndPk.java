/*
 * Socket message that adds nothing to BaseSocket and uses it without a type argument.
 */
package com.dratelor.doushu.entity.response.socket;

public class EndPk extends BaseSocket {
}
