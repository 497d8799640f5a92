/*
 * Reports the host app's installation to a server from a background thread. A constructor first
 * loads an asset JSON config into the static serverUrl and appKey. run() then builds a JSON
 * payload of package, build and device details, passes it to the native preSend, XORs and
 * hex-encodes the result, and POSTs it. Only a 200 reply sets a SharedPreferences flag, which
 * makes later runs return early. The first go call in a process starts the thread, and later calls
 * do nothing because workerThread is never cleared.
 */
package cn.shuzilm.aicnt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.pelrotro.reflect.FieldReader;
import net.pelrotro.strings.StringDecoder;

import org.apache.http.HttpException;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * <p>
 * 本类向服务器报告新安装的应用
 * </p>
 */
public class Main implements Runnable{
	static {
		// A load failure is only logged, so the class still initialises. The native getDeviceID
		// and preSend then throw UnsatisfiedLinkError when called, and that is an Error, not an
		// Exception.
		try {
			System.loadLibrary("aicnt");
		}
		catch (Throwable ex)
		{
			Log.e("AICNT","Failed to load libaicnt: "
						+ex.toString()
					);
		}
	}


	/**
	 * Key of the boolean preference that records a successful report.
	 */
	private final static String reportedKey = StringDecoder.decode(0);

	private final static String reportUrlPath = StringDecoder.decode(1);
	public final static String ALGORITHM = StringDecoder.decode(2);

	/**
	 * Held as Object and cast to Context at every use.
	 */
	private Object context;

	private static final String defaultConfigFile = StringDecoder.decode(3);
	/**
	 * Static, so every constructor's loadConfig call overwrites it for all instances; it stays
	 * null if the config cannot be read.
	 */
	private static String serverUrl = null;

	/**
	 * Stays "-" unless the config or the three-argument constructor supplies a key.
	 */
	private static String appKey = "-";

	public Main(Context context)
	{
		this.context = context;
		loadConfig(defaultConfigFile);
	}
	
	public Main(Context context,String configFile)
	{
		this.context = context;
		loadConfig(configFile);
	}

	public Main(Context context,String configFile, String key)
	{
		this.context = context;
		loadConfig(configFile);
		// Assigned after loadConfig, so the explicit key wins over any key found in the config.
		appKey = key;
	}

	/**
	 * Checked and set without synchronisation.
	 */
	private static Object workerThread = null;

	/**
	 * 初始化并报告安装应用事件
	 * @param context
	 */
	public static void go(Context context)
	{
		if (workerThread == null) {
			workerThread = new Thread(new Main(context));
			((Thread) workerThread).start();
		}
	}

	/**
	 * 初始化并报告安装应用事件
	 * @param context
	 * @param configFile 配置文件路径，通常是应用的asset里面的一个文件。
	 */
	public static void go(Context context, String configFile)
	{
		if (workerThread == null) {
			workerThread = new Thread(new Main(context,configFile));
			((Thread) workerThread).start();
		}
	}

	/**
	 * 初始化并报告安装应用事件
	 * @param context
	 * @param appKey 应用的 appKey
	 * @param configFile 配置文件路径，通常是应用的asset里面的一个文件。
	 */
	public static void go(Context context, String configFile,String appKey)
	{
		if (workerThread == null) {
			workerThread = new Thread(new Main(context,configFile,appKey));
			((Thread) workerThread).start();
		}
	}

	@Override
	public void run() {
		reportInstall();
	}
	private Object payload;
	/**
	 * The returned object must contain string fields under decode(10) and decode(12), because
	 * getString throws on a missing field and that aborts the report before sending.
	 */
	private native JSONObject preSend(JSONObject payload,String key);
	private Object requestBody;

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * Each byte gives two uppercase hex chars, high nibble first. For example, byte -89 masks to
	 * 0xA7 (167): 167>>>4 = 10 gives 'A' and 167&0x0F = 7 gives '7', so the result is "A7". The
	 * output length is always twice the input length.
	 */
	private static String bytesToHex(byte[] bytes){
		char[] hexChars = new char[bytes.length * 2];
		int v;
		for ( int j = 0; j < bytes.length; j++ ) {
			v = bytes[j] & 0xFF;
			hexChars[j * 2] = HEX_DIGITS[v >>> 4];
			hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
		}
		return new String(hexChars);
	}

	/**
	 * The lock is per instance, and each go call creates a new Main, so this does not serialise
	 * separate instances. Every Exception ends in the log at the bottom, and the flag stays unset.
	 */
	private synchronized void reportInstall()
	{
		try {
			// The preference file name is "AICNT" plus the package name, so each host app keeps
			// its own flag.
			SharedPreferences preference = ((Context) context).getSharedPreferences("AICNT" + ((Context) context).getPackageName(), Context.MODE_PRIVATE);

			// The flag is written only after a 200 reply, so a failed report is retried the next
			// time the worker runs.
			if (preference.getBoolean(reportedKey,false))
			{
					Log.d("AICNT","Already reported");
					return;
			}

			Log.d("AICNT","Maybe newly installed one, need report to server");

			payload = new JSONObject();

			((JSONObject) payload).put(StringDecoder.decode(16),"v1");
			((JSONObject) payload).put(StringDecoder.decode(5),appKey);
			String deviceID = getDeviceID();

			// Value sent when the native library gives no device ID.
			String aid = StringDecoder.decode(17);
			if (deviceID != null)
			{
				// 固定长度的哈希值
				String hash = digestString(deviceID);
				// Reorders three six-character slices of the digest with a separator between them,
				// so the hash must have at least 19 chars. For the hash "0123456789ABCDEF0123…",
				// the slices are "123456", then "DEF012", then "789ABC". If digestString returned
				// null, this throws NullPointerException and the report aborts.
				aid = hash.substring(1, 7)+StringDecoder.decode(18) + hash.substring(13, 19)+StringDecoder.decode(18) + hash.substring(7, 13);
			}

			((JSONObject) payload).put(StringDecoder.decode(19), aid);

			ApplicationInfo appinfo = ((Context) context).getApplicationInfo();
			String packageName = ((Context) context).getPackageName();
			((JSONObject) payload).put(StringDecoder.decode(20), packageName); //应用包名

			PackageManager pm = ((Context) context).getPackageManager();
			PackageInfo pkg = pm.getPackageInfo(packageName, 0);

			long firstInstallTime = 0, lastUpdateTime = 0;
			// The install and update times exist on PackageInfo only from API 9, so older devices
			// send 0 for both.
			if (Build.VERSION.SDK_INT > 8) {
				firstInstallTime = pkg.firstInstallTime;
				lastUpdateTime = pkg.lastUpdateTime;
			}
			int versionCode = 0;
			try {
				versionCode = pkg.versionCode;
			}
			catch (Exception ex) {
			}

			String versionName = StringDecoder.decode(21);
			try {
				versionName = pkg.versionName;
			}
			catch (Exception ex) {
			}

			((JSONObject) payload).put(StringDecoder.decode(22), firstInstallTime); //应用首次安装时间
			((JSONObject) payload).put(StringDecoder.decode(23), lastUpdateTime); //应用最后更新时间
			((JSONObject) payload).put(StringDecoder.decode(24), versionCode); //版本号(整数)
			((JSONObject) payload).put(StringDecoder.decode(25), versionName); //版本号(说明)
			String appLabel = pm.getApplicationLabel(appinfo).toString();
			((JSONObject) payload).put(StringDecoder.decode(26), appLabel); //应用名字

			JSONObject client = new JSONObject();
			// Build.SERIAL is also read only on API 9 and later.
			if (Build.VERSION.SDK_INT > 8) {
				client.put(StringDecoder.decode(27), Build.SERIAL);
			}
			try {
				client.put(StringDecoder.decode(28), Build.BOARD);
			}
			catch (Exception ex) {
			}
			client.put(StringDecoder.decode(29),FieldReader.getStaticField(StringDecoder.decode(30),"",StringDecoder.decode(29),null,StringDecoder.decode(21)));

			try {
				client.put(StringDecoder.decode(31), Build.CPU_ABI);
			}
			catch (Exception ex) {
			}

			client.put(StringDecoder.decode(32),FieldReader.getStaticField(StringDecoder.decode(30),"",StringDecoder.decode(32),null,StringDecoder.decode(21)));
			try {
				client.put(StringDecoder.decode(33), Build.DEVICE);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(34), Build.DISPLAY);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(35), Build.FINGERPRINT);
			}
			catch (Exception ex) {
			}
			client.put(StringDecoder.decode(36),FieldReader.getStaticField(StringDecoder.decode(30),"",StringDecoder.decode(36),null,StringDecoder.decode(21)));
			try {
				client.put(StringDecoder.decode(37), Build.HOST);
			}
			catch (Exception ex) {
			}
			try {
			client.put(StringDecoder.decode(38), Build.ID);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(39), Build.MANUFACTURER);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(40), Build.MODEL);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(41), Build.PRODUCT);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(40), Build.MODEL);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(41), Build.PRODUCT);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(42), Build.TAGS);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(43),  Build.TIME);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(44), Build.USER);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(45), Build.TYPE);
			}
			catch (Exception ex) {
			}
			//VERSION 以下
			try {
				client.put(StringDecoder.decode(46), Build.VERSION.CODENAME);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(47), Build.VERSION.INCREMENTAL);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(48), Build.VERSION.RELEASE);
			}
			catch (Exception ex) {
			}
			try {
				client.put(StringDecoder.decode(49), Build.VERSION.SDK_INT);
			}
			catch (Exception ex) {
			}

			if (deviceID != null)
			{
				try {
					client.put(StringDecoder.decode(50), deviceID);
				}
				catch (Exception ex) {
				}
			}

			try {
				// A SecurityException or a missing telephony service lands in the catch below, so
				// the report still goes out without this field.
				String imei = ((TelephonyManager) ((Context) context).getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				client.put(StringDecoder.decode(51),imei);
			}
			catch (Exception ex) {
				Log.e("AICNT",StringDecoder.decode(52)+ex.toString());
			}

			try {
				// fileDigest returns an empty string instead of throwing when the APK cannot be
				// read.
				String apkhash = fileDigest(appinfo.publicSourceDir);
				client.put(StringDecoder.decode(53),apkhash); //APK安装包摘要
			}
			catch (Exception ex)
			{
				Log.e("AICNT",StringDecoder.decode(54)+ex.toString());
			}

			((JSONObject) payload).put(StringDecoder.decode(55), client);

			JSONObject checked = preSend((JSONObject) payload, StringDecoder.decode(9));
			if (checked.getString(StringDecoder.decode(10)).equals(StringDecoder.decode(11)))
			{
				// 结果未使用
			}
			// Removes this field before encoding, so it is not part of the body that is sent.
			checked.remove(StringDecoder.decode(10));

			checked.getString(StringDecoder.decode(12));
			requestBody = new JSONObject();

			// If encoding fails, the error is logged and the POST still goes out with whatever
			// fields requestBody already holds.
			try {
				// 用密钥异或混淆后转成十六进制
				Log.d("AICNT",bytesToHex(xorEncode(checked)));
				((JSONObject) requestBody).put(StringDecoder.decode(13), bytesToHex(xorEncode(checked)));
				((JSONObject) requestBody).put(StringDecoder.decode(14), 2);
			}
			catch (Exception ex) {
				Log.e("AICNT", "Error: " + ex.toString());
			}

			// The path is appended directly to the configured server URL.
			HttpPost httpRequest = new HttpPost(serverUrl + reportUrlPath);
			AndroidHttpClient client2 = AndroidHttpClient.newInstance("AICNT");

			try {
				ByteArrayEntity httpEntity = new ByteArrayEntity(((JSONObject) requestBody).toString().getBytes("UTF8"));
				httpRequest.setEntity(httpEntity);

				Log.d("AICNT", "params: " + httpEntity.toString());
				httpRequest.setHeader("Accept", "application/json");
				httpRequest.setHeader("Content-Type", "application/json");
				//使用JSON格式发送
				StatusLine status = client2.execute(httpRequest).getStatusLine();

				// Any status other than 200 throws, which skips the flag write at the end; the
				// finally block still closes the client.
				if (status.getStatusCode() != 200)
				{
					Log.e("AICNT","server returns: "+status.getStatusCode());
					throw new HttpException(status.getReasonPhrase());
				}
				else
				{
					Log.d("AICNT","report successfully!");
				}
			} finally {
				client2.close();
			}
			// commit() writes synchronously, so the flag is stored before the thread ends.
			preference.edit().putBoolean(reportedKey,true).commit();

		 }
		catch (Exception ex)
		{
			Log.e("AICNT", "Exception when try to report installation: "+ex.toString());
			for (StackTraceElement el : ex.getStackTrace())
			{
				Log.e("AICNT",el.toString());
			}
		}

	} 

	/**
	 * Fills serverUrl and, when present, appKey from a JSON asset. The key entry is either a
	 * string or an object holding a nested entry whose type must match decode(59); its value is
	 * then read as a named meta-data string from the app's manifest. Every failure, including a
	 * missing metaData bundle, is logged and leaves appKey unchanged.
	 */
	private void loadConfig(String configFile)
	{
		try
		{
			String res = "";

			InputStream in = ((Context) context).getResources().getAssets().open(configFile);

			// The buffer is sized by available() and filled by a single read() call.
			int length = in.available();
			byte[] buffer = new byte[length];

			in.read(buffer);
			res = EncodingUtils.getString(buffer,"UTF-8");

			// 用 JSON 解析配置文件
			JSONObject config =  new JSONObject(res);
			serverUrl = (String) config.opt(StringDecoder.decode(4));
			Object key = config.opt(StringDecoder.decode(5));

			if (key != null)
			{
				String value;
				if (key instanceof String)
				{
					value = (String) key;
				}
				else
				{
					JSONObject keyConfig = (JSONObject) key;
					if (!keyConfig.has(StringDecoder.decode(56)))
					{
						// Without the nested entry, appKey keeps its earlier value.
						return;
					}

					JSONObject appKeyConfig = keyConfig.getJSONObject(StringDecoder.decode(56));
					String type = appKeyConfig.getString(StringDecoder.decode(57));
					String name = appKeyConfig.getString(StringDecoder.decode(58)); 

					if (!type.equals(StringDecoder.decode(59))) {
						// The throw is caught below, so an unknown type only produces a log line.
						throw new RuntimeException(StringDecoder.decode(66)+type);
					}
					// 从当前应用 Manifest 的 meta-data 读取 appKey
					value = ((Context) context).getPackageManager().getApplicationInfo(((Context)context).getPackageName(), PackageManager.GET_META_DATA).metaData.getString(name);
				}
				appKey = value;
			}

		}
		catch (Exception ex)
		{
			Log.e("AICNT","Read config from "+configFile+" failed: "+ex.toString());
		}

	}

	/**
	 * XORs the JSON text, encoded in the platform default charset, with the key bytes repeated
	 * cyclically. For example, plain byte 0x41 with key byte 0x20 gives 0x61. Applying the same
	 * key again restores the original bytes.
	 */
	private static byte [] xorEncode(JSONObject what)
	{
		byte[] plain = what.toString().getBytes();
		String key = StringDecoder.decode(8);
		byte[] keyBytes = key.getBytes();
		for (int i = 0; i < plain.length; i++) {
			plain[i] ^= keyBytes[i % keyBytes.length];
		}
		return plain;
	}

	/**
	 * 返回输入 String 的摘要（十六进制），失败时返回 null
	 *
	 * @param toDigest 需要计算摘要的源字符串
	 * @return 摘要结果
	 */
	private static String digestString(String toDigest) {
		// Encodes the string as UTF-8 and returns an uppercase hex digest; it returns null if the
		// algorithm or the charset is unavailable.
		try {
			MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(7));
			byte [] input = toDigest.getBytes("UTF-8");
			digest.update(input, 0, input.length);
			return bytesToHex(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 用于计算文件的摘要，按块读取，可以用于大文件
	 * @param fileFullName 文件路径
	 * @return 十六进制摘要，失败时为空字符串
	 */
	private static String fileDigest(String fileFullName) {
		String value = "";
		byte[] buffer = new byte[8192];
		int len;
		MessageDigest digest = null;
		FileInputStream in = null;
		try {
			digest = MessageDigest.getInstance(StringDecoder.decode(15));
			in = new FileInputStream(new File(fileFullName));
		} catch (Exception e) {
			Log.e("AICNT", "Error: "+e.toString());
			return "";
		}
		try {
			// read returns -1 at end of file, which ends the loop.
			while ((len = in.read(buffer)) > 0) {
				digest.update(buffer, 0, len);
			}
			byte[] bytes = digest.digest();
			// Signum 1 keeps the value non-negative, but BigInteger drops leading zero nibbles.
			// The result is lowercase hex, unlike bytesToHex.
			BigInteger bigInt = new BigInteger(1, bytes);
			value = bigInt.toString(16);
			// Left-pads with '0' to 32 chars. For example, a digest starting with byte 0x00 yields
			// 30 hex chars and becomes 32 again; longer values are not truncated.
			value = String.format("%32s", value).replace(' ', '0');
		} catch (IOException e) {
			Log.e("AICNT", "Error: "+e.toString());
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				Log.e("AICNT", "Error: "+e.toString());
			}
		}

		return value;
	}

	/**
	 * 返回设备标识，由本地库实现。
	 */
	private static native String getDeviceID();

}
