/*
 * Marker interface with no methods; its implementation holds an IDBService.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service;

public interface InsideVehicleModelService {
}
