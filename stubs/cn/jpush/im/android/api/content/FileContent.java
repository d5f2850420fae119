// Stand-in for the JMessage SDK's FileContent (the SDK is not served): a file body.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class FileContent extends MediaContent {
    @Override
    public ContentType getContentType() {
        return ContentType.file;
    }
}
