package app.measurement;

/** Request type of MeasurementClient.registerWebSources; that call is unsupported, so it carries nothing. */
public final class WebSourcesRequest {
}
