// Stand-in for Zendesk Support's Attachment: an uploaded file kept in memory.
package zendesk.support;

public class Attachment {
    private final String fileName;
    private final String contentType;
    private final byte[] content;

    Attachment(String fileName, String contentType, byte[] content) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.content = content;
    }

    public String getFileName() { return fileName; }

    public String getContentType() { return contentType; }

    public long getSize() { return content.length; }
}
