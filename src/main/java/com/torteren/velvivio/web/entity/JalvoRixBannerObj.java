/*
 * Empty type with no fields or methods, stored as a value on PageItemObj.
 */
package com.torteren.velvivio.web.entity;

public class JalvoRixBannerObj {
}
