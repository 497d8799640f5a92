/*
 * Constant keys and codes, plus mutable static fields that hold values shared across the whole
 * process.
 */
package com.torteren.velvivio.config;

import java.util.ArrayList;
import java.util.List;

public class DataType {
	public static final String SPECIALCOLUMN = "specialcolumn";
	public static final String CONTENT = "content";
	public static final String ASK_QUESTION = "ask_question";
	public static final String SETTING = "setting";
	public static final String TAG = "tag";
	public static final String SIGN = "sign";
	public static final String ID = "id";
	public static final String REALLYSOMETHING = "reallysomething";
	public static final String SWITCHBOTTON = "switchBotton";

	public static final String TRUE = "true";
	public static final String FALSE = "false";
	public static final boolean ISCORRECT = false;
	public static final int TIME = 60;

	/**
	 * The TYPE_ values 1 to 5 are equal to RESULTCODE_ONE to RESULTCODE_FIVE, so the two kinds
	 * cannot be told apart by value alone.
	 */
	public static final int TYPE_FIVE = 5;
	public static final int TYPE_FOUT = 4;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_ONE = 1;

	public static final String CONTENT_ONE = "content_one";
	public static final String CONTENT_TWO = "content_two";
	public static final String CONTENT_THREE = "content_three";
	public static final String CONTENT_FOUT = "content_fout";
	public static final String CONTENT_FIVE = "content_five";
	public static final String CONTENT_SIX = "content_six";
	public static final int RESULTCODE_SIX = 6;
	public static final int RESULTCODE_FIVE = 5;
	public static final int RESULTCODE_FOUR = 4;
	public static final int RESULTCODE_THREE = 3;
	public static final int RESULTCODE_TWO = 2;
	public static final int RESULTCODE_ONE = 1;
	/**
	 * Plain mutable statics with no synchronization; each lives only as long as the process and
	 * starts as null or its initializer value.
	 */
	public static String othersUserName;
	public static boolean SwitchBotton = true;
	
	public static String fileSize;
	/**
	 * One shared list instance that callers change in place; every reader sees the same contents.
	 */
	public static List<String> sign = new ArrayList<String>();
	public static String specialColumn;
	/**
	 * Starts as an empty string and 0 rather than null, so readers can use the value before
	 * anything has set it.
	 */
	public static String models = "";
	public static int modelsId = 0;

	// 个性签名
	public static String reallySomething;

	// 类型标记,user_token
	public static String userToken;
	public static String landTag;

	// 头像路径以及日记内容
	public static String imagePath = "";
	public static String dailyTitle = "";
	public static String dailyContent = "";

	/**
	 * Empty-string defaults, like the fields above, so string operations on them do not throw
	 * before they are set.
	 */
	public static String demio = "";
	public static String modifiedType = "";
	public static String city = "";
}
