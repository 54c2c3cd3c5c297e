/*
 * Drives the whole Spring Boot application over HTTP on a random port, posting JSON to its
 * /management endpoints and reading each reply as a JsonNode envelope of status, message and data.
 * The static block starts DaprSidecarStub and sets dapr.http.port before Spring builds the
 * context, so the application's service calls reach it. Each instance takes its own organisation
 * id from a shared counter and sends it as both org-id and root-org-id, which keeps one test's
 * models out of another's lists and trees. Helpers compose request bodies, walk category trees by
 * code and read the stub's recorded log entries.
 */
package uml.tech.bigdata.vehiclemodelconfiguration;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import daprstub.DaprSidecarStub;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * Every job through the real InvokeClientImpl and DaprClient, against the Dapr sidecar stand-in of
 * stubs/, which runs in-process. Each test works in an organisation of its own.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class VehicleModelConfigurationTest {

    /**
     * Static, so one stub serves every test in the JVM, and its stored models and log entries pile
     * up across tests.
     */
    private static final DaprSidecarStub SIDECAR;
    /**
     * Starts at 100 so that test organisations never reuse organisation 1, whose seeded model
     * delRefusesAModelInUse relies on.
     */
    private static final AtomicLong NEXT_ORG_ID = new AtomicLong(100);

    static {
        // Runs when the class loads, before Spring reads its configuration. Port 0 lets the system
        // choose a free port, which port() then reports.
        try {
            SIDECAR = new DaprSidecarStub();
            SIDECAR.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("dapr.http.port", String.valueOf(SIDECAR.port()));
    }

    @Autowired
    private TestRestTemplate restTemplate;

    /**
     * JUnit creates a new instance for each test method, so every test draws a fresh id here.
     */
    private final long orgId = NEXT_ORG_ID.getAndIncrement();
    /**
     * Read by post on every call, so changing it between calls switches the machine-type header of
     * later requests only.
     */
    private int machineType = 1;

    @Test
    void indexShowsTheDebugPage() {
        ResponseEntity<String> page = restTemplate.getForEntity("/", String.class);

        assertThat(page.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(page.getBody()).contains("<option value=\"/management/fullCategoryTree\">", "name=\"root-org-id\"");
    }

    @Test
    void addSavesTheModelWithItsCategoryNamesAndLogsIt() {
        // The arguments are category C code, vehicle name, model name, energy type and emission
        // standard.
        JsonNode reply = add("010101", "东方红", "1LF-5", 1, 3);

        assertThat(reply.path("status").asInt()).isZero();
        // "{}" sets no filter or paging, and this organisation holds only the model just added, so
        // it is row 0.
        JsonNode row = list("{}").path("rows").get(0);
        assertThat(row.path("vehicleModel").asText()).isEqualTo("1LF-5");
        assertThat(row.path("categoryCName").asText()).isEqualTo("铧式犁");
        assertThat(row.path("categoryAName").asText()).isEqualTo("耕整地机械");
        assertThat(lastLogRemark()).isEqualTo("新增车型1LF-5成功");
    }

    @Test
    void editReplacesTheModelAndLogsIt() {
        add("010101", "东方红", "1LF-5", 1, 3);
        // The id is assigned on the data side, so tests look it up by name after adding.
        long id = getByName("1LF-5").path("id").asLong();

        // Moves the model to category 010201 with energy type 3 and emission standard 2. Type 3 is
        // the new-energy type, so the standard is expected to be dropped.
        JsonNode reply = edit(id, "010201", "雷沃", "1BQX-2.5", 3, 2);

        assertThat(reply.path("status").asInt()).isZero();
        JsonNode model = get(id);
        assertThat(model.path("vehicleModel").asText()).isEqualTo("1BQX-2.5");
        assertThat(model.path("categoryCName").asText()).isEqualTo("圆盘耙");
        assertThat(model.path("energyTypeName").asText()).isEqualTo("新能源");
        // a new-energy model keeps no emission standard
        assertThat(model.path("emissionStandard").isNull()).isTrue();
        assertThat(lastLogRemark()).isEqualTo("编辑车型1BQX-2.5成功");
    }

    @Test
    void delRemovesTheModelAndLogsIt() {
        add("010101", "东方红", "1LF-5", 1, 3);
        long id = getByName("1LF-5").path("id").asLong();

        // Built by hand because del takes only the id, which must match the add above.
        JsonNode reply = post("/management/del", "{\"id\":" + id + "}");

        assertThat(reply.path("status").asInt()).isZero();
        // Total counts every match, so 0 shows that the model is gone, not just absent from one
        // page.
        assertThat(list("{}").path("total").asLong()).isZero();
        assertThat(lastLogRemark()).isEqualTo("删除车型1LF-5成功");
    }

    @Test
    void getFillsInTheDictionaryNames() {
        add("020101", "东方红", "2BFX-12", 1, 4);
        long id = getByName("2BFX-12").path("id").asLong();

        JsonNode model = get(id);

        assertThat(model.path("vehicleName").asText()).isEqualTo("东方红");
        assertThat(model.path("energyTypeName").asText()).isEqualTo("柴油");
        assertThat(model.path("emissionStandardName").asText()).isEqualTo("国四");
    }

    @Test
    void getByNameFindsTheModelOfTheRootOrganisationOnly() {
        add("010101", "东方红", "1LF-5", 1, 3);

        assertThat(getByName("1LF-5").path("categoryCCode").asText()).isEqualTo("010101");
        // A second fresh organisation id has no models, so the same name finds nothing and data is
        // null.
        assertThat(post("/management/getByName", NEXT_ORG_ID.getAndIncrement(), "{\"vehicleModel\":\"1LF-5\"}").path("data").isNull()).isTrue();
    }

    @Test
    void listPagesTheModelsInCategoryOrderWithDictionaryNames() {
        add("020101", "东方红", "2BFX-12", 1, 4);
        add("010101", "东方红", "1LF-5", 1, 3);
        // A null emission standard is accepted here for energy type 3, while
        // addRefusesAnInvalidModel shows it refused for type 1.
        add("010102", "东方红", "1GQN-200", 3, null);

        // Rows are ordered by category codes, not by insertion. 010101 and 010102 come before
        // 020101, so page 1 of size 2 holds the second and third models added, and page 2 holds
        // the first.
        JsonNode firstPage = list("{\"pageNum\":1,\"pageSize\":2}");
        JsonNode secondPage = list("{\"pageNum\":2,\"pageSize\":2}");

        assertThat(firstPage.path("total").asLong()).isEqualTo(3);
        assertThat(firstPage.path("rows").get(0).path("vehicleModel").asText()).isEqualTo("1LF-5");
        assertThat(firstPage.path("rows").get(0).path("emissionStandardName").asText()).isEqualTo("国三");
        assertThat(firstPage.path("rows").get(1).path("energyTypeName").asText()).isEqualTo("新能源");
        assertThat(secondPage.path("rows")).hasSize(1);
        assertThat(secondPage.path("rows").get(0).path("vehicleModel").asText()).isEqualTo("2BFX-12");
    }

    @Test
    void categoryTreeHangsModelsUnderTheirCategoriesAndFollowsADelete() {
        add("010101", "东方红", "1LF-5", 1, 3);
        add("020101", "雷沃", "2BFX-12", 1, 4);

        // categoryTree reads no body; with a null body only the headers steer the request.
        JsonNode tree = post("/management/categoryTree", null).path("data");

        // The path goes A code 01, B code 0101, C code 010101, then the vehicle-name node whose
        // code is the name itself.
        JsonNode name = node(tree, "01", "0101", "010101", "东方红");
        assertThat(name.path("parentCode").asText()).isEqualTo("01#0101#010101");
        assertThat(node(name.path("children"), "1LF-5").path("parentCode").asText()).isEqualTo("01#0101#010101#东方红");
        assertThat(node(tree, "02", "0201", "020101", "雷沃", "2BFX-12").path("id").asLong()).isPositive();

        post("/management/del", "{\"id\":" + getByName("1LF-5").path("id").asLong() + "}");
        JsonNode treeAfterDelete = post("/management/categoryTree", null).path("data");
        // The category node remains after its only model is deleted, but its children become null.
        assertThat(node(treeAfterDelete, "01", "0101", "010101").path("children").isNull()).isTrue();
    }

    @Test
    void categoryTreeIsTheTreeOfTheRequestedMachineType() {
        add("010101", "东方红", "1LF-5", 1, 3);
        // This add and the next tree request carry machine-type 2; it is reset to 1 so the first
        // tree is asked for type 1.
        machineType = 2;
        add("110101", "三一", "SY75", 1, 3);
        machineType = 1;
        assertThat(node(post("/management/categoryTree", null).path("data"), "01", "0101", "010101", "东方红", "1LF-5")).isNotNull();

        machineType = 2;
        JsonNode tree = post("/management/categoryTree", null).path("data");

        // Only category 11 is expected, since this organisation's other model was added under
        // machine type 1.
        assertThat(tree).hasSize(1);
        assertThat(node(tree, "11", "1101", "110101", "三一", "SY75").path("id").asLong()).isPositive();
    }

    @Test
    void fullCategoryTreeBuildsEveryLevelFromTheModelsAndFollowsAnEdit() {
        add("010101", "东方红", "1LF-5", 1, 3);
        add("020101", "雷沃", "2BFX-12", 3, null);

        JsonNode tree = post("/management/fullCategoryTree", null).path("data");

        // The two top-level nodes are A codes 01 and 02, each built from one of the models just
        // added.
        assertThat(tree).hasSize(2);
        JsonNode model = node(tree, "02", "0201", "020101", "雷沃", "2BFX-12");
        assertThat(model.path("parentCode").asText()).isEqualTo("02#0201#020101#雷沃");
        assertThat(model.path("energyTypeName").asText()).isEqualTo("新能源");

        long id = getByName("1LF-5").path("id").asLong();
        // Renames the model while keeping the same category; the tree afterwards must show the new
        // name under the old id.
        edit(id, "010101", "东方红", "1LF-6", 1, 3);
        JsonNode treeAfterEdit = post("/management/fullCategoryTree", null).path("data");
        assertThat(node(treeAfterEdit, "01", "0101", "010101", "东方红", "1LF-6").path("id").asLong()).isEqualTo(id);
    }

    @Test
    void bothTreesPutTheSameVehicleNameUnderEachOfItsCategories() {
        add("010101", "东方红", "1LF-5", 1, 3);
        add("010102", "东方红", "1GQN-200", 3, null);

        // The same check runs against both endpoints, and .as(tree) names the failing one in the
        // assertion message.
        for (String tree : new String[]{"/management/categoryTree", "/management/fullCategoryTree"}) {
            JsonNode nodes = post(tree, null).path("data");
            // Two models of one vehicle name in different C categories yield one name node under
            // each category, and 010101 keeps exactly one child.
            assertThat(node(nodes, "01", "0101", "010101", "东方红").path("children")).as(tree).hasSize(1);
            assertThat(node(nodes, "01", "0101", "010102", "东方红", "1GQN-200").path("parentCode").asText()).as(tree)
                    .isEqualTo("01#0101#010102#东方红");
        }
    }

    @Test
    void addAndEditRefuseADuplicateName() {
        add("010101", "东方红", "1LF-5", 1, 3);
        add("010101", "东方红", "1LF-6", 1, 3);
        long id = getByName("1LF-6").path("id").asLong();

        // Status 2002 follows even though the category differs, so names must be unique across the
        // organisation, not per category.
        assertThat(add("010102", "东方红", "1LF-5", 1, 3).path("status").asInt()).isEqualTo(2002);
        JsonNode edit = edit(id, "010101", "东方红", "1LF-5", 1, 3);
        assertThat(edit.path("status").asInt()).isEqualTo(2002);
        assertThat(edit.path("message").asText()).isEqualTo("车型名称已存在");
        // the model keeps its own name on an edit
        assertThat(edit(id, "010101", "东方红", "1LF-6", 2, 3).path("status").asInt()).isZero();
    }

    @Test
    void addRefusesAnInvalidModel() {
        // An unknown category code gives 2001. Bean-validation failures give status 1 with the
        // constraint's message, and an empty body gives its own message. Since every attempt
        // fails, nothing is stored and total stays 0.
        assertThat(add("999999", "东方红", "1LF-5", 1, 3).path("status").asInt()).isEqualTo(2001);
        JsonNode noEmissionStandard = add("010101", "东方红", "1LF-5", 1, null);
        assertThat(noEmissionStandard.path("status").asInt()).isEqualTo(1);
        assertThat(noEmissionStandard.path("message").asText()).isEqualTo("排放类型不能为空");
        JsonNode noName = add("010101", "东方红", "", 1, 3);
        assertThat(noName.path("status").asInt()).isEqualTo(1);
        assertThat(noName.path("message").asText()).isEqualTo("车型名称不能为空");
        assertThat(post("/management/add", "").path("message").asText()).isEqualTo("请求参数不能为空");
        assertThat(list("{}").path("total").asLong()).isZero();
    }

    @Test
    void delRefusesAModelInUse() {
        // the stand-in's vehicles data has a vehicle of model 1, seeded in organisation 1
        JsonNode reply = post("/management/del", 1, "{\"id\":1}");

        // 2004 marks the refusal, and the following get in organisation 1 shows the model is still
        // stored.
        assertThat(reply.path("status").asInt()).isEqualTo(2004);
        assertThat(post("/management/get", 1, "{\"id\":1}").path("data").path("vehicleModel").asText()).isEqualTo("4LZ-8");
    }

    @Test
    void failuresOfOtherServicesAndUnreadableHeadersComeBackAsErrorReplies() {
        // the stand-in's data service answers status 1 for a model it does not hold
        JsonNode edit = edit(999999, "010101", "东方红", "1LF-5", 3, null);
        // The edit fails on the data side, and that failure's status 1 and a message naming the id
        // come back in the reply.
        assertThat(edit.path("status").asInt()).isEqualTo(1);
        assertThat(edit.path("message").asText()).contains("999999");

        HttpHeaders headers = new HttpHeaders();
        // Unlike the "[1,2]" that post sends, this value is not a JSON array, and the other
        // headers are left out; the reply body carries status 503.
        headers.set("role-ids", "1,2");
        JsonNode reply = restTemplate.postForObject("/management/fullCategoryTree", new HttpEntity<>(headers), JsonNode.class);
        assertThat(reply.path("status").asInt()).isEqualTo(503);
    }

    private JsonNode add(String categoryCCode, String vehicleName, String vehicleModel, int energyType, Integer emissionStandard) {
        return post("/management/add", "{" + modelFields(categoryCCode, vehicleName, vehicleModel, energyType, emissionStandard) + "}");
    }

    private JsonNode edit(long id, String categoryCCode, String vehicleName, String vehicleModel, int energyType, Integer emissionStandard) {
        return post("/management/edit", "{\"id\":" + id + "," + modelFields(categoryCCode, vehicleName, vehicleModel, energyType, emissionStandard) + "}");
    }

    private static String modelFields(String categoryCCode, String vehicleName, String vehicleModel, int energyType, Integer emissionStandard) {
        // Derives the A and B codes from the first two and four characters of the C code, so
        // 010101 gives 01 and 0101, and a C code shorter than four characters throws. A null
        // emissionStandard is written as the JSON literal null. Values are inserted without
        // escaping, so they must not contain quotes or backslashes.
        return "\"categoryACode\":\"" + categoryCCode.substring(0, 2) + "\",\"categoryBCode\":\"" + categoryCCode.substring(0, 4)
                + "\",\"categoryCCode\":\"" + categoryCCode + "\",\"vehicleName\":\"" + vehicleName + "\",\"energyType\":" + energyType
                + ",\"emissionStandard\":" + emissionStandard + ",\"vehicleModel\":\"" + vehicleModel + "\"";
    }

    private JsonNode get(long id) {
        return post("/management/get", "{\"id\":" + id + "}").path("data");
    }

    private JsonNode getByName(String vehicleModel) {
        return post("/management/getByName", "{\"vehicleModel\":\"" + vehicleModel + "\"}").path("data");
    }

    private JsonNode list(String body) {
        return post("/management/list", body).path("data");
    }

    private String lastLogRemark() {
        // Throws if the stub holds no log entry yet. Entries from earlier tests stay in the list,
        // so this only checks the call made just before it.
        return SIDECAR.sysLogs().get(SIDECAR.sysLogs().size() - 1).path("remark").asText();
    }

    private JsonNode post(String path, String body) {
        // Uses this test's own organisation id for both org headers.
        return post(path, orgId, body);
    }

    private JsonNode post(String path, long rootOrgId, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // user-id and op-device are fixed, org-id and root-org-id share one value, and role-ids is
        // sent as the JSON array text [1,2].
        headers.set("user-id", "7");
        headers.set("org-id", String.valueOf(rootOrgId));
        headers.set("root-org-id", String.valueOf(rootOrgId));
        headers.set("role-ids", "[1,2]");
        headers.set("op-device", "web");
        headers.set("machine-type", String.valueOf(machineType));
        // Error replies from the application are read from the body's status field, not from the
        // HTTP status.
        return restTemplate.postForObject(path, new HttpEntity<>(body, headers), JsonNode.class);
    }

    /**
     * The node at the end of a path of codes, each one looked up among the children of the one before.
     */
    private static JsonNode node(JsonNode nodes, String... codes) {
        // At each level every sibling is scanned and the last match is kept, and the test fails
        // naming the code when none matches. For example, node(tree, "01", "0101") finds 01 at the
        // top and then 0101 among its children.
        JsonNode found = null;
        for (String code : codes) {
            // Reset for each level, so a miss is never covered by the node found one level up.
            found = null;
            for (JsonNode candidate : nodes) {
                if (candidate.path("code").asText().equals(code)) {
                    found = candidate;
                }
            }
            assertThat(found).as("node %s", code).isNotNull();
            // For a leaf, path gives a missing node that iterates as empty, so one code too many
            // fails the assertion above.
            nodes = found.path("children");
        }
        return found;
    }
}
