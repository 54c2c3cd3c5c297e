/*
 * Data-access contract for vehicle models and machine categories: paged listing, lookup by id or
 * by name, delete, add, update, and a category list filtered by MachineCategoryReq. In
 * DBServiceImpl, delete, add and update always return 0 rather than a row count, so callers should
 * not branch on that int.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service;

import java.util.List;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelAddParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelEditParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelListParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.MachineCategoryReq;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.VehicleModelGetByNameReq;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.MachineCategory;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.PageResult;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.VehicleModelResult;

public interface IDBService {

    PageResult<VehicleModelResult> listVehicleModel(VehicleModelListParam vehicleModelListParam);

    VehicleModelResult getVehicleModel(Long vehicleModelId);

    int delVehicleModel(Long vehicleModelId);

    int addVehicleModel(VehicleModelAddParam vehicleModelAddParam);

    int updateVehicleModel(VehicleModelEditParam vehicleModelEditReq);

    List<MachineCategory> listMachineCategory(MachineCategoryReq machineCategoryReq);

    VehicleModelResult getByName(VehicleModelGetByNameReq vehicleModelGetByNameReq);
}
