/*
 * Builds and caches the three-level machine category tree for one machine type, and passes flat
 * category queries straight to the database service. The tree path reads the cache first. Only on
 * a miss does it load the flat category rows, fold them into A, B and C nodes in one pass, and
 * write the result back to the cache under the same machine type. The fold depends on row order,
 * so the rows from the database service must arrive grouped by A code and, within each A, by B
 * code.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service.impl;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Service;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.MachineCategoryReq;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.CategoryTree;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.MachineCategory;
import uml.tech.bigdata.vehiclemodelconfiguration.service.ICacheService;
import uml.tech.bigdata.vehiclemodelconfiguration.service.IDBService;
import uml.tech.bigdata.vehiclemodelconfiguration.service.IMachineCategoryService;

@Service
public class MachineCategoryServiceImpl implements IMachineCategoryService {
    private final IDBService dbService;
    private final ICacheService cacheService;

    public MachineCategoryServiceImpl(IDBService dbService, ICacheService cacheService) {
        this.dbService = dbService;
        this.cacheService = cacheService;
    }

    /**
     * 获取车辆种类树
     * @param machineType
     * @return
     */
    @Override
    public List<CategoryTree> list(Integer machineType) {

        // A cached list that is not null is returned as it is, even when empty; only null counts
        // as a miss.
        List<CategoryTree> machineCategoryTrees = cacheService.listMachineCategoryTree(machineType);
        if(machineCategoryTrees != null) return machineCategoryTrees;

        // DB取车辆种类分类树
        MachineCategoryReq machineCategoryReq = new MachineCategoryReq();
        machineCategoryReq.setMachineType(machineType);
        List<MachineCategory> machineCategoryList = dbService.listMachineCategory(machineCategoryReq);
        // Nothing is cached when the database has no rows, so the next call queries again, and
        // callers get null rather than an empty list.
        if(machineCategoryList == null || machineCategoryList.isEmpty()) return null;
        List<CategoryTree> machineCategoryAList = getMachineCategoryTrees(machineCategoryList);
        cacheService.cacheMachineCategoryTree(machineType, machineCategoryAList);
        return machineCategoryAList;
    }

    /**
     * 获取车辆种类列表
     * @param machineCategoryReq
     * @return
     */
    @Override
    public List<MachineCategory> list(MachineCategoryReq machineCategoryReq) {
        return dbService.listMachineCategory(machineCategoryReq);
    }

    /**
     * Opens a new A node whenever a row's A code differs from the previous row's. It opens a new B
     * node whenever A changes or the B code differs. Every row then adds one C leaf under the
     * current B. Rows (A1,B1,C1), (A1,B1,C2), (A1,B2,C3), (A2,B1,C4) yield A1 with B1[C1,C2] and
     * B2[C3], then A2 with B1[C4]. The tracked codes start as null, so the first row always opens
     * both an A and a B node, and B is set before any C leaf is added.
     */
    @NotNull
    private List<CategoryTree> getMachineCategoryTrees(List<MachineCategory> machineCategoryList) {

        String categoryACode = null;
        String categoryBCode = null;
        List<CategoryTree> machineCategoryAList = new LinkedList<>();
        CategoryTree machineCategoryA = null;
        CategoryTree machineCategoryB = null;
        for(MachineCategory machineCategory : machineCategoryList) {

            // 创建节点
            if(!machineCategory.getCategoryACode().equals(categoryACode)) {
                // A类
                machineCategoryA = createMachineCategoryATree(machineCategory);
                machineCategoryAList.add(machineCategoryA);
                categoryACode = machineCategory.getCategoryACode();
                // B类
                machineCategoryB = createMachineCategoryTreeB(machineCategory);
                // Tracking the code of the B node just opened lets the following rows with the
                // same A and B append their C leaves to it.
                categoryBCode = machineCategory.getCategoryBCode();
                machineCategoryA.getChildren().add(machineCategoryB);
            } else if(!machineCategory.getCategoryBCode().equals(categoryBCode)) {
                // B类
                machineCategoryB = createMachineCategoryTreeB(machineCategory);
                categoryBCode = machineCategory.getCategoryBCode();
                machineCategoryA.getChildren().add(machineCategoryB);
            }
            // C类
            CategoryTree machineCategoryC = createMachineCategoryTreeC(machineCategory);
            machineCategoryB.getChildren().add(machineCategoryC);
        }
        return machineCategoryAList;
    }

    /**
     * 创建分类树C
     * @param machineCategory
     * @return
     */
    @NotNull
    private CategoryTree createMachineCategoryTreeC(MachineCategory machineCategory) {
        // C nodes are leaves and get no children list. A and B nodes start with an empty list so
        // later rows can append to them.
        CategoryTree machineCategoryC = new CategoryTree();
        machineCategoryC.setCode(machineCategory.getCategoryCCode());
        machineCategoryC.setName(machineCategory.getCategoryCName());
        return machineCategoryC;
    }

    /**
     * 创建分类树B
     * @param machineCategory
     * @return
     */
    @NotNull
    private CategoryTree createMachineCategoryTreeB(MachineCategory machineCategory) {
        CategoryTree machineCategoryB = new CategoryTree();
        machineCategoryB.setName(machineCategory.getCategoryBName());
        machineCategoryB.setCode(machineCategory.getCategoryBCode());
        machineCategoryB.setChildren(new LinkedList<>());
        return machineCategoryB;
    }

    /**
     * 创建分类树A
     * @param machineCategory
     * @return
     */
    @NotNull
    private CategoryTree createMachineCategoryATree(MachineCategory machineCategory) {
        CategoryTree machineCategoryA = new CategoryTree();
        machineCategoryA.setCode(machineCategory.getCategoryACode());
        machineCategoryA.setName(machineCategory.getCategoryAName());
        machineCategoryA.setChildren(new LinkedList<>());
        return machineCategoryA;
    }
}
