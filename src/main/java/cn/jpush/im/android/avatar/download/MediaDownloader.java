/*
 * Downloads the media attached to a message (full image, thumbnail, voice clip or file) and stores
 * it locally. Each public download method first calls checkLocalFile, which reports an
 * already-present file straight to the caller. Otherwise the method records the callback, builds a
 * DownloadHandler tagged with a download type and passes the media ID to handleMediaUrl, which
 * turns it into a remote path and starts the transfer through CallbackDispatcher. The handler
 * verifies the bytes, writes them to a per-conversation folder, updates the message's local path
 * and status in its cached conversation, and reports the file to the callback. Failures and
 * checksum mismatches go through retry, which re-enters the matching download method after a
 * growing delay.
 */
package cn.jpush.im.android.avatar.download;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.avatar.BitmapCache;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.CallbackRegistry;
import cn.jpush.im.android.avatar.FileUtils;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.avatar.StringUtils;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.model.InternalConversation;
import cn.jpush.im.android.model.LocalMessage;
import cn.jpush.im.android.tasks.ExecutorFactory;
import cn.jpush.im.android.tasks.Task;

import com.qiniu.android.jpush.utils.Crc32;
import com.qiniu.android.jpush.utils.Etag;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.apache.http.Header;

public class MediaDownloader {
	/**
	 * Text constants for log tags, messages and path parts, built once at class load by passing
	 * each entry through decode with a fixed five-number key.
	 */
	private static final String[] STRINGS;

	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "" };
		STRINGS = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			STRINGS[n] = decode(encoded[n], 99, 88, 60, 9, 107);
		}
	}

	/**
	 * Callback of the most recent request; each public download method overwrites it before
	 * starting, and handler success, failure and retry paths report to whatever it holds at that
	 * moment.
	 */
	private DownloadCompletionCallback callback;
	/**
	 * Shared pool on which handleMediaUrl starts downloads whose handler has inUiThread set, so
	 * the network call leaves the caller's thread.
	 */
	public static final ExecutorService executor = ExecutorFactory.newExecutorService();

	// 下载失败重试次数
	private int retryCount = 0;

	/**
	 * 按字符位置循环异或解码字符串
	 */
	private static String decode(String encoded, int key0, int key1,
			int key2, int key3, int key4) {
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			// The key is chosen by position modulo 5, so characters 0, 5, 10 use key0 and, for
			// example, character 7 uses key2; applying the same keys again restores the input.
			switch (n % 5) {
			case 0:
				key = key0;
				break;
			case 1:
				key = key1;
				break;
			case 2:
				key = key2;
				break;
			case 3:
				key = key3;
				break;
			default:
				key = key4;
				break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Maps a media ID to a remote path using its first segment as a bucket name plus the content
	 * type, then starts the download with the given handler. w and h matter only for thumbnails in
	 * the first bucket branch. Any case that yields no path reports 871101 to callback and starts
	 * nothing.
	 */
	private void handleMediaUrl(String mediaID, ContentType contentType,
			boolean thumbnail, int w, int h, final DownloadHandler h2) {
		final String k;
		final String remotePath;
		String bucketName = StringUtils.getFirstSegment(mediaID);
		String path = "";
		// A media ID with no first segment cannot be matched to any bucket.
		if (TextUtils.isEmpty(bucketName)) {
			k = STRINGS[5];
			Logger.error(STRINGS[12], k);
			CallbackDispatcher.sendResult(callback, 871101, STRINGS[14]);
		} else {
			if (bucketName.equalsIgnoreCase(STRINGS[7])) {
				// 生成图片url规则
				if (thumbnail) {
					path = StringUtils.joinPaths(mediaID, STRINGS[9], "", "",
							w + "", "", h + "");
				} else {
					path = StringUtils.joinPaths(mediaID);
				}
			} else if (bucketName.equalsIgnoreCase(STRINGS[8])) {
				// For this bucket the suffix depends on content type; any type other than image,
				// voice or file leaves path empty and lands in the error branch below.
				if (contentType.equals(ContentType.image)) {
					if (thumbnail) {
						path = StringUtils.buildPathWithSuffix(mediaID,
								STRINGS[11], STRINGS[15]);
					} else {
						path = StringUtils.buildPathWithSuffix(mediaID,
								STRINGS[11], null);
					}
				} else if (contentType.equals(ContentType.voice)) {
					path = StringUtils.buildPathWithSuffix(mediaID,
							STRINGS[16], null);
				} else if (contentType.equals(ContentType.file)) {// 生成文件url规则
					path = StringUtils.buildPathWithSuffix(mediaID,
							STRINGS[13], null);
				}
			} else if (bucketName.equalsIgnoreCase(STRINGS[10])) {
				// 生成图片url规则
				path = StringUtils.buildImagePath(mediaID, thumbnail);
			}
			Logger.debug(STRINGS[12], STRINGS[6] + path);
			remotePath = path;
			if (StringUtils.isEmpty(path)) {
				k = STRINGS[17];
				Logger.error(STRINGS[12], k);
				CallbackDispatcher.sendResult(callback, 871101, STRINGS[14]);
			} else {
				// With inUiThread the download call is moved onto executor; otherwise it runs on
				// the current thread.
				if (h2.inUiThread) {
					Task.call(new Callable<Object>() {
						@Override
						public Object call() throws Exception {
							CallbackDispatcher.getInstance().download(remotePath, h2);
							return null;
						}
					}, executor);
				} else {
					CallbackDispatcher.getInstance().download(remotePath, h2);
				}
			}
		}
	}

	/**
	 * Handles the HTTP response for one message and one download type; it reads and writes the
	 * enclosing downloader's callback and retryCount, so its outcome goes to whichever request
	 * last set them.
	 */
	final class DownloadHandler extends com.b.a.a.a.h {

		private LocalMessage message;

		private static final String[] decodedStrings;

		static {
			String[] encoded = { "", "", "", "", "", "", "", "", "" };
			decodedStrings = new String[encoded.length];
			for (int n = 0; n < encoded.length; n++) {
				decodedStrings[n] = decode(encoded[n], 51, 94, 20, 10, 50);
			}
		}

		/**
		 * Type tag set by the creating download method; onSuccess and retry compare it with
		 * decodedStrings entries to choose checksum handling, target folder and which method to
		 * re-enter.
		 */
		private String downloadType;
		private int bytesReceived = 0;
		/**
		 * Set before the download starts; chooses how the final result is delivered and is passed
		 * on to retried downloads.
		 */
		boolean inUiThread;
		/**
		 * Highest fraction already reported, so a later chunk never reports a lower value.
		 */
		private double lastProgress = 0;

		public DownloadHandler(LocalMessage msg, String downloadType) {
			message = msg;
			this.downloadType = downloadType;
		}

		/**
		 * Logs the status code and hands over to retry; the response body is ignored.
		 */
		@Override
		public final void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			String s = decodedStrings[0];
			String k = decodedStrings[1] + statusCode;
			Logger.error(s,k);
			retry(downloadType);
		}

		@Override
		public final void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			File file = null;
			MediaContent mediaContent = (MediaContent) message.getContent();
			// Retry shows that these two tags are the thumbnail and voice types, which skip
			// verification; for the others the body must match the content's CRC32, or its Etag
			// hash when the stored CRC is 0, before anything is written.
			if (!downloadType.equals(decodedStrings[3]) && !downloadType.equals(decodedStrings[4])) {
				boolean proceed = false;
				// A stored CRC of 0 switches to comparing the body's Etag with the stored hash,
				// ignoring case; a null Etag counts as a mismatch.
				if (0L == mediaContent.getCrc()) {
					String etag = Etag.data(responseBody);
					if (etag != null
							&& etag.equalsIgnoreCase(
									mediaContent.getHash()))
						proceed = true;
				} else {
					if (mediaContent.getCrc() == Crc32.bytes(responseBody)) {
						proceed = true;
					}
				}

				// A mismatch is handled like a network failure and uses the same retry budget.
				if (!proceed) {
					String s = decodedStrings[0];
					String k = decodedStrings[8];
					Logger.debug(s, k);
					retry(downloadType);
					return;
				}
			}
			String folderPath = null;
			// Each content type has its own per-conversation folder, and the file is named after
			// the last segment of the media ID, the same path checkLocalFile probes on a later
			// request.
			switch (message.getContentType()) {
			case image:
				ImageContent imageContent = (ImageContent) mediaContent;
				// The tag separates original from thumbnail, which go to different folders and
				// different path fields.
				if (downloadType.equals(decodedStrings[5])) {
					folderPath = FileUtils.getMediaPath(
							message.getTargetType(), message.getTargetID(),
							message.getTargetAppKey());
					file = FileUtils.saveBytes(responseBody, folderPath,
							StringUtils.getLastSegment(
									mediaContent.getMediaID()));
					imageContent.setLocalPath(file.getAbsolutePath());
				} else {
					folderPath = FileUtils.getThumbnailPath(
							message.getTargetType(), message.getTargetID(),
							message.getTargetAppKey());
					file = FileUtils.saveBytes(responseBody, folderPath,
							StringUtils.getLastSegment(
									mediaContent.getMediaID()));
					imageContent.setLocalThumbnailPath(file.getAbsolutePath());
				}
				break;
			case voice:
				folderPath = FileUtils.getVoicePath(message.getTargetType(),
						message.getTargetID(), message.getTargetAppKey());
				file = FileUtils.saveBytes(responseBody, folderPath,
						StringUtils
								.getLastSegment(mediaContent.getMediaID()));
				mediaContent.setLocalPath(file.getAbsolutePath());
				break;
			case file:
				folderPath = FileUtils.getResourcePath(
						message.getTargetType(), message.getTargetID(),
						message.getTargetAppKey());
				file = FileUtils.saveBytes(responseBody, folderPath,
						StringUtils
								.getLastSegment(mediaContent.getMediaID()));
				mediaContent.setLocalPath(file.getAbsolutePath());
				break;
			default:
				break;
			}
			// Status and content are written to the cached conversation before the caller is
			// notified; the status change applies only to received messages.
			notifyStatusChanged(message, MessageStatus.receive_success);
			notifyContentUpdated(message, mediaContent);
			// With inUiThread the result goes through sendResultWithMode with its flag set;
			// otherwise plain sendResult is used.
			if (inUiThread) {
				CallbackDispatcher.sendResultWithMode(true, callback, 0, decodedStrings[7], file);
			} else {
				CallbackDispatcher.sendResult(callback, 0, decodedStrings[7], file);
			}
		}

		/**
		 * Accumulates received bytes and reports the fraction to the progress callback registered
		 * for this message, if any; e.g. after three 1024-byte chunks of an 8192-byte body the
		 * fraction is 3072/8192 = 0.375.
		 */
		@Override
		public final void onProgressData(byte[] responseBody, int totalLength) {
			bytesReceived += responseBody.length;
			double progress = bytesReceived / (double) totalLength;
			final ProgressUpdateCallback progressCallback = CallbackRegistry
					.getSecondaryProgressCallback(message.getTargetID(),
							message.getTargetAppKey(), message.getId());
			if (progressCallback != null) {
				boolean inUiThread = progressCallback.isRunInUIThread();
				// The progress callback picks its own thread, independent of the handler's
				// inUiThread flag.
				Executor executor = inUiThread ? Task.UI_THREAD_EXECUTOR : Task.BACKGROUND_EXECUTOR;
				Task.call(new Callable<Void>() {
					private static final String[] progressStrings;

					static {
						String[] encoded = { "", "", "" };
						progressStrings = new String[encoded.length];
						for (int n = 0; n < encoded.length; n++) {
							progressStrings[n] = decode(encoded[n], 113, 82, 71, 122, 93);
						}
					}

					private Void reportProgress() throws Exception {
						try {
							// Only a rising fraction is sent, and lastProgress moves only after
							// the send call returns.
							if (lastProgress < progress) {
								CallbackDispatcher.sendResultWithMode(true, progressCallback, 0,
										progressStrings[2], progress);
								lastProgress = progress;
							}
						} catch (Throwable e) {
							// A failing progress callback is logged and does not stop the
							// download.
							Logger.warn(progressStrings[1], progressStrings[0], e);
						}
						return null;
					}

					@Override
					public Void call() throws Exception {
						return reportProgress();
					}
				}, executor);
			}
		}

		/**
		 * Allows three retries per downloader, sleeping 2, 4 and 8 seconds (1000 * 2^retryCount
		 * ms) before re-entering the method that matches the type tag; the fourth failure marks
		 * the message receive_fail and reports 871404.
		 */
		private void retry(String type) {
			retryCount++;
			if (retryCount <= 3) {
				try {
					Thread.sleep((long) (1000 * Math.pow(2, retryCount)));
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// The re-entered method runs checkLocalFile again and builds a fresh handler,
				// while retryCount stays on the downloader, so the budget spans all attempts.
				if (type.equals(decodedStrings[5])) {
					downloadImage(message, callback, inUiThread);
				} else if (type.equals(decodedStrings[3])) {
					downloadThumbnail(message, callback, inUiThread);
				} else if (type.equals(decodedStrings[4])) {
					downloadVoice(message, callback, inUiThread);
				} else if (type.equals(decodedStrings[2])) {
					downloadFile(message, callback, inUiThread);
				}
			} else {
				notifyStatusChanged(message, MessageStatus.receive_fail);
				CallbackDispatcher.sendResult(callback, 871404, decodedStrings[6]);
			}
		}

	}

	/**
	 * 下载图片的缩略图
	 */
	public final void downloadThumbnail(LocalMessage message,
			DownloadCompletionCallback callback, boolean inUiThread) {
		// The number tells checkLocalFile which folder to probe; false means a result or error has
		// already been sent.
		if (!checkLocalFile(message, callback, 2)) {
			return;
		}
		this.callback = callback;
		ImageContent imageContent = (ImageContent) message.getContent();
		String mediaID = imageContent.getMediaID();
		// Only the recorded dimensions are put in options, so calculateInSampleSize works without
		// decoding a bitmap; the sample size for target 150 divides both, e.g. 1200x900 with a
		// sample size of 8 requests 150x112.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = imageContent.getWidth();
		options.outHeight = imageContent.getHeight();
		int inSampleSize = BitmapCache.calculateInSampleSize(options, 150);
		int w = options.outWidth / inSampleSize;
		int h = options.outHeight / inSampleSize;
		DownloadHandler h2 = new DownloadHandler(message, STRINGS[0]);
		h2.inUiThread = inUiThread;
		handleMediaUrl(mediaID, message.getContentType(), true, w, h, h2);
	}

	/**
	 * 下载图片原图
	 */
	public final void downloadImage(LocalMessage message,
			DownloadCompletionCallback callback, boolean inUiThread) {
		if (!checkLocalFile(message, callback, 1)) {
			return;
		}
		this.callback = callback;
		ImageContent imageContent = (ImageContent) message.getContent();
		String mediaID = imageContent.getMediaID();
		DownloadHandler h = new DownloadHandler(message, STRINGS[1]);
		h.inUiThread = inUiThread;
		handleMediaUrl(mediaID, message.getContentType(), false, 0, 0, h);
	}

	public final void downloadVoice(LocalMessage message,
			DownloadCompletionCallback callback, boolean inUiThread) {
		if (!checkLocalFile(message, callback, 3)) {
			return;
		}
		this.callback = callback;
		VoiceContent voiceContent = (VoiceContent) message.getContent();
		String mediaID = voiceContent.getMediaID();
		// The suffix affects only the remote path; checkLocalFile and the saved file name use the
		// unsuffixed media ID.
		mediaID += STRINGS[3];
		DownloadHandler h = new DownloadHandler(message, STRINGS[2]);
		h.inUiThread = inUiThread;
		handleMediaUrl(mediaID, message.getContentType(), false, 0, 0, h);
	}

	public final void downloadFile(LocalMessage message,
			DownloadCompletionCallback callback, boolean inUiThread) {
		if (!checkLocalFile(message, callback, 6)) {
			return;
		}
		this.callback = callback;
		FileContent fileContent = (FileContent) message.getContent();
		String mediaID = fileContent.getMediaID();
		DownloadHandler h = new DownloadHandler(message, STRINGS[4]);
		h.inUiThread = inUiThread;
		handleMediaUrl(mediaID, message.getContentType(), false, 0, 0, h);
	}

	/**
	 * 检查本地是否有已下载的媒体文件
	 * 
	 * @param message
	 *            消息实体
	 * @param callback
	 *            下载完成回调
	 * @param contentType
	 *            下载类型（1：原图，2：缩略图，3：语音，6：文件）
	 * @return true：本地没有此文件，走下载流程；false：本地有此文件或无法下载，直接返回。
	 */
	private static boolean checkLocalFile(LocalMessage message,
			DownloadCompletionCallback callback, int contentType) {
		// Stops early when CallbackDispatcher's precondition check rejects the request.
		if (!CallbackDispatcher.checkPreconditions(STRINGS[18], callback)) {
			return false;
		}
		if (message != null && message.getContent() instanceof MediaContent) {
			MediaContent mediaContent = (MediaContent) message.getContent();
			String path = null;
			String mediaID = mediaContent.getMediaID();
			switch (contentType) {
			case 3:
				path = FileUtils.getVoicePath(message.getTargetType(),
						message.getTargetID(), message.getTargetAppKey())
						+ File.separator
						+ StringUtils
								.getLastSegment(mediaID);
				break;
			case 1:
				path = FileUtils.getMediaPath(message.getTargetType(),
						message.getTargetID(), message.getTargetAppKey())
						+ File.separator
						+ StringUtils
								.getLastSegment(mediaID);
				break;
			case 2:
				path = FileUtils.getThumbnailPath(message.getTargetType(),
						message.getTargetID(), message.getTargetAppKey())
						+ File.separator
						+ StringUtils
								.getLastSegment(mediaID);
				break;
			case 6:
				path = FileUtils.getResourcePath(message.getTargetType(),
						message.getTargetID(), message.getTargetAppKey())
						+ File.separator
						+ StringUtils
								.getLastSegment(mediaID);
				break;
			default:
				break;
			}
			// An unknown type code leaves path null, so the caller proceeds to download.
			if (path != null) {
				File file = new File(path);
				// A hit is reported as success just like a finished download, but always through
				// sendResultWithMode with its flag set, whatever the caller's inUiThread was.
				if (file.exists()) {
					if (2 == contentType) {
						((ImageContent) mediaContent).setLocalThumbnailPath(path);
					} else {
						mediaContent.setLocalPath(path);
					}
					notifyContentUpdated(message, mediaContent);
					notifyStatusChanged(message, MessageStatus.receive_success);
					CallbackDispatcher.sendResultWithMode(true, callback, 0, STRINGS[20], file);
					return false;
				}
			}
		} else {
			// A null message or non-media content is logged and reported with 871101.
			String s = STRINGS[12];
			String k = STRINGS[19];
			Logger.error(s, k);
			CallbackDispatcher.sendResult(callback, 871101, STRINGS[14]);
			return false;
		}
		return true;
	}

	/**
	 * 通知内容更新
	 */
	private static boolean notifyContentUpdated(LocalMessage message,
			MessageContent messageContent) {
		// Finds the conversation by target type, ID and app key; if none is found the update is
		// skipped, and the result is always true.
		InternalConversation conversation = ConversationCache.getInstance()
				.getOrLoadConversation(message.getTargetType(),
						message.getTargetID(), message.getTargetAppKey());
		if (conversation != null) {
			conversation.updateMessageContent(message, messageContent);
		}
		return true;
	}

	/**
	 * 通知接收消息的状态变更
	 */
	private static boolean notifyStatusChanged(LocalMessage message,
			MessageStatus status) {
		// Only received messages have their status changed; outgoing messages are left untouched.
		if (message.getDirect() == MessageDirect.receive) {
			InternalConversation conversation = ConversationCache.getInstance()
					.getOrLoadConversation(
							message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
			if (conversation != null) {
				conversation.updateMessageStatus(message, status);
			}
		}
		return true;
	}

}
