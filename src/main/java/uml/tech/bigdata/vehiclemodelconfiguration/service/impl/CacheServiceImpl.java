/*
 * Stores and reads category trees in a remote cache app reached through invokeClient, using an app
 * id and get, set and delete method names taken from configuration. There are three key families:
 * an organisation key whose value maps machine type to a tree list, an organisation key holding
 * the full tree list, and a machine-type key holding one tree list. Reads return null on a miss,
 * an empty list or a BizException. Writes skip null or empty input and swallow BizException, so
 * the cache never fails the caller and an empty tree is never stored. Only the two organisation
 * keys can be cleared here.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import uml.tech.bigdata.vehiclemodelconfiguration.config.BizException;
import uml.tech.bigdata.vehiclemodelconfiguration.config.IInvokeClient;
import uml.tech.bigdata.vehiclemodelconfiguration.config.InvokeClientImpl;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.CacheDelReq;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.CacheStrReq;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.CategoryTree;
import uml.tech.bigdata.vehiclemodelconfiguration.service.ICacheService;
import uml.tech.bigdata.vehiclemodelconfiguration.util.JsonUtil;

@Service
public class CacheServiceImpl implements ICacheService {

    /**
     * The three prefixes keep the key families apart, so an organisation's per-machine-type map
     * and its full tree never share a key.
     */
    private static final String VEHICLE_MODEL_CATEGORY_TREE_KEY_PREFIX = "vehicle_model_tree:";
    private static final String VEHICLE_MODEL_FULL_CATEGORY_TREE_KEY_PREFIX = "vehicle_model_full_tree:";
    private static final String MACHINE_CATEGORY_TREE_KEY_PREFIX = "machine_category_tree:";

    private final JsonUtil jsonUtil;

    private final IInvokeClient invokeClient;

    @Value("${service.app.redis.id}")
    private String cacheServiceAppId;
    @Value("${service.app.redis.method.set}")
    private String cacheMethodSetStr;
    @Value("${service.app.redis.method.get}")
    private String cacheMethodGetStr;
    @Value("${service.app.redis.method.del}")
    private String cacheMethodDelStr;

    public CacheServiceImpl(InvokeClientImpl invokeClient, JsonUtil jsonUtil) {
        this.invokeClient = invokeClient;
        this.jsonUtil = jsonUtil;
    }

    @Override
    public List<CategoryTree> listCategoryTree(Long orgId, Integer machineType) {
        CacheStrReq cacheStrReq = new CacheStrReq();
        cacheStrReq.setKey(generateKey(orgId));
        try {
            // 组织的缓存按机型各存一棵树
            Map<String, List<CategoryTree>> categoryTreeMap = invokeClient.syncInvoke(cacheServiceAppId, cacheMethodGetStr, cacheStrReq, new TypeReference<Map<String, List<CategoryTree>>>() {
            });
            // This reads the whole organisation map and picks one entry. The map key is
            // String.valueOf(machineType), so type 2 looks up "2" and a null type looks up "null".
            List<CategoryTree> vehicleModelResultList = categoryTreeMap == null ? null : categoryTreeMap.get(String.valueOf(machineType));
            // An empty stored list counts as a miss, matching cacheCategoryTree, which never
            // writes one.
            if (vehicleModelResultList == null || vehicleModelResultList.isEmpty()) {
                return null;
            }
            return vehicleModelResultList;
        } catch (BizException e) {
            return null;
        }
    }

    @Override
    public List<CategoryTree> listMachineCategoryTree(Integer machineType) {

        // 默认机型为 1
        if (machineType == null) {
            machineType = 1;
        }

        CacheStrReq cacheStrReq = new CacheStrReq();
        cacheStrReq.setKey(generateMachineCategoryKey(machineType));
        try {
            // Unlike listCategoryTree, this fetches the value as a raw String and parses it here
            // with jsonUtil into the tree list.
            String result = invokeClient.syncInvoke(cacheServiceAppId, cacheMethodGetStr, cacheStrReq, String.class);
            if (result == null) {
                return null;
            }
            return jsonUtil.parse(result, new TypeReference<List<CategoryTree>>() {
            });
        } catch (BizException e) {
            return null;
        }
    }

    @Override
    public void cacheCategoryTree(Long orgId, Integer machineType, List<CategoryTree> categoryTrees) {
        try {
            if (categoryTrees == null || categoryTrees.isEmpty()) {
                return;
            }
            CacheStrReq cacheStrReq = new CacheStrReq();
            cacheStrReq.setKey(generateKey(orgId));
            // 保留该组织其他机型的树
            Map<String, List<CategoryTree>> categoryTreeMap = invokeClient.syncInvoke(cacheServiceAppId, cacheMethodGetStr, cacheStrReq, new TypeReference<Map<String, List<CategoryTree>>>() {
            });
            if (categoryTreeMap == null) {
                categoryTreeMap = new HashMap<>();
            }
            // Only this machine type's entry is replaced. For example, if org 42 holds types 1 and
            // 2, caching type 2 keeps type 1 and overwrites type 2 under vehicle_model_tree:42.
            categoryTreeMap.put(String.valueOf(machineType), categoryTrees);
            cacheStrReq.setValue(jsonUtil.toJson(categoryTreeMap));
            invokeClient.syncInvokeNoResult(cacheServiceAppId, cacheMethodSetStr, cacheStrReq);
        } catch (BizException e) {
            // A BizException from either the read or the write ends the call quietly; nothing is
            // retried and the caller is not told.
            return;
        }
    }

    @Override
    public void cacheFullCategoryTree(Long orgId, List<CategoryTree> categoryTrees) {
        try {
            if (categoryTrees == null || categoryTrees.isEmpty()) {
                return;
            }
            CacheStrReq cacheStrReq = new CacheStrReq();
            cacheStrReq.setKey(generateFullKey(orgId));
            // The full tree is stored as one JSON list and replaced whole on each call, with no
            // merge.
            cacheStrReq.setValue(jsonUtil.toJson(categoryTrees));
            invokeClient.syncInvokeNoResult(cacheServiceAppId, cacheMethodSetStr, cacheStrReq);
        } catch (BizException e) {
            return;
        }
    }

    @Override
    public void cacheMachineCategoryTree(Integer machineType, List<CategoryTree> machineCategoryTreeList) {
        try {
            if (machineCategoryTreeList == null || machineCategoryTreeList.isEmpty()) {
                return;
            }
            CacheStrReq cacheStrReq = new CacheStrReq();
            // There is no null default here, unlike listMachineCategoryTree. A null type writes to
            // machine_category_tree:null, which that read never queries because it maps null to 1.
            cacheStrReq.setKey(generateMachineCategoryKey(machineType));
            cacheStrReq.setValue(jsonUtil.toJson(machineCategoryTreeList));
            invokeClient.syncInvokeNoResult(cacheServiceAppId, cacheMethodSetStr, cacheStrReq);
        } catch (BizException e) {
            return;
        }
    }

    @NotNull
    private String generateKey(Long orgId) {
        // The key is built by string concatenation, so org 42 gives vehicle_model_tree:42 and a
        // null orgId gives vehicle_model_tree:null.
        return VEHICLE_MODEL_CATEGORY_TREE_KEY_PREFIX + orgId;
    }

    @NotNull
    private String generateFullKey(Long orgId) {
        return VEHICLE_MODEL_FULL_CATEGORY_TREE_KEY_PREFIX + orgId;
    }

    @NotNull
    private String generateMachineCategoryKey(Integer machineType) {
        return MACHINE_CATEGORY_TREE_KEY_PREFIX + machineType;
    }

    @Override
    public void clearCategoryTree(Long orgId) {
        // A null id returns early, so no delete request is sent for a key ending in null.
        if (orgId == null) {
            return;
        }
        try {
            List<String> keys = new ArrayList<>(1);
            keys.add(generateKey(orgId));
            CacheDelReq cacheDelReq = new CacheDelReq();
            cacheDelReq.setKeys(keys);
            // This deletes the organisation's whole per-machine-type map, not one machine type's
            // entry.
            invokeClient.syncInvokeNoResult(cacheServiceAppId, cacheMethodDelStr, cacheDelReq);
        } catch (BizException e) {
            return;
        }
    }

    @Override
    public void clearFullCategoryTree(Long orgId) {
        if (orgId == null) {
            return;
        }
        try {
            List<String> keys = new ArrayList<>(1);
            // Only the full-tree key is removed; the per-machine-type map is cleared separately by
            // clearCategoryTree.
            keys.add(generateFullKey(orgId));
            CacheDelReq cacheDelReq = new CacheDelReq();
            cacheDelReq.setKeys(keys);
            invokeClient.syncInvokeNoResult(cacheServiceAppId, cacheMethodDelStr, cacheDelReq);
        } catch (BizException e) {
            return;
        }
    }
}
