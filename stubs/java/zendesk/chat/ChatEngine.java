// Stands in for Zendesk Chat's ChatEngine (zendesk.chat, not served): the chat back end, which has no account
// set up here.
package zendesk.chat;

import zendesk.messaging.Engine;

public class ChatEngine implements Engine {

    private static final ChatEngine ENGINE = new ChatEngine();

    private ChatEngine() {
    }

    public static ChatEngine engine() {
        return ENGINE;
    }
}
