// Stand-in for Zendesk Support's request list screen: a plain activity listing the requests the stand-in keeps.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

import zendesk.support.Attachment;
import zendesk.support.ProviderStore;
import zendesk.support.Request;
import zendesk.support.Support;

public class RequestListActivity extends Activity {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * This builder offers only show(Context), with no configuration options, unlike the real
     * request list builder.
     */
    public static class Builder {
        public void show(Context context) {
            Intent intent = new Intent(context, RequestListActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Requests");
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        ProviderStore store = Support.INSTANCE.provider();
        if (store == null) {
            addLine("Support is not initialised");
            return;
        }
        store.requestProvider().getAllRequests(new ZendeskCallback<List<Request>>() {
            @Override
            public void onSuccess(List<Request> requests) {
                if (requests.isEmpty()) addLine("No requests yet");
                for (Request r : requests) {
                    StringBuilder text = new StringBuilder("#" + r.getId() + " " + r.getSubject() + "\n" + r.getDescription());
                    for (Attachment a : r.getAttachments()) text.append("\n\uD83D\uDCCE ").append(a.getFileName());
                    addLine(text.toString());
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                addLine(error.getReason());
            }
        });
    }

    private void addLine(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setPadding(0, 0, 0, (int) (12 * getResources().getDisplayMetrics().density));
        list.addView(view);
    }
}
