/*
 * Spring component that uses the injected Jackson ObjectMapper to write objects as JSON text or
 * bytes and to read JSON back, either into a class or into a generic type described by a
 * TypeReference. Each checked JsonProcessingException is rethrown as UncheckedIOException, so
 * callers need no try block but still see parse and write failures.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UncheckedIOException;

import org.springframework.stereotype.Component;

@Component
public class JsonUtil {

    private final ObjectMapper objectMapper;

    public JsonUtil(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    public String toJson(Object object) {
        try {
            return objectMapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    public byte[] toJsonBytes(Object object) {
        try {
            return objectMapper.writeValueAsBytes(object);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T parse(String json, Class<T> clazz) {
        // A null input gives null without calling Jackson. When the target is String, the raw text
        // comes back unparsed, so plain text that is not a JSON string literal still works.
        if (json == null || clazz == String.class) {
            return (T) json;
        }
        try {
            return objectMapper.readValue(json, clazz);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> T parse(String json, TypeReference<T> typeReference) {
        // Null gives null. Unlike the Class overload there is no String shortcut, so the input
        // must be valid JSON for the requested type.
        if (json == null) {
            return null;
        }
        try {
            return objectMapper.readValue(json, typeReference);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
