/*
 * Request naming the dictionary type whose entries are wanted.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.request;

public class DictionaryReq {

    private String typeCode;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
