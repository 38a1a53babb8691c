// Stand-in for Zendesk's Identity: who the Zendesk calls are made for.
package zendesk.core;

public interface Identity {
}
