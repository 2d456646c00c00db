package app.measurement;

/** Request type of MeasurementClient.deleteRegistrations; that call is unsupported, so it carries nothing. */
public final class DeletionRequest {
}
