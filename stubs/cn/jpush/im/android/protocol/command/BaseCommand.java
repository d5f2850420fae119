// Stand-in for the JMessage SDK's command base (the SDK is not served). The command files use three
// sets of names for the same steps; each step is written once and the other names hand on to it:
//   make the packet:   createPacket -> buildPacket -> buildCommand
//   timed out:         onTimeout -> send
//   server answered:   onResponse -> handleResponse
//   could not send:    onFailure -> onError -> sendText
//   give the result:   reportError -> dispatchResult -> onResult (callback, then forget the request)
//   callback executor: getExecutor -> callbackExecutor
// A subclass overrides whichever name it uses; the SDK's connection core (not here) calls the first.
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.helpers.PendingRequests;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.api.BasicCallback;

import java.util.concurrent.Executor;

public abstract class BaseCommand {
    protected final int command;
    /** the request id, under the three names the command files use */
    protected final long rid;
    protected final long id;
    protected final long requestId;
    protected final long timeout;
    protected BasicCallback callback;

    public BaseCommand(int command, long rid, long timeout) {
        this.command = command;
        this.rid = rid;
        this.id = rid;
        this.requestId = rid;
        this.timeout = timeout;
    }

    Packet createPacket(long rid, String session) {
        return buildPacket(rid, session);
    }

    Packet buildPacket(long rid, String session) {
        return buildCommand(rid, session);
    }

    Packet buildCommand(long rid, String session) {
        return null;
    }

    public void onTimeout() {
        send();
    }

    public void send() {
    }

    public void onResponse(Packet packet) {
        handleResponse(packet);
    }

    public void handleResponse(Packet packet) {
    }

    public void onFailure(String reason) {
        onError(reason);
    }

    public void onError(String reason) {
        sendText(reason);
    }

    public void sendText(String reason) {
    }

    final void reportError(int code, String desc) {
        dispatchResult(code, desc);
    }

    final void dispatchResult(int code, String desc) {
        onResult(code, desc);
    }

    final void onResult(int code, String desc) {
        CallbackDispatcher.dispatch(callback, code, desc);
        PendingRequests.requests.remove(id);
    }

    final BasicCallback getCallback() {
        return callback;
    }

    final Executor getExecutor() {
        return callbackExecutor();
    }

    final Executor callbackExecutor() {
        return callback != null && callback.isRunInUIThread() ? Task.UI_THREAD_EXECUTOR : Task.BACKGROUND_EXECUTOR;
    }

    /** Gives a command's result once the work before it is done. */
    static final class CommandCallback implements Continuation<Object, Object> {
        private final BaseCommand command;
        private final int code;
        private final String desc;

        CommandCallback(BaseCommand command, int code, String desc) {
            this.command = command;
            this.code = code;
            this.desc = desc;
        }

        @Override
        public Object then(Task<Object> task) {
            command.onResult(code, desc);
            return null;
        }
    }
}
