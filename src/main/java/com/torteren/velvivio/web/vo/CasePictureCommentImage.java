package com.torteren.velvivio.web.vo;

/**
 * No member is read by the app.
 */
public class CasePictureCommentImage {
}
