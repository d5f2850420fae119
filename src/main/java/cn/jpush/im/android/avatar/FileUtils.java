/*
 * Builds per-app, per-user and per-conversation folder paths under the app's internal files
 * directory, and writes bitmaps and bytes, copies, reads and deletes files. The base paths are
 * static fields read from UnreadCounter.context when the class loads, so that context must be set
 * before any member is first used. Conversation paths are put together by buildPath.
 */
package cn.jpush.im.android.avatar;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.api.enums.ConversationType;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件保存工具类
 */
public final class FileUtils {

	/**
	 * Path segments and log texts, looked up by index across the class; changing their order
	 * changes folder names and messages.
	 */
	private static final String[] strings = {
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode("")
	};

	public static final  String filesDir = UnreadCounter.context.getFilesDir().getAbsolutePath();

	/**
	 * Both fixed folders sit side by side under the same shared segment, and getDataPath and
	 * getCachePath put flat file names in them.
	 */
	private static final String dataDir = filesDir + File.separator + strings[4]
			+ File.separator + decode("");
	private static final String cacheDir = filesDir + File.separator + strings[4]
			+ File.separator + decode("");

	public static String externalDir = Environment.getExternalStorageDirectory() + "";

	/**
	 * 解码混淆的字符串
	 */
	private static String decode(String encoded) {
		// Each character is XORed with one of five keys picked by its index modulo 5, so index 6
		// uses the second key, and running it twice restores the input.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mod = i % 5;
			chars[i] = (char) (chars[i] ^ (mod == 0 ? 18 : mod == 1 ? 44 : mod == 2 ? 120 : mod == 3 ? 46 : 20));
		}
		return new String(chars).intern();
	}

	public static File saveBitmap(Bitmap bitmap, String filePath) {
		if(bitmap == null || null == filePath ) {
			return null;
		}

		File file = new File(filePath);

		BufferedOutputStream bos = null;

		try {
			if (!file.exists()) {
				//noinspection ResultOfMethodCallIgnored
				file.getParentFile().mkdirs();
			}

			bos = new BufferedOutputStream(
					new FileOutputStream(file));
			// The File is returned whether or not compression or closing succeeded; errors are
			// only logged.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		} catch (IOException e) {
			Logger.warn(strings[2], strings[5], e);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					Logger.error(strings[2], e.getMessage(), e);
				}
			}
		}

		return file;
	}

	/**
	 * 保存 byte[] 到指定文件
	 */
	public static File saveBytes(byte[] buffer, String folder, String fileName) {
		File create = null;
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		try {
			File directory = new File(folder);
			if (!directory.exists()) {
				//noinspection ResultOfMethodCallIgnored
				directory.mkdirs();
			}
			// An exception before this line makes the method return null; after it, the File is
			// returned even if the write failed.
			create = new File(folder, fileName);
			fos = new FileOutputStream(create);
			bos = new BufferedOutputStream(fos);
			bos.write(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return create;
	}

	public static String getDataDir() {
		return dataDir;
	}

	public static String getCacheDir() {
		return cacheDir;
	}

	private static String buildPath(String... args) {
		// Example: arguments ("", "Xabc", "m") skip the empty one and give
		// filesDir/segment/appKey/Xabc/m, with each non-empty argument adding one folder level in
		// order.
		String path = filesDir + File.separator + strings[0] + File
				.separator + ImConfig.getAppKey();
		for (String arg : args) {
			if (!TextUtils.isEmpty(arg)) {
				path += File.separator + arg;
			}
		}

		return path;
	}

	public static String getMediaPath(ConversationType type, String targetId, String user_id) {
		String path = "";
		// A null type or empty targetId gives an empty string, not a path; an empty user_id only
		// drops that folder level.
		if(TextUtils.isEmpty(targetId) || type == null) {
			return path;
		}

		// The conversation folder is the type's string form joined directly to targetId, with no
		// separator between them.
		return buildPath(user_id, type + "" + targetId, strings[4], strings[3]);
	}

	public static String getThumbnailPath(ConversationType type, String targetId, String user_id) {
		String path = "";
		if(TextUtils.isEmpty(targetId) || type == null) {
			return path;
		}

		return buildPath(user_id, type + "" + targetId, strings[4], strings[7]);
	}

	public static String getResourcePath(ConversationType type, String targetId, String user_id) {
		String path = "";
		if(TextUtils.isEmpty(targetId) || type == null) {
			return path;
		}

		return buildPath(user_id, type + "" + targetId, strings[6]);
	}

	public static String getVoicePath(ConversationType type, String targetId, String user_id) {
		String path = "";
		if(TextUtils.isEmpty(targetId) || type == null) {
			return path;
		}

		return buildPath(user_id, type + "" + targetId, strings[10]);
	}

	/**
	 * 删除指定会话下的所有文件
	 * @param type ConversationType
	 * @param targetId ID
	 * @param user_id 用户ID
	 */
	public static void deleteConversationFiles(ConversationType type, String targetId, String user_id) {
		// Targets the conversation root that the get*Path methods build under, so all its files go
		// together.
		String path = !TextUtils.isEmpty(targetId) && type != null
				? buildPath(user_id, type + "" + targetId) : "";
		File file = new File(path);
		deleteRecursive(file);
	}

	private static void deleteRecursive(File fileOrDirectory) {
        // Children are removed first because File.delete only removes empty directories; a failed
        // delete is logged and the walk continues.
        if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles()) {
				deleteRecursive(child);
			}

		if (!fileOrDirectory.delete())
			Logger.error(strings[2], strings[1] + fileOrDirectory);
	}

	public static void copyFile(File src, File dst) throws IOException {
		Logger.error(strings[2], strings[9] + src + strings[8] + dst);
		// Parent folders are made when dst is missing; bytes then move in 1 KB chunks, and an
		// IOException reaches the caller after the streams close.
		if (!dst.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dst.getParentFile().mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		}
	}

    public static byte[] readFileBytes(String filePath) {
    	FileInputStream fis;
		try {
			// Returns the whole file content, or null when the file is missing or a read fails.
			fis = new FileInputStream(new File(filePath));
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buff = new byte[1024];
			int len;
			while ((len = fis.read(buff)) != -1) {
				os.write(buff, 0, len);
			}
			fis.close();
			os.close();
			return os.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String getDataPath(String path) {
		// Only the last segment of path is kept, so different folders with the same last segment
		// map to one file.
		return dataDir + File.separator + StringUtils.getLastSegment(path);
	}

	public static String getCachePath(String path) {
		return cacheDir + File.separator + StringUtils.getLastSegment(path);
	}

}
