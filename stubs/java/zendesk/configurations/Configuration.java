// Stands in for Zendesk's Configuration type (zendesk.configurations, not served): settings handed to a
// messaging screen.
package zendesk.configurations;

public interface Configuration {
}
