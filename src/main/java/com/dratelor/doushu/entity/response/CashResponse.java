package com.dratelor.doushu.entity.response;

/**
 * Payload of bindAccount; no caller reads it.
 */
public class CashResponse {
}
