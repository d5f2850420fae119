/*
 * Keeps user records in a static in-memory map keyed by user ID, in front of a user table. Lookups
 * check the map first, read missing users from UserTable, and store what they find. Each update
 * writes to the table first, through UserTable or ChatDb. It then copies the same value onto the
 * cached object, if one exists; users not in the map are not loaded by an update. Column keys come
 * from columnNames, which is filled once when the class loads. importMemos is the only instance
 * method, so it needs the object from getInstance.
 */
package cn.jpush.im.android.conversation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.avatar.ContactRequests;
import cn.jpush.im.android.avatar.JsonUtil;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.model.SingleUserInfo;
import cn.jpush.im.android.tasks.JsonModels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserCache {
	/**
	 * Created lazily by getInstance; only importMemos needs an instance, and every other member is
	 * static.
	 */
	private static UserCache instance = null;

	/**
	 * Shared by every caller and thread. ConcurrentHashMap rejects null keys and values, which is
	 * why cacheUser and cacheUsers skip nulls before calling put.
	 */
	private static Map<Long, SingleUserInfo> userCache = new ConcurrentHashMap();
	private UserCache() {
	}
	
	/**
	 * Returns false for null without touching the map. Otherwise it replaces any entry already
	 * held for the same user ID.
	 */
	private static boolean cacheUser(SingleUserInfo paramSingleUserInfo) {
		if (paramSingleUserInfo != null) {
			userCache.put(paramSingleUserInfo.getUserID(), paramSingleUserInfo);
			return true;
		}
		return false;
	}
	
	/**
	 * Writes 0 under columnNames[8] through ChatDb.update, with entries 13 and 12 of columnNames.
	 * It then zeroes the flag on every cached object, and returns true whatever the update did.
	 */
	public static boolean clearAllFlags() {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[8], Integer.valueOf(0));
		ChatDb.update(columnNames[13], localContentValues, columnNames[12], null);
		// Iteration over a ConcurrentHashMap view does not throw if another thread caches a user
		// meanwhile; that user may or may not be visited.
		Iterator localIterator = userCache.values().iterator();
		for (; ; ) {
			if (!localIterator.hasNext()) {
				return true;
			}
			SingleUserInfo localSingleUserInfo = (SingleUserInfo) localIterator.next();
			if (localSingleUserInfo != null) {
				localSingleUserInfo.setFlag(0);
			}
		}
	}
	
	/**
	 * Indices 5, 6 and 2 are the ones updateVisible, updateNotename and updateNoteText write for a
	 * single user. The cached setters below must stay paired with those same indices, or the table
	 * and cache drift apart.
	 */
	public static boolean clearAllNotes() {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[5], Integer.valueOf(0));
		localContentValues.put(columnNames[6], "");
		localContentValues.put(columnNames[2], "");
		ChatDb.update(columnNames[13], localContentValues, columnNames[14], null);
		Iterator localIterator = userCache.values().iterator();
		for (; ; ) {
			if (!localIterator.hasNext()) {
				return true;
			}
			SingleUserInfo localSingleUserInfo = (SingleUserInfo) localIterator.next();
			if (localSingleUserInfo != null) {
				localSingleUserInfo.setVisible(false);
				localSingleUserInfo.setNotename("");
				localSingleUserInfo.setNoteText("");
			}
		}
	}

	public static boolean clearAllStars() {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[7], Integer.valueOf(0));
		ChatDb.update(columnNames[13], localContentValues, columnNames[16], null);
		Iterator localIterator = userCache.values().iterator();
		for (; ; ) {
			if (!localIterator.hasNext()) {
				return true;
			}
			SingleUserInfo localSingleUserInfo = (SingleUserInfo) localIterator.next();
			if (localSingleUserInfo != null) {
				localSingleUserInfo.setStarred(0);
			}
		}
	}

	/**
	 * Same reset as clearAllNotes, limited to the given IDs. The collection must be non-null,
	 * because it is iterated after the table update.
	 */
	public static boolean clearNotes(Collection<Long> paramCollection) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[5], Integer.valueOf(0));
		localContentValues.put(columnNames[6], "");
		localContentValues.put(columnNames[2], "");
		UserTable.updateValues(paramCollection, localContentValues);
		Iterator localIterator = paramCollection.iterator();
		for (; ; ) {
			if (!localIterator.hasNext()) {
				return true;
			}
			// IDs with no cached object are skipped, so only their table rows change.
			long l = ((Long) localIterator.next()).longValue();
			SingleUserInfo localSingleUserInfo = getCachedUser(l);
			if (localSingleUserInfo != null) {
				localSingleUserInfo.setVisible(false);
				localSingleUserInfo.setNotename("");
				localSingleUserInfo.setNoteText("");
			}
		}
	}

	/**
	 * Copies only entries whose key and value are both non-null, so IDs that stayed null after
	 * loadUsers are never cached. Always returns true.
	 */
	private static boolean cacheUsers(Map<Long, SingleUserInfo> paramMap) {
		Iterator localIterator = paramMap.entrySet().iterator();
		for (; ; ) {
			if (!localIterator.hasNext()) {
				return true;
			}
			Map.Entry localEntry = (Map.Entry) localIterator.next();
			if ((localEntry.getKey() != null) && (localEntry.getValue() != null)) {
				((Map) userCache).put(localEntry.getKey(), localEntry.getValue());
			}
		}
	}

	/**
	 * Empties only the map; the table is untouched, and later lookups read users back from it.
	 */
	public static void clearCache() {
		userCache.clear();
	}

	/**
	 * Reads straight from the table; the result neither comes from nor fills the cache.
	 */
	public static List<cn.jpush.im.android.api.model.UserInfo> getAllUsers() {
		return UserTable.queryAllUsers();
	}

	private static SingleUserInfo getCachedUser(long paramLong) {
		return (SingleUserInfo) userCache.get(Long.valueOf(paramLong));
	}

	/**
	 * Synchronized so that two threads calling at once cannot create two instances.
	 */
	public static synchronized UserCache getInstance() {
		if (instance == null)
			instance = new UserCache();
		return instance;
	}

	/**
	 * This getter and the ones through getUserText read the table directly and never consult or
	 * fill the cache.
	 */
	public static String getUserAlias(long paramLong) {
		return UserTable.queryAlias(paramLong);
	}

	/**
	 * Read-through lookup: cache first, then UserTable.queryUser, caching any hit. Returns null
	 * when neither source has the user. A miss is not remembered, so each repeated call for an
	 * absent ID queries the table again.
	 */
	public static SingleUserInfo getUserById(long paramLong) {
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo == null) {
			localSingleUserInfo = UserTable.queryUser(paramLong);
			if (localSingleUserInfo != null)
				cacheUser(localSingleUserInfo);
		}
		return localSingleUserInfo;
	}

	/**
	 * Passes both strings to UserTable.queryUserIdByName; getUserByName resolves its ID through
	 * ContactRequests instead.
	 */
	public static long getUserIdByName(String paramString1, String paramString2) {
		return UserTable.queryUserIdByName(paramString1, paramString2);
	}

	/**
	 * Resolves the ID through ContactRequests.getUserId, then does the same cache-then-table
	 * lookup as getUserById.
	 */
	public static SingleUserInfo getUserByName(String paramString1, String paramString2) {
		long userId = ContactRequests.getUserId(paramString1, paramString2);
		SingleUserInfo localSingleUserInfo = getCachedUser(userId);
		if (localSingleUserInfo == null) {
			localSingleUserInfo = UserTable.queryUser(userId);
			if (localSingleUserInfo != null)
				cacheUser(localSingleUserInfo);
		}
		return localSingleUserInfo;
	}

	public static int getUserFlag(long paramLong) {
		return UserTable.queryFlag(paramLong);
	}

	public static int getUserRelation(long paramLong) {
		return UserTable.queryRelation(paramLong);
	}

	public static String[] getUserTags(long paramLong) {
		return UserTable.queryTags(paramLong);
	}

	public static String getUserText(long paramLong) {
		return UserTable.queryText(paramLong);
	}

	/**
	 * For input [5, 7, 9] with only 5 and 9 cached, the map becomes {5: u5, 7: null, 9: u9}. The
	 * null triggers a single table load for the batch, and the result keeps input order. Duplicate
	 * IDs collapse into one entry at their first position. A null collection returns null, and an
	 * empty one returns an empty list.
	 */
	public static List<SingleUserInfo> getUsers(Collection<Long> paramCollection) {
		if (paramCollection == null) {
			return null;
		}
		Map localLinkedHashMap = new LinkedHashMap();
		List localArrayList = new ArrayList();
		Iterator localIterator1 = paramCollection.iterator();
		for (; ; ) {
			if (!localIterator1.hasNext()) {
				// users missing from the cache are loaded from the table
				if (localLinkedHashMap.containsValue(null)) {
					// cacheUsers must run after the load, so that only the users found in the
					// table enter the shared map.
					UserTable.loadUsers(localLinkedHashMap);
					cacheUsers(localLinkedHashMap);
				}
				localArrayList.addAll(localLinkedHashMap.values());
				// Drops every remaining null, meaning IDs with no row, so the list can be shorter
				// than the input.
				localArrayList.removeAll(Collections.singleton(null));
				return localArrayList;
			}
			long l = ((Long) localIterator1.next()).longValue();
			SingleUserInfo localSingleUserInfo = getCachedUser(l);
			localLinkedHashMap.put(Long.valueOf(l), localSingleUserInfo);
		}
	}

	/**
	 * Uses the database the caller passes in rather than ChatDb.
	 */
	public static long queryUserId(SQLiteDatabase paramSQLiteDatabase, String paramString) {
		return UserTable.queryUserId(paramSQLiteDatabase, paramString);
	}

	/**
	 * Inserts into the table, then merges into the cached copy with all three merge flags false. A
	 * user not already cached is not added. Null returns false.
	 */
	public static boolean saveUser(SingleUserInfo paramSingleUserInfo) {
		if (paramSingleUserInfo != null) {
			UserTable.insertUser(paramSingleUserInfo);
			SingleUserInfo localSingleUserInfo = getCachedUser(paramSingleUserInfo.getUserID());
			if (localSingleUserInfo != null)
				localSingleUserInfo.merge(paramSingleUserInfo, false, false, false);
			return true;
		}
		return false;
	}

	/**
	 * All four flags go to SaveUsersTransaction, and only the last three reach merge. Elements
	 * must be non-null, because getUserID is called on each. Users not already cached are written
	 * to the table only.
	 */
	public static boolean saveUsers(List<SingleUserInfo> paramList, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4) {
		if (paramList == null) {
			return false;
		}
		ChatDb.executeTransaction(new SaveUsersTransaction(paramList, paramBoolean1, paramBoolean2, paramBoolean3, paramBoolean4));
		Iterator localIterator = paramList.iterator();
		for (; ; ) {
			if (!localIterator.hasNext()) {
				return true;
			}
			SingleUserInfo localSingleUserInfo2 = (SingleUserInfo) localIterator.next();
			SingleUserInfo localSingleUserInfo1 = getCachedUser(localSingleUserInfo2.getUserID());
			if (localSingleUserInfo1 != null)
				localSingleUserInfo1.merge(localSingleUserInfo2, paramBoolean2, paramBoolean3, paramBoolean4);
		}
	}

	/**
	 * Same pattern as the single-user updates below: put one column, write it with
	 * UserTable.updateValues for this ID, then mirror it onto the cached object. The method
	 * returns true in every case.
	 */
	public static boolean updateAddress(long paramLong, String paramString) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[11], paramString);
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setAddress(paramString);
		return true;
	}

	public static boolean updateAlias(long paramLong, String paramString) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[1], paramString);
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setAlias(paramString);
		return true;
	}

	/**
	 * The boolean is stored as 1 or 0, and the cached flag is set to the same integer.
	 */
	public static boolean updateFlag(long paramLong, boolean paramBoolean) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[8], Integer.valueOf(paramBoolean ? 1 : 0));
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setFlag(paramBoolean ? 1 : 0);
		return true;
	}

	/**
	 * Batch form of updateFlag: one table call for all IDs, then each cached object is updated.
	 * The collection must be non-null.
	 */
	public static boolean updateFlagForUsers(Collection<Long> paramCollection, boolean paramBoolean) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[8], Integer.valueOf(paramBoolean ? 1 : 0));
		UserTable.updateValues(paramCollection, localContentValues);
		Iterator localIterator = paramCollection.iterator();
		for (; ; ) {
			if (!localIterator.hasNext()) {
				return true;
			}
			Long localLong = (Long) localIterator.next();
			SingleUserInfo localSingleUserInfo = getCachedUser(localLong.longValue());
			if (localSingleUserInfo != null)
				localSingleUserInfo.setFlag(paramBoolean ? 1 : 0);
		}
	}

	/**
	 * Delegates the table write to UserTable.updateNoDisturb instead of building ContentValues,
	 * then sets 1 or 0 on each cached user.
	 */
	public static boolean updateNoDisturbFlagForUsers(Collection<Long> paramCollection, boolean paramBoolean) {
		UserTable.updateNoDisturb(paramCollection, paramBoolean);
		for (Long id : paramCollection) {
			SingleUserInfo localSingleUserInfo = getCachedUser(id.longValue());
			if (localSingleUserInfo != null)
				localSingleUserInfo.setNoDisturb(paramBoolean ? 1 : 0);
		}
		return true;
	}

	/**
	 * Stores the enum ordinal as a string; for example, the constant at ordinal 1 is saved as "1".
	 * Reordering the Gender constants therefore changes how stored rows read back. A null gender
	 * fails at ordinal().
	 */
	public static boolean updateGender(long paramLong, UserInfo.Gender paramGender) {
		String str = String.valueOf(paramGender.ordinal());
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[10], str);
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setGender(paramGender);
		return true;
	}

	/**
	 * Writes columnNames[17] and mirrors the value through setRelation; getUserRelation reads it
	 * back with UserTable.queryRelation.
	 */
	public static boolean updateIntField(long paramLong, int paramInt) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[17], Integer.valueOf(paramInt));
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setRelation(paramInt);
		return true;
	}

	/**
	 * Map keys are used as column names as they stand. For {"nickname": "Ann", "gender": 1}, the
	 * table gets nickname="Ann" and gender="1", and the cached object gets setNickname("Ann") and
	 * setGender(Gender.get(1)). A gender value must be an Integer and text fields must be Strings,
	 * or the casts below throw after the table is already written.
	 */
	public static void updateUserInfo(long userId, Map<String, Object> hashMap) {
		ContentValues localContentValues = new ContentValues();
		Iterator localIterator = hashMap.entrySet().iterator();
		for (; ; ) {
			if (!localIterator.hasNext()) {
				// The table is written once, after all entries are collected, and before the cache
				// is looked up. An uncached user still has its row updated.
				UserTable.updateValues(localContentValues, userId);
				SingleUserInfo localSingleUserInfo = (SingleUserInfo) userCache.get(Long.valueOf(userId));
				if (localSingleUserInfo == null)
					return;
				// only the fields in the map change; the others keep their cached values
				if (hashMap.containsKey(UserInfo.Field.address.toString()))
					localSingleUserInfo.setAddress((String) hashMap.get(UserInfo.Field.address.toString()));
				if (hashMap.containsKey(UserInfo.Field.birthday.toString()))
					localSingleUserInfo.setBirthday((String) hashMap.get(UserInfo.Field.birthday.toString()));
				if (hashMap.containsKey(UserInfo.Field.gender.toString()))
					localSingleUserInfo.setGender(UserInfo.Gender.get((Integer) hashMap.get(UserInfo.Field.gender.toString())));
				if (hashMap.containsKey(UserInfo.Field.region.toString()))
					localSingleUserInfo.setRegion((String) hashMap.get(UserInfo.Field.region.toString()));
				if (hashMap.containsKey(UserInfo.Field.nickname.toString()))
					localSingleUserInfo.setNickname((String) hashMap.get(UserInfo.Field.nickname.toString()));
				if (hashMap.containsKey(UserInfo.Field.signature.toString()))
					localSingleUserInfo.setSignature((String) hashMap.get(UserInfo.Field.signature.toString()));
				if (hashMap.containsKey(UserInfo.Field.extras.toString()))
					localSingleUserInfo.setUserExtras((Map) hashMap.get(UserInfo.Field.extras.toString()));
				return;
			}
			Map.Entry localEntry = (Map.Entry) localIterator.next();
			// extras are stored as JSON, every other field as its string value
			if (UserInfo.Field.extras.toString().equals(localEntry.getKey())) {
				localContentValues.put((String) localEntry.getKey(), JsonUtil.toJson(localEntry.getValue()));
				continue;
			}
			// String.valueOf turns a null value into the text "null" rather than leaving the
			// column empty.
			localContentValues.put((String) localEntry.getKey(), String.valueOf(localEntry.getValue()));
		}
	}

	public static boolean updateNickname(long paramLong, String paramString) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[0], paramString);
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setNickname(paramString);
		return true;
	}

	/**
	 * Index 2 here, 6 in updateNotename and 5 in updateVisible are the same columns that
	 * clearAllNotes and clearNotes reset.
	 */
	public static boolean updateNoteText(long paramLong, String paramString) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[2], paramString);
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setNoteText(paramString);
		return true;
	}

	public static boolean updateNotename(long paramLong, String paramString) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[6], paramString);
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setNotename(paramString);
		return true;
	}

	public static boolean updateRegion(long paramLong, String paramString) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[4], paramString);
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setRegion(paramString);
		return true;
	}

	public static boolean updateBirthday(long paramLong, String paramString) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[9], paramString);
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setBirthday(paramString);
		return true;
	}

	public static boolean updateSignature(long paramLong, String paramString) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[15], paramString);
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setSignature(paramString);
		return true;
	}

	/**
	 * Stored as 1 or 0, the same encoding that clearAllStars resets to 0.
	 */
	public static boolean updateStarred(long paramLong, boolean paramBoolean) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[7], Integer.valueOf(paramBoolean ? 1 : 0));
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setStarred(paramBoolean ? 1 : 0);
		return true;
	}

	/**
	 * Batch form of updateStarred; the collection must be non-null.
	 */
	public static boolean updateStarredForUsers(Collection<Long> paramCollection, boolean paramBoolean) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[7], Integer.valueOf(paramBoolean ? 1 : 0));
		UserTable.updateValues(paramCollection, localContentValues);
		Iterator localIterator = paramCollection.iterator();
		for (; ; ) {
			if (!localIterator.hasNext()) {
				return true;
			}
			Long localLong = (Long) localIterator.next();
			SingleUserInfo localSingleUserInfo = getCachedUser(localLong.longValue());
			if (localSingleUserInfo != null)
				localSingleUserInfo.setStarred(paramBoolean ? 1 : 0);
		}
	}

	public static boolean updateTag(long paramLong, String paramString) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[3], paramString);
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setTag(paramString);
		return true;
	}

	/**
	 * Index 5 is also set to 0 by the note-clearing methods and to 1 by importMemos, so all of
	 * them share this column.
	 */
	public static boolean updateVisible(long paramLong, boolean paramBoolean) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[5], Integer.valueOf(paramBoolean ? 1 : 0));
		UserTable.updateValues(localContentValues, paramLong);
		SingleUserInfo localSingleUserInfo = getCachedUser(paramLong);
		if (localSingleUserInfo != null)
			localSingleUserInfo.setVisible(paramBoolean);
		return true;
	}

	/**
	 * Read from the table only.
	 */
	public static int getUserState(long userId) {
		return UserTable.queryState(userId);
	}

	/**
	 * Each entry sets column 5 to 1. The memo columns are written only when the entity supplies
	 * them, so absent values leave the stored ones unchanged. A null entity updates just column 5
	 * and setVisible(true). Returns false for a null map, and otherwise true after handing the
	 * work to ChatDb.executeTransaction.
	 */
	public final boolean importMemos(final Map<Long, JsonModels.ContactInfoEntity> memos) {
		if (memos == null) {
			return false;
		}
		final ContentValues localContentValues = new ContentValues();
		localContentValues.put(columnNames[5], Integer.valueOf(1));
		ChatDb.executeTransaction(new ChatDb.Transaction() {
			// Decoded once, when this transaction object is built. Entries 3 and 2 act as the memo
			// column keys, and 1, 0 and 4 feed the log call.
			private final String[] memoStrings = decodeAll(new String[]{"", "", "", "", ""}, 1, 85, 51, 77, 85);

			@Override
			public final Object execInTransaction() {
				Iterator localIterator = memos.entrySet().iterator();
				for (; ; ) {
					if (!localIterator.hasNext()) {
						return null;
					}
					Map.Entry localEntry = (Map.Entry) localIterator.next();
					long l = ((Long) localEntry.getKey()).longValue();
					JsonModels.ContactInfoEntity localContactInfoEntity = (JsonModels.ContactInfoEntity) localEntry.getValue();
					// the values are shared across entries, so an earlier entry's memo must not reach this row
					localContentValues.remove(memoStrings[3]);
					localContentValues.remove(memoStrings[2]);
					if ((localContactInfoEntity != null) && (localContactInfoEntity.memo_name != null))
						localContentValues.put(memoStrings[3], localContactInfoEntity.memo_name);
					if ((localContactInfoEntity != null) && (localContactInfoEntity.memo_others != null))
						localContentValues.put(memoStrings[2], localContactInfoEntity.memo_others);
					// Each entry is written as its own row update inside the transaction.
					UserTable.updateValues(localContentValues, l);
					SingleUserInfo localSingleUserInfo = UserCache.getCachedUser(l);
					if (localSingleUserInfo != null) {
						localSingleUserInfo.setVisible(true);
						if ((localContactInfoEntity != null) && (localContactInfoEntity.memo_name != null))
							localSingleUserInfo.setNotename(localContactInfoEntity.memo_name);
						if ((localContactInfoEntity != null) && (localContactInfoEntity.memo_others != null))
							localSingleUserInfo.setNoteText(localContactInfoEntity.memo_others);
					}
					// The message holds the whole ContentValues, including any memo text set for
					// this row.
					Logger.log(memoStrings[1], new StringBuilder(memoStrings[0]).append(l).append(memoStrings[4]).append(localContentValues).toString());
				}
			}
		});
		return true;
	}

	// Decodes each string by XOR with a key that repeats every five characters.
	private static String[] decodeAll(String[] encoded, int key0, int key1, int key2, int key3, int key4) {
		// The output has one entry per input. Key choice cycles by position; for example, with
		// keys (3, 74, 98, 113, 109) the character at index 7 uses 7 % 5 = 2, which is 98.
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			char[] chars = encoded[i].toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 5) {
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
				// XOR is its own inverse, so running the same keys over the result again restores
				// the input.
				chars[index] = (char) (chars[index] ^ key);
				index++;
			} while (index < chars.length);
			// Interning makes equal decoded strings share one instance.
			decoded[i] = new String(chars).intern();
		}
		return decoded;
	}

	/**
	 * Filled once by the static block below, before any method can run. Every index used above, up
	 * to 17, must match a position in this array.
	 */
	private static final String[] columnNames;

	static {
		columnNames = decodeAll(new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""}, 3, 74, 98, 113, 109);
	}
}
