package app.attribution;

/** How a UriRequest is carried out; o1.RetryStrategy is the one in use. */
public interface RequestStrategy {
}
