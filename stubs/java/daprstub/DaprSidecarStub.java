/*
 * Stand-in for the Dapr sidecar and the five services behind it (data, cache, dictionary, vehicle
 * and system log), which cannot be had here. It answers Dapr's service-invocation API,
 * POST /v1.0/invoke/{appId}/method/{method}, for the app ids and method names in application.yml,
 * and keeps its data in memory, seeded from the JSON files in stubs/resources/daprstub/. Every
 * reply is the envelope {"status":0,"message":...,"data":...}; a failed call answers status 1.
 * Run on its own with `mvn test-compile exec:java` (port 3500); the tests start it in-process.
 */
package daprstub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.yaml.snakeyaml.Yaml;

public class DaprSidecarStub {

    private static final String INVOKE_PREFIX = "/v1.0/invoke/";
    private static final Comparator<JsonNode> BY_CATEGORY = Comparator
            .comparing((JsonNode row) -> row.path("categoryACode").asText())
            .thenComparing(row -> row.path("categoryBCode").asText())
            .thenComparing(row -> row.path("categoryCCode").asText());

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Function<JsonNode, Object>> routes = new HashMap<>();
    private final Map<Long, ObjectNode> vehicleModels = new LinkedHashMap<>();
    private final Map<String, String> cache = new HashMap<>();
    private final List<JsonNode> sysLogs = new ArrayList<>();
    private final JsonNode machineCategories;
    private final JsonNode dictionaries;
    private final JsonNode vehicles;
    private long nextVehicleModelId = 1;
    private HttpServer server;

    public DaprSidecarStub() throws IOException {
        machineCategories = readData("machine-categories.json");
        dictionaries = readData("dictionaries.json");
        vehicles = readData("vehicles.json");
        for (JsonNode vehicleModel : readData("vehicle-models.json")) {
            addVehicleModel(vehicleModel);
        }

        Map<String, Object> settings;
        try (InputStream in = DaprSidecarStub.class.getResourceAsStream("/application.yml")) {
            settings = new Yaml().load(in);
        }
        Map<String, Object> apps = section(section(settings, "service"), "app");
        route(apps, "mysql", "vehicleModelConfigurationAdd", this::addVehicleModel);
        route(apps, "mysql", "vehicleModelConfigurationEdit", this::editVehicleModel);
        route(apps, "mysql", "vehicleModelConfigurationDel", request -> {
            vehicleModels.remove(request.path("id").asLong());
            return null;
        });
        route(apps, "mysql", "vehicleModelConfigurationGet", request -> vehicleModels.get(request.path("id").asLong()));
        route(apps, "mysql", "vehicleModelConfigurationGetByName", request -> vehicleModels.values().stream()
                .filter(row -> Objects.equals(text(row, "orgId"), text(request, "orgId")))
                .filter(row -> Objects.equals(text(row, "vehicleModel"), text(request, "vehicleModel")))
                .findFirst().orElse(null));
        route(apps, "mysql", "vehicleModelConfigurationList", this::listVehicleModels);
        route(apps, "mysql", "machineCategoryList", this::listMachineCategories);
        route(apps, "redis", "set", request -> {
            cache.put(text(request, "key"), text(request, "value"));
            return null;
        });
        route(apps, "redis", "get", request -> cache.get(text(request, "key")));
        route(apps, "redis", "del", request -> {
            request.path("keys").forEach(key -> cache.remove(key.asText()));
            return null;
        });
        route(apps, "dictionary", "dictionaryList", request -> dictionaries.path(text(request, "typeCode")));
        route(apps, "vehicle", "isVehicleModelUsed", request -> Map.of("used", isVehicleModelUsed(request.path("id").asLong()) ? 1 : 0));
        route(apps, "syslog", "add", request -> {
            sysLogs.add(request);
            System.out.println("[syslog] " + request);
            return null;
        });
    }

    public static void main(String[] args) throws IOException {
        DaprSidecarStub stub = new DaprSidecarStub();
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 3500);
        System.out.println("Dapr sidecar stand-in listening on 127.0.0.1:" + stub.port());
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(INVOKE_PREFIX, this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<JsonNode> sysLogs() {
        return sysLogs;
    }

    /**
     * Every HTTP verb reaches this handler and only the URI path is read, so the verb, query
     * string and request headers are dropped. Dapr's sidecar instead forwards the verb, query
     * string and headers to the target app.
     */
    private void handle(HttpExchange exchange) throws IOException {
        // {appId}/method/{method}, where the method name may hold slashes of its own
        String[] target = exchange.getRequestURI().getPath().substring(INVOKE_PREFIX.length()).split("/method/", 2);
        // Only app id and method pairs taken from application.yml get an answer, and any other
        // pair gets a 404 from here. Dapr's sidecar passes any method name on to the named app and
        // leaves the answer to that app.
        Function<JsonNode, Object> handler = target.length == 2 ? routes.get(target[0] + "/" + target[1]) : null;
        Map<String, Object> reply = new LinkedHashMap<>();
        int httpStatus = 200;
        if (handler == null) {
            httpStatus = 404;
            reply.put("errorCode", "ERR_DIRECT_INVOKE");
            reply.put("message", "no app and method at " + exchange.getRequestURI().getPath());
        } else {
            try (InputStream in = exchange.getRequestBody()) {
                byte[] body = in.readAllBytes();
                JsonNode request = body.length == 0 ? mapper.createObjectNode() : mapper.readTree(body);
                Object data = handler.apply(request);
                reply.put("status", 0);
                reply.put("message", "success");
                reply.put("data", data);
            } catch (RuntimeException | IOException e) {
                reply.put("status", 1);
                reply.put("message", String.valueOf(e.getMessage()));
            }
        }
        byte[] bytes = mapper.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object addVehicleModel(JsonNode request) {
        ObjectNode row = request.deepCopy();
        long id = row.hasNonNull("id") ? row.get("id").asLong() : nextVehicleModelId;
        nextVehicleModelId = Math.max(nextVehicleModelId, id + 1);
        row.put("id", id);
        vehicleModels.put(id, row);
        return null;
    }

    private Object editVehicleModel(JsonNode request) {
        long id = request.path("id").asLong();
        if (!vehicleModels.containsKey(id)) {
            throw new IllegalArgumentException("车型不存在: " + id);
        }
        vehicleModels.put(id, request.deepCopy());
        return null;
    }

    private Object listVehicleModels(JsonNode request) {
        String vehicleModel = text(request, "vehicleModel");
        List<JsonNode> matches = vehicleModels.values().stream()
                .filter(row -> Objects.equals(text(row, "orgId"), text(request, "orgId")))
                .filter(row -> vehicleModel == null || vehicleModel.isEmpty() || vehicleModel.equals(text(row, "vehicleModel")))
                .sorted(BY_CATEGORY.thenComparing(row -> row.path("vehicleName").asText()))
                .collect(Collectors.toList());
        long pageNum = Math.max(1, request.path("pageNum").asLong(1));
        long pageSize = request.hasNonNull("pageSize") ? request.get("pageSize").asLong() : Long.MAX_VALUE;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("rows", matches.stream().skip(Math.min((pageNum - 1) * pageSize, matches.size())).limit(pageSize).collect(Collectors.toList()));
        page.put("total", matches.size());
        return page;
    }

    private Object listMachineCategories(JsonNode request) {
        Stream<JsonNode> rows = StreamSupport.stream(machineCategories.spliterator(), false);
        for (String field : new String[]{"machineType", "categoryACode", "categoryBCode", "categoryCCode"}) {
            String wanted = text(request, field);
            if (wanted != null) {
                rows = rows.filter(row -> wanted.equals(text(row, field)));
            }
        }
        return rows.sorted(BY_CATEGORY).collect(Collectors.toList());
    }

    private boolean isVehicleModelUsed(long vehicleModelId) {
        for (JsonNode vehicle : vehicles) {
            if (vehicle.path("vehicleModelId").asLong() == vehicleModelId) {
                return true;
            }
        }
        return false;
    }

    private void route(Map<String, Object> apps, String app, String methodKey, Function<JsonNode, Object> handler) {
        Map<String, Object> settings = section(apps, app);
        routes.put(settings.get("id") + "/" + section(settings, "method").get(methodKey), handler);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> section(Map<String, Object> parent, String key) {
        return (Map<String, Object>) parent.get(key);
    }

    private JsonNode readData(String name) throws IOException {
        try (InputStream in = DaprSidecarStub.class.getResourceAsStream("/daprstub/" + name)) {
            return mapper.readTree(in).get("rows");
        }
    }

    private static String text(JsonNode node, String field) {
        return node.hasNonNull(field) ? node.get(field).asText() : null;
    }
}
