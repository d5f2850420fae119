/*
 * Sends command 23, a report carrying a content string. When the reply code is 0 it stores the
 * current SDK version string through ImConfig.setSdkVersion. send and sendText are empty, so
 * failures leave no trace here.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.protocol.im.report.ReportRequest;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public final class SdkVersionReportTask extends BaseCommand
{
    @Expose
    String content;

    public SdkVersionReportTask(String content, long rid, long seq) {
        super(23, seq, rid);
        this.content = content;
    }

    @Override
    final Packet buildCommand(long seq, String appKey) {
        ReportRequest.Builder builder = ReportRequest.newBuilder();
        // A null content leaves the field unset instead of encoding it.
        if(this.content != null) {
            builder.setContent(ByteString.copyFromUtf8(this.content));
        }

        return new Packet(23, 1, seq, appKey, builder.build());
    }

    @Override
    public final void send() {
    }

    @Override
    public final void handleResponse(Packet packet) {
        // Nonzero codes leave the stored version unchanged, so it is recorded only after the
        // server accepts the report.
        if(packet.result.getCode() == 0) {
            ImConfig.setSdkVersion(JMessageClient.getSdkVersionString());
        }
    }

    @Override
    public final void sendText(String reason) {
    }
}
