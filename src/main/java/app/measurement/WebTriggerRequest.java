package app.measurement;

/** Request type of MeasurementClient.registerWebTrigger; that call is unsupported, so it carries nothing. */
public final class WebTriggerRequest {
}
