/*
 * Stand-in for the JMessage chat server (a host that can't be had here), beside the back-end stand-in whose
 * employees are its accounts (imName, imPwd, empName as nickname). Held in memory: it takes the chat log-in of
 * an account with its password, keeps every text message sent between accounts with whether its recipient has
 * read it, and hands a message for the account signed in on this device to that device at once (the connection
 * JMessageClient gives at log-in). Its messages start empty whenever the back-end stand-in starts afresh.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ChatServer {
    /** Answers to a log-in that fails: no such account, wrong password. */
    public static final int NO_SUCH_USER = 801003, WRONG_PASSWORD = 801004;

    /** One message as the server keeps it. */
    public static final class Record {
        public final long id, time;
        public final String from, to, text;
        public boolean read;

        Record(long id, String from, String to, String text, long time) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.text = text;
            this.time = time;
        }
    }

    /** A device's connection: gets the messages for the account signed in on it. */
    public interface Connection {
        void deliver(Record record);
    }

    private static final List<Record> records = new ArrayList<>();
    private static JsonObject state;
    private static String online;
    private static Connection connection;

    private ChatServer() {}

    /** Signs the account in on this device: 0, or why not. */
    public static synchronized int login(String userName, String password, Connection device) {
        JsonObject account = account(userName);
        if (account == null) return NO_SUCH_USER;
        if (!BackendStandIn.s(account, "imPwd").equals(password)) return WRONG_PASSWORD;
        online = userName;
        connection = device;
        return 0;
    }

    public static synchronized void logout() {
        online = null;
        connection = null;
    }

    /** The account's nickname (the employee's name), null for an unknown account. */
    public static synchronized String nickname(String userName) {
        JsonObject account = account(userName);
        return account == null ? null : BackendStandIn.s(account, "empName");
    }

    /** Keeps the message and hands it to its recipient when signed in here; null when the recipient is unknown. */
    public static Record send(String from, String to, String text) {
        Record record;
        Connection device;
        synchronized (ChatServer.class) {
            if (account(to) == null) return null;
            record = new Record(records.size() + 1, from, to, text, System.currentTimeMillis());
            records.add(record);
            device = to.equals(online) ? connection : null;
        }
        if (device != null) device.deliver(record);
        return record;
    }

    /** Every message the account sent or got, oldest first. */
    public static synchronized List<Record> history(String userName) {
        List<Record> list = new ArrayList<>();
        for (Record r : messages()) if (userName.equals(r.from) || userName.equals(r.to)) list.add(r);
        return list;
    }

    /** The reader has read what the other account sent them. */
    public static synchronized void markRead(String reader, String from) {
        for (Record r : messages()) if (reader.equals(r.to) && from.equals(r.from)) r.read = true;
    }

    private static List<Record> messages() {
        if (state != BackendStandIn.db) { // the back end started afresh
            records.clear();
            state = BackendStandIn.db;
        }
        return records;
    }

    private static JsonObject account(String userName) {
        messages();
        return state == null || userName == null ? null : BackendStandIn.find("employees", "imName", userName);
    }
}
