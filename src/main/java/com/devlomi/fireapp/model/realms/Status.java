/*
 * Holds one status entry. Its id, type and timestamp are fixed at construction, while the
 * thumbnail, content, text and seen flag are set afterwards. The adapters pass thumbImg through
 * ImageUtils.decodeThumb. ViewStatusActivity reads textStatus only for type 3 and content only for
 * type 1.
 */
package com.devlomi.fireapp.model.realms;

import com.devlomi.fireapp.model.TextStatus;

/** One status: type 1 image, 2 video, 3 text. */
public class Status {
    private final String statusId;
    private final int type;
    /**
     * StatusAdapter shows this through TimeFormatter.formatStatusTime.
     */
    private final long timestamp;
    private String thumbImg, content;
    private TextStatus textStatus;
    private boolean seen;

    public Status(String statusId, int type, long timestamp) {
        this.statusId = statusId;
        this.type = type;
        this.timestamp = timestamp;
    }

    public String getStatusId() { return statusId; }

    public int getType() { return type; }

    public long getTimestamp() { return timestamp; }

    public String getThumbImg() { return thumbImg; }

    public void setThumbImg(String thumbImg) { this.thumbImg = thumbImg; }

    /** The download URL of an image or video status. */
    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public TextStatus getTextStatus() { return textStatus; }

    public void setTextStatus(TextStatus textStatus) { this.textStatus = textStatus; }

    public boolean isSeen() { return seen; }

    public void setSeen(boolean seen) { this.seen = seen; }
}
