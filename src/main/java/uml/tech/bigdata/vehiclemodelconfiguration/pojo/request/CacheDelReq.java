/*
 * Request that lists the cache keys to delete in one call.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.request;

import java.util.List;

public class CacheDelReq {

    private List<String> keys;

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }
}
