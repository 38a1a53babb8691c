// Stand-in for Belvedere's MediaIntent: an intent that picks or takes a file, with the label and request code it is
// offered under.
package zendesk.belvedere;

import android.content.Intent;

public class MediaIntent {
    final Intent intent;
    final int requestCode;
    final String label;

    MediaIntent(Intent intent, int requestCode, String label) {
        this.intent = intent;
        this.requestCode = requestCode;
        this.label = label;
    }
}
