// Stand-in for Zendesk Support's Request: a support request as stored by the stand-in.
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

public class Request {
    private final long id;
    private final String subject;
    private final String description;
    private final List<String> tags;
    private final List<CustomField> customFields;
    private final List<Attachment> attachments;

    Request(long id, CreateRequest from, List<Attachment> attachments) {
        this.id = id;
        subject = from.getSubject();
        description = from.getDescription();
        tags = from.getTags() == null ? new ArrayList<>() : new ArrayList<>(from.getTags());
        customFields = from.getCustomFields() == null ? new ArrayList<>() : new ArrayList<>(from.getCustomFields());
        this.attachments = attachments;
    }

    /**
     * A long in this stub, unlike the Zendesk Support SDK's Request, whose getId gives a String.
     */
    public long getId() { return id; }

    public String getSubject() { return subject; }

    public String getDescription() { return description; }

    public List<String> getTags() { return tags; }

    public List<CustomField> getCustomFields() { return customFields; }

    public List<Attachment> getAttachments() { return attachments; }
}
