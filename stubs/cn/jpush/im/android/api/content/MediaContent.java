// Stand-in for the JMessage SDK's MediaContent (the SDK is not served): a body held as a file on the
// media server (media id, CRC32 or Etag hash) and, once downloaded, a local path.
package cn.jpush.im.android.api.content;

public abstract class MediaContent extends MessageContent {
    private String mediaID;
    private long crc;
    private String hash;
    private String localPath;

    public String getMediaID() {
        return mediaID;
    }

    public long getCrc() {
        return crc;
    }

    public String getHash() {
        return hash;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
