/*
 * Collects, as do-nothing methods, every callback that the request classes in this package report
 * through. Each request has a success method that carries the parsed result and a failure method
 * that carries a message, sometimes with an error code. A request class receives one HttpListener
 * in its constructor, sends the HTTP call, and calls the matching pair from its response handler.
 * Error codes are either the server's code field or the 10001 and 10002 constants from
 * JsonAsyncHttpResponseHandler, while the upload classes pass -1 or no code.
 */
package com.torteren.velvivio.web.interfaces;

import com.torteren.velvivio.web.vo.ActivityItem;
import com.torteren.velvivio.web.vo.AppAds;
import com.torteren.velvivio.web.vo.BrandInfo;
import com.torteren.velvivio.web.vo.BrandItem;
import com.torteren.velvivio.web.vo.Case;
import com.torteren.velvivio.web.vo.CaseItemComment;
import com.torteren.velvivio.web.vo.CasePictureComment;
import com.torteren.velvivio.web.vo.CasePictureCommentImage;
import com.torteren.velvivio.web.vo.CasePictureCommentReply;
import com.torteren.velvivio.web.vo.ConfigItem;
import com.torteren.velvivio.web.vo.Designer;
import com.torteren.velvivio.web.vo.ImageAds;
import com.torteren.velvivio.web.vo.ImageSendVO;
import com.torteren.velvivio.web.vo.Message;
import com.torteren.velvivio.web.vo.UploadImgObj;
import com.torteren.velvivio.web.vo.UserInfo;
import com.torteren.velvivio.web.vo.UserMessage;

import java.util.List;

/**
 * A concrete class with empty bodies rather than an interface, so a caller can subclass it and
 * override only the callbacks for the requests it makes; any callback left alone is silently
 * dropped.
 */
public class HttpListener {
	
	public void getCaseListSuccess(List<Case> caseList,String recommendcity){}
	
	public void getCaseListFailure(String erroMsg){}
	
	public void getDesignerCaseListSuccess(List<Case> caseList){}
	
	public void getDesignerCaseListFailure(String errorMsg){}
	
	public void setDesignerFollowSuccess(){}
	
	public void setDesignerFollowFailure(String errorMsg){}
	
	public void likePictureSuccess(){}
	
	public void likePictureFailure(String erroMsg){}
	
	public void sharePictureSuccess(){}
	
	public void sharePictureFailure(String erroMsg){}
	
	public void favoritePictureSuccess(){}
	
	public void favoritePictureFailure(String erroMsg){}
	
	/**
	 * UserFavoriteListInterface fills caseList from the favorite_list field.
	 */
	public void getFavoriteListSuccess(List<Case> caseList){}
	
	public void getFavoriteListFailure(String erroMsg){}
	
	public void getFollowDesignerSuccess(List<Designer> designerList){}
	
	public void getFollowDesignerFailure(String errMsg){}
	
	public void getCaseItemCommentListSuccess(int count,List<CaseItemComment> commentList){}
	
	public void getCaseItemCommentListFailure(String erroMsg){}
	
	public void sendCaseItemCommentSuccess(){}
	
	public void sendCaseItemCommentFailure(String erroMsg){}
	
	public void getCasePictureCommentListSuccess(int count,List<CasePictureComment> commentList){}
	
	public void getCasePictureCommentListFailure(String erroMsg){}
	
	public void getCasePictureCommentReplyListSuccess(CasePictureComment comment,List<CasePictureCommentReply> replyList){}
	
	public void getCasePictureCommentReplyListFailure(String erroMsg){}
	
	public void sendCasePictureCommentSuccess(){}
	
	public void sendCasePictureCommentFailure(String erroMsg){}
	
	public void sendCasePictureCommentReplySuccess(){}
	
	public void sendCasePictureCommentReplyFailure(String erroMsg){}
	
	public void sendCaseShowSuccess(){}
	
	public void sendCaseShowFailure(String erroMsg){}
	
	public void getCaseAllPictureCommentListSuccess(int total,List<CasePictureComment> commentList){}
	
	public void getCaseAllPictureCommentListFailure(String erroMsg){}
	
	public void getDesignerCommentListSuccess(int total,List<CasePictureComment> commentList){}
	
	public void getDesignerCommentListFailure(String erroMsg){}
	
	public void sendDesignerCommentSuccess(){}
	
	public void sendDesignerCommentFailure(String erroMsg){}
	
	public void getDesignerListSuccess(List<Designer> designerList){}
	
	public void getDesignerListFailure(String erroMsg){}
	
	public void caseBookingSuccess(){}
	
	public void caseBookingFailure(String erroMsg){}
	
	public void getPhoneCheckCodeSuccess(){}
	
	public void getPhoneCheckCodeFailure(String erroMsg,int errno){}
	
	public void getLoginCodeSuccess(){}
	
	public void getLoginCodeFailure(String erroMsg,int errno){}
	
	/**
	 * Called by LoginInterface for both account login and code login: userInfo is parsed from the
	 * response's user field, and token is its token string.
	 */
	public void loginSuccess(UserInfo userInfo,String token){}
	
	/**
	 * errno is the server's nonzero code, or 10001 when the body couldn't be read as the expected
	 * JSON, or 10002 when the request itself failed.
	 */
	public void loginFailure(String erroMsg,int errno){}
	
	public void feedbackSuccess(){}
	
	public void feedbackFailure(String erroMsg){}
	
	public void casePostSuccess(){}
	
	public void casePostFailure(String erroMsg){}
	
	public void call400Success(){}
	
	public void call400Failure(String erroMsg){}
	
	public void getAdsImageSuccess(ImageAds imageAds){}
	
	public void getAdsImageFailure(String erroMsg){}
	
	/**
	 * locations comes from LocationListInterface's citys field.
	 */
	public void getLocationListSuccess(List<String> locations){}
	
	public void getLocationListFailure(String erroMsg){}
	
	/**
	 * styles comes from StyleListInterface's case_class_list field.
	 */
	public void getStyleListSuccess(List<String> styles){}
	
	public void getStyleListFailure(String erroMsg){}
	
	public void getMessageListSuccess(List<UserMessage> allCaseMessage){}
	
	public void getMessageListFailure(String erroMsg){}
	
	public void getBrandListSuccess(List<BrandItem> agentBrandList,List<BrandItem> onSellBrandList){}
	
	public void getBransListFailure(String erroMsg){}
	
	public void getCouponSuccess(String couponLink){}
	
	public void getCouponFailure(String errorMsg){}
	
	public void getCarSeriesListSuccess(List<ConfigItem> series){}
	
	public void getCarSeriesListFailure(String errorMsg){}
	
	public void getShowListSuccess(List<CasePictureCommentImage> images){}
	
	public void getShowListFailure(String errorMsg){}
	
	/**
	 * Two-list overload kept beside the three-list one; MessageListInterface calls only the
	 * three-list form, so overriding this one alone receives nothing from it.
	 */
	@Deprecated
	public void getMyMessageListSuccess(List<CasePictureCommentReply> replyList,List<Case> casesList){}
	
	/**
	 * MessageListInterface passes null for replyList, so an override must check it before use.
	 */
	public void getMyMessageListSuccess(List<CasePictureCommentReply> replyList,List<Case> casesList,List<Message> message){}
	
	public void getMyMessageListFailure(String errorMsg){}
	
	public void getActivityListSuccess(List<ActivityItem> list){}
	
	public void getActivityListFailure(String errorMsg){}
	
	public void likeShowSuccess(){}
	
	public void likeShowFailure(String errorMsg){}
	
	/**
	 * Reached from ImageSendInterface with the parsed reply, on which setOriPath has already been
	 * called with the uploaded file's path.
	 */
	public void uploadImageSuccess(ImageSendVO object){}
	
	/**
	 * imgPath is the local path that was sent; msg may be the raw failure body and can be null.
	 */
	public void uploadImageFailure(String msg,String imgPath){}

	public void getAdsAppSuccess(List<AppAds> object) {
	}
	
	public void getAdsAppFailure(String msg,int error_code) {
	}

	public void getBrandInfoSuccess(BrandInfo object) {
	}

	public void getBrandInfoFailure(String msg, int error_code) {
	}
	
	public void getBrandTypeCaseSuccess(List<Case> cases){}
	
	public void getBrandTypeCaseFailure(String msg, int error_code){}
	
	public void updateUserInfoSuccess(){}
	
	/**
	 * error_code is forwarded unchanged from the JSON handler, so it follows the same server-code
	 * or 10001/10002 scheme as loginFailure.
	 */
	public void updateUserInfoFailure(String msg, int error_code){}
	
	// 上传图片给服务器
	public void uploadImgSuccess(UploadImgObj imgObj){};
	/**
	 * UploadImgInterface passes -1 as errno on every failure path: missing file, unreadable reply,
	 * or failed request.
	 */
	public void uploadImgFailure(String errorMsg,int errno){};
}
