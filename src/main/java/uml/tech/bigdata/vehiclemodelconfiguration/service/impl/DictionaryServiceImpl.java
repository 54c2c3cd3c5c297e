/*
 * Reads dictionary entries from a remote dictionary app through one configured list method,
 * choosing the dictionary by type code. Both methods build the same DictionaryReq and differ only
 * in the code they set, energy_type or emission_standard. Adding another dictionary means adding
 * another code with the same call.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import uml.tech.bigdata.vehiclemodelconfiguration.config.IInvokeClient;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.request.DictionaryReq;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.DictionaryResult;
import uml.tech.bigdata.vehiclemodelconfiguration.service.IDictionaryService;

@Service
public class DictionaryServiceImpl implements IDictionaryService {

    @Value("${service.app.dictionary.id}")
    private String appId;

    @Value("${service.app.dictionary.method.dictionaryList}")
    private String methodList;

    IInvokeClient invokeClient;

    public DictionaryServiceImpl(IInvokeClient invokeClient) {
        this.invokeClient = invokeClient;
    }

    @Override
    public List<DictionaryResult> listEnergyType() {
        // The type code picks which dictionary the shared list method returns.
        String code = "energy_type";
        DictionaryReq dictionaryReq = new DictionaryReq();
        dictionaryReq.setTypeCode(code);
        // The TypeReference keeps the DictionaryResult element type when the list is deserialised.
        return invokeClient.syncInvokeList(appId, methodList, dictionaryReq, new TypeReference<List<DictionaryResult>>() {
        });
    }

    @Override
    public List<DictionaryResult> listEmissionType() {
        String code = "emission_standard";
        DictionaryReq dictionaryReq = new DictionaryReq();
        dictionaryReq.setTypeCode(code);
        return invokeClient.syncInvokeList(appId, methodList, dictionaryReq, new TypeReference<List<DictionaryResult>>() {
        });
    }
}
