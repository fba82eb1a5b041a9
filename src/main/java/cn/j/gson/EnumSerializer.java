package cn.j.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads an enum that Unity sends either by its name or as a number (its ordinal, the way Unity
 * writes a C# enum). Anything else fails the parse.
 */
public class EnumSerializer implements JsonDeserializer<Enum<?>> {
    @Override
    public Enum<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Object[] constants = ((Class<?>) typeOfT).getEnumConstants();
        String text = json.getAsString();
        for (Object constant : constants) {
            if (((Enum<?>) constant).name().equals(text)) {
                return (Enum<?>) constant;
            }
        }
        try {
            return (Enum<?>) constants[Integer.parseInt(text)];
        } catch (RuntimeException e) {
            throw new JsonParseException("no " + typeOfT + " " + text, e);
        }
    }
}
