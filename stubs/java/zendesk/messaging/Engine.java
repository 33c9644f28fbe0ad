// Stands in for Zendesk Messaging's Engine (zendesk.messaging, not served): a back end a conversation runs on.
package zendesk.messaging;

public interface Engine {
}
