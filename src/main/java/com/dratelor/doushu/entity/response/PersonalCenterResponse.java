/*
 * Declares an empty response type with no fields or methods.
 */
package com.dratelor.doushu.entity.response;

public class PersonalCenterResponse {
}
