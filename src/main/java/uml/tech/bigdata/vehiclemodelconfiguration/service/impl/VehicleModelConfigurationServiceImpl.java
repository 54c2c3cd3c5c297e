/*
 * Manages vehicle models per organization: create, edit and delete, validated against the machine
 * category table, plus lookups enriched with dictionary names and two tree views that hang models
 * under the category hierarchy. Writes validate first, persist through the database service, then
 * clear both cached trees for the organization so the next tree request rebuilds them. Reads fill
 * in emission-standard and energy-type names by matching numeric codes against dictionary lists.
 * treeCategory attaches models to the machine-category tree under per-name nodes, while
 * fullCategoryTree builds the whole hierarchy from the model rows alone. Both record on each node
 * a '#'-joined path of ancestor codes.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Service;

import uml.tech.bigdata.vehiclemodelconfiguration.config.BizException;
import uml.tech.bigdata.vehiclemodelconfiguration.config.BizExceptionEnum;
import uml.tech.bigdata.vehiclemodelconfiguration.config.OperationLogAnnotation;
import uml.tech.bigdata.vehiclemodelconfiguration.config.RequestContext;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.constants.EnergyType;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelAddParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelEditParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.param.VehicleModelListParam;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.MachineCategoryReq;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.VehicleModelGetByNameReq;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.CategoryTree;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.DictionaryResult;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.MachineCategory;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.PageResult;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.VehicleModelCategory;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.VehicleModelResult;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.VehicleModelUsed;
import uml.tech.bigdata.vehiclemodelconfiguration.service.ICacheService;
import uml.tech.bigdata.vehiclemodelconfiguration.service.IDBService;
import uml.tech.bigdata.vehiclemodelconfiguration.service.IDictionaryService;
import uml.tech.bigdata.vehiclemodelconfiguration.service.ILogOperationService;
import uml.tech.bigdata.vehiclemodelconfiguration.service.IMachineCategoryService;
import uml.tech.bigdata.vehiclemodelconfiguration.service.IVehicleModelConfigurationService;
import uml.tech.bigdata.vehiclemodelconfiguration.service.IVehicleService;
import uml.tech.bigdata.vehiclemodelconfiguration.util.ResultUtil;

/**
 * 车辆种类业务层
 */
@Service
public class VehicleModelConfigurationServiceImpl implements IVehicleModelConfigurationService {

    private final IDBService dbService;
    private final ICacheService cacheService;
    private final IMachineCategoryService machineCategoryService;
    private final IDictionaryService dictionaryService;
    private final IVehicleService vehicleService;
    private final ILogOperationService logOperationService;
    private final RequestContext requestContext;

    public VehicleModelConfigurationServiceImpl(IDBService dbService,
                                                ICacheService cacheService,
                                                IMachineCategoryService machineCategoryService,
                                                IDictionaryService dictionaryService,
                                                IVehicleService vehicleService, RequestContext requestContext, ILogOperationService logOperationService) {
        this.dbService = dbService;
        this.cacheService = cacheService;
        this.machineCategoryService = machineCategoryService;
        this.dictionaryService = dictionaryService;
        this.vehicleService = vehicleService;
        this.requestContext = requestContext;
        this.logOperationService = logOperationService;
    }


    /**
     * 添加车辆种类
     * @param vehicleModelAddParam
     * @return
     */
    @OperationLogAnnotation(functionName = "16", type = "21", message = "新增车型%s成功", fields = "vehicleModel")
    @Override
    public int add(VehicleModelAddParam vehicleModelAddParam) {

        // 参数校验
        vehicleModelAddParam.isValid();
        // 重复性检查
        checkDuplication(vehicleModelAddParam.getOrgId(), vehicleModelAddParam.getVehicleModel(), null);

        // 校验车辆种类代码
        MachineCategory machineCategory = getMachineCategory(vehicleModelAddParam.getCategoryCCode(), vehicleModelAddParam.getMachineType());

        // The category names come from the stored category row, not from the request, and the
        // machine type is replaced with the stored one, so the saved model always matches an
        // existing C code.
        vehicleModelAddParam.setCategoryAName(machineCategory.getCategoryAName());
        vehicleModelAddParam.setCategoryBName(machineCategory.getCategoryBName());
        vehicleModelAddParam.setCategoryCName(machineCategory.getCategoryCName());
        vehicleModelAddParam.setMachineType(machineCategory.getMachineType());       // 根据车辆种类获

        // 新能源车处理
        if(vehicleModelAddParam.getEnergyType() == EnergyType.NEW_ENERGY.type) {
            // New-energy models carry no emission standard, so any submitted value is dropped
            // before saving.
            vehicleModelAddParam.setEmissionStandard(null);
        }

        // add
        dbService.addVehicleModel(vehicleModelAddParam);

        // 删除缓存
        cacheService.clearCategoryTree(vehicleModelAddParam.getOrgId());
        // Both the per-organization tree and the full tree contain model rows, so each write
        // clears both, and the next treeCategory or fullCategoryTree call rebuilds them.
        cacheService.clearFullCategoryTree(vehicleModelAddParam.getOrgId());

        // The return value is always 0; failures reach the caller as exceptions, such as those
        // thrown by the duplicate check or the category lookup.
        return 0;
    }

    /**
     * Rejects a model name already present in the organization by reusing the list query for that
     * name. With id null (add), any returned row is a conflict. With an id (edit), only a returned
     * row with a different id is a conflict, so a model saved under its own unchanged name passes.
     * Example: editing id 7 passes when only row 7 comes back, but throws if row 9 is also
     * returned.
     */
    private void checkDuplication(Long orgId, String vehicleModel, Long id) {
        VehicleModelListParam vehicleModelListParam = new VehicleModelListParam();
        vehicleModelListParam.setVehicleModel(vehicleModel);
        vehicleModelListParam.setOrgId(orgId);
        PageResult<VehicleModelResult> result = list(vehicleModelListParam);
        if(!ResultUtil.hasData(result)) return;
        // 添加，存在即冲突
        if(id == null)
            throw new BizException(BizExceptionEnum.VEHICLE_MODEL_DUPLICATE);
        // 编辑，且id相同，说明是编辑的拿出来的数据
        for(VehicleModelResult row : result.getRows()) {
            // Comparing longValue() compares the numbers, not the two Long objects by reference.
            if(row.getId().longValue() != id.longValue())
                throw new BizException(BizExceptionEnum.VEHICLE_MODEL_DUPLICATE);
        }
    }

    /**
     * Looks up the category row for a C code and machine type. An empty or null result means the
     * code is unknown and raises VEHICLE_CATEGORY_INVALID; when several rows match, only the first
     * is used.
     */
    private MachineCategory getMachineCategory(String categoryCCode, Integer machineType) {
        MachineCategoryReq machineCategoryReq = new MachineCategoryReq();
        machineCategoryReq.setCategoryCCode(categoryCCode);
        machineCategoryReq.setMachineType(machineType);
        List<MachineCategory> machineCategoryList = machineCategoryService.list(machineCategoryReq);
        if(machineCategoryList == null || machineCategoryList.isEmpty())
            // 参数不存在
            throw new BizException(BizExceptionEnum.VEHICLE_CATEGORY_INVALID);
        return machineCategoryList.get(0);
    }

    /**
     * 编辑车辆种类
     * @param vehicleModelEditReq
     * @return
     */
    @OperationLogAnnotation(functionName = "16", type = "14", message = "编辑车型%s成功", fields = "vehicleModel")
    @Override
    public int edit(VehicleModelEditParam vehicleModelEditReq) {

        // 参数校验
        vehicleModelEditReq.isValid();
        // 重复性检查
        checkDuplication(vehicleModelEditReq.getOrgId(), vehicleModelEditReq.getVehicleModel(), vehicleModelEditReq.getId());
        // 校验车辆种类代码
        MachineCategory machineCategory = getMachineCategory(vehicleModelEditReq.getCategoryCCode(), vehicleModelEditReq.getMachineType());
        if(machineCategory != null) {
            vehicleModelEditReq.setCategoryAName(machineCategory.getCategoryAName());
            vehicleModelEditReq.setCategoryBName(machineCategory.getCategoryBName());
            vehicleModelEditReq.setCategoryCName(machineCategory.getCategoryCName());
        }

        // 新能源车处理，非新能源车编辑时提交的emissionStandard字段无意义，不做校验
        if(vehicleModelEditReq.getEnergyType() == EnergyType.NEW_ENERGY.type) {
            vehicleModelEditReq.setEmissionStandard(null);
        }

        // edit
        dbService.updateVehicleModel(vehicleModelEditReq);

        // 删除缓存
        cacheService.clearCategoryTree(vehicleModelEditReq.getOrgId());
        cacheService.clearFullCategoryTree(vehicleModelEditReq.getOrgId());

        return 0;
    }

    /**
     * 删除车辆种类
     * @param orgId
     * @param id
     * @return
     */
    @Override
    public int delete(Long orgId, Long id) {

        // A BizException from the remote usage check stops the deletion, as it is not known
        // whether the model is in use; only a used flag of exactly 1 blocks it otherwise.
        VehicleModelUsed vehicleModelUsed = vehicleService.isVehicleModelUsed(id);
        if(vehicleModelUsed != null && vehicleModelUsed.getUsed() == 1) throw new BizException(BizExceptionEnum.VEHICLE_MODEL_HAD_USED_BY_DELETE);

        // 查询下
        VehicleModelResult vehicleModelResult = get(id);
        // del
        dbService.delVehicleModel(id);

        // 删除缓存
        cacheService.clearCategoryTree(orgId);
        // The model was fetched before deletion so the log call below still has its details. The
        // caches are cleared for the orgId argument, not the organization stored on the row.
        cacheService.clearFullCategoryTree(orgId);

        // 日志
        logOperationService.logDeleteOperation(vehicleModelResult);

        return 0;
    }

    /**
     * 根据ID获取车辆种类：先查表、后置信息补充
     * @param id
     * @return
     */
    @Override
    public VehicleModelResult get(Long id) {

        // DB
        VehicleModelResult vehicleModelResult = dbService.getVehicleModel(id);

        // Here both dictionary lists are fetched on every call, while the page path fetches them
        // once and reuses them for every row.
        List<DictionaryResult> emissionTypeList = dictionaryService.listEmissionType();
        List<DictionaryResult> energyTypeList = dictionaryService.listEnergyType();

        fillDictionaryInfo(emissionTypeList, energyTypeList, vehicleModelResult);

        return vehicleModelResult;
    }

    /**
     * 车辆种类列表获取：先查表、后补充信息
     * @param vehicleModelListParam
     * @return
     */
    @Override
    public PageResult<VehicleModelResult> list(VehicleModelListParam vehicleModelListParam){
        // 获取表数据
        PageResult<VehicleModelResult> result = dbService.listVehicleModel(vehicleModelListParam);
        // When ResultUtil.hasData reports no data, the page is returned as it is and no dictionary
        // calls are made.
        if(!ResultUtil.hasData(result)) return result;

        // 补充数据字典信息
        fillDictionaryInfo(result);

        return result;
    }

    /**
     * 补充数据字典信息
     * @param result
     */
    private void fillDictionaryInfo(PageResult<VehicleModelResult> result) {

        List<DictionaryResult> emissionTypeList = dictionaryService.listEmissionType();
        List<DictionaryResult> energyTypeList = dictionaryService.listEnergyType();

        // 循环填充数据字典信息
        for(VehicleModelResult vehicleModelResult : result.getRows()) {

            fillDictionaryInfo(emissionTypeList, energyTypeList, vehicleModelResult);
        }
    }

    /**
     * Sets each name by scanning the dictionary for an entry whose code, parsed as an integer,
     * equals the row's value. Null row values are skipped, and if several entries match, the last
     * one wins. When a row value is not null, every dictionary code in that list is parsed, so a
     * code that is not numeric throws NumberFormatException.
     */
    private void fillDictionaryInfo(List<DictionaryResult> emissionTypeList, List<DictionaryResult> energyTypeList, VehicleModelResult vehicleModelResult) {
        for(DictionaryResult dictionaryResult : emissionTypeList) {
            // The right-hand side is an int, so the Integer is unboxed and the comparison is by
            // value.
            if(vehicleModelResult.getEmissionStandard() != null && vehicleModelResult.getEmissionStandard() == Integer.parseInt(dictionaryResult.getCode())) {
                vehicleModelResult.setEmissionStandardName(dictionaryResult.getName());
            }
        }
        for(DictionaryResult dictionaryResult : energyTypeList) {
            if(vehicleModelResult.getEnergyType() != null && vehicleModelResult.getEnergyType() == Integer.parseInt(dictionaryResult.getCode())) {
                vehicleModelResult.setEnergyTypeName(dictionaryResult.getName());
            }
        }
    }

    /**
     * 获取车辆种类树：先从缓存中拿完整树，拿不到从DB中获取，并顺便将缓存刷新（通过list方法）
     * @param orgId
     * @param machineType
     * @return
     */
    @Override
    public List<CategoryTree> treeCategory(Long orgId, Integer machineType) {

        // 在缓存中获取该树
        List<CategoryTree> categoryTrees = cacheService.listCategoryTree(orgId, machineType);
        // A cached empty list counts as a miss here, unlike in the machine-category cache, where
        // only null does.
        if(categoryTrees != null && !categoryTrees.isEmpty()) return categoryTrees;

        // 获取车辆种类分类树
        // 先从缓存中拿
        categoryTrees = machineCategoryService.list(machineType);
        // Without machine categories there is nothing to hang models on, so null is returned and
        // nothing is cached.
        if(categoryTrees == null || categoryTrees.isEmpty()) return null;

        // 分类树列表项补充
        VehicleModelListParam vehicleModelListParam = new VehicleModelListParam();
        vehicleModelListParam.setOrgId(orgId);
        // A page size of Integer.MAX_VALUE fetches all of the organization's models in a single
        // page.
        vehicleModelListParam.setPageSize(Integer.MAX_VALUE);

        PageResult<VehicleModelResult> pageResult = dbService.listVehicleModel(vehicleModelListParam);
        // With no models, the bare category tree is cached for the organization and machine type
        // and returned.
        if(pageResult == null || pageResult.getTotal() == null || pageResult.getTotal() <= 0) {
            // 此处缓存相当于缓存categoryTrees
            cacheService.cacheCategoryTree(orgId, machineType, categoryTrees);
            return categoryTrees;
        }

        // assembleCategoryTrees asks the machine-category service for the tree again instead of
        // reusing the one above, and attaches the models to that returned tree in place.
        categoryTrees = assembleCategoryTrees(pageResult.getRows(), machineType);
        // cache
        cacheService.cacheCategoryTree(orgId, machineType, categoryTrees);

        return categoryTrees;
    }

    /**
     * 获取完整车辆种类树，缓存仅保留一份完整树
     *
     * @param orgId
     * @return
     */
    @Override
    public List<CategoryTree> fullCategoryTree(Long orgId) {

        // 直接去数据库获取车辆种类树，无论车辆种类树怎么变化，都能保证动态一致性
        VehicleModelListParam vehicleModelListParam = new VehicleModelListParam();
        vehicleModelListParam.setOrgId(orgId);
        vehicleModelListParam.setPageSize(Integer.MAX_VALUE);

        // Going through list means the rows come back with dictionary names, and this method never
        // reads a cached tree; it only writes the full tree to the cache at the end.
        PageResult<VehicleModelResult> list = list(vehicleModelListParam);
        if(!ResultUtil.hasData(list)) return null;

        // 获取到数据后树化
        // 补充数据字典信息
        fillDictionaryInfo(list);

        // The tracked values start as null, so the first row opens a node at every level. After
        // that, a level opens a new node when its value differs from the previous row's, and a new
        // C node also opens a new vehicle-name node, so rows must be sorted by A, B, C and vehicle
        // name for each group to end up under a single node.
        String categoryA = null;
        String categoryB = null;
        String categoryC = null;
        String vehicleName = null;
        List<CategoryTree> result = new ArrayList<>();
        CategoryTree categoryATree = null;
        CategoryTree categoryBTree = null;
        CategoryTree categoryCTree = null;
        CategoryTree vehicleNameCategory = null;
        for(VehicleModelResult vehicleModelResult : list.getRows()) {

            if(!vehicleModelResult.getCategoryACode().equals(categoryA)) {
                categoryA = vehicleModelResult.getCategoryACode();
                categoryATree = generateCategory(categoryA, vehicleModelResult.getCategoryAName(), null);
                result.add(categoryATree);
            }

            if(!vehicleModelResult.getCategoryBCode().equals(categoryB)) {
                categoryB = vehicleModelResult.getCategoryBCode();
                categoryBTree = generateCategory(categoryB, vehicleModelResult.getCategoryBName(), categoryATree);
            }

            if(!vehicleModelResult.getCategoryCCode().equals(categoryC)) {
                categoryC = vehicleModelResult.getCategoryCCode();
                categoryCTree = generateCategory(categoryC, vehicleModelResult.getCategoryCName(), categoryBTree);
                vehicleName = null;
            }

            if(!vehicleModelResult.getVehicleName().equals(vehicleName)) {
                vehicleName = vehicleModelResult.getVehicleName();
                // Vehicle-name nodes use the name as both code and name, and sit between a C node
                // and its individual models.
                vehicleNameCategory = generateCategory(vehicleModelResult.getVehicleName(), vehicleModelResult.getVehicleName(), categoryCTree);
            }

            // Every row becomes one model leaf under the current name node, whose children list
            // generateCategory always creates.
            generateVehicleModel(vehicleNameCategory, vehicleModelResult);
        }

        // 缓存此树
        cacheService.cacheFullCategoryTree(orgId, result);

        return result;
    }

    /**
     * 根据车型名称获取车辆种类：从DB获取
     * @param vehicleModel
     * @return
     */
    @Override
    public VehicleModelResult getByName(String vehicleModel) {

        VehicleModelGetByNameReq vehicleModelGetByNameReq = new VehicleModelGetByNameReq();
        // The organization is the request context's root org, not a parameter, so the lookup is
        // scoped to the caller's root organization.
        vehicleModelGetByNameReq.setOrgId(requestContext.get().getRootOrgId());
        vehicleModelGetByNameReq.setVehicleModel(vehicleModel);
        return dbService.getByName(vehicleModelGetByNameReq);
    }

    /**
     * 生成车辆类型的分类树，父节点为vehicleNameCategory
     * @param vehicleNameCategory
     * @param vehicleModelResult
     */
    private void generateVehicleModel(CategoryTree vehicleNameCategory, VehicleModelResult vehicleModelResult) {
        // Model leaves use the model string as both code and name, and also carry the row id plus
        // the emission and energy values with their names.
        VehicleModelCategory vehicleModelCategory = new VehicleModelCategory();
        vehicleModelCategory.setCode(vehicleModelResult.getVehicleModel());
        vehicleModelCategory.setName(vehicleModelResult.getVehicleModel());
        vehicleModelCategory.setId(vehicleModelResult.getId());

        // The leaf's path is built from the name node, which already received its own path when
        // generateCategory created it.
        generateParentCode(vehicleModelCategory, vehicleNameCategory);

        vehicleModelCategory.setEmissionStandard(vehicleModelResult.getEmissionStandard());
        vehicleModelCategory.setEmissionStandardName(vehicleModelResult.getEmissionStandardName());
        vehicleModelCategory.setEnergyType(vehicleModelResult.getEnergyType());
        vehicleModelCategory.setEnergyTypeName(vehicleModelResult.getEnergyTypeName());

        // 必有children，直接添加
        vehicleNameCategory.getChildren().add(vehicleModelCategory);
    }

    /**
     * Creates a node with an empty children list so descendants can be appended. When a parent is
     * given, the node also takes the parent's path and is appended to the parent's children,
     * creating that list if it is missing. Root nodes (parent null) keep a null parent code.
     */
    @NotNull
    private CategoryTree generateCategory(String category, String categoryName, CategoryTree parent) {
        CategoryTree categoryTree = new CategoryTree();
        categoryTree.setCode(category);
        categoryTree.setName(categoryName);

        // 设置父节点code
        if(parent != null) {
            generateParentCode(categoryTree, parent);
            // 加入父节点
            if(parent.getChildren() == null)
                parent.setChildren(new LinkedList<>());
            parent.getChildren().add(categoryTree);
        }

        // 初始化children
        categoryTree.setChildren(new LinkedList<>());

        return categoryTree;
    }

    /**
     * 将车型列表挂到车辆种类分类树上
     * @param vehicleModelResultList
     * @param machineType
     * @return
     */
    private List<CategoryTree> assembleCategoryTrees(List<VehicleModelResult> vehicleModelResultList, Integer machineType) {
        // Returns null when there are no categories, and the unchanged tree when there are no
        // models.
        List<CategoryTree> categoryTrees = machineCategoryService.list(machineType);
        if(categoryTrees == null) return null;
        if(vehicleModelResultList == null || vehicleModelResultList.isEmpty()) return categoryTrees;

        return transferCategoryTrees(vehicleModelResultList, categoryTrees);
    }

    /**
     * Walks the tree depth first, setting parent paths on B and C nodes. For each C node it
     * consumes every row of the model list whose C code matches, removing each consumed row, and
     * skips the rest, such as models of another machine type. Rows of one C node must be ordered
     * by vehicle name for each name to end up under a single node. The passed list is emptied of
     * every attached row.
     */
    private List<CategoryTree> transferCategoryTrees(List<VehicleModelResult> vehicleModelResultList, List<CategoryTree> categoryTrees) {
        String vehicleName = null;
        CategoryTree categoryTreeVehicleName = null;
        for(CategoryTree categoryTreeA : categoryTrees) {
            if(categoryTreeA.getChildren() == null)
                continue;
            for(CategoryTree categoryTreeB : categoryTreeA.getChildren()) {

                // B的parent code
                generateParentCode(categoryTreeB, categoryTreeA);

                if(categoryTreeB.getChildren() == null) continue;
                for(CategoryTree categoryTreeC : categoryTreeB.getChildren()) {

                    // C的parent code
                    generateParentCode(categoryTreeC, categoryTreeB);
                    vehicleName = null;

                    Iterator<VehicleModelResult> iterator = vehicleModelResultList.iterator();
                    while (iterator.hasNext()) {
                        VehicleModelResult vehicleModelResult = iterator.next();

                        // 不属于该C类，跳过
                        if(!vehicleModelResult.getCategoryCCode().equals(categoryTreeC.getCode()))
                            continue;

                        // A name node is opened when the name differs from the last row consumed
                        // under this C node; vehicleName is reset for every C node.
                        if(!vehicleModelResult.getVehicleName().equals(vehicleName)) {
                            // vehicle name与过往的不一样
                            // 可能是B也不一样，可能是A也不一样
                            categoryTreeVehicleName = generateCategory(vehicleModelResult.getVehicleName(), vehicleModelResult.getVehicleName(), categoryTreeC);
                            vehicleName = vehicleModelResult.getVehicleName();
                        }

                        // 生成车辆型号并添加到categoryTreeVehicleName子列表下
                        CategoryTree categoryTree = new CategoryTree();
                        categoryTree.setCode(vehicleModelResult.getVehicleModel());
                        categoryTree.setName(vehicleModelResult.getVehicleModel());
                        // Unlike in fullCategoryTree, these model nodes are plain CategoryTree
                        // nodes without emission or energy fields.
                        categoryTree.setId(vehicleModelResult.getId());

                        // 设置parent code
                        generateParentCode(categoryTree, categoryTreeVehicleName);

                        categoryTreeVehicleName.getChildren().add(categoryTree);

                        // 删除
                        iterator.remove();
                    }
                }
            }
        }
        return categoryTrees;
    }

    /**
     * 设置parent code
     * @param categoryTree
     * @param parent
     */
    private void generateParentCode(CategoryTree categoryTree, CategoryTree parent) {
        // Paths build up downward: a child's parent code is the parent's own path plus the
        // parent's code, so a parent must get its path before its children do.
        categoryTree.setParentCode(appendParentCode(parent.getParentCode(), parent.getCode()));
    }

    /**
     * 如果parentCode为null或者空字符串，返回code；否则parentCode + "#" + code
     * @param parentCode
     * @param code
     * @return
     */
    public String appendParentCode(String parentCode, String code) {
        // Example: parentCode null and code A1 give A1; parentCode A1 and code B2 give A1#B2,
        // which a node under B2 then uses as its parent's path.
        if(parentCode == null || parentCode.equals(""))
            return code;
        return parentCode + "#" + code;
    }

}
