// Stand-in for the attribution library's retrying request strategy (not served under this name).
package o1;

import app.attribution.RequestStrategy;

public class RetryStrategy implements RequestStrategy {
}
