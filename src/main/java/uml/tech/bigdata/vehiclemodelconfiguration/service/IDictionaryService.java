/*
 * Lists the dictionary entries for energy types and for emission standards, one method each.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.service;

import java.util.List;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.DictionaryResult;

public interface IDictionaryService {
    List<DictionaryResult> listEnergyType();

    List<DictionaryResult> listEmissionType();
}
