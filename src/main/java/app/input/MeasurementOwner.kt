package app.input

import app.measurement.MeasurementApi

/** Holds the measurement client that the input tasks call. */
class MeasurementOwner(val client: MeasurementApi)
