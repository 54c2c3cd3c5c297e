/*
 * Cache operations for category trees in three scopes: per organisation and machine type, per
 * organisation in full, and per machine type alone. Each read method pairs with the cache method
 * of the same scope.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service;

import java.util.List;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.CategoryTree;

public interface ICacheService {

    List<CategoryTree> listCategoryTree(Long orgId, Integer machineType);

    List<CategoryTree> listMachineCategoryTree(Integer machineType);

    void cacheCategoryTree(Long orgId, Integer machineType, List<CategoryTree> categoryList);

    void cacheFullCategoryTree(Long orgId, List<CategoryTree> fullCategoryTree);

    void cacheMachineCategoryTree(Integer machineType, List<CategoryTree> machineCategoryTreeList);

    void clearCategoryTree(Long orgId);

    void clearFullCategoryTree(Long orgId);
}
