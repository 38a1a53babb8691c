// Stand-in for Zendesk's JwtIdentity: an identity given by the app's token.
package zendesk.core;

public class JwtIdentity implements Identity {
    private final String token;

    public JwtIdentity(String token) {
        this.token = token;
    }

    /** Used by the stand-ins: a blank token identifies nobody. */
    public boolean isValid() {
        return token != null && !token.trim().isEmpty();
    }
}
