/*
 * Top-level vehicle model operations: add, edit, delete, single and paged lookups, lookup by name,
 * and the category trees for an organisation, either per machine type or in full. Delete takes the
 * organisation id as well as the record id, and the tree methods take the current organisation id,
 * matching the organisation-keyed entries in ICacheService.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service;

import java.util.List;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelAddParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelEditParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelListParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.CategoryTree;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.PageResult;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.VehicleModelResult;

public interface IVehicleModelConfigurationService {
    int add(VehicleModelAddParam vehicleModelAddParam);

    int edit(VehicleModelEditParam vehicleModelEditParam);

    int delete(Long orgId, Long id);

    VehicleModelResult get(Long id);

    PageResult<VehicleModelResult> list(VehicleModelListParam vehicleModelListReq);

    List<CategoryTree> treeCategory(Long currentOrgId, Integer machineType);

    List<CategoryTree> fullCategoryTree(Long currentOrgId);

    VehicleModelResult getByName(String name);
}
