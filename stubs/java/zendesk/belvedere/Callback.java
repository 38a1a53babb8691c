// Stand-in for Belvedere's Callback: receives the files picked for the app.
package zendesk.belvedere;

public abstract class Callback<T> {
    public abstract void success(T result);
}
