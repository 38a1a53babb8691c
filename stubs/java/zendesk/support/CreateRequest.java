// Stand-in for Zendesk Support's CreateRequest: what a new support request says.
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

public class CreateRequest {
    private String subject;
    private String description;
    private List<String> tags = new ArrayList<>();
    private List<CustomField> customFields = new ArrayList<>();
    private List<String> attachments = new ArrayList<>();

    public String getSubject() { return subject; }

    public void setSubject(String subject) { this.subject = subject; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public List<String> getTags() { return tags; }

    public void setTags(List<String> tags) { this.tags = tags; }

    public List<CustomField> getCustomFields() { return customFields; }

    public void setCustomFields(List<CustomField> customFields) { this.customFields = customFields; }

    /** Upload tokens. */
    public List<String> getAttachments() { return attachments; }

    public void setAttachments(List<String> attachments) { this.attachments = attachments; }
}
