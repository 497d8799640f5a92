/*
 * Shows one forum topic inside a TopicFragment. A cancellable LoadingFragment covers the screen
 * until the fragment reports the loaded TopicDetailObj. The activity gives the fragment the topic
 * id from the intent and the topic-comment API calls for like, unlike, reply and report. Header
 * buttons go back, open the share board, or toggle the topic's favourite state. Toggling the
 * favourite and posting a comment both ask for login first. topicDetailObj stays null until
 * loading finishes, so share, like and commenting check for it first.
 */
package com.torteren.velvivio.activity.forum;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.adapter.CommentListAdapter;
import com.torteren.velvivio.activity.fragment.impl.LoadingFragment;
import com.torteren.velvivio.activity.fragment.impl.TopicFragment;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.views.widget.CommentReplyWindow;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.entity.TopicDetailObj;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.NewCommentResult;
import com.torteren.velvivio.web.vo.UserInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit.Call;

public class TopicActivity extends ShareActivity implements View.OnClickListener {

	TopicFragment mainFragment;
	LoadingFragment loadingFragment;

	TopicDetailObj topicDetailObj;
	RelativeLayout navigator;
	ImageButton btnBack, btnShare;
	ImageView btnLike;
	CommentReplyWindow commentReplyWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);

		initView();
		initData();
		initEvent();
		// Shown after initEvent registers the observer that dismisses it; cancelling it closes the
		// activity, since there is nothing to show without the topic.
		loadingFragment = new LoadingFragment();
		loadingFragment.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		loadingFragment.show(getFragmentManager(), this);
	}

	private void initView() {
		navigator = (RelativeLayout) findViewById(R.id.navigator);
		mainFragment = setFragment(R.id.activity_topic_fragment, TopicFragment.class);
		btnBack = (ImageButton) findViewById(R.id.activity_topic_back);
		btnShare = (ImageButton) findViewById(R.id.activity_topic_share);
		btnLike = (ImageView) findViewById(R.id.activity_topic_like);
	}

	private void initData() {
		// Defaults to -1 when the extra is missing; only ids of 0 or more are passed to the
		// fragment.
		int topicId = getIntent().getIntExtra("topicId", -1);
		if (topicId > -1) {
			mainFragment.setTopicId(topicId);
		}
	}

	private void initEvent() {
		mainFragment.setObjectGotObserver(new TopicFragment.ObjectGotObserver() {
			@Override
			public void onObjectGot(TopicDetailObj topicDetailObj) {
				// This is the only place topicDetailObj is set, so share, like and comment stay
				// inactive until the fragment reports the loaded topic.
				TopicActivity.this.topicDetailObj = topicDetailObj;
				TopicActivity.this.setLikeButtonImg(TopicActivity.this.topicDetailObj.is_favor());
				loadingFragment.dismiss();
			}
		});

		// The comment and reply click callbacks do nothing; the other methods only build and
		// return Call objects for topic comments without enqueuing them.
		mainFragment.setCommentHandler(new CommentListAdapter.CommentHandler() {
			@Override
			public void onClickComment(CommentObj commentObj) {

			}

			@Override
			public void onClickReply(CommentObj replyObj, int commentId) {

			}

			@Override
			public Call<BaseResult> addCommentLikeIF(int commentId) {
				// Adding a like sends the id as a request body, while removing one passes the id
				// directly.
				return VelviVioBaseClient.interfaces().addTopicCommentLike(
						VelviVioBaseClient.makeRequestBody(commentId));
			}

			@Override
			public Call<BaseResult> delCommentLikeIF(int commentId) {
				return VelviVioBaseClient.interfaces().delTopicCommentLike(commentId);
			}

			@Override
			public Call<BaseResult> replyCommentIF(int commentId, String reply, int replyId) {
				return VelviVioBaseClient.interfaces().replyOnTopicComment(commentId, reply, replyId);
			}

			@Override
			public Call<BaseResult> reportCommentIF(int commentId) {
				return VelviVioBaseClient.interfaces().reportTopicComment(commentId);
			}
		});

		btnBack.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnLike.setOnClickListener(this);
	}

	/**
	 * true shows like_down and false shows like; callers pass the topic's is_favor value.
	 */
	private void setLikeButtonImg(boolean unLiked) {
		btnLike.setImageResource(unLiked ? R.drawable.like_down : R.drawable.like);
	}

	/**
	 * Picks delete or add from the favour flag read before the request. For example, if is_favor
	 * is true, delTopicFavor is called and on success the flag becomes false and the icon becomes
	 * like. On failure the flag and icon stay the same.
	 */
	private void addOrDelFavor(final TopicDetailObj topic) {
		final boolean isFavor = topic.is_favor();

		Call<BaseResult> req;
		if (isFavor) {
			req = VelviVioBaseClient.interfaces().delTopicFavor(topic.getId());
		} else {
			req = VelviVioBaseClient.interfaces().addTopicFavor(
					VelviVioBaseClient.makeRequestBody(topic.getId()));
		}
		VelviVioBaseClient.Callback<BaseResult> callback = new VelviVioBaseClient.Callback<BaseResult>() {
			@Override
			protected void onSuccess(BaseResult data) {
				topic.setIs_favor(!isFavor);
				setLikeButtonImg(!isFavor);
			}

			@Override
			protected void onFailure(int code, String msg) {
				showToast(msg);
			}
		};
		req.enqueue(callback);
	}

	private void commentOnTopic(final String comment) {
		// Nothing is sent before the topic has loaded, or for an empty comment.
		if (topicDetailObj == null || comment.isEmpty()) {
			return;
		}
		Call<NewCommentResult> req = VelviVioBaseClient.interfaces().commentOnTopic(
				topicDetailObj.getId(), comment);
		VelviVioBaseClient.Callback<NewCommentResult> callback = new VelviVioBaseClient.Callback<NewCommentResult>() {
			@Override
			protected void onSuccess(NewCommentResult data) {
				// Only code 0 adds the comment: it is built locally from the returned id and the
				// logged-in user and put at the top of the list, with no reload. Any other code
				// shows nothing.
				if (data.getCode() == 0) {
					CommentObj obj = new CommentObj();
					obj.setId(data.getCommentId());
					obj.setItem_id(TopicActivity.this.topicDetailObj.getId());
					// Stored as whole seconds in a string; for example, 12345678 ms becomes
					// "12345".
					obj.setCreate_time(String.valueOf(System.currentTimeMillis() / 1000));
					obj.setContent(comment);

					UserInfo user = TopicActivity.this.getUserInfo();
					obj.setUser_id(user.getId());
					obj.setUser_name(user.getName());
					obj.setUser_avatar(user.getAvatar());
					TopicActivity.this.mainFragment.insertCommentAtTop(obj);
					if (commentReplyWindow != null) {
						commentReplyWindow.dismiss();
					}
				}
			}

			@Override
			protected void onFailure(int code, String msg) {
				showToast(msg);
			}
		};
		req.enqueue(callback);
	}

	public void onCommentButtonClick(View v) {
		// The window is kept in a field so commentOnTopic can close it after a successful post.
		this.commentReplyWindow = CommentReplyWindow.createAndShow(this, new CommentReplyWindow.CommentReplyObserver() {
			@Override
			public void submitContent(final String content) {
				LoginDialog(new LoginSuccess() {
					@Override
					public void onLoginSuccess() {
						commentOnTopic(content);
					}
				});
			}

			@Override
			public String getTitle() {
				return "发表评论";
			}
		});
	}

	@Override
	protected void onShareSuccess() {
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_topic_back:
				finish();
				break;
			case R.id.activity_topic_share:
				if (topicDetailObj != null) {
					openShareBoard();
				}
				break;
			case R.id.activity_topic_like:
				if (topicDetailObj != null) {
					LoginDialog(new LoginSuccess() {
						@Override
						public void onLoginSuccess() {
							addOrDelFavor(topicDetailObj);
						}
					});
				}
				break;
		}
	}

	@Override
	public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA media) {
		ShareBuilder.ShareMessage message = new ShareBuilder.ShareMessage();
		// Uses topicDetailObj without a null check; onClick opens the share board only after the
		// topic has loaded.
		topicDetailObj.getShare().transform(media, message);
		return message;
	}

}
