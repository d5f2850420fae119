/*
 * Saves a batch of users within one ChatDb transaction: execInTransaction walks the list given to
 * the constructor and upserts each user through UserTable.upsertUser, passing the same cache and
 * column flags every time. The constructor only stores its arguments, so nothing reaches the
 * database until execInTransaction is called, and it returns null whatever each upsert reported.
 */
package cn.jpush.im.android.conversation;

import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.model.SingleUserInfo;

import java.util.Iterator;
import java.util.List;

final class SaveUsersTransaction implements ChatDb.Transaction {

	private static final String[] strings;

	// 逐个解码字符串表
	static {
		String[] decoded = new String[3];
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
						chars[pos] = (char) (chars[pos] ^ (mod == 0 ? 41 : mod == 1 ? 92 : mod == 3 ? 78 : 127));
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
					// the pass that writes index 2, filling all three slots read by
					// execInTransaction.
					if (step == 1) {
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
		strings = decoded;
	}

	final boolean updateCache;

	final List users;
	final boolean includeBlacklist;
	final boolean includeNoDisturb;
	final boolean includeFriend;

	SaveUsersTransaction(List<SingleUserInfo> userInfos,
						 boolean updateCache, boolean includeBlacklist, boolean includeNoDisturb,
						 boolean includeFriend) {
		this.users = userInfos;
		this.updateCache = updateCache;
		this.includeBlacklist = includeBlacklist;
		this.includeNoDisturb = includeNoDisturb;
		this.includeFriend = includeFriend;
	}

	@Override
	public final Object execInTransaction() {

		Logger.debug(strings[1], strings[2]);
		Iterator iterator = users.iterator();

		while (iterator.hasNext()) {
			// The raw list is cast element by element, so every entry must be a SingleUserInfo; a
			// null entry reaches upsertUser, which logs and returns false for it.
			SingleUserInfo user = (SingleUserInfo) iterator.next();

			UserTable.upsertUser(user, updateCache, includeBlacklist, includeNoDisturb,
								 includeFriend);
		}

		Logger.debug(strings[1], strings[0]);
		return null;
	}
}
