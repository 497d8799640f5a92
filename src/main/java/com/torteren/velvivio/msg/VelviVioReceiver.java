/*
 * Receives messages from the Tencent XG push service and turns each message that carries custom
 * content into a local system notification; tapping the notification opens the screen named by the
 * content's "action" key. onTextMessage checks a stored on/off preference, parses the custom
 * content as JSON and raises the unread-message count. It then builds a PendingIntent for the
 * matched action and hands it to sendLocalNotification, which broadcasts ACTION_NEW_MSG and posts
 * the notification under one fixed id. The other XG callbacks do nothing. The static helpers ask
 * ActivityManager for the top running task to tell whether this app is in front.
 */
package com.torteren.velvivio.msg;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.CommentListActivity;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.combineView.DesignerCommentListActivity;
import com.torteren.velvivio.activity.forum.TopicActivity;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.activity.video.VideoActivity;
import com.torteren.velvivio.utils.PreferencesUtils;
import com.torteren.velvivio.web.entity.Designer;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.List;

import org.json.JSONObject;

/**
 * 自定义的通知接收类，继承 XGPushBaseReceiver
 * 
 */
public class VelviVioReceiver extends XGPushBaseReceiver {

	
	/**
	 * Intent action strings for in-app broadcasts; sendLocalNotification broadcasts ACTION_NEW_MSG
	 * before posting each notification.
	 */
	public static final String ACTION_DESIGNER_COMMENT_ADD="com.torteren.velvivio.designer.add";// 增加设计师点评
	public static final String ACTION_CASE_ITEM_COMMENT_ADD="com.torteren.velvivio.case.item.add";// 增加案例点评内容
	public static final String ACTION_CASE_ITEM_COMMENT_REPLY_ADD="com.torteren.velvivio.case.item.reply.add";//案例点评回复
	public static final String ACTION_CASE_VOUCHER_COMMENT_ADD="com.torteren.velvivio.case.voucher.comment.add";//交房单点评
	public static final String ACTION_CUSTOM_CAR_ITEM_COMMENT_ADD="com.torteren.velvivio.customcar.item.add";//私人定制点评新增
	public static final String ACTION_CASE_REFRESH="com.torteren.velvivio.case.refresh";//刷新案例详情信息
	public static final String ACTION_MAIN_REFRESH="com.torteren.velvivio.main.refresh";// 刷新首页个人信息 
	public static final String ACTION_CASE_CHANGE="com.torteren.velvivio.case.change";//修改案例信息
	public static final String ACTION_ALL="com.torteren.velvivio.all";
	public static final String ACTION_DESIGNER_FOLLOW_LIST_REFRESH="com.torteren.velvivio.designer.follow.list.refresh";//刷新关注的设计师列表
	public static final String ACTION_USER_PAGE_REFREH="com.torteren.velvivio.user.page.refresh";//刷新用户页面
	public static final String ACTION_ORDER_LIST_REFRESH="com.torteren.velvivio.order.pay.success";//刷新订单页面列表了
	public static final String ACTION_ORDER_DETAIL_REFRESH="com.torteren.velvivio.order.detail.refresh";//刷新订单详情页
	public static final String ACTION_NEW_REPLY="com.torteren.velvivio.main.newrepy";//新的回复通知
	public static final String ACTION_NEW_MSG="com.torteren.velvivio.msg.new";//新的消息通知
	public static final String ACTION_ALIPAY_SUCCESS="com.torteren.velvivio.alipay.success";//支付宝充值成功通知
	public static final String ACTION_WX_PAY_RESPONSE = "com.torteren.velvivio.wxpay.response";//微信支付返回结果
	public static final String ACTION_CAR_SERIES_SELECTED = "com.torteren.velvivio.car.series.selected";//车系已选择
	public static final String ACTION_NEW_TOPIC = "com.torteren.velvivio.topic.new";//新主题帖
	
	//推送自定义内容key
	public static final String ACTION_PUSH_NEW_ARTICLE = "jump_article_detail";//跳转到文章详情
	public static final String ACTION_PUSH_USER_DETAIL = "jump_user_detail";//跳转到设计师详情
	public static final String ACTION_PUSH_TOPIC_DETAIL = "jump_topic_detail";//跳转到话题详情
	public static final String ACTION_PUSH_NR_COMMENT = "jump_nr_comment";//跳转设计师评论
	public static final String ACTION_PUSH_CASE_COMMENT = "jump_case_comment";//跳转到案例评论
	public static final String ACTION_PUSH_ACTIVITY_DETAIL = "jump_activity_detail";//跳转到活动详情
	public static final String ACTION_PUSH_NEW_VIDEO = "jump_video_detail";//跳转到视频
	public static final String ACTION_PUSH_NEW_CASE = "jump_case_detail";//跳转到案例详情
	
	/**
	 * Request-code counter that gives every PendingIntent a distinct code. With flags 0, a
	 * PendingIntent matching an earlier one by target and code is reused with its old extras, so
	 * without this a second case push with caseId 7 would still open the first push's caseId 3.
	 * The counter is static, so it lasts as long as the process.
	 */
	private static int INTENT_ID = 0;

	
	@Override
	public void onDeleteTagResult(Context context, int arg1, String arg2) {
		
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult arg1) {
		
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult arg1) {
		
	}

	@Override
	public void onRegisterResult(Context context, int arg1,
			XGPushRegisterResult arg2) {
		
	}

	/**
	 * A single id is passed to notify, so each new push replaces the previous notification and
	 * only the latest one is visible.
	 */
	public static final int NOTIFICATION_ID = 0x20141113;

	/**
	 * Only messages with non-empty custom content produce anything; a title and content alone are
	 * ignored.
	 */
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		PreferencesUtils pu=GaiZhuangApplication.getPu(context, context.getPackageName());
		// Defaults to true when the key has never been stored, so pushes are shown until the user
		// switches them off.
		boolean enable = pu.getBoolean("key_msg_push", true);
		if(!enable){
			return;
		}
		
		String title = message.getTitle();
		String content = message.getContent();
		
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			// Any JSON error or missing key, here or in a branch below, drops the message silently
			// through the empty catch.
			try {
				JSONObject obj = new JSONObject(customContent);
				// If "action" is missing, getString throws before the unread count is touched, so
				// nothing changes.
				String action = obj.getString("action");
				
				// The count is raised before the action is matched, so even an unrecognised action
				// increments the unread count.
				pu.addUnReadMsgCount(GaiZhuangApplication.getInstance()
						.getUserInfo().getId());
				
				if(action.equals(ACTION_PUSH_NEW_CASE)){
					int caseId=obj.getInt("id");
					Intent intent=new Intent(context, CaseActivity.class);
					intent.putExtra("caseId", caseId);
					PendingIntent pi=PendingIntent.getActivity(context, INTENT_ID++, intent, 0);
					sendLocalNotification(context, title, content, pi);
				}
				else if(action.equals(ACTION_PUSH_NEW_ARTICLE)){
					int articleId=obj.getInt("id");
					Intent intent=new Intent(context, ArticleActivity.class);
					intent.putExtra("articleId", articleId);
					PendingIntent pi=PendingIntent.getActivity(context, INTENT_ID++, intent, 0);
					sendLocalNotification(context, title, content, pi);
				}
				else if(action.equals(ACTION_PUSH_NEW_VIDEO)){
					int videoId=obj.getInt("id");
					// A video push needs both "id" and "video_type"; if either is absent, getInt
					// throws and no notification is posted.
					int videoType=obj.getInt("video_type");
					Intent intent=new Intent(context, VideoActivity.class);
					intent.putExtra("videoId", videoId);
					intent.putExtra("videoType", videoType);
					PendingIntent pi=PendingIntent.getActivity(context, INTENT_ID++, intent, 0);
					sendLocalNotification(context, title, content, pi);
				}
				else if(action.equals(ACTION_PUSH_ACTIVITY_DETAIL)){
					Intent intent=new Intent(context, WebViewShareActivity.class);
					// The activity page URL is taken as-is from the "wap" field.
					intent.putExtra("url", obj.getString("wap"));
					PendingIntent pi=PendingIntent.getActivity(context, INTENT_ID++, intent, 0);
					sendLocalNotification(context, title, content, pi);	
				}
				else if(action.equals(ACTION_PUSH_USER_DETAIL)){
					int uid=obj.getInt("id");
					int userType=obj.getInt("user_type");
					Designer designer=new Designer();
					designer.setId(uid);
					designer.setType(userType);
					// The designer travels through the application's shared parameter store rather
					// than intent extras. It is stored when the push arrives, not when it is
					// tapped, so the page shows whichever designer was stored last.
					GaiZhuangApplication.getInstance().setIntentParams("designer",designer);
					Intent intent=new Intent(context, OtherUserPageGaiActivity.class);
					PendingIntent pi=PendingIntent.getActivity(context, INTENT_ID++, intent, 0);
					sendLocalNotification(context, title, content, pi);
				}
				else if(action.equals(ACTION_PUSH_NR_COMMENT)){
					int designerId=obj.getInt("id");
					Intent intent=new Intent(context, DesignerCommentListActivity.class);
					intent.putExtra("designerId", designerId);
					PendingIntent pi=PendingIntent.getActivity(context, INTENT_ID++, intent, 0);
					sendLocalNotification(context, title, content, pi);
				}
				else if(action.equals(ACTION_PUSH_CASE_COMMENT)){
					int caseId=obj.getInt("id");
					Intent intent=new Intent(context, CommentListActivity.class);
					intent.putExtra("caseId",caseId);
					PendingIntent pi=PendingIntent.getActivity(context, INTENT_ID++, intent, 0);
					sendLocalNotification(context, title, content, pi);
				}
				else if(action.equals(ACTION_PUSH_TOPIC_DETAIL)){
					int topicId=obj.getInt("id");
					Intent intent=new Intent(context, TopicActivity.class);
					intent.putExtra("topicId",topicId);
					PendingIntent pi=PendingIntent.getActivity(context, INTENT_ID++, intent, 0);
					sendLocalNotification(context, title, content, pi);
				}
				
			} catch (Exception e) {
			}
			
			
		}
	}

	/**
	 * Broadcasts ACTION_NEW_MSG so any registered receiver can react, then builds and posts the
	 * notification that fires pIntent when tapped.
	 */
	private void sendLocalNotification(Context context,String title,String content,PendingIntent pIntent){
		Intent msgIntent=new Intent();
		msgIntent.setAction(ACTION_NEW_MSG);
		context.sendBroadcast(msgIntent);
		
		// setAutoCancel removes the notification once it is tapped; DEFAULT_SOUND requests the
		// default sound only, not vibration or lights.
		NotificationCompat.Builder builder=new NotificationCompat.Builder(context).setAutoCancel(true)
			.setTicker(title).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title)
			.setContentText(content).setDefaults(Notification.DEFAULT_SOUND)
			.setContentIntent(pIntent);
		Notification noti=builder.build();
		NotificationManager nm=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(NOTIFICATION_ID, noti);
	}
	
	
	@Override
	public void onUnregisterResult(Context arg0, int arg1) {
		
	}

	@Override
	public void onSetTagResult(Context arg0, int arg1, String arg2) {
		
	}
	/**
	 * Convenience overload that uses this app's own package name.
	 */
	public static boolean isApplicationShowing(
			Context context) {
		String packageName = context.getPackageName();
		return isApplicationShowing(packageName, context);
	}

	/**
	 * Returns true only when the top activity of the most recent task belongs to the context's
	 * package; getRunningTasks(1) returns at most one task.
	 */
	public static boolean isApplicationShowing(String packageName,
			Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am
				.getRunningTasks(1);
		// An empty task list yields false.
		if (!runningTaskInfos.isEmpty()) {
			ComponentName cn = runningTaskInfos.get(0).topActivity;
			if (cn.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}
	public static boolean isApplicationViewing(
			Context context) {
		String packageName = context.getPackageName();
		return isApplicationViewing(packageName, context);
	}

	/**
	 * Same top-task check as isApplicationShowing, but it also requires that task to have more
	 * than one running activity. For example, if this app is on top with a single activity,
	 * numRunning is 1 and the result is false.
	 */
	public static boolean isApplicationViewing(String packageName,
			Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am
				.getRunningTasks(1);
		if (!runningTaskInfos.isEmpty()) {
			ComponentName cn = runningTaskInfos.get(0).topActivity;
			if (cn.getPackageName().equals(context.getPackageName())) {
				for(ActivityManager.RunningTaskInfo ti:runningTaskInfos){
					ComponentName cn2 = ti.topActivity;
					if(ti.numRunning>1){
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}
	
}
