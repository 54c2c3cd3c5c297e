/*
 * Two overloads of list: one returns category trees for a machine type, the other a flat category
 * list filtered by a MachineCategoryReq.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service;

import java.util.List;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.MachineCategoryReq;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.CategoryTree;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.MachineCategory;

public interface IMachineCategoryService {
    List<CategoryTree> list(Integer machineType);

    List<MachineCategory> list(MachineCategoryReq machineCategoryReq);
}
