/*
 * Reads and writes the user table through ChatDb, with synchronous queries for lookups and
 * Task-based inserts and updates for most writes. Most entry points first ask
 * CallbackDispatcher.isEnabled with a key from columnNames and, when it is off, return a neutral
 * value (null, 0, false or nothing) without touching the database. Each cursor goes to a read
 * helper that handles a null or empty cursor and closes it. Writes build their values with
 * buildValues, and a successful write hands those same values to updateCaches, which syncs
 * ConversationCache, UnreadCounter and ContactRequests.
 */
package cn.jpush.im.android.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.ContactRequests;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.avatar.StringUtils;
import cn.jpush.im.android.model.SingleUserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用户信息表的读写操作
 */
public final class UserTable {

	/**
	 * All 43 entries are filled by the static block below and read by fixed index as the table
	 * passed to ChatDb, column names, SQL prefixes and where fragments, log tags and messages, and
	 * gate keys, so an index must mean the same thing at every use.
	 */
	private static final String[] columnNames;

	// 逐个解码字符串表
	static {
		String[] decoded = new String[43];
		String encoded = "";
		int step = -1;
		int index = 0;
		outer:
		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			boolean decode = length <= 1;
			while (true) {
				if (decode) {
					int keyIndex = pos;
					while (true) {
						int mod = keyIndex % 5;
						// Each character is XORed with one of five key values chosen by its
						// position modulo 5.
						chars[pos] = (char) (chars[pos] ^ (mod == 0 ? 124 : mod == 1 ? 89 : mod == 2 ? 12 : mod == 3 ? 60 : 39));
						keyIndex++;
						if (length != 0) {
							break;
						}
						pos = length;
					}
					pos = keyIndex;
					decode = false;
					continue;
				}
				if (length <= pos) {
					decoded[index] = new String(chars).intern();
					// step starts at -1 and is tested before it increments, so the loop exits on
					// the pass that writes index 42; changing the array size needs this bound
					// changed with it.
					if (step == 41) {
						break outer;
					}
					encoded = "";
					step++;
					index++;
					break;
				}
				decode = true;
			}
		}
		columnNames = decoded;
	}

	/**
	 * 根据单个字段选择条件查询该字段对应的数据库表中的值，并以整型值返回
	 *
	 * @param whereConditions 需要查询的字段
	 * @param whereArgs       需要查询的字段的值
	 * @param columnName      需要查询的字段的对应的类型为整型的值的列名
	 * @return 当查询到的整型值存在时，则返回对应的整型值；如果查询到的值不存在则返回默认值0
	 */
	private static int queryInt(String whereConditions, String[] whereArgs, String columnName) {
		// The where clause is the caller's column with columnNames[0] appended, and whereArgs
		// supplies its value; no isEnabled gate runs here, so getFriend, getBlacklist and
		// getNoDisturb query whenever called.
		Cursor cursor = ChatDb
				.query(columnNames[1], new String[]{}, whereConditions + columnNames[0], whereArgs,
					   null,
					   null);

		// readInt closes the cursor and gives 0 for a missing row as well as a null cursor, so 0
		// does not prove the user exists.
		int result = readInt(cursor, columnName);

		return result;
	}

	/**
	 * 获取用户的姓名和应用Key
	 *
	 * @param uid 用户的id
	 * @return 一个长度为2的字符串类型数组，为用户的姓名和应用Key组成。当用户不存在时，则返回一个长度为2的内容为空的字符串类型数组；数据库未打开时返回null
	 */
	static String[] getNameAndAppKey(long uid) {
		// A null return means the gate was off; a missing user instead yields an array of two
		// nulls from readNameAndAppKey.
		boolean before = CallbackDispatcher.isEnabled(columnNames[38]);
		if (!before) {
			return null;
		}
		Cursor cursor =
				ChatDb.query(columnNames[1], new String[]{}, StringUtils.joinWithSpaces(new String[]{columnNames[5]}),
							 new String[]{String.valueOf(uid)},
							 null, null);

		String[] result = readNameAndAppKey(cursor);

		return result;
	}

	/**
	 * 通过用户名找到该用户在本地存储的uid值
	 *
	 * @param username 用户名
	 * @param appKey   应用key
	 * @return 查询到的用户uid，若没有查询到该用户，则返回0
	 */
	static long findUserId(final String username, final String appKey) {
		// Gate off and user not found both return 0, so a caller cannot tell them apart.
		if (!CallbackDispatcher.isEnabled(columnNames[16])) {
			return 0;
		} else {
			// Arguments are given in the same order as the joined fragments: username for
			// columnNames[2], then appKey for columnNames[4].
			Cursor cursor =
					ChatDb.query(columnNames[1], new String[]{}, StringUtils.joinWithSpaces(new String[]{columnNames[2], columnNames[4]}),
								 new String[]{username, appKey}, null, null);
			return readUserId(cursor);
		}
	}

	/**
	 * 根据username，获取该用户在本地存储的uid
	 *
	 * @param db       数据库
	 * @param username 用户名
	 * @return 该用户的uid，当未查到该用户时，返回0
	 */
	static long queryUserId(SQLiteDatabase db, String username) {
		boolean before = CallbackDispatcher.isEnabled(columnNames[15]);
		if (!before) {
			return 0L;
		}

		// Runs on the caller's db rather than through ChatDb and projects only columnNames[5], the
		// one column readUserId reads; only username is matched, so if several rows share it the
		// first row's id is returned.
		Cursor cursor =
				db.query(columnNames[1], new String[]{columnNames[5]}, StringUtils.joinWithSpaces(new String[]{columnNames[2]}),
						 new String[]{username}, null, null, null);

		long result = readUserId(cursor);

		return result;
	}

	/**
	 * 根据用户id查询本地存储的该用户的备注名
	 */
	static String getNotename(long uid) {
		// Like getNoteText, this is ungated; readString gives an empty string when no row matches
		// uid.
		return queryString(columnNames[5], new String[]{String.valueOf(uid)}, columnNames[13]);
	}

	/**
	 * 根据用户id查询本地存储的该用户的备注信息，没有则返回空字符串
	 */
	static String getNoteText(long uid) {
		return queryString(columnNames[5], new String[]{String.valueOf(uid)}, columnNames[27]);
	}

	/**
	 * 获取当前用户是否为对方的好友，是则为1，否则为0
	 *
	 * @param uid 用户id
	 * @return 1或0，若未查到该用户，则返回0
	 */
	static int getFriend(long uid) {
		// buildValues stores this column as 1 or 0 from isFriend, and readUser treats only 1 as a
		// friend.
		return queryInt(columnNames[5], new String[]{String.valueOf(uid)}, columnNames[18]);
	}

	/**
	 * 获取对方用户是否为自己的黑名单，是则为1，否则为0
	 *
	 * @param uid 用户id
	 * @return 1或0，若未查到该用户，则返回0
	 */

	static int getBlacklist(long uid) {
		return queryInt(columnNames[5], new String[]{String.valueOf(uid)}, columnNames[8]);
	}

	/**
	 * Returns the columnNames[14] flag, 0 when no row matches; this is the column whose presence
	 * in written values makes updateCaches refresh UnreadCounter.
	 */
	static int getNoDisturb(long uid) {
		return queryInt(columnNames[5], new String[]{String.valueOf(uid)}, columnNames[14]);
	}

	/**
	 * 获取数据库中保存的所有用户信息
	 *
	 * @return 所有的用户信息，将用户封装于UserInfo的子类SingleUserInfo中。数据库未打开时返回null
	 */
	static List<UserInfo> queryAllUsers() {
		// null means the gate was off, while an empty list means no rows matched.
		boolean before = CallbackDispatcher.isEnabled(columnNames[6]);
		if (!before) {
			return null;
		}

		// A null projection selects every column, which readUser needs because it looks up more
		// than a dozen columns by name; columnNames[7] is a selection with no arguments.
		Cursor cursor = ChatDb.query(columnNames[1], null, columnNames[7], null, null, null);

		List<UserInfo> result = readUserList(cursor);

		return result;
	}

	/**
	 * 获取uid在uids的key中的用户信息
	 *
	 * @param uids 以待查询的用户的uid为key的map，查询到的用户会以uid为key存入其中
	 */
	static void loadUsers(Map<Long, SingleUserInfo> uids) {
		// Fills the map in place: matching rows replace their entries with freshly read objects
		// keyed by the row's uid, and ids with no row keep the value they already had.
		if (!CallbackDispatcher.isEnabled(columnNames[30])) {
			return;
		}
		Set<Long> keys = uids.keySet();
		String ids = StringUtils.joinIds(columnNames[5], keys);
		String rawSql;
		// An empty key set gives an empty id list, so no query runs and the method only logs and
		// returns.
		if (TextUtils.isEmpty(ids)) {
			Logger.debug(columnNames[11], columnNames[29]);
			rawSql = null;
		} else {
			// The ids are spliced into the SQL text after the columnNames[31] prefix, which is why
			// rawQuery gets no bound arguments.
			StringBuilder sql = new StringBuilder(columnNames[31]);
			rawSql = sql.append(ids).toString();
		}
		if (rawSql == null) {
			Logger.warn(columnNames[11], columnNames[32]);
			return;
		}

		Cursor cursor = ChatDb.rawQuery(rawSql, (String[]) null);

		fillUsers(cursor, uids);
	}

	/**
	 * 如果数据库的用户表存在指定的用户，那么更新用户信息，否则将该用户插入到数据库中
	 *
	 * @param userInfo         用户信息
	 * @param updateCache      更新成功后是否更新缓存
	 * @param includeBlacklist 更新时是否包含黑名单字段
	 * @param includeNoDisturb 更新时是否包含免打扰字段
	 * @param isFriend         更新时是否包含好友相关字段
	 */
	static boolean upsertUser(SingleUserInfo userInfo, boolean updateCache, boolean includeBlacklist,
							  boolean includeNoDisturb, boolean isFriend) {
		boolean saved = false;
		if (userInfo == null) {
			Logger.error(columnNames[11], columnNames[10]);
			return false;
		} else {
			// fixGender calls equals on getGenderString, so the gender string must not be null
			// here.
			fixGender(userInfo);
			String username = userInfo.getUserName();
			String appKey = userInfo.getAppKey();
			boolean exists = false;
			// With this gate off, exists stays false and the insert branch runs even for a stored
			// user.
			if (CallbackDispatcher.isEnabled(columnNames[12])) {
				StringBuilder sql = new StringBuilder(columnNames[9]);
				String rawSql =
						sql.append(StringUtils.joinWithSpaces(new String[]{columnNames[2], columnNames[4]})).toString();

				Cursor cursor = ChatDb.rawQuery(rawSql, new String[]{username, appKey});

				// checkFlag reads columnNames[39] from the rows and treats any value above 0 as an
				// existing row; a null or empty cursor counts as absent.
				exists = checkFlag(cursor);
			}

			if (exists) {
				// Update path: with the columnNames[3] gate off nothing is written and false is
				// returned; otherwise columns whose flag is false are left out of values so their
				// stored values survive, and caches are refreshed only when the update succeeded
				// and updateCache is set.
				if (CallbackDispatcher.isEnabled(columnNames[3]) && userInfo != null) {
					ContentValues values = buildValues(userInfo, includeBlacklist, includeNoDisturb, isFriend);
					String where = StringUtils.joinWithSpaces(new String[]{columnNames[2], columnNames[4]});
					String[] whereArgs = new String[]{userInfo.getUserName(), userInfo.getAppKey()};
					saved = ChatDb.update(columnNames[1], values, where, whereArgs);
					if (saved && updateCache) {
						updateCaches(userInfo, values);
					}
				}
			} else {
				// Insert path always writes every optional column and refreshes caches on success
				// even when updateCache is false.
				ContentValues values = buildValues(userInfo, true, true, true);
				long id = ChatDb.insert(columnNames[1], values);
				// The id returned by ChatDb.insert must be positive to count: -1 or 0, for
				// example, leaves saved false and skips the caches.
				if (id > 0L) {
					updateCaches(userInfo, values);
				}

				if (id > 0L) {
					saved = true;
				}
			}
			return saved;
		}
	}

	/**
	 * 异步保存用户信息：已存在则更新，否则插入
	 *
	 * @param userInfo 用户信息
	 * @return 保存是否成功的Task对象
	 */
	public static Task<Boolean> saveUserAsync(final SingleUserInfo userInfo) {
		if (userInfo == null) {
			Logger.error(columnNames[11], columnNames[40]);
			return Task.forResult(false);
		}
		// Mirrors upsertUser asynchronously; the non-null gender string requirement applies here
		// too.
		fixGender(userInfo);
		String username = userInfo.getUserName();
		String appKey = userInfo.getAppKey();
		Task existsTask;
		// Gate off: existence is taken as false, so the chain below inserts.
		if (!CallbackDispatcher.isEnabled(columnNames[12])) {
			existsTask = Task.forResult(false);
		} else {
			StringBuilder sql = new StringBuilder(columnNames[9]);
			// The cursor from rawQueryAsync is turned into a Boolean by checkFlag, which also
			// closes it.
			existsTask = ChatDb
					.rawQueryAsync(sql.append(StringUtils.joinWithSpaces(new String[]{columnNames[2], columnNames[4]})).toString(),
								   new String[]{username, appKey})
					.continueWith(new Continuation() {
						@Override
						public final Object then(Task task) throws Exception {
							return checkFlag((Cursor) task.getResult());
						}
					});
		}
		return existsTask.continueWithTask(new Continuation() {
			@Override
			public final Object then(Task task) throws Exception {
				// An existing row is updated with updateCache true and without the blacklist,
				// no-disturb and friend columns, so those stored values are kept; otherwise the
				// insert's row id maps to true only when above 0.
				if ((Boolean) task.getResult()) {
					return UserTable.updateUserAsync(userInfo, true, false, false, false);
				}
				return UserTable.insertUserAsync(userInfo).continueWith(new Continuation() {
					@Override
					public final Object then(Task insertTask) throws Exception {
						return (Long) insertTask.getResult() > 0L;
					}
				});
			}
		});
	}

	private static boolean checkFlag(Cursor cursor) {
		int flag = 0;

		// Every row is visited and the flag from the last one is kept; no rows or a null cursor
		// give 0, hence false.
		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					flag = cursor.getInt(cursor.getColumnIndex(columnNames[39]));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}

		return flag > 0;
	}

	protected static Task<Long> insertUserAsync(final SingleUserInfo userInfo) {
		// values is built before the insert and captured so updateCaches receives exactly the
		// written columns, including every optional one.
		final ContentValues values = buildValues(userInfo, true, true, true);

		return ChatDb.insertAsync(columnNames[1], values)
				.continueWithTask(new Continuation() {
					@Override
					public final Object then(Task task) throws Exception {
						long result = ((Long) task.getResult()).longValue();
						if (result > 0L) {
							UserTable.updateCaches(userInfo, values);
						}

						// Returns the insert task itself, so the caller's Task carries the same
						// row id.
						return task;
					}
				});
	}

	/**
	 * 异步更新用户信息
	 *
	 * @param userInfo         用户信息
	 * @param updateCache      更新成功后是否更新缓存
	 * @param includeBlacklist 是否需要更新是否为黑名单的字段
	 * @param includeNoDisturb 是否需要更新是否为免打扰模式的字段
	 * @param isFriend         是否需要更新是否为好友的字段
	 * @return 执行更新操作任务的Task对象，如果执行成功则后续会执行更新缓存操作
	 */
	protected static Task<Boolean> updateUserAsync(final SingleUserInfo userInfo,
												   final boolean updateCache, final boolean includeBlacklist, final boolean includeNoDisturb,
												   final boolean isFriend) {
		// Gate off or null userInfo both resolve at once to false without any database call.
		if (!CallbackDispatcher.isEnabled(columnNames[3]) || userInfo == null) {
			return Task.forResult(false);
		} else {
			final ContentValues values =
					buildValues(userInfo, includeBlacklist, includeNoDisturb, isFriend);
			// Rows are matched on username and appKey, the same pair upsertUser uses.
			String sql = StringUtils.joinWithSpaces(new String[]{columnNames[2], columnNames[4]});

			return ChatDb
					.updateAsync(columnNames[1], values, sql, new String[]{userInfo.getUserName(), userInfo.getAppKey()})
					.continueWith(new Continuation() {
						@Override
						public final Object then(Task task) throws Exception {
							boolean result = ((Boolean) task.getResult()).booleanValue();
							if (result && updateCache) {
								UserTable.updateCaches(userInfo, values);
							}

							return Boolean.valueOf(result);
						}
					});
		}
	}

	/**
	 * 根据uid异步更新用户信息，执行成功后更新缓存
	 *
	 * @param values 需要更新的用户信息对应的参数键值对
	 * @param uid    用户id
	 * @return 执行更新操作任务的Task对象
	 */
	static Task<Boolean> updateUserByIdAsync(final ContentValues values, final long uid) {
		if (!CallbackDispatcher.isEnabled(columnNames[3])) {
			return Task.forResult(false);
		}
		// Matches on uid alone, unlike updateUserAsync's username and appKey pair.
		String sql = StringUtils.joinWithSpaces(new String[]{columnNames[5]});
		return ChatDb.updateAsync(columnNames[1], values, sql, new String[]{String.valueOf(uid)})
				.continueWith(new Continuation() {
					@Override
					public final Object then(Task task) throws Exception {
						boolean result = (Boolean) task.getResult();
						if (result) {
							// The cached user, not the table row, is what updateCaches receives;
							// if UserCache has no entry for uid, no cache is touched.
							UserTable.updateCachesById(uid, values);
						}
						return result;
					}
				});
	}

	/**
	 * 更新数据库中保存的多个用户的信息
	 *
	 * @param ids    所有需要更新信息的用户的id
	 * @param values 所有需要更新的用户信息对应的参数键值对
	 * @return 更新操作执行的情况，如果执行成功则后续会执行更新缓存的操作，缓存与数库中保存的信息保持一致
	 */
	static Task<Boolean> updateUsersAsync(final Collection<Long> ids,
										  final ContentValues values) {
		// A null or empty id collection resolves to false without a query.
		if (CallbackDispatcher.isEnabled(columnNames[3]) && ids != null && !ids.isEmpty()) {
			// joinIds builds the condition with the ids inline, so no where arguments are passed.
			String sql = StringUtils.joinIds(columnNames[5], ids);

			return ChatDb.updateAsync(columnNames[1], values, sql, (String[]) null)
					.continueWith(new Continuation() {
						@Override
						public final Object then(Task task) throws Exception {
							if ((Boolean) task.getResult()) {
								// Each id gets its cache refresh with the same values, and only
								// after the single update reported success.
								for (Long id : ids) {
									UserTable.updateCachesById(id, values);
								}
							}
							return (Boolean) task.getResult();
						}
					});
		} else {
			return Task.forResult(false);
		}
	}

	/**
	 * 根据uid查询该用户的所有信息
	 */
	protected static SingleUserInfo queryUserById(long uid) {
		String sql = StringUtils.joinWithSpaces(new String[]{columnNames[5]});
		String[] whereArgs = new String[]{String.valueOf(uid)};
		// null means either the gate was off or no row matched uid.
		boolean enabled = CallbackDispatcher.isEnabled(columnNames[12]);
		if (!enabled) {
			return null;
		} else {
			Cursor cursor = ChatDb.query(columnNames[1], (String[]) null, sql, whereArgs, null, null);

			// With several matching rows, readFirstUser returns the last one it reads.
			return readFirstUser(cursor);
		}
	}

	private static void updateCachesById(long uid, ContentValues values) {
		UserCache.getInstance();
		// updateCaches returns at once when getUserById yields null.
		updateCaches(UserCache.getUserById(uid), values);
	}

	/**
	 * 从cursor中读取所有用户信息，并以uid为key存入result中
	 */
	private static void fillUsers(Cursor cursor, Map<Long, SingleUserInfo> result) {
		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					SingleUserInfo userInfo = readUser(cursor);
					result.put(userInfo.getUserID(), userInfo);
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}

		result.values();
	}

	/**
	 * 封装用户信息到{@link UserInfo}实体，返回单个用户信息
	 */
	private static SingleUserInfo readUser(Cursor cursor) {
		// Reads the row the cursor points at; every column looked up below must be in the
		// projection, since getColumnIndex gives -1 for a missing one.
		if (cursor == null) {
			return null;
		} else {
			SingleUserInfo userInfo = new SingleUserInfo();
			long uid = cursor.getLong(cursor.getColumnIndex(columnNames[5]));

			userInfo.setUserID(uid);
			String username = cursor.getString(cursor.getColumnIndex(columnNames[2]));
			userInfo.setUserName(username);
			String nickName = cursor.getString(cursor.getColumnIndex(columnNames[17]));
			userInfo.setNickname(nickName);
			String noteName = cursor.getString(cursor.getColumnIndex(columnNames[13]));
			userInfo.setNotename(noteName);
			String notetext = cursor.getString(cursor.getColumnIndex(columnNames[27]));
			userInfo.setNoteText(notetext);
			String signature = cursor.getString(cursor.getColumnIndex(columnNames[23]));
			userInfo.setSignature(signature);
			String extra = cursor.getString(cursor.getColumnIndex(columnNames[28]));
			userInfo.setExtra(extra);
			String region = cursor.getString(cursor.getColumnIndex(columnNames[25]));
			userInfo.setRegion(region);
			String address = cursor.getString(cursor.getColumnIndex(columnNames[20]));
			userInfo.setAddress(address);
			int star = cursor.getInt(cursor.getColumnIndex(columnNames[22]));
			userInfo.setStar(star);
			int blacklist = cursor.getInt(cursor.getColumnIndex(columnNames[8]));
			userInfo.setBlacklist(blacklist);
			int noDisturb = cursor.getInt(cursor.getColumnIndex(columnNames[14]));
			userInfo.setNoDisturb(noDisturb);
			String mGender = cursor.getString(cursor.getColumnIndex(columnNames[26]));
			int isFriend = cursor.getInt(cursor.getColumnIndex(columnNames[18]));
			// Only a stored 1 counts as a friend; 0, 2 or any other value reads as not a friend.
			userInfo.setFriend(isFriend == 1);
			String extraInfo = cursor.getString(cursor.getColumnIndex(columnNames[21]));
			userInfo.setExtraInfo(extraInfo);
			// The gender string is set before fixGender so the enum can be derived from it.
			userInfo.setGenderString(mGender);
			fixGender(userInfo);

			String tag = cursor.getString(cursor.getColumnIndex(columnNames[24]));
			userInfo.setAvatar(tag);
			int time = cursor.getInt(cursor.getColumnIndex(columnNames[19]));
			userInfo.setmTime(time);
			String appKey = cursor.getString(cursor.getColumnIndex(columnNames[4]));
			if (TextUtils.isEmpty(appKey)) {
				// 没有保存appKey时使用当前应用的appKey，并写回数据库
				appKey = JCoreInterface.getAppKey();
				userInfo.setAppKey(appKey);
				username = userInfo.getUserName();
				// With the gate off or a null username the key is still set on the returned object
				// but not written back.
				boolean before = CallbackDispatcher.isEnabled(columnNames[41]);
				if (!before) {
				} else if (username != null) {
					ContentValues values = new ContentValues();
					values.put(columnNames[4], JCoreInterface.getAppKey());
					// The write-back matches username only, so every row with that username gets
					// the current app key; its task is not awaited and the object returns at once.
					ChatDb.updateAsync(columnNames[1], values, StringUtils.joinWithSpaces(new String[]{columnNames[2]}),
									   new String[]{username});

					return userInfo;
				} else {
					Logger.info(columnNames[11], columnNames[42]);
				}

				Task.forResult(false);
				return userInfo;
			} else {
				userInfo.setAppKey(appKey);
				return userInfo;
			}
		}
	}

	/**
	 * 封装用户信息到{@link UserInfo}实体，返回用户信息列表
	 */
	private static List<UserInfo> readUserList(final Cursor cursor) {
		// Never returns null: a null or empty cursor yields an empty list.
		ArrayList users = new ArrayList();
		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					SingleUserInfo userInfo = readUser(cursor);
					users.add(userInfo);
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}

		return users;
	}

	/**
	 * 封装用户信息到{@link UserInfo}实体，返回最后一条用户信息
	 */
	private static SingleUserInfo readFirstUser(final Cursor cursor) {
		SingleUserInfo result = null;
		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					SingleUserInfo userInfo = readUser(cursor);
					result = userInfo;
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}

		return result;
	}

	/**
	 * Only the first row is read; 0 when there is none.
	 */
	private static int readInt(Cursor cursor, String columnName) {
		int result = 0;
		if (cursor != null && cursor.getCount() > 0) {
			try {
				if (cursor.moveToNext()) {
					result = cursor.getInt(cursor.getColumnIndex(columnName));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}

		return result;
	}

	/**
	 * Reads columnNames[5] whatever else was projected, so callers must include that column.
	 */
	private static long readUserId(Cursor cursor) {
		long result = 0L;
		if (cursor != null && cursor.getCount() > 0) {
			try {
				if (cursor.moveToNext()) {
					result = cursor.getLong(cursor.getColumnIndex(columnNames[5]));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}

		return result;
	}

	private static String[] readNameAndAppKey(Cursor cursor) {
		// Slot 0 holds the columnNames[2] value and slot 1 the columnNames[4] value; both stay
		// null when no row is found.
		String[] result = new String[2];
		if (cursor != null && cursor.getCount() > 0) {
			try {
				if (cursor.moveToNext()) {
					result[0] = cursor.getString(cursor.getColumnIndex(columnNames[2]));
					result[1] = cursor.getString(cursor.getColumnIndex(columnNames[4]));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}

		return result;
	}

	/**
	 * 根据单个字段选择条件查询该字段对应的数据库表中的值，并以字符串返回
	 *
	 * @param whereConditions 需要查询的字段
	 * @param whereArgs       需要查询的字段的值
	 * @param columnName      需要返回的值的列名
	 * @return 查询到的值，不存在则返回空字符串
	 */
	private static String queryString(String whereConditions, String[] whereArgs, String columnName) {
		Cursor cursor =
				ChatDb.query(columnNames[1], new String[]{}, whereConditions + columnNames[0], whereArgs, null,
							 null);

		String result = readString(cursor, columnName);
		return result;
	}

	/**
	 * 读取cursor中第一条记录指定列的字符串值，没有则返回空字符串
	 */
	private static String readString(Cursor cursor, String columnName) {
		// Only the first row is read; the empty string is returned when there is none.
		String result = "";
		if (cursor != null && cursor.getCount() > 0) {
			try {
				if (cursor.moveToNext()) {
					result = cursor.getString(cursor.getColumnIndex(columnName));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}

		return result;
	}

	// the names UserCache reads and writes the table by
	static SingleUserInfo queryUser(long uid) { return queryUserById(uid); }
	static long queryUserIdByName(String username, String appKey) { return findUserId(username, appKey); }
	static String queryAlias(long uid) { return getNotename(uid); }
	static String queryText(long uid) { return getNoteText(uid); }
	/**
	 * queryFlag, queryRelation and queryState go through getBlacklist, getFriend and getNoDisturb
	 * respectively.
	 */
	static int queryFlag(long uid) { return getBlacklist(uid); }
	static int queryRelation(long uid) { return getFriend(uid); }
	static int queryState(long uid) { return getNoDisturb(uid); }
	/**
	 * Wraps the single columnNames[24] value, the column buildValues fills from getAvatar, in a
	 * one-element array.
	 */
	static String[] queryTags(long uid) { return new String[]{queryString(columnNames[5], new String[]{String.valueOf(uid)}, columnNames[24])}; }
	static Task<Long> insertUser(SingleUserInfo userInfo) { return insertUserAsync(userInfo); }
	/**
	 * The two updateValues overloads differ by argument order: values then uid updates one row,
	 * ids then values updates many.
	 */
	static Task<Boolean> updateValues(ContentValues values, long uid) { return updateUserByIdAsync(values, uid); }
	static Task<Boolean> updateValues(Collection<Long> ids, ContentValues values) { return updateUsersAsync(ids, values); }
	/**
	 * Writes the flag as 1 or 0 into columnNames[14], so each successful update also makes
	 * updateCaches refresh UnreadCounter for every id that has a cached user.
	 */
	static Task<Boolean> updateNoDisturb(Collection<Long> ids, boolean noDisturb) { ContentValues values = new ContentValues(); values.put(columnNames[14], noDisturb ? 1 : 0); return updateUsersAsync(ids, values); }

	/**
	 * A gender string matching no branch leaves the gender as it was.
	 */
	private static void fixGender(SingleUserInfo user) {
		String mGender = user.getGenderString();
		if (mGender.equals("")) {
			user.setGender(UserInfo.Gender.unknown);
		} else if (mGender.equals("")) {
			user.setGender(UserInfo.Gender.male);
		} else if (mGender.equals("")) {
			user.setGender(UserInfo.Gender.female);
		}
	}

	private static ContentValues buildValues(SingleUserInfo userInfo,
											 boolean setBlacklist, boolean setNoDisturb, boolean setFriend) {
		ContentValues values = new ContentValues();
		// The base columns are always written, so even a partial update overwrites them with the
		// object's current values.
		values.put(columnNames[5], Long.valueOf(userInfo.getUserID()));
		values.put(columnNames[2], userInfo.getUserName());
		values.put(columnNames[17], userInfo.getNickname());
		values.put(columnNames[23], userInfo.getSignature());
		values.put(columnNames[26], userInfo.getGenderString());
		values.put(columnNames[28], userInfo.getExtra());
		values.put(columnNames[25], userInfo.getRegion());
		values.put(columnNames[24], userInfo.getAvatar());
		values.put(columnNames[4], userInfo.getAppKey());
		values.put(columnNames[22], Integer.valueOf(userInfo.getStar()));
		values.put(columnNames[20], userInfo.getAddress());
		values.put(columnNames[19], Integer.valueOf(userInfo.getmTime()));
		values.put(columnNames[21], userInfo.getExtraInfo());
		if (setBlacklist) {
			values.put(columnNames[8], Integer.valueOf(userInfo.getBlacklist()));
		}

		if (setNoDisturb) {
			values.put(columnNames[14], Integer.valueOf(userInfo.getNoDisturb()));
		}

		// The friend flag brings the note name and note text columns with it; without it both are
		// absent from values, which updateCaches then sees as a null note name.
		if (setFriend) {
			values.put(columnNames[18], Integer.valueOf(userInfo.isFriend() ? 1 : 0));
			values.put(columnNames[13], userInfo.getNotename());
			values.put(columnNames[27], userInfo.getNoteText());
		}

		return values;
	}

	/**
	 * 更新缓存，ConversationCache，UnreadCounter，ContactRequests
	 *
	 * @param userInfo 用户信息
	 * @param values   已写入数据库的用户信息键值对
	 */
	private static void updateCaches(final SingleUserInfo userInfo,
									  ContentValues values) {
		// A null userInfo, which updateCachesById passes when UserCache has no entry, makes this a
		// no-op.
		if (userInfo == null) {
			return;
		}
		String username = userInfo.getUserName();
		String appKey = userInfo.getAppKey();
		long uid = userInfo.getUserID();
		String nickname = values.getAsString(columnNames[17]);
		String notename = values.getAsString(columnNames[13]);
		boolean shouldUpdate = false;
		// Chooses the conversation extra: a non-empty written note name wins, otherwise the
		// nickname is used only if the stored note name is empty; for example nickname "Ann" with
		// no note name in values and an empty stored one gives extra "Ann".
		if (TextUtils.isEmpty(notename)) {
			if (!TextUtils.isEmpty(nickname)) {
				// This reads the table after the write, so on the insert path it sees the note
				// name just stored.
				if (TextUtils.isEmpty(queryString(columnNames[5], new String[]{String.valueOf(uid)}, columnNames[13]))) {
					Logger.debug(columnNames[11], columnNames[35]);
					notename = nickname;
					shouldUpdate = true;
				} else {
					notename = null;
				}
			} else if (notename != null) {
				notename = queryString(columnNames[5], new String[]{String.valueOf(uid)}, columnNames[17]);
				if (!TextUtils.isEmpty(notename)) {
					Logger.debug(columnNames[11], columnNames[36]);
					shouldUpdate = true;
				} else {
					notename = null;
				}
			} else {
				notename = null;
			}
		} else {
			Logger.debug(columnNames[11], columnNames[33]);
			shouldUpdate = true;
		}

		// The extra is pushed only when a branch above picked a non-empty value.
		if (shouldUpdate) {
			Logger.debug(columnNames[11], columnNames[34] + notename);
			ConversationCache.getInstance().setConversationExtra(ConversationType.single, username, appKey, notename);
		}

		// The conversation tag is set from the avatar file's absolute path only when the object
		// has a file.
		if (userInfo.getAvatarFile() != null) {
			Logger.debug(columnNames[11], columnNames[37] + userInfo.getAvatarFile());
			ConversationCache.getInstance().setConversationTag(ConversationType.single, username, appKey,
															   userInfo.getAvatarFile().getAbsolutePath());
		}

		ConversationCache.getInstance().updateUserInfo(username, appKey, values);
		// UnreadCounter is refreshed only when the no-disturb column was part of the write.
		if (values.containsKey(columnNames[14])) {
			UnreadCounter.refresh();
		}

		// ContactRequests is notified after every cache update, whatever changed.
		ContactRequests.onUserUpdated(username, appKey, uid);
	}
}
