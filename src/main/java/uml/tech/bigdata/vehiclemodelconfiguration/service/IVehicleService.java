/*
 * Asks whether a vehicle model id is in use.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.VehicleModelUsed;

public interface IVehicleService {

    VehicleModelUsed isVehicleModelUsed(Long id);
}
