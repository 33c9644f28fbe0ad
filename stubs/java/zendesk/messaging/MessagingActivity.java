// Stands in for Zendesk Messaging's MessagingActivity (zendesk.messaging, not served). There is no chat account
// behind this stand-in, so show() opens no conversation.
package zendesk.messaging;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import zendesk.configurations.Configuration;

public class MessagingActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private List<Engine> engines;

        public Builder withEngines(Engine... engines) {
            this.engines = Arrays.asList(engines);
            return this;
        }

        public void show(Context context, Configuration... configurations) {
        }
    }
}
