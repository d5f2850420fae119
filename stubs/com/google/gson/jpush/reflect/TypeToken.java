// Stand-in for the JMessage SDK's shaded copy of Gson's TypeToken (com.google.gson.jpush is not
// served): Gson's own TypeToken (com.google.code.gson:gson) captures the type argument.
package com.google.gson.jpush.reflect;

public class TypeToken<T> extends com.google.gson.reflect.TypeToken<T> {
    protected TypeToken() {
    }
}
