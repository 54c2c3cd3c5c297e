/*
 * Records that a vehicle model was deleted, given the deleted record.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.VehicleModelResult;

public interface ILogOperationService {
    void logDeleteOperation(VehicleModelResult vehicleModelResult);
}
