// Stand-in for the JMessage SDK's VoiceContent (the SDK is not served): a voice-clip body.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class VoiceContent extends MediaContent {
    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }
}
