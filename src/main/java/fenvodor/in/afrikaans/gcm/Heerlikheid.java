/*
 * Receives push data messages and copies the Title, Description, Link and Extra entries into
 * strings, each defaulting to empty when absent. It passes them to a new MessageNotifier with this
 * service as context. Because of the empty defaults, title and body are never null when they reach
 * handleMessage.
 */
package fenvodor.in.afrikaans.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class Heerlikheid extends FirebaseMessagingService {

    MessageNotifier notifier;

    @Override
    public void onMessageReceived(RemoteMessage message) {

        String title, description, link, extra;

        notifier = new MessageNotifier();

        if (message.getData() != null) {

            title = "";
            description = "";
            link = "";
            extra = "";

            if (message.getData().get("Title") != null)
                title = message.getData().get("Title");
            if (message.getData().get("Description") != null)
                description = message.getData().get("Description");
            if (message.getData().get("Link") != null)
                link = message.getData().get("Link");
            if (message.getData().get("Extra") != null)
                extra = message.getData().get("Extra");

            notifier.handleMessage(this, title, description, link, extra);
        }
    }

    /**
     * Forwards to the superclass unchanged.
     */
    @Override
    public void b(String s) {
        super.b(s);
    }

}
