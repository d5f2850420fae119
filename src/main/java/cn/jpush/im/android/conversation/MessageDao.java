/*
 * Stores and reads chat messages in per-conversation SQLite tables through ChatDb. LocalMessage
 * objects become ContentValues rows, and rows become messages again. Most entry points first call
 * hasTable; when it reports no table they log an error and return a neutral value (null, false, 0
 * or the caller's list unchanged). Rows are reached by two keys, a local integer id and a server
 * message id, and saves look up the server id first so a stored message is not inserted twice.
 * Some writes are synchronous, others return Task chains built on hasTableAsync and
 * ChatDb.updateAsync, and batch work runs inside ChatDb.runInTransaction. Reading a row can itself
 * start background updates that fill in a missing app key or a content type recovered from the raw
 * message JSON.
 */
package cn.jpush.im.android.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.JsonUtil;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.avatar.MessageFactory;
import cn.jpush.im.android.avatar.StringUtils;
import cn.jpush.im.android.models.LocalMessage;
import cn.jpush.im.android.protocol.sync.receipt.ReceiptItem;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;

import com.google.gson.jpush.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MessageDao {
   /**
    * Table of 46 text constants filled once by the static block below; code elsewhere indexes it
    * by position for column names, SQL fragments, log tags and log messages, so reordering entries
    * changes every query that uses them.
    */
   private static final String[] strings;

   // Decodes the obfuscated string table.
   static {
      String[] decoded = new String[46];
      String encoded = "";
      int state = -1;
      int slot = 0;
      outer:
      while(true) {
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int decode;
         if(length <= 1) {
            decode = 1;
         } else {
            decode = 0;
         }
         while(true) {
            if(decode != 0) {
               int counter = pos;
               while(true) {
                  char ch = chars[pos];
                  int keyIndex = counter % 5;
                  // Each char is XOR'd with one of five key values picked by its position mod 5,
                  // so positions 0, 5, 10 and so on share a key.
                  chars[pos] = (char)(ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 117 : 2 : 101 : 42 : 115));
                  counter++;
                  if(length != 0) {
                     break;
                  }
                  pos = length;
               }
               pos = counter;
               decode = 0;
               continue;
            }
            if(length <= pos) {
               String value = new String(chars).intern();
               // The state says which slot the just-finished chunk belongs to: state -1 goes to
               // default and fills slot 0, each case stores into the current slot and moves on,
               // and case 44 fills slot 45 and publishes the array.
               switch(state) {
               case 0:
                  decoded[slot] = value;
                  encoded = "";
                  state = 1;
                  slot = 2;
                  break;
               case 1:
                  decoded[slot] = value;
                  encoded = "";
                  state = 2;
                  slot = 3;
                  break;
               case 2:
                  decoded[slot] = value;
                  encoded = "";
                  state = 3;
                  slot = 4;
                  break;
               case 3:
                  decoded[slot] = value;
                  encoded = "";
                  state = 4;
                  slot = 5;
                  break;
               case 4:
                  decoded[slot] = value;
                  encoded = "";
                  state = 5;
                  slot = 6;
                  break;
               case 5:
                  decoded[slot] = value;
                  encoded = "";
                  state = 6;
                  slot = 7;
                  break;
               case 6:
                  decoded[slot] = value;
                  encoded = "";
                  state = 7;
                  slot = 8;
                  break;
               case 7:
                  decoded[slot] = value;
                  encoded = "";
                  state = 8;
                  slot = 9;
                  break;
               case 8:
                  decoded[slot] = value;
                  encoded = "";
                  state = 9;
                  slot = 10;
                  break;
               case 9:
                  decoded[slot] = value;
                  encoded = "";
                  state = 10;
                  slot = 11;
                  break;
               case 10:
                  decoded[slot] = value;
                  encoded = "";
                  state = 11;
                  slot = 12;
                  break;
               case 11:
                  decoded[slot] = value;
                  encoded = "";
                  state = 12;
                  slot = 13;
                  break;
               case 12:
                  decoded[slot] = value;
                  slot = 14;
                  encoded = "";
                  state = 13;
                  break;
               case 13:
                  decoded[slot] = value;
                  slot = 15;
                  state = 14;
                  encoded = "";
                  break;
               case 14:
                  decoded[slot] = value;
                  slot = 16;
                  state = 15;
                  encoded = "";
                  break;
               case 15:
                  decoded[slot] = value;
                  slot = 17;
                  state = 16;
                  encoded = "";
                  break;
               case 16:
                  decoded[slot] = value;
                  slot = 18;
                  state = 17;
                  encoded = "";
                  break;
               case 17:
                  decoded[slot] = value;
                  slot = 19;
                  state = 18;
                  encoded = "";
                  break;
               case 18:
                  decoded[slot] = value;
                  slot = 20;
                  state = 19;
                  encoded = "";
                  break;
               case 19:
                  decoded[slot] = value;
                  slot = 21;
                  state = 20;
                  encoded = "";
                  break;
               case 20:
                  decoded[slot] = value;
                  slot = 22;
                  state = 21;
                  encoded = "";
                  break;
               case 21:
                  decoded[slot] = value;
                  slot = 23;
                  state = 22;
                  encoded = "";
                  break;
               case 22:
                  decoded[slot] = value;
                  slot = 24;
                  state = 23;
                  encoded = "";
                  break;
               case 23:
                  decoded[slot] = value;
                  slot = 25;
                  state = 24;
                  encoded = "";
                  break;
               case 24:
                  decoded[slot] = value;
                  slot = 26;
                  state = 25;
                  encoded = "";
                  break;
               case 25:
                  decoded[slot] = value;
                  slot = 27;
                  state = 26;
                  encoded = "";
                  break;
               case 26:
                  decoded[slot] = value;
                  slot = 28;
                  state = 27;
                  encoded = "";
                  break;
               case 27:
                  decoded[slot] = value;
                  slot = 29;
                  state = 28;
                  encoded = "";
                  break;
               case 28:
                  decoded[slot] = value;
                  slot = 30;
                  state = 29;
                  encoded = "";
                  break;
               case 29:
                  decoded[slot] = value;
                  slot = 31;
                  state = 30;
                  encoded = "";
                  break;
               case 30:
                  decoded[slot] = value;
                  slot = 32;
                  state = 31;
                  encoded = "";
                  break;
               case 31:
                  decoded[slot] = value;
                  slot = 33;
                  state = 32;
                  encoded = "";
                  break;
               case 32:
                  decoded[slot] = value;
                  slot = 34;
                  state = 33;
                  encoded = "";
                  break;
               case 33:
                  decoded[slot] = value;
                  slot = 35;
                  state = 34;
                  encoded = "";
                  break;
               case 34:
                  decoded[slot] = value;
                  slot = 36;
                  state = 35;
                  encoded = "";
                  break;
               case 35:
                  decoded[slot] = value;
                  slot = 37;
                  state = 36;
                  encoded = "";
                  break;
               case 36:
                  decoded[slot] = value;
                  slot = 38;
                  state = 37;
                  encoded = "";
                  break;
               case 37:
                  decoded[slot] = value;
                  slot = 39;
                  state = 38;
                  encoded = "";
                  break;
               case 38:
                  decoded[slot] = value;
                  slot = 40;
                  state = 39;
                  encoded = "";
                  break;
               case 39:
                  decoded[slot] = value;
                  slot = 41;
                  state = 40;
                  encoded = "";
                  break;
               case 40:
                  decoded[slot] = value;
                  state = 41;
                  encoded = "";
                  slot = 42;
                  break;
               case 41:
                  decoded[slot] = value;
                  slot = 43;
                  encoded = "";
                  state = 42;
                  break;
               case 42:
                  decoded[slot] = value;
                  slot = 44;
                  state = 43;
                  encoded = "";
                  break;
               case 43:
                  decoded[slot] = value;
                  slot = 45;
                  state = 44;
                  encoded = "";
                  break;
               case 44:
                  decoded[slot] = value;
                  // The field is assigned only after the last slot is written, so the static final
                  // table is set exactly once and already complete.
                  strings = decoded;
                  break outer;
               default:
                  decoded[slot] = value;
                  encoded = "";
                  state = 0;
                  slot = 1;
                  break;
               }
               break;
            }
            decode = 1;
         }
      }
   }

   /**
    * Returns the local id of the row whose server-id column equals serverMessageId, or 0 when the
    * cursor is null or empty; saveMessage and saveMessages read that 0 as "not stored yet" and
    * insert.
    */
   public static int getLocalId(long serverMessageId, String tableName) {
      int localId = 0;
      String[] columns = new String[]{strings[15]};
      Cursor cursor = ChatDb.query(tableName, columns, StringUtils.joinWithSpaces(new String[]{strings[14]}), new String[]{String.valueOf(serverMessageId)}, (String)null, (String)null);
      if(cursor != null && cursor.getCount() > 0) {
         // Only the first matching row is read; if several rows share one server id, the first row
         // the query returns decides the result.
         cursor.moveToNext();
         localId = cursor.getInt(cursor.getColumnIndex(strings[15]));
      }

      if(cursor != null) {
         cursor.close();
      }

      return localId;
   }

   /**
    * Saves a batch inside one ChatDb transaction, inserting only messages whose server id has no
    * row yet, and writes the resulting local id back onto each LocalMessage.
    */
   public static Task<Void> saveMessages(final long uid, final Collection<LocalMessage> messages, final String tableName) {
      return ChatDb.runInTransaction(new ChatDb.Transaction() {
         private static final String[] strings;

         // Decodes the obfuscated string table.
         static {
            // Fills a three-entry table the same way as the outer class, but with this class's own
            // five key values.
            String[] decoded = new String[3];
            String encoded = "";
            int state = -1;
            int slot = 0;
            outer:
            while(true) {
               char[] chars = encoded.toCharArray();
               int length = chars.length;
               int pos = 0;
               int decode;
               if(length <= 1) {
                  decode = 1;
               } else {
                  decode = 0;
               }
               while(true) {
                  if(decode != 0) {
                     int counter = pos;
                     while(true) {
                        char ch = chars[pos];
                        int keyIndex = counter % 5;
                        int key = 94;
                        if(keyIndex != 0) {
                           if(keyIndex != 1) {
                              if(keyIndex != 2) {
                                 key = keyIndex != 3 ? 75 : 69;
                              }
                           } else {
                              key = 56;
                           }
                        }
                        chars[pos] = (char)(ch ^ key);
                        counter++;
                        if(length != 0) {
                           break;
                        }
                        pos = length;
                     }
                     pos = counter;
                     decode = 0;
                     continue;
                  }
                  if(length <= pos) {
                     String value = new String(chars).intern();
                     if(state != 0) {
                        if(state != 1) {
                           decoded[slot] = value;
                           encoded = "";
                           state = 0;
                           slot = 1;
                           break;
                        }
                        decoded[slot] = value;
                        strings = decoded;
                        break outer;
                     }
                     decoded[slot] = value;
                     encoded = "";
                     state = 1;
                     slot = 2;
                     break;
                  }
                  decode = 1;
               }
            }
         }

         @Override
         public final Object execInTransaction() {
            if(MessageDao.hasTable(tableName).booleanValue()) {
               // When uid differs from the current ImConfig uid, nothing is written and only a
               // warning is logged, so a batch prepared under another uid never lands in this
               // table.
               if(uid != ImConfig.getUid()) {
                  Logger.warn(strings[2], strings[1]);
               } else {
                  for(LocalMessage message : messages) {
                     ContentValues values = MessageDao.toContentValues(message);
                     int localId = MessageDao.getLocalId(message.getServerMessageId().longValue(), tableName);
                     // Example: server id 900 already stored as local id 12 keeps id 12 with no
                     // insert; an unknown server id takes the row id returned by ChatDb.insert.
                     long id = (long)localId;
                     if(localId == 0) {
                        id = ChatDb.insert(tableName, values);
                     }

                     // The row id from insert is a long and is narrowed to int here, matching the
                     // int local ids used everywhere else in this class.
                     message.setId((int)id);
                  }
               }
            } else {
               Logger.error(strings[2], strings[0]);
            }

            // The Task<Void> carries only completion; callers read the saved ids from the messages
            // themselves.
            return null;
         }
      });
   }

   /**
    * Asynchronous update of one row by local id: hasTableAsync runs first, and onSuccessTask then
    * chains ChatDb.updateAsync only when the table exists. A missing table gives a task resolved
    * to false instead of a failed task.
    */
   private static Task<Boolean> updateMessage(final String tableName, final int localId, final ContentValues values) {
      return hasTableAsync(tableName).onSuccessTask(new Continuation() {
         private static final String[] strings;

         // Decodes the obfuscated string table.
         static {
            // Same decoding scheme as the other string tables, filling three entries with this
            // class's key values.
            String[] decoded = new String[3];
            String encoded = "";
            int state = -1;
            int slot = 0;
            outer:
            while(true) {
               char[] chars = encoded.toCharArray();
               int length = chars.length;
               int pos = 0;
               int decode;
               if(length <= 1) {
                  decode = 1;
               } else {
                  decode = 0;
               }
               while(true) {
                  if(decode != 0) {
                     int counter = pos;
                     while(true) {
                        char ch = chars[pos];
                        int keyIndex = counter % 5;
                        chars[pos] = (char)(ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 74 : 29 : 3 : 67 : 23));
                        counter++;
                        if(length != 0) {
                           break;
                        }
                        pos = length;
                     }
                     pos = counter;
                     decode = 0;
                     continue;
                  }
                  if(length <= pos) {
                     String value = new String(chars).intern();
                     if(state != 0) {
                        if(state != 1) {
                           decoded[slot] = value;
                           encoded = "";
                           state = 0;
                           slot = 1;
                           break;
                        }
                        decoded[slot] = value;
                        strings = decoded;
                        break outer;
                     }
                     decoded[slot] = value;
                     encoded = "";
                     state = 1;
                     slot = 2;
                     break;
                  }
                  decode = 1;
               }
            }
         }

         @Override
         public final Object then(Task task) throws Exception {
            if((Boolean)task.getResult()) {
               // strings[0] is the where clause, bound to the local id so the id never goes into
               // the SQL text.
               return ChatDb.updateAsync(tableName, values, StringUtils.joinWithSpaces(new String[]{strings[0]}), new String[]{String.valueOf(localId)});
            }
            Logger.error(strings[1], strings[2]);
            return Task.forResult(Boolean.valueOf(false));
         }
      });
   }

   /**
    * Rewrites only the content JSON column asynchronously; the content-type column stays as it
    * was, unlike updateContentWithType.
    */
   public static Task<Boolean> updateContent(String tableName, int localId, MessageContent content) {
      ContentValues values = new ContentValues();
      values.put(strings[19], content.toJson());
      return updateMessage(tableName, localId, values);
   }

   /**
    * Stores the status by its toString name, the form cursorToMessage parses back with
    * MessageStatus.valueOf.
    */
   public static Task<Boolean> updateStatus(String tableName, int localId, MessageStatus status) {
      ContentValues values = new ContentValues();
      values.put(strings[28], status.toString());
      return updateMessage(tableName, localId, values);
   }

   /**
    * Applies server receipt reports in one transaction and returns a meta entry for each message
    * whose unreceipt count actually went down.
    */
   public static Task<List<MessageReceiptStatusChangeEvent.MessageReceiptMeta>> updateReceiptStatus(final String tableName, final Collection<ReceiptItem> items) {
      return ChatDb.runInTransaction(new ChatDb.Transaction() {
         private static final String[] strings;

         // Decodes the obfuscated string table.
         static {
            // Same decoding scheme, filling a seven-entry table used for the log line and the two
            // receipt columns below.
            String[] decoded = new String[7];
            String encoded = "";
            int state = -1;
            int slot = 0;
            outer:
            while(true) {
               char[] chars = encoded.toCharArray();
               int length = chars.length;
               int pos = 0;
               int decode;
               if(length <= 1) {
                  decode = 1;
               } else {
                  decode = 0;
               }
               while(true) {
                  if(decode != 0) {
                     int counter = pos;
                     while(true) {
                        char ch = chars[pos];
                        int keyIndex = counter % 5;
                        chars[pos] = (char)(ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 76 : 22 : 24 : 108 : 58));
                        counter++;
                        if(length != 0) {
                           break;
                        }
                        pos = length;
                     }
                     pos = counter;
                     decode = 0;
                     continue;
                  }
                  if(length <= pos) {
                     String value = new String(chars).intern();
                     if(state != 0) {
                        if(state != 1) {
                           if(state != 2) {
                              if(state != 3) {
                                 if(state != 4) {
                                    if(state != 5) {
                                       decoded[slot] = value;
                                       encoded = "";
                                       state = 0;
                                       slot = 1;
                                       break;
                                    }
                                    decoded[slot] = value;
                                    strings = decoded;
                                    break outer;
                                 }
                                 decoded[slot] = value;
                                 slot = 6;
                                 encoded = "";
                                 state = 5;
                                 break;
                              }
                              decoded[slot] = value;
                              encoded = "";
                              state = 4;
                              slot = 5;
                              break;
                           }
                           decoded[slot] = value;
                           encoded = "";
                           state = 3;
                           slot = 4;
                           break;
                        }
                        decoded[slot] = value;
                        encoded = "";
                        state = 2;
                        slot = 3;
                        break;
                     }
                     decoded[slot] = value;
                     encoded = "";
                     state = 1;
                     slot = 2;
                     break;
                  }
                  decode = 1;
               }
            }
         }

         @Override
         public final Object execInTransaction() {
            // Every item's server id is seeded with 0 so the lookup at the comparison below never
            // unboxes null; fillUnreceiptCounts then overwrites the entries that have stored rows.
            Map<Long, Integer> counts = new HashMap<>();
            for(ReceiptItem item : items) {
               counts.put(item.getServerMsgId(), 0);
            }

            MessageDao.fillUnreceiptCounts(counts, tableName);
            List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> changed = new ArrayList<>();
            // One ContentValues is reused for all items; both keys are put again before each
            // update, so no value from an earlier item is carried over.
            ContentValues values = new ContentValues();
            for(ReceiptItem item : items) {
               Logger.debug(strings[4], new StringBuilder(strings[2]).append(item.getServerMsgId()).append(strings[3]).append(item.getMtime()).append(strings[6]).append(item.getUnreceiptCount()).append(strings[1]).append(counts.get(Long.valueOf(item.getServerMsgId()))).toString());
               // Counts only decrease. Example: stored count 3 and reported 1 updates the row to 1
               // with the item's mtime; a report of 3 or more is skipped. An id with no row keeps
               // its seeded 0, which a non-negative report cannot beat.
               if(item.getUnreceiptCount() < ((Integer)counts.get(item.getServerMsgId())).intValue()) {
                  values.put(strings[0], Integer.valueOf(item.getUnreceiptCount()));
                  values.put(strings[5], Long.valueOf(item.getMtime()));
                  MessageDao.updateByServerId(tableName, item.getServerMsgId(), values);
                  changed.add(new MessageReceiptStatusChangeEvent.MessageReceiptMeta(item.getServerMsgId(), item.getUnreceiptCount(), item.getMtime()));
               }
            }

            // Holds only the changed items; an empty list means no stored count was lowered.
            return changed;
         }
      });
   }

   /**
    * Fetches one row by local id, ordered by strings[35], and adds the target info and
    * conversation type that the row does not store; null when the table or row is missing.
    */
   public static LocalMessage getMessageByLocalId(int localId, Object targetInfo, ConversationType type, String tableName) {
      LocalMessage message;
      if(hasTable(tableName).booleanValue()) {
         message = readFirstMessage(ChatDb.query(tableName, (String[])null, StringUtils.joinWithSpaces(new String[]{strings[15]}), new String[]{String.valueOf(localId)}, strings[35], (String)null), tableName, targetInfo, type);
      } else {
         Logger.error(strings[4], strings[34]);
         message = null;
      }

      return message;
   }

   /**
    * Same as getMessageByLocalId but matches on the server-id column, so the first row under the
    * strings[35] ordering wins if the id repeats.
    */
   public static LocalMessage getMessageByServerId(long serverMessageId, Object targetInfo, ConversationType type, String tableName) {
      LocalMessage message;
      if(hasTable(tableName).booleanValue()) {
         message = readFirstMessage(ChatDb.query(tableName, (String[])null, StringUtils.joinWithSpaces(new String[]{strings[14]}), new String[]{String.valueOf(serverMessageId)}, strings[35], (String)null), tableName, targetInfo, type);
      } else {
         Logger.error(strings[4], strings[34]);
         message = null;
      }

      return message;
   }

   /**
    * Converts the first row of the cursor and closes the cursor in every path; returns null for a
    * null cursor, an empty cursor or a failed moveToFirst.
    */
   private static LocalMessage readFirstMessage(Cursor cursor, String tableName, Object targetInfo, ConversationType type) {
      LocalMessage message = null;
      if(cursor != null && cursor.getCount() > 0) {
         try {
            if(cursor.moveToFirst()) {
               message = readMessageFromCursor(tableName, cursor, targetInfo, type);
            }
         } finally {
            cursor.close();
         }
      } else if(cursor != null) {
         cursor.close();
      }

      return message;
   }

   /**
    * Queries the whole table with no where clause and keeps the first row under the strings[9]
    * ordering, so that ordering alone decides which message counts as the last one.
    */
   public static LocalMessage getLastMessage(Object targetInfo, ConversationType type, String tableName) {
      LocalMessage message;
      if(hasTable(tableName).booleanValue()) {
         message = readFirstMessageSafe(ChatDb.query(tableName, (String[])null, (String)null, (String[])null, strings[9], ""), tableName, targetInfo, type);
      } else {
         Logger.error(strings[4], strings[8]);
         message = null;
      }

      return message;
   }

   /**
    * Builds a LocalMessage from the cursor's current row without moving it. Type names missing
    * from the ContentType enum become unknown, and the message is then rebuilt from the raw JSON
    * column through MessageFactory, which may return null or a message of a known type.
    */
   private static LocalMessage cursorToMessage(final String tableName, Cursor cursor) {
      if(cursor == null) {
         return null;
      }

      String typeName = cursor.getString(cursor.getColumnIndex(strings[18]));
      long createTime = cursor.getLong(cursor.getColumnIndex(strings[2]));
      long serverMessageId = cursor.getLong(cursor.getColumnIndex(strings[14]));
      int localId = cursor.getInt(cursor.getColumnIndex(strings[15]));

      ContentType contentType;
      try {
         // Enum.valueOf throws IllegalArgumentException for a name the enum lacks; that case is
         // mapped to unknown instead of failing the read.
         contentType = ContentType.valueOf(typeName);
      } catch (IllegalArgumentException e) {
         contentType = ContentType.unknown;
      }

      LocalMessage message;
      if(contentType == ContentType.unknown) {
         Logger.info(strings[4], strings[20]);
         // Uses strings[26], the column toContentValues fills from originalJson, so an
         // unrecognised message can be parsed again from its raw form.
         message = MessageFactory.createMessage(cursor.getString(cursor.getColumnIndex(strings[26])), MessageDirect.valueOf(cursor.getString(cursor.getColumnIndex(strings[22]))), createTime, serverMessageId, 0, 0L, (String)null, false);
      } else {
         message = new LocalMessage();
         message.setContent(MessageContent.fromJson(cursor.getString(cursor.getColumnIndex(strings[19])), contentType));
         message.setContentType(contentType);
         message.setContentTypeString(typeName);
         message.setCreateTime(createTime);
         message.setServerMessageId(Long.valueOf(serverMessageId));
      }

      // Guards against MessageFactory returning no message; in that case the row yields null and
      // no further columns are read.
      if(message != null) {
         message.init();
         message.setId(localId);
         message.setFromName(cursor.getString(cursor.getColumnIndex(strings[29])));
         message.setFromID(cursor.getString(cursor.getColumnIndex(strings[23])));
         message.setDirect(MessageDirect.valueOf(cursor.getString(cursor.getColumnIndex(strings[22]))));
         message.setStatus(MessageStatus.valueOf(cursor.getString(cursor.getColumnIndex(strings[28]))));
         // The read flag is stored as 1 or 0 by toContentValues and passed back here as an int.
         message.setMessageFlag(Integer.valueOf(cursor.getInt(cursor.getColumnIndex(strings[24]))));
         message.setHaveRead(cursor.getInt(cursor.getColumnIndex(strings[25])));
         message.setUnreceiptCnt(cursor.getInt(cursor.getColumnIndex(strings[12])));
         message.setUnreceiptMtime(cursor.getLong(cursor.getColumnIndex(strings[17])));
         // The id list is stored as a JSON array and parsed back into List<Long> through a Gson
         // TypeToken.
         message.setIdList(JsonUtil.fromJson(cursor.getString(cursor.getColumnIndex(strings[21])), new TypeToken<List<Long>>() {
         }));
         String appKey = cursor.getString(cursor.getColumnIndex(strings[30]));
         // An empty or null stored app key is replaced in memory by the current JCoreInterface app
         // key; when CallbackDispatcher.checkState passes, the same key is also written to the row
         // in the background.
         if(TextUtils.isEmpty(appKey)) {
            message.setFromAppKey(JCoreInterface.getAppKey());
            // Copied into a final local so the continuation below can bind it as the where
            // argument.
            final int id = message.getId();
            if(!CallbackDispatcher.checkState(strings[27])) {
               Task.forResult(Boolean.valueOf(false));
            } else {
               final ContentValues values = new ContentValues();
               values.put(strings[30], JCoreInterface.getAppKey());
               // Stores the default app key for rows that were saved without one.
               hasTableAsync(tableName).onSuccessTask(new Continuation() {
                  private static final String[] strings;

                  // Decodes the obfuscated string table.
                  static {
                     // Same decoding scheme, filling three entries for this continuation's where
                     // clause and error log.
                     String[] decoded = new String[3];
                     String encoded = "";
                     int state = -1;
                     int slot = 0;
                     outer:
                     while(true) {
                        char[] chars = encoded.toCharArray();
                        int length = chars.length;
                        int pos = 0;
                        int decode;
                        if(length <= 1) {
                           decode = 1;
                        } else {
                           decode = 0;
                        }
                        while(true) {
                           if(decode != 0) {
                              int counter = pos;
                              while(true) {
                                 char ch = chars[pos];
                                 int keyIndex = counter % 5;
                                 chars[pos] = (char)(ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 56 : 106 : 77 : 122 : 112));
                                 counter++;
                                 if(length != 0) {
                                    break;
                                 }
                                 pos = length;
                              }
                              pos = counter;
                              decode = 0;
                              continue;
                           }
                           if(length <= pos) {
                              String value = new String(chars).intern();
                              if(state != 0) {
                                 if(state != 1) {
                                    decoded[slot] = value;
                                    encoded = "";
                                    state = 0;
                                    slot = 1;
                                    break;
                                 }
                                 decoded[slot] = value;
                                 strings = decoded;
                                 break outer;
                              }
                              decoded[slot] = value;
                              encoded = "";
                              state = 1;
                              slot = 2;
                              break;
                           }
                           decode = 1;
                        }
                     }
                  }

                  @Override
                  public final Object then(Task task) throws Exception {
                     // The update runs only when the async table check returned true; otherwise an
                     // error is logged and the task resolves to false.
                     if((Boolean)task.getResult()) {
                        return ChatDb.updateAsync(tableName, values, StringUtils.joinWithSpaces(new String[]{strings[1]}), new String[]{String.valueOf(id)});
                     }
                     Logger.error(strings[0], strings[2]);
                     return Task.forResult(Boolean.valueOf(false));
                  }
               });
            }
         } else {
            message.setFromAppKey(appKey);
         }

         // When the stored type was unknown but MessageFactory produced a known type, both the
         // type column and the content JSON are rewritten so later reads parse the row directly
         // without the factory.
         if(contentType == ContentType.unknown && message.getContentType() != ContentType.unknown) {
            int id = message.getId();
            ContentType newType = message.getContentType();
            ContentValues typeValues = new ContentValues();
            typeValues.put(strings[18], newType.toString());
            // The returned tasks are not awaited; the two updates finish in the background after
            // this message has been returned.
            updateMessage(tableName, id, typeValues);
            updateContent(tableName, message.getId(), message.getContent());
         }
      }

      return message;
   }

   /**
    * Adds the conversation's target info and type to the row's message; these come from the caller
    * because rows do not store them.
    */
   private static LocalMessage readMessageFromCursor(String tableName, Cursor cursor, Object targetInfo, ConversationType type) {
      LocalMessage message = cursorToMessage(tableName, cursor);
      if(message == null) {
         return null;
      }
      message.setTargetInfo(targetInfo);
      message.setTargetType(type);
      return message;
   }

   /**
    * True when the table exists and holds at least one row, since exists is called with no where
    * clause.
    */
   public static Boolean hasConversation(String tableName) {
      Boolean result;
      if(hasTable(tableName).booleanValue()) {
         result = ChatDb.exists(tableName, (String)null, (String[])null);
      } else {
         Logger.error(strings[4], strings[33]);
         result = Boolean.valueOf(false);
      }

      return result;
   }

   /**
    * Saves one message synchronously and returns its local id, or 0 when the table is missing. A
    * server id of 0 skips the duplicate lookup and always inserts a new row; any other id inserts
    * only when getLocalId finds no row, so saving a message with server id 900 again returns its
    * existing local id.
    */
   public static Long saveMessage(LocalMessage message, String tableName) {
      ContentValues values = toContentValues(message);
      Boolean tableExists = hasTable(tableName);
      long id = 0L;
      if(tableExists.booleanValue()) {
         if(0L == message.getServerMessageId().longValue()) {
            id = ChatDb.insert(tableName, values);
         } else {
            id = (long)getLocalId(message.getServerMessageId().longValue(), tableName);
            if(id == 0L) {
               id = ChatDb.insert(tableName, values);
            }
         }

         // The local id is written back onto the message whether it came from an insert or from
         // the lookup.
         message.setId((int)id);
      } else {
         Logger.error(strings[4], strings[31]);
      }

      return Long.valueOf(id);
   }

   /**
    * Runs raw SQL made from strings[3], the table name, strings[5] and count, then collects the
    * strings[2] column of each row as a long; strings[2] is the column toContentValues fills with
    * the create time.
    */
   public static List<Long> getMessageIds(int count, String tableName) {
      List<Long> ids = new ArrayList<>();
      if(hasTable(tableName).booleanValue()) {
         // The table name is put into the SQL text as it is, so it has to be a valid table
         // identifier; count is an int and goes in as digits.
         Cursor cursor = ChatDb.rawQuery(new StringBuilder(strings[3]).append(tableName).append(strings[5]).append(count).toString(), (String[])null);
         if(cursor != null && cursor.getCount() > 0) {
            try {
               while(cursor.moveToNext()) {
                  ids.add(Long.valueOf(cursor.getLong(cursor.getColumnIndex(strings[2]))));
               }
            } finally {
               cursor.close();
            }
         } else if(cursor != null) {
            cursor.close();
         }
      }

      Logger.debug(strings[4], new StringBuilder(strings[6]).append(count).append(strings[1]).append(tableName).append(strings[7]).append(ids).toString());
      return ids;
   }

   /**
    * Appends one converted message per row, in cursor order, to the caller's list and returns that
    * same list object; the cursor is closed whether or not conversion throws.
    */
   private static <T extends Message> List<T> readMessages(Cursor cursor, List<T> list, String tableName, Object targetInfo, ConversationType type) {
      if(cursor != null && cursor.getCount() > 0) {
         try {
            while(cursor.moveToNext()) {
               ((List)list).add(readMessageFromCursor(tableName, cursor, targetInfo, type));
            }
         } finally {
            cursor.close();
         }
      } else if(cursor != null) {
         cursor.close();
      }

      return list;
   }

   /**
    * Appends every row of the table, ordered by strings[35], to the caller's list; a missing table
    * returns the list unchanged.
    */
   public static <T extends Message> List<T> queryMessages(ArrayList<T> list, Object targetInfo, ConversationType type, String tableName) {
      List<T> result;
      if(hasTable(tableName).booleanValue()) {
         Cursor cursor = ChatDb.query(tableName, (String[])null, (String)null, (String[])null, strings[35], (String)null);
         result = readMessages(cursor, list, tableName, targetInfo, type);
      } else {
         Logger.error(strings[4], strings[36]);
         result = list;
      }

      return result;
   }

   /**
    * Reads one page with raw SQL built from the table name, orderColumn, limit and offset.
    * Example: limit 20 and offset 40 skip the first 40 rows and return the third page of 20.
    * orderColumn goes into the SQL text as given, so it has to name a real column.
    */
   public static <T extends Message> List<T> queryMessagesPage(ArrayList<T> list, String orderColumn, int offset, int limit, Object targetInfo, ConversationType type, String tableName) {
      List<T> result;
      if(hasTable(tableName).booleanValue()) {
         Cursor cursor = ChatDb.rawQuery(new StringBuilder(strings[43]).append(tableName).append(strings[41]).append(orderColumn).append(strings[40]).append(limit).append(strings[42]).append(offset).toString(), (String[])null);
         result = readMessages(cursor, list, tableName, targetInfo, type);
      } else {
         Logger.error(strings[4], strings[39]);
         result = list;
      }

      return result;
   }

   /**
    * Overwrites entries of counts with the stored unreceipt count for each server id that has a
    * row, in one query whose where clause StringUtils.joinIds builds from the key set; ids without
    * a row keep their existing value.
    */
   private static void fillUnreceiptCounts(Map<Long, Integer> counts, String tableName) {
      Logger.debug(strings[4], new StringBuilder(strings[11]).append(tableName).append(strings[10]).append(counts).toString());
      // An empty map returns before any query, so joinIds never has to build a clause from an
      // empty id set.
      if(counts.isEmpty()) {
         return;
      }

      if(hasTable(tableName).booleanValue()) {
         String[] columns = new String[]{strings[14], strings[12]};
         Cursor cursor = ChatDb.query(tableName, columns, StringUtils.joinIds(strings[14], counts.keySet()), (String[])null, (String)null, (String)null);
         if(cursor != null && cursor.getCount() > 0) {
            try {
               while(cursor.moveToNext()) {
                  // Cursor longs are boxed to Long, which equals the map's keys by value, so put
                  // replaces the seeded entry instead of adding a new one.
                  counts.put(Long.valueOf(cursor.getLong(cursor.getColumnIndex(strings[14]))), Integer.valueOf(cursor.getInt(cursor.getColumnIndex(strings[12]))));
               }
            } finally {
               cursor.close();
            }
         } else if(cursor != null) {
            cursor.close();
         }
      }

      Logger.debug(strings[4], new StringBuilder(strings[13]).append(counts).toString());
   }

   /**
    * Synchronous update of the create-time column by local id; false when the table is missing or
    * ChatDb.update reports no update.
    */
   public static boolean setCreateTime(String tableName, int localId, long createTime) {
      ContentValues values = new ContentValues();
      values.put(strings[2], Long.valueOf(createTime));
      return updateByLocalId(tableName, localId, values).booleanValue();
   }

   /**
    * Synchronous update of the server-id column by local id, which getLocalId and the by-server-id
    * methods then match on.
    */
   public static boolean setServerMessageId(String tableName, int localId, Long serverMessageId) {
      ContentValues values = new ContentValues();
      values.put(strings[14], serverMessageId);
      return updateByLocalId(tableName, localId, values).booleanValue();
   }

   /**
    * Applies a receipt count only when mtime is strictly newer than the stored one. Example:
    * stored 1000 and incoming 1000 leaves the row alone, incoming 1001 writes both columns. With
    * no table or no row the stored mtime reads as 0, so a positive mtime passes the check and the
    * outcome is left to updateByServerId.
    */
   public static boolean updateUnreceiptCount(String tableName, long serverMessageId, int unreceiptCount, long mtime) {
      boolean updated = false;
      if(mtime > getUnreceiptMtime(serverMessageId, tableName)) {
         ContentValues values = new ContentValues();
         values.put(strings[12], Integer.valueOf(unreceiptCount));
         values.put(strings[17], Long.valueOf(mtime));
         updated = updateByServerId(tableName, serverMessageId, values).booleanValue();
      }

      return updated;
   }

   /**
    * Returns the stored unreceipt mtime of the first row with this server id, or 0 when the table,
    * cursor or row is missing.
    */
   private static long getUnreceiptMtime(long serverMessageId, String tableName) {
      boolean tableExists = hasTable(tableName).booleanValue();
      long mtime = 0L;
      if(tableExists) {
         String[] columns = new String[]{strings[17]};
         Cursor cursor = ChatDb.query(tableName, columns, StringUtils.joinWithSpaces(new String[]{strings[14]}), new String[]{String.valueOf(serverMessageId)}, (String)null, (String)null);
         if(cursor != null && cursor.getCount() > 0) {
            try {
               if(cursor.moveToNext()) {
                  mtime = cursor.getLong(cursor.getColumnIndex(strings[17]));
               }
            } finally {
               cursor.close();
            }
         } else if(cursor != null) {
            cursor.close();
         }
      }

      Logger.debug(strings[4], new StringBuilder(strings[37]).append(serverMessageId).append(strings[38]).append(mtime).toString());
      return mtime;
   }

   /**
    * Maps every persisted field of a message to its column; cursorToMessage reads the same columns
    * back, so a new field needs a matching change in both methods.
    */
   private static ContentValues toContentValues(LocalMessage message) {
      ContentValues values = new ContentValues();
      values.put(strings[29], message.getFromName());
      values.put(strings[23], message.getFromID());
      values.put(strings[22], message.getDirect().toString());
      // The id list is stored as JSON text and parsed back in cursorToMessage with a TypeToken.
      values.put(strings[21], JsonUtil.toJson(message.getIdList()));
      String key;
      String json;
      // Both branches write the content JSON under the same key; custom content is only cast to
      // CustomContent before toJson.
      if(ContentType.custom == message.getContentType()) {
         key = strings[19];
         json = ((CustomContent)message.getContent()).toJson();
      } else {
         key = strings[19];
         json = message.getContent().toJson();
      }

      values.put(key, json);
      values.put(strings[18], message.getContentType().toString());
      values.put(strings[28], message.getStatus().toString());
      values.put(strings[2], Long.valueOf(message.getCreateTime()));
      values.put(strings[30], message.getFromAppKey());
      values.put(strings[14], message.getServerMessageId());
      // The raw originalJson is kept so a row whose type cannot be parsed later can be rebuilt
      // through MessageFactory.
      values.put(strings[26], message.originalJson);
      values.put(strings[24], Integer.valueOf(message.getMessageFlag().intValue()));
      // The boolean read flag is stored as 1 or 0.
      values.put(strings[25], Integer.valueOf(message.haveRead() ? 1 : 0));
      values.put(strings[12], Integer.valueOf(message.getUnreceiptCnt()));
      values.put(strings[17], Long.valueOf(message.getUnreceiptMtime()));
      return values;
   }

   /**
    * Converts the first row and closes the cursor in every path, returning null for a null or
    * empty cursor or a failed moveToFirst.
    */
   private static LocalMessage readFirstMessageSafe(Cursor cursor, String tableName, Object targetInfo, ConversationType type) {
      LocalMessage message = null;
      if(cursor != null && cursor.getCount() > 0) {
         try {
            if(cursor.moveToFirst()) {
               message = readMessageFromCursor(tableName, cursor, targetInfo, type);
            }
         } finally {
            cursor.close();
         }
      } else if(cursor != null) {
         cursor.close();
      }

      return message;
   }

   /**
    * True when a row with this local id exists; false when the table is missing.
    */
   public static Boolean isMessageExists(int localId, String tableName) {
      Boolean result;
      if(hasTable(tableName).booleanValue()) {
         result = ChatDb.exists(tableName, StringUtils.joinWithSpaces(new String[]{strings[15]}), new String[]{String.valueOf(localId)});
      } else {
         Logger.error(strings[4], strings[16]);
         result = Boolean.valueOf(false);
      }

      return result;
   }

   /**
    * Synchronous counterpart of updateMessage, matching rows by local id through a bound where
    * argument.
    */
   private static Boolean updateByLocalId(String tableName, int localId, ContentValues values) {
      Boolean result;
      if(hasTable(tableName).booleanValue()) {
         result = ChatDb.update(tableName, values, StringUtils.joinWithSpaces(new String[]{strings[15]}), new String[]{String.valueOf(localId)});
      } else {
         Logger.error(strings[4], strings[32]);
         result = Boolean.valueOf(false);
      }

      return result;
   }

   /**
    * Synchronous update matching rows by server id; it logs the same error text as updateByLocalId
    * when the table is missing.
    */
   private static Boolean updateByServerId(String tableName, long serverMessageId, ContentValues values) {
      Boolean result;
      if(hasTable(tableName).booleanValue()) {
         result = ChatDb.update(tableName, values, StringUtils.joinWithSpaces(new String[]{strings[14]}), new String[]{String.valueOf(serverMessageId)});
      } else {
         Logger.error(strings[4], strings[32]);
         result = Boolean.valueOf(false);
      }

      return result;
   }

   /**
    * Runs one SQL statement made from the strings[44] prefix and the table name, which goes into
    * the text as it is; nothing runs when hasTable reports no table.
    */
   public static void deleteConversation(String tableName) {
      if(hasTable(tableName).booleanValue()) {
         ChatDb.execSql(new StringBuilder(strings[44]).append(tableName).toString());
      } else {
         Logger.error(strings[4], strings[45]);
      }
   }

   /**
    * True when the cursor is non-null with at least one row. The cursor is closed in both
    * branches, so callers get only the answer and cannot read the rows afterwards.
    */
   private static boolean hasRows(Cursor cursor) {
      Boolean result = Boolean.valueOf(false);
      if(cursor != null && cursor.getCount() > 0) {
         result = Boolean.valueOf(true);
         cursor.close();
      } else if(cursor != null) {
         cursor.close();
      }

      return result.booleanValue();
   }

   /**
    * Unlike updateContent, writes the content JSON and the content-type name together and runs
    * synchronously, so a content change that also changes type keeps the two columns in step.
    */
   public static boolean updateContentWithType(String tableName, int localId, MessageContent content) {
      ContentValues values = new ContentValues();
      values.put(strings[19], content.toJson());
      values.put(strings[18], String.valueOf(content.getContentType()));
      return updateByLocalId(tableName, localId, values).booleanValue();
   }

   /**
    * Synchronous twin of updateStatus, storing the status by its toString name.
    */
   public static boolean updateStatusByLocalId(String tableName, int localId, MessageStatus status) {
      ContentValues values = new ContentValues();
      values.put(strings[28], status.toString());
      return updateByLocalId(tableName, localId, values).booleanValue();
   }

   /**
    * A null or empty name returns false without touching the database; otherwise the table counts
    * as present when the raw query made from strings[0] and the name returns at least one row.
    */
   public static Boolean hasTable(String tableName) {
      Boolean result;
      if(TextUtils.isEmpty(tableName)) {
         result = Boolean.valueOf(false);
      } else {
         result = Boolean.valueOf(hasRows(ChatDb.rawQuery(new StringBuilder(strings[0]).append(tableName).append("").toString(), (String[])null)));
      }

      return result;
   }

   /**
    * Asynchronous form of hasTable: a null or empty name resolves to false at once, otherwise the
    * rawQueryAsync cursor is turned into a Boolean by hasRows, which also closes it.
    */
   private static Task<Boolean> hasTableAsync(String tableName) {
      return TextUtils.isEmpty(tableName)?Task.forResult(Boolean.valueOf(false)):ChatDb.rawQueryAsync(new StringBuilder(strings[0]).append(tableName).append("").toString(), (String[])null).continueWith(new Continuation() {
         @Override
         public final Object then(Task task) throws Exception {
            return Boolean.valueOf(MessageDao.hasRows((Cursor)task.getResult()));
         }
      });
   }
}
