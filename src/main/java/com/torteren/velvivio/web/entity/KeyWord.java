package com.torteren.velvivio.web.entity;

/**
 * Hot search words; no member is read by the app.
 */
public class KeyWord {
}
