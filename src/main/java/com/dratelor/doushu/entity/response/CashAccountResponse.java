package com.dratelor.doushu.entity.response;

/**
 * Payload of a withdrawal (cash); the screens read only the envelope's code.
 */
public class CashAccountResponse {
}
